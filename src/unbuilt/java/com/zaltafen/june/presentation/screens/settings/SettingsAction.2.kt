package com.zaltafen.june.presentation.screens.settings

import android.net.Uri
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.enums.AutoBackupInterval
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection

/**
 * Sealed, so an exhaustive `when` over these actions stops compiling until every newly added
 * subtype is handled.
 */
sealed interface SettingsAction {
    data class OnAppImport(val uri: Uri) : SettingsAction
    data class OnAmoledSwitch(val amoled: Boolean) : SettingsAction
    /**
     * Actions without a payload are data objects, so each is a single instance matched by
     * identity.
     */
    data object OnDeleteJournals : SettingsAction
    data object LoadPreBackupCounts : SettingsAction
    data class OnAutoTimeToggle(val enabled: Boolean) : SettingsAction
    data class OnAppLockToggle(val enabled: Boolean) : SettingsAction
    data class OnAutoBackupToggle(val enabled: Boolean) : SettingsAction
    data class OnAutoBackupFolderSelected(val uri: Uri) : SettingsAction
    data object OnAutoBackupFolderCleared : SettingsAction
    data class OnAutoBackupRequireChargingToggle(val require: Boolean) : SettingsAction
    data class OnAutoBackupIntervalChange(val interval: AutoBackupInterval) : SettingsAction
    /**
     * No range is enforced here; any Int, including zero or a negative count, reaches the handler
     * unchanged.
     */
    data class OnAutoBackupRetentionChange(val count: Int) : SettingsAction
    data class OnAutoBackupIncludeMediaToggle(val include: Boolean) : SettingsAction
    data class OnAutoBackupIncludeSongsToggle(val include: Boolean) : SettingsAction
    data class OnAutoBackupIncludeAudiosToggle(val include: Boolean) : SettingsAction
    data class OnAutoBackupIncludeSettingsToggle(val include: Boolean) : SettingsAction
    data class OnAlwaysOpenNewNoteToggle(val enabled: Boolean) : SettingsAction

    data class OnCompressPhotosToggle(val enabled: Boolean) : SettingsAction
    data class OnCompressAudioToggle(val enabled: Boolean) : SettingsAction
    data class OnCompressVideosToggle(val enabled: Boolean) : SettingsAction
    /**
     * The quality value is likewise passed through unchecked.
     */
    data class OnAudioQualityChange(val quality: Int) : SettingsAction

    /**
     * Null is an allowed payload and must be handled apart from a concrete configuration.
     */
    data class OnAppFontVariationChange(val variation: FontVariationConfig?) : SettingsAction

    data class OnEditorLayoutDirectionChange(val direction: EditorLayoutDirection) : SettingsAction
}
