/*
 * Wraps a launcher, a flag and a kind code in a no-argument function. When invoked, it starts the
 * launcher with an input chosen by kind, but only if the flag allows it.
 */
package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.PickVisualMediaRequest

internal class EditSongViewLambda4(
    private val condition: Boolean,
    private val launcher: ManagedActivityResultLauncher<Any?, *>,
    private val kind: Int
) : Function0<Unit> {
    // kind selects which input is handed to the launcher
    override fun invoke() {
        when (kind) {
            // Kind 0 fires only when condition is true, requesting an image-only pick.
            0 -> if (condition) launcher.launch(
                PickVisualMediaRequest(
                    ActivityResultContracts.PickVisualMedia.ImageOnly
                )
            )
            1 -> if (!condition) launcher.launch(
                arrayOf("text/markdown", "text/x-markdown", "text/plain", "application/zip", "*/*")
            )
            else -> if (!condition) launcher.launch(
                arrayOf("application/zip", "application/json", "*/*")
            )
        }
    }
}
