package com.zaltafen.june.core.utils

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.unit.sp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.enums.Fonts
import com.zaltafen.june.presentation.components.font.GoogleFontsDownloader
import com.zaltafen.june.presentation.theme.FontPresets

/**
 * A bundled font (res/font) with the entry's axis values, the font's defaults where none are
 * stored. Each value becomes its OpenType variation axis.
 */
fun createBundledFontFamily(font: Fonts, variation: FontVariationConfig?): FontFamily {
    val config = variation ?: FontPresets.getDefaultVariation(font.fullName)
    val resId = when (font) {
        Fonts.SHANTELL_SANS -> R.font.shantell_sans
        Fonts.RECURSIVE -> R.font.recursive
        Fonts.ROBOTO_FLEX -> R.font.roboto_flex
        Fonts.GOOGLE_SANS_FLEX -> R.font.google_sans_flex
    }
    val axes = listOf(
        "wdth" to config.width, "ital" to config.italic, "GRAD" to config.grade,
        "ROND" to config.roundness, "MONO" to config.monospace, "CASL" to config.casual,
        "CRSV" to config.cursive, "XTRA" to config.counterWidth, "XOPQ" to config.thickStroke,
        "YOPQ" to config.thinStroke, "YTUC" to config.uppercaseHeight, "YTLC" to config.lowercaseHeight,
        "YTAS" to config.ascenderHeight, "YTDE" to config.descenderDepth, "YTFI" to config.figureHeight,
        "BNCE" to config.bounce, "INFM" to config.informality, "SPAC" to config.spacing,
    ).mapNotNull { (tag, value) -> value?.let { FontVariation.Setting(tag, it) } } +
        listOfNotNull(
            config.weight?.let { FontVariation.weight(it.toInt()) },
            config.slant?.let { FontVariation.slant(-it) },
            config.opticalSize?.let { FontVariation.opticalSizing(it.sp) },
        )
    return FontFamily(Font(resId, variationSettings = FontVariation.Settings(*axes.toTypedArray())))
}

/**
 * A Google font's family, from the file GoogleFontsDownloader downloaded; null while there is
 * none, so the text keeps the theme's font.
 */
fun createGoogleFontFamily(fontName: String): FontFamily? =
    GoogleFontsDownloader.fontFile(fontName).takeIf { it.exists() }?.let { FontFamily(Font(it)) }
