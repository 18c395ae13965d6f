/*
 * Supplies named variation-axis presets and a default variation for each of four variable fonts,
 * looked up by the font's full name. Both lookups compare the name against the same Fonts entries'
 * getFullName(), and a name that matches none gets an empty list or FontVariationConfig.DEFAULT.
 * Each list's "Default" entry repeats the values getDefaultVariation returns for that font, so
 * changing one needs the other changed to match.
 */
package com.zaltafen.june.presentation.theme

import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.enums.Fonts
import com.zaltafen.june.core.utils.FontUtils

object FontPresets {

    /**
     * These presets leave weight unset, so weight takes whatever default FontVariationConfig
     * declares; they differ in width, grade and roundness.
     */
    val googleSansPresets = listOf(
        FontPresetItem("Default", FontVariationConfig(width = 100f, opticalSize = 18f, slant = 0f, grade = 0f, roundness = 100f)),
        FontPresetItem("Zenith", FontVariationConfig(width = 115f, opticalSize = 18f, slant = 0f, grade = 50f, roundness = 40f)),
        FontPresetItem("Classic", FontVariationConfig(width = 100f, opticalSize = 18f, slant = 0f, grade = 0f, roundness = 0f)),
        FontPresetItem("Airy", FontVariationConfig(width = 120f, opticalSize = 18f, slant = 0f, grade = -20f, roundness = 30f))
    )

    /**
     * Only "Cadence" sets a nonzero slant here; the others vary weight, width, optical size and
     * grade.
     */
    val robotoFlexPresets = listOf(
        FontPresetItem("Default", FontVariationConfig(weight = 400f, width = 100f, opticalSize = 14f, grade = 0f, slant = 0f)),
        FontPresetItem("Editorial", FontVariationConfig(weight = 375f, width = 108f, opticalSize = 24f, grade = -15f, slant = 0f)),
        FontPresetItem("Novel", FontVariationConfig(weight = 425f, width = 96f, opticalSize = 12f, grade = 35f, slant = 0f)),
        FontPresetItem("Dispatch", FontVariationConfig(weight = 450f, width = 88f, opticalSize = 14f, grade = 10f, slant = 0f)),
        FontPresetItem("Cadence", FontVariationConfig(weight = 400f, width = 102f, opticalSize = 16f, grade = 0f, slant = 7f))
    )

    /**
     * Monospace, casual and cursive are given as fractions between 0 and 1, for example "Retro"
     * blends 0.6 monospace with 0.7 casual.
     */
    val recursivePresets = listOf(
        FontPresetItem("Default", FontVariationConfig(weight = 400f, slant = 0f, monospace = 0.0f, casual = 0f, cursive = 0.5f)),
        FontPresetItem("Casual", FontVariationConfig(weight = 420f, slant = 0f, monospace = 0.0f, casual = 1f, cursive = 0.5f)),
        FontPresetItem("Mono", FontVariationConfig(weight = 400f, slant = 0f, monospace = 1.0f, casual = 0f, cursive = 0f)),
        FontPresetItem("Retro", FontVariationConfig(weight = 420f, slant = 0f, monospace = 0.6f, casual = 0.7f, cursive = 0.5f)),
        FontPresetItem("Script", FontVariationConfig(weight = 400f, slant = 8f, monospace = 0.0f, casual = 0.8f, cursive = 1.0f))
    )

    /**
     * Only "Neat" changes weight; the others keep 400 and vary bounce, informality and spacing.
     */
    val shantellSansPresets = listOf(
        FontPresetItem("Default", FontVariationConfig(weight = 400f, bounce = 0f, informality = 0f, spacing = 0f)),
        FontPresetItem("Bouncy", FontVariationConfig(weight = 400f, bounce = 50f, informality = 30f, spacing = 0f)),
        FontPresetItem("Loose", FontVariationConfig(weight = 400f, bounce = 20f, informality = 100f, spacing = 20f)),
        FontPresetItem("Neat", FontVariationConfig(weight = 450f, bounce = 0f, informality = 0f, spacing = 0f))
    )

    /**
     * Matching is exact, case-sensitive string equality, and a match returns the shared list
     * object itself, so a font outside these four shows no presets.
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
     * For the four known fonts this builds a fresh config equal to that font's "Default" preset;
     * any other name falls back to FontVariationConfig.DEFAULT.
     */
    fun getDefaultVariation(fontName: String): FontVariationConfig {
        return when (fontName) {
            Fonts.GOOGLE_SANS_FLEX.getFullName() -> FontVariationConfig(width = 100f, opticalSize = 18f, slant = 0f, grade = 0f, roundness = 100f)
            Fonts.ROBOTO_FLEX.getFullName() -> FontVariationConfig(weight = 400f, width = 100f, opticalSize = 14f, grade = 0f, slant = 0f)
            Fonts.RECURSIVE.getFullName() -> FontVariationConfig(weight = 400f, slant = 0f, monospace = 0f, casual = 0f, cursive = 0.5f)
            Fonts.SHANTELL_SANS.getFullName() -> FontVariationConfig(weight = 400f, bounce = 0f, informality = 0f, spacing = 0f)
            else -> FontVariationConfig.DEFAULT
        }
    }
}
