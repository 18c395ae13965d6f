package com.zaltafen.june.core.domain.model

import com.materialkolor.PaletteStyle
import com.zaltafen.june.core.domain.model.enums.ThemeMode

/**
 * The app-wide look: light/dark mode, Material You colours or a seed colour, AMOLED black and the
 * palette style.
 */
data class AppTheme(
    val themeMode: ThemeMode = ThemeMode.SYSTEM,
    val materialTheme: Boolean = true,
    val seedColor: Int = 0xFF6750A4.toInt(),
    val withAmoled: Boolean = false,
    val style: PaletteStyle = PaletteStyle.TonalSpot,
    val appFont: String = "",
    val appFontVariation: FontVariationConfig? = null,
)
