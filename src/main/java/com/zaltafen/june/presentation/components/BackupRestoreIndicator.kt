/*
 * Decides whether a backup or restore indicator is visible, which icon and tint it uses and what
 * progress it shows, then passes these to JuneStatusIndicator. The explicit booleans and the
 * status objects are first folded into upload and download activity flags. Those same flags drive
 * visibility, icon priority and the error tint, so the three decisions stay consistent.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.zaltafen.june.R
import com.zaltafen.june.core.domain.backup.BackupOperationStatus

/**
 * Status indicator for backup and restore operations.
 * Shows an upload/download icon with the current progress.
 * Fades/scales in and out with its visibility.
 */
@Composable
fun BackupRestoreIndicator(
    uploadStatus: BackupOperationStatus,
    secondaryUploadStatus: BackupOperationStatus?,
    downloadStatus: BackupOperationStatus,
    isUploading: Boolean,
    isDownloading: Boolean,
    showSuccess: Boolean,
    showError: Boolean,
    showFileSaved: Boolean,
    modifier: Modifier = Modifier,
    iconSize: Dp = 24.dp
) {
    // Upload counts as active when the flag is set or when either the primary or the secondary
    // status is InProgress, even if its percentage is still zero.
    val isUploadActive = isUploading || uploadStatus is BackupOperationStatus.InProgress || secondaryUploadStatus is BackupOperationStatus.InProgress
    val isDownloadActive = isDownloading || downloadStatus is BackupOperationStatus.InProgress
    // The three result flags keep the indicator on screen after work stops; when all five values
    // are false it fades and scales out over 250 ms.
    val shouldShow = isUploadActive || isDownloadActive || showSuccess || showError || showFileSaved

    AnimatedVisibility(
        visible = shouldShow,
        modifier = modifier,
        enter = fadeIn(tween(250)) + scaleIn(tween(250)),
        exit = fadeOut(tween(250)) + scaleOut(tween(250))
    ) {
        // Determine progress to show
        val displayProgress = when {
            // Secondary upload progress wins over primary upload, then download; a status at zero
            // percent is skipped, so secondary at 0 with primary at 0.4 shows 0.4.
            secondaryUploadStatus is BackupOperationStatus.InProgress && secondaryUploadStatus.percentage > 0f -> secondaryUploadStatus.percentage
            uploadStatus is BackupOperationStatus.InProgress && uploadStatus.percentage > 0f -> uploadStatus.percentage
            downloadStatus is BackupOperationStatus.InProgress && downloadStatus.percentage > 0f -> downloadStatus.percentage
            else -> 0f
        }

        // Choose dynamic symbol
        val overlayIcon = when {
            // Branch order sets priority: an active upload shows the upload icon even while a
            // download runs or a result flag is set.
            isUploadActive -> R.drawable.upload_24px
            isDownloadActive -> R.drawable.download_24px
            showFileSaved -> R.drawable.file_save_24px
            // Error and success results both reuse the download icon, so only the tint computed
            // below marks an error.
            showError -> R.drawable.download_24px
            showSuccess -> R.drawable.download_24px
            else -> R.drawable.settings_backup_restore
        }
        // The error tint applies only when nothing is running and the file-saved state has not
        // taken the icon, which mirrors the icon order above.
        val showErrorResult = !isUploadActive && !isDownloadActive && !showFileSaved && showError

        // Render the indicator
        JuneStatusIndicator(
            iconRes = overlayIcon,
            iconTint = if (showErrorResult) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
            isActive = true,
            progress = displayProgress,
            iconSize = iconSize
        )
    }
}
