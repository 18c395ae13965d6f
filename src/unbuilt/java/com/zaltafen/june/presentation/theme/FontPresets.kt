package com.zaltafen.june.presentation.theme

import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.enums.Fonts
import com.zaltafen.june.core.utils.FontUtils

object FontPresets {

    /**
     * Each font list starts with "Default", which getDefaultVariation repeats. Presets set only
     * the axes written here; this list sets no wght.
     */
    val googleSansPresets = listOf(
        FontPresetItem("Default", FontVariationConfig(wdth = 100f, `opsz` = 18f, slnt = 0f, GRAD = 0f, ROND = 100f)),
        FontPresetItem("Zenith", FontVariationConfig(wdth = 115f, `opsz` = 18f, slnt = 0f, GRAD = 50f, ROND = 40f)),
        FontPresetItem("Classic", FontVariationConfig(wdth = 100f, `opsz` = 18f, slnt = 0f, GRAD = 0f, ROND = 0f)),
        FontPresetItem("Airy", FontVariationConfig(wdth = 120f, `opsz` = 18f, slnt = 0f, GRAD = -20f, ROND = 30f))
    )

    val robotoFlexPresets = listOf(
        FontPresetItem("Default", FontVariationConfig(wght = 400f, wdth = 100f, `opsz` = 14f, GRAD = 0f, slnt = 0f)),
        FontPresetItem("Editorial", FontVariationConfig(wght = 375f, wdth = 108f, `opsz` = 24f, GRAD = -15f, slnt = 0f)),
        FontPresetItem("Novel", FontVariationConfig(wght = 425f, wdth = 96f, `opsz` = 12f, GRAD = 35f, slnt = 0f)),
        FontPresetItem("Dispatch", FontVariationConfig(wght = 450f, wdth = 88f, `opsz` = 14f, GRAD = 10f, slnt = 0f)),
        FontPresetItem("Cadence", FontVariationConfig(wght = 400f, wdth = 102f, `opsz` = 16f, GRAD = 0f, slnt = 7f))
    )

    /**
     * Recursive presets use fractional MONO, CASL and CRSV values. "Retro", for example, mixes
     * MONO 0.6 with CASL 0.7.
     */
    val recursivePresets = listOf(
        FontPresetItem("Default", FontVariationConfig(wght = 400f, slnt = 0f, MONO = 0.0f, CASL = 0f, CRSV = 0.5f)),
        FontPresetItem("Casual", FontVariationConfig(wght = 420f, slnt = 0f, MONO = 0.0f, CASL = 1f, CRSV = 0.5f)),
        FontPresetItem("Mono", FontVariationConfig(wght = 400f, slnt = 0f, MONO = 1.0f, CASL = 0f, CRSV = 0f)),
        FontPresetItem("Retro", FontVariationConfig(wght = 420f, slnt = 0f, MONO = 0.6f, CASL = 0.7f, CRSV = 0.5f)),
        FontPresetItem("Script", FontVariationConfig(wght = 400f, slnt = 8f, MONO = 0.0f, CASL = 0.8f, CRSV = 1.0f))
    )

    val shantellSansPresets = listOf(
        FontPresetItem("Default", FontVariationConfig(wght = 400f, BNCE = 0f, INFM = 0f, SPAC = 0f)),
        FontPresetItem("Bouncy", FontVariationConfig(wght = 400f, BNCE = 50f, INFM = 30f, SPAC = 0f)),
        FontPresetItem("Loose", FontVariationConfig(wght = 400f, BNCE = 20f, INFM = 100f, SPAC = 20f)),
        FontPresetItem("Neat", FontVariationConfig(wght = 450f, BNCE = 0f, INFM = 0f, SPAC = 0f))
    )

    /**
     * Matches only exact full-name strings for these four fonts. Any other name, variable or not,
     * gets an empty list.
     */
    fun getPresetsForFont(fontName: String): List<FontPresetItem> {
        val variableFonts = FontUtils.variableFontNames
        if (fontName == Fonts.GOOGLE_SANS_FLEX.getFullName()) return googleSansPresets
        if (fontName == Fonts.ROBOTO_FLEX.getFullName()) return robotoFlexPresets
        if (fontName == Fonts.RECURSIVE.getFullName()) return recursivePresets
        if (fontName == Fonts.SHANTELL_SANS.getFullName()) return shantellSansPresets
        return emptyList()
    }

    /**
     * Each branch repeats its font's "Default" preset, so change both together. Unmatched names
     * fall back to FontVariationConfig.DEFAULT.
     */
    fun getDefaultVariation(fontName: String): FontVariationConfig {
        return when (fontName) {
            Fonts.GOOGLE_SANS_FLEX.getFullName() -> FontVariationConfig(wdth = 100f, `opsz` = 18f, slnt = 0f, GRAD = 0f, ROND = 100f)
            Fonts.ROBOTO_FLEX.getFullName() -> FontVariationConfig(wght = 400f, wdth = 100f, `opsz` = 14f, GRAD = 0f, slnt = 0f)
            Fonts.RECURSIVE.getFullName() -> FontVariationConfig(wght = 400f, slnt = 0f, MONO = 0f, CASL = 0f, CRSV = 0.5f)
            Fonts.SHANTELL_SANS.getFullName() -> FontVariationConfig(wght = 400f, BNCE = 0f, INFM = 0f, SPAC = 0f)
            else -> FontVariationConfig.DEFAULT
        }
    }
}
