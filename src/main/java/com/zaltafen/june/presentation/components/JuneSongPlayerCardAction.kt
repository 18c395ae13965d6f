/*
 * Opens a URL through an ACTION_VIEW intent, printing and swallowing any exception the launch
 * throws.
 */
package com.zaltafen.june.presentation.components

import android.content.Context
import android.content.Intent
import android.net.Uri

internal fun openInBrowser(context: Context, url: String?) {
    try {
        val intent = Intent(Intent.ACTION_VIEW, url?.let { Uri.parse(it) })
        context.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
