/*
 * Starts a camera capture from the camera selection dialog. It closes the dialog, creates a
 * timestamped temp file in the external cache directory, wraps the file in a FileProvider content
 * URI, stores that URI in uriState and launches the capture with it. Kind 0 makes a .jpg file and
 * any other kind makes a .mp4 file.
 */
package com.zaltafen.june.presentation.screens.editor

import android.content.Context
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

internal class EditorModalsLambda36(
    private val dialogState: EditorDialogState,
    private val context: Context,
    private val launcher: ManagedActivityResultLauncher<Uri, Boolean>,
    private val uriState: MutableState<Uri?>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
            dialogState.showCameraSelectionDialog = false
            // createTempFile adds a random part after the prefix, so two captures in the same
            // second still get separate names, in the form JPEG_yyyyMMdd_HHmmss_ followed by the
            // random part and .jpg.
            val imageFile = File.createTempFile(
                "JPEG_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}_",
                ".jpg", context.externalCacheDir
            )
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", imageFile)
            // The URI is stored before launching because the launcher's result is only a Boolean
            // and does not carry the URI back.
            uriState.value = uri
            launcher.launch(uri)
        }
            else -> {
            dialogState.showCameraSelectionDialog = false
            val videoFile = File.createTempFile(
                "MP4_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}_",
                ".mp4", context.externalCacheDir
            )
            val uri = FileProvider.getUriForFile(context, "${context.packageName}.provider", videoFile)
            uriState.value = uri
            launcher.launch(uri)
        }
        }
    }
}
