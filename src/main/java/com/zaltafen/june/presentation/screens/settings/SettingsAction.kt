/*
 * Declares every user intent the settings screen can send, each as one value type, so a single
 * handler can branch on the action instead of exposing one callback per control. Cases with a
 * payload are data classes whose fields hold the new value or the chosen source. Payload-free
 * commands are data objects. Because the interface is sealed, an exhaustive `when` over it stops
 * compiling once a new case is added until that case gets a branch.
 */
package com.zaltafen.june.presentation.screens.settings

import android.net.Uri
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.enums.AutoBackupInterval
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection
import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.core.domain.model.enums.MapTheme
import com.zaltafen.june.core.domain.model.enums.ThemeMode
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.materialkolor.PaletteStyle
import java.time.DayOfWeek

sealed interface SettingsAction {

    /**
     * The five include flags are independent, so any mix is valid, including all false.
     */
    data class OnExportJournals(val includeMedia: Boolean, val includeAudios: Boolean, val includeSongFiles: Boolean, val includeSettings: Boolean, val includeMapKeys: Boolean) :
        SettingsAction

    /**
     * Unlike the journal export, this action has no settings or map-key flags, so those choices
     * cannot be sent for a Markdown export.
     */
    data class OnExportMarkdown(val includeMedia: Boolean, val includeAudios: Boolean, val includeSongs: Boolean) : SettingsAction

    data class OnFontSelect(val fontName: String) : SettingsAction

    data class OnForceLtrUiToggle(val enabled: Boolean) : SettingsAction

    data class OnImportMarkdownFiles(val uris: List<Uri>) : SettingsAction

    data class OnImportMarkdownZip(val uri: Uri) : SettingsAction

    data class OnKeyboardAutocorrectToggle(val enabled: Boolean) : SettingsAction

    data class OnKeyboardCapitalizationToggle(val enabled: Boolean) : SettingsAction

    data class OnMapThemeChange(val theme: MapTheme) : SettingsAction

    data class OnMarkdownToggle(val enabled: Boolean) : SettingsAction

    data class OnMaterialThemeToggle(val pref: Boolean) : SettingsAction

    data class OnPaletteChange(val style: PaletteStyle) : SettingsAction

    /**
     * The quality is a bare Int with no range checked here, so any bound has to be applied by the
     * sender or the handler.
     */
    data class OnPhotoQualityChange(val quality: Int) : SettingsAction

    /**
     * Data objects have a single instance and a readable toString, so a `when` can match them with
     * `is` or by equality.
     */
    data object OnResetAppFontVariation : SettingsAction

    data object OnResetFonts : SettingsAction

    /**
     * The restore source is a String path, while the imports and the backup folder in this
     * interface are passed as a Uri.
     */
    data class OnRestoreJournals(val path: String) : SettingsAction

    /**
     * The settings arrive as raw JSON text, so malformed input surfaces only where the action is
     * handled, not when it is built.
     */
    data class OnRestoreSettings(val json: String) : SettingsAction

    data class OnScreenPrivacyToggle(val enabled: Boolean) : SettingsAction

    data class OnSeedColorChange(val color: Int) : SettingsAction

    data class OnStartOfWeekChange(val startOfWeek: DayOfWeek) : SettingsAction

    data class OnThemeSwitch(val themeMode: ThemeMode) : SettingsAction

    data class OnTimeFormatChange(val timeFormat: TimeFormat) : SettingsAction

    data object OnTriggerAutoBackupNow : SettingsAction

    // Joined from SettingsAction.2.kt, the second piece of this interface.
    data class OnAppImport(val uri: Uri) : SettingsAction
    data class OnAmoledSwitch(val amoled: Boolean) : SettingsAction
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
     * The retention count is an unchecked Int, so zero or negative values can reach the handler.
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
    data class OnAudioQualityChange(val quality: Int) : SettingsAction

    /**
     * The variation is nullable, so null is a legal payload here, separate from the payload-free
     * reset action above.
     */
    data class OnAppFontVariationChange(val variation: FontVariationConfig?) : SettingsAction

    data class OnEditorLayoutDirectionChange(val direction: EditorLayoutDirection) : SettingsAction

    // Joined from the callers: the quality sliders, the bin sheet and the lock setup screens send these.
    data class OnVideoQualityChange(val quality: Int) : SettingsAction

    data object MoveAllToBin : SettingsAction

    data class UpdateLockType(val lockType: LockType) : SettingsAction

    /**
     * Each lock action carries only a string field named as a hash, so no raw value is held by
     * these types.
     */
    data class UpdatePinHash(val hash: String) : SettingsAction

    data class UpdatePasswordHash(val hash: String) : SettingsAction

    data class UpdatePatternHash(val hash: String) : SettingsAction

    /**
     * Either field may be null on its own, so handlers cannot assume a question always comes with
     * an answer hash.
     */
    data class UpdateSecurityQuestionAndAnswer(val question: String?, val answerHash: String?) : SettingsAction
}
