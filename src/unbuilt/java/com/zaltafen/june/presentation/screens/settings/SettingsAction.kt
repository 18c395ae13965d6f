package com.zaltafen.june.presentation.screens.settings

import android.net.Uri
import com.zaltafen.june.core.domain.model.enums.MapTheme
import com.zaltafen.june.core.domain.model.enums.ThemeMode
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.materialkolor.PaletteStyle
import java.time.DayOfWeek

/**
 * Sealed, so an exhaustive when over these actions stops compiling until every new variant is
 * handled.
 */
sealed interface SettingsAction {

    /**
     * Unlike the Markdown export, this one can also carry settings and map keys. Each flag is a
     * separate constructor value.
     */
    data class OnExportJournals(val includeMedia: Boolean, val includeAudios: Boolean, val includeSongFiles: Boolean, val includeSettings: Boolean, val includeMapKeys: Boolean) :
        SettingsAction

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

    data class OnPhotoQualityChange(val quality: Int) : SettingsAction

    /**
     * Actions without arguments are data objects, so each is a single instance with a readable
     * toString.
     */
    data object OnResetAppFontVariation : SettingsAction

    data object OnResetFonts : SettingsAction

    /**
     * Restore takes a path String, while the Markdown imports take Uris.
     */
    data class OnRestoreJournals(val path: String) : SettingsAction

    data class OnRestoreSettings(val json: String) : SettingsAction

    data class OnScreenPrivacyToggle(val enabled: Boolean) : SettingsAction

    data class OnSeedColorChange(val color: Int) : SettingsAction

    data class OnStartOfWeekChange(val startOfWeek: DayOfWeek) : SettingsAction

    data class OnThemeSwitch(val themeMode: ThemeMode) : SettingsAction

    data class OnTimeFormatChange(val timeFormat: TimeFormat) : SettingsAction

    data object OnTriggerAutoBackupNow : SettingsAction
}
