/*
 * Renders an icon button that opens a fixed URL through the given URI handler, exposed as a
 * two-argument function whose invoke passes the Composer and change flags to a stored composable
 * lambda.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.AndroidUriHandler

class AboutLibrariesSheetUrlButton(
    private val uriHandler: AndroidUriHandler,
    private val url: String
) : Function2<Any?, Any?, Unit> {

    /**
     * remember keyed on the handler and the URL keeps one click lambda across recompositions and
     * builds a new one only when either key changes.
     */
    private val content: @Composable () -> Unit = {
        val onClick = remember(this.uriHandler, this.url) {
            {
                this.uriHandler.openUri(this.url)
            }
        }

        IconButton(
            onClick = onClick
        ) {
            // contentDescription is null, so accessibility services get no label from the icon
            // itself.
            Icon(
                imageVector = Icons.AutoMirrored.Filled.OpenInNew,
                contentDescription = null
            )
        }
    }

    /**
     * p2 may be any Number, and toInt narrows it to an Int before the call.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        val composable: Any = content
        // A composable lambda takes the composer and the change flags as its arguments
        @Suppress("UNCHECKED_CAST")
        (composable as Function2<Composer, Int, Unit>)(p1 as Composer, (p2 as Number).toInt())
    }
}
