package com.zaltafen.june.core.domain.model

import com.materialkolor.PaletteStyle
import com.zaltafen.june.core.domain.model.enums.ThemeMode
import com.zaltafen.june.core.domain.preferences.FontPreferences
import com.zaltafen.june.core.domain.preferences.ThemePreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The app theme as the theme and font preferences hold it; emits again whenever one of them
 * changes, once every source has emitted.
 */
fun getAppThemeFlow(themePrefs: ThemePreferences, fontPrefs: FontPreferences): Flow<AppTheme> = combine(
    themePrefs.appTheme,
    themePrefs.materialTheme,
    themePrefs.seedColor,
    themePrefs.amoled,
    themePrefs.paletteStyle,
    fontPrefs.appFont,
    fontPrefs.appFontVariation,
) {
    AppTheme(
        themeMode = it[0] as ThemeMode,
        materialTheme = it[1] as Boolean,
        seedColor = it[2] as Int,
        withAmoled = it[3] as Boolean,
        style = it[4] as PaletteStyle,
        appFont = it[5] as String,
        appFontVariation = it[6] as FontVariationConfig?,
    )
}
