/*
 * Both functions build click handlers that run the given snapshotLogs callback and then show a
 * short toast. The clear handler first empties AppLogger's buffer so the new snapshot comes back
 * empty.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import android.content.Context
import android.widget.Toast
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.logging.AppLogger

fun refreshLogsAction(
    snapshotLogs: () -> Unit,
    context: Context
): () -> Unit { return {
    snapshotLogs()
    Toast.makeText(context, R.string.refresh, Toast.LENGTH_SHORT).show()
} }

fun clearLogsAction(
    snapshotLogs: () -> Unit,
    context: Context
): () -> Unit { return {
    // Holding AppLogger's monitor keeps the clear from interleaving with any other code that
    // synchronizes on the same object.
    synchronized(AppLogger) {
        AppLogger.logBuffer.clear()
    }
    snapshotLogs()
    Toast.makeText(context, "Logs cleared", Toast.LENGTH_SHORT).show()
} }
