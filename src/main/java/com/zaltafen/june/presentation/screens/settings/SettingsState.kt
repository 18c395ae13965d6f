package com.zaltafen.june.presentation.screens.settings

import com.zaltafen.june.core.domain.backup.BackupOperationStatus
import com.zaltafen.june.core.domain.backup.PreBackupCounts
import com.zaltafen.june.presentation.utils.AsyncOp
import java.io.File

import com.zaltafen.june.core.domain.model.AppTheme
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection
import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.core.domain.model.enums.MapTheme
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import java.time.DayOfWeek

/**
 * What the settings screens show, read from the preferences. The defaults are only the values
 * before the preferences have been read.
 */
data class SettingsState(
    val appTheme: AppTheme = AppTheme(),
    val timeFormat: TimeFormat = TimeFormat.TWELVE_HOUR,
    val startOfWeek: DayOfWeek = DayOfWeek.MONDAY,
    val isAutoTimeEnabled: Boolean = true,
    val isAlwaysOpenNewNote: Boolean = false,
    val editorLayoutDirection: EditorLayoutDirection = EditorLayoutDirection.AUTO,
    val isForceLtrUi: Boolean = false,
    val isMarkdownEnabled: Boolean = true,
    val isKeyboardAutocorrectEnabled: Boolean = true,
    val isKeyboardCapitalizationEnabled: Boolean = true,
    val isCompressPhotosEnabled: Boolean = true,
    val photoCompressionQuality: Int = 80,
    val isCompressVideosEnabled: Boolean = true,
    val videoCompressionQuality: Int = 1080,
    val isCompressAudioEnabled: Boolean = true,
    val audioCompressionQuality: Int = 128,
    val mapTheme: MapTheme = MapTheme.APP,
    val isScreenPrivacyEnabled: Boolean = false,
    val isAppLockEnabled: Boolean = false,
    val lockType: LockType = LockType.BIOMETRIC,
    val isAutoBackupEnabled: Boolean = false,
    val autoBackupFolderUri: String? = null,
    val exportMarkdownState: AsyncOp = AsyncOp.Idle,
    val importMarkdownState: AsyncOp = AsyncOp.Idle,
    val appImportState: AsyncOp = AsyncOp.Idle,
    val restoreSettingsState: AsyncOp = AsyncOp.Idle,
    val preBackupCounts: PreBackupCounts? = null,
    val hasMapApiKeys: Boolean = false,
    val backupStatus: BackupOperationStatus = BackupOperationStatus.Idle,
    val restoreStatus: BackupOperationStatus = BackupOperationStatus.Idle,
    val autoBackupStatus: BackupOperationStatus = BackupOperationStatus.Idle,
    /** A finished backup or Markdown archive in the cache, waiting to be saved where the user picks. */
    val exportedFile: File? = null,
)
