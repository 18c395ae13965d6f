/*
 * Wraps an activity-result launcher as a no-argument callback whose launch input depends on an
 * integer kind: kinds 0 and 1 pass one audio MIME pattern, kinds 2 and 3 pass arrays of MIME
 * types, and any other value passes null.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.activity.compose.ManagedActivityResultLauncher

internal class LaunchPickerAction(
    private val launcher: ManagedActivityResultLauncher<Any?, *>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> launcher.launch("audio/*")
            1 -> launcher.launch("audio/*")
            2 -> launcher.launch(
                arrayOf(
                    "application/json",
                    "text/plain",
                    "*/*"
                )
            )

            3 -> launcher.launch(
                arrayOf(
                    "application/zip",
                    "application/json",
                    "application/octet-stream",
                    "*/*"
                )
            )

            else -> launcher.launch(null)
        }
    }
}
