/*
 * Turns an AndroidX Palette into accent colors and journal themes by working on swatch colors in
 * HSL space. extractThemes picks swatches for up to five labeled variants, runs each color through
 * tunePixelAccent, and drops secondary or tertiary accents whose hue clashes with another accent,
 * as judged by isTooSimilarHue. It also discards variants whose tuned colors repeat.
 * extractCardColors takes the first of those themes and derives card background, accent and
 * overlay colors from it, with fixed dark defaults when there is nothing to derive from. The
 * object keeps no state; each call works on its own local values.
 */
package com.zaltafen.june.core.media.color

import android.graphics.Color
import androidx.core.graphics.ColorUtils
import androidx.palette.graphics.Palette
import com.zaltafen.june.core.domain.model.JournalTheme

object MediaColorEngine {
    /**
     * Named swatches are tried first, in this fixed order, and then every swatch by descending
     * population. A color is kept only when its hue is at least 16 degrees from every color
     * already kept. An empty palette yields an empty list.
     */
    fun extractSeedColors(palette: Palette): List<Int> {
        val swatches = palette.swatches.sortedByDescending { it.population }
        val seedColors = mutableListOf<Int>()
        val seen = mutableSetOf<Int>()
        val maxHueDelta = 16f
        
        val candidates = listOf(
            palette.getVibrantSwatch(),
            palette.getLightVibrantSwatch(),
            palette.getDarkVibrantSwatch(),
            palette.getDominantSwatch(),
            palette.getMutedSwatch()
        ).filterNotNull()
        
        for (swatch in candidates) {
            // A swatch seen again, for example dominant equal to vibrant, has a hue delta of 0 and
            // is skipped here.
            if (seen.any { isTooSimilarHue(maxHueDelta, it, swatch.rgb) }) continue
            seen.add(swatch.rgb)
            seedColors.add(swatch.rgb)
        }
        for (swatch in swatches) {
            if (seen.any { isTooSimilarHue(maxHueDelta, it, swatch.rgb) }) continue
            seen.add(swatch.rgb)
            seedColors.add(swatch.rgb)
        }
        return seedColors
    }

    /**
     * Compares HSL hues on the 360-degree wheel, and a delta exactly equal to maxDelta does not
     * count as similar. Example: hues 350 and 5 give a raw delta of 345 and a circular delta of
     * 15, which is under 16 and so too similar.
     */
    fun isTooSimilarHue(maxDelta: Float, colorA: Int, colorB: Int): Boolean {
        val hslA = floatArrayOf(0f, 0f, 0f)
        val hslB = floatArrayOf(0f, 0f, 0f)
        ColorUtils.colorToHSL(colorA, hslA)
        ColorUtils.colorToHSL(colorB, hslB)
        val delta = kotlin.math.abs(hslA[0] - hslB[0])
        // Hue is circular, so take the shorter way around the wheel
        val circularDelta = if (delta > 180f) 360f - delta else delta
        return circularDelta < maxDelta
    }

    /**
     * Raises saturation to at least minSat but never lowers it, and clamps lightness to 0.35–0.7
     * while the hue stays unchanged. Example: saturation 0.1 and lightness 0.9 become 0.25 and
     * 0.7.
     */
    fun tunePixelAccent(color: Int, minSat: Float = 0.25f): Int {
        val hsl = floatArrayOf(0f, 0f, 0f)
        ColorUtils.colorToHSL(color, hsl)
        if (hsl[1] < minSat) {
            hsl[1] = minSat
        }
        hsl[2] = hsl[2].coerceIn(0.35f, 0.7f)
        return ColorUtils.HSLToColor(hsl)
    }

    /**
     * A null palette, or one with no swatches so that extractThemes returns an empty list, gets
     * the fixed default colors. Otherwise the card colors are built from the primary, neutral and
     * hue of the first theme.
     */
    fun extractCardColors(palette: Palette?): ExtractedCardColors {
        val sourceTheme = palette?.let { extractThemes(it, "Song Art", null).firstOrNull()?.theme }
            ?: return ExtractedCardColors(
                0xFF1B1F23.toInt(),
                ColorUtils.setAlphaComponent(Color.WHITE, 178),
                0xFF5AC8F2.toInt(),
                0xFF132F39.toInt(),
                ColorUtils.setAlphaComponent(Color.WHITE, 38)
            )

        val hsl = floatArrayOf(0f, 0f, 0f)
        ColorUtils.colorToHSL(sourceTheme.primaryColor, hsl)
        // Accent saturation is floored at 0.8 and its lightness forced to 0.65. Example:
        // saturation 0.3 becomes 0.8, while 0.9 stays 0.9.
        hsl[1] = if (hsl[1] < 0.8f) 0.8f else hsl[1]
        hsl[2] = 0.65f
        val accent = ColorUtils.HSLToColor(hsl)

        val bgHsl: FloatArray
        val bg: Int
        val neutralColor = sourceTheme.neutralColor
        if (neutralColor != null) {
            bgHsl = floatArrayOf(0f, 0f, 0f)
            ColorUtils.colorToHSL(neutralColor, bgHsl)
            // Background keeps the neutral's hue at a fixed lightness of 0.12, with saturation
            // halved and clamped to 0.04–0.2.
            bgHsl[2] = 0.12f
            bgHsl[1] = (bgHsl[1] * 0.5f).coerceIn(0.04f, 0.2f)
            bg = ColorUtils.HSLToColor(bgHsl)
        } else {
            // hsl saturation is already at least 0.8 here, so 0.8 × 0.35 = 0.28 and the clamp
            // always gives 0.18.
            bgHsl = hsl.copyOf()
            bgHsl[2] = 0.12f
            bgHsl[1] = (bgHsl[1] * 0.35f).coerceIn(0.04f, 0.18f)
            bg = ColorUtils.HSLToColor(bgHsl)
        }

        // Text and accentSoft are the same translucent whites as the defaults, about 70% and 15%
        // alpha.
        val text = ColorUtils.setAlphaComponent(Color.WHITE, 178)

        val overlayHsl = hsl.copyOf()
        // Saturation is at least 0.8 at this point, so 0.8 × 0.8 = 0.64 and the cap always gives
        // 0.5. The overlay lightness is 0.15.
        overlayHsl[1] = (overlayHsl[1] * 0.8f).let { if (it > 0.5f) 0.5f else it }
        overlayHsl[2] = 0.15f
        val overlay = ColorUtils.HSLToColor(overlayHsl)

        val accentSoft = ColorUtils.setAlphaComponent(Color.WHITE, 38)

        return ExtractedCardColors(
            bg,
            text,
            accent,
            overlay,
            accentSoft
        )
    }

    /**
     * Returns an empty list when the palette has no swatches. Otherwise it returns one to five
     * themes in a fixed order, and Cover Cohesion always comes first because nothing has been seen
     * yet when it is deduplicated.
     */
    fun extractThemes(
        palette: Palette,
        sourceLabel: String,
        mediaUri: Any?
    ): List<ExtractedMediaTheme> {
        data class VariantBlueprint(
            val label: String,
            val primary: Palette.Swatch,
            val secondary: Palette.Swatch?,
            val tertiary: Palette.Swatch?,
            val neutral: Int
        )

        val swatches = palette.swatches.sortedByDescending { it.population }
        if (swatches.isEmpty()) return emptyList()

        // Without a dominant swatch, the most populous swatch stands in.
        val dominant = palette.dominantSwatch ?: swatches.first()
        val neutralHsl = floatArrayOf(0f, 0f, 0f)
        ColorUtils.colorToHSL(dominant.rgb, neutralHsl)
        // One neutral shared by every variant: the dominant hue with 40% of its saturation clamped
        // to 0.04–0.2, and lightness clamped to 0.4–0.6. Example: saturation 0.8 × 0.4 = 0.32,
        // which clamps to 0.2.
        neutralHsl[1] = (neutralHsl[1] * 0.4f).coerceIn(0.04f, 0.2f)
        neutralHsl[2] = neutralHsl[2].coerceIn(0.4f, 0.6f)
        val neutral = ColorUtils.HSLToColor(neutralHsl)

        val vibrant = palette.vibrantSwatch
        val lightVibrant = palette.lightVibrantSwatch
        val darkVibrant = palette.darkVibrantSwatch
        val muted = palette.mutedSwatch
        val darkMuted = palette.darkMutedSwatch
        val lightMuted = palette.lightMutedSwatch

        // Candidates keep population order but exclude any swatch with the dominant's exact color.
        // The fallback is the first candidate at least 20 degrees of hue away from the dominant.
        val accentCandidates = swatches.filter { it.rgb != dominant.rgb }
        val fallbackAccent = accentCandidates.firstOrNull {
            !isTooSimilarHue(20f, it.rgb, dominant.rgb)
        }
        // Primary prefers the vibrant family, then a hue-distinct accent, then muted, and finally
        // the dominant itself.
        val primary = vibrant
            ?: lightVibrant
            ?: darkVibrant
            ?: fallbackAccent
            ?: muted
            ?: dominant

        val variants = mutableListOf<VariantBlueprint>()
        val seen = mutableSetOf<String>()

        variants += VariantBlueprint(
            label = "Cover Cohesion",
            primary = primary,
            secondary = (lightVibrant ?: muted ?: accentCandidates.getOrNull(1))
                ?.takeIf { it.rgb != primary.rgb },
            tertiary = (darkVibrant ?: darkMuted ?: accentCandidates.getOrNull(2))
                ?.takeIf { it.rgb != primary.rgb },
            neutral = neutral
        )

        // Added only when the dominant is a different color from the primary.
        if (dominant.rgb != primary.rgb) {
            variants += VariantBlueprint(
                label = "Dominant Wash",
                primary = dominant,
                secondary = primary,
                tertiary = (vibrant ?: lightVibrant ?: muted)
                    ?.takeIf { it.rgb != dominant.rgb && it.rgb != primary.rgb },
                neutral = neutral
            )
        }

        // The first candidate at least 20 degrees from the primary, otherwise vibrant or light
        // vibrant, and the result must still differ from the primary to be added.
        val vibrantDetail = accentCandidates.firstOrNull {
            it.rgb != primary.rgb && !isTooSimilarHue(20f, it.rgb, primary.rgb)
        } ?: vibrant ?: lightVibrant
        
        if (vibrantDetail != null && vibrantDetail.rgb != primary.rgb) {
            variants += VariantBlueprint(
                label = "Vibrant Detail",
                primary = vibrantDetail,
                secondary = primary,
                tertiary = (darkMuted ?: lightMuted ?: accentCandidates.getOrNull(2))
                    ?.takeIf { it.rgb != vibrantDetail.rgb },
                neutral = neutral
            )
        }

        // Most saturated swatch of the whole palette
        val popSwatch = swatches.maxByOrNull {
            val popHsl = floatArrayOf(0f, 0f, 0f)
            ColorUtils.colorToHSL(it.rgb, popHsl)
            popHsl[1]
        }
        // Skipped when the most saturated swatch is already used as primary or as Vibrant Detail.
        if (popSwatch != null && popSwatch.rgb != primary.rgb && (vibrantDetail == null || popSwatch.rgb != vibrantDetail.rgb)) {
            variants += VariantBlueprint(
                label = "Pop Accent",
                primary = popSwatch,
                secondary = primary,
                tertiary = vibrantDetail,
                neutral = neutral
            )
        }

        // Needs a muted-family swatch that is neither the primary nor the dominant.
        val softWash = muted ?: lightMuted ?: darkMuted
        if (softWash != null && softWash.rgb != primary.rgb && softWash.rgb != dominant.rgb) {
            variants += VariantBlueprint(
                label = "Muted Harmony",
                primary = softWash,
                secondary = primary,
                tertiary = dominant,
                neutral = neutral
            )
        }

        return variants.mapNotNull { variant ->
            val primaryAccent = tunePixelAccent(variant.primary.rgb, minSat = 0.25f)
            val secondaryAccent = variant.secondary?.rgb?.let { 
                tunePixelAccent(it, minSat = 0.20f) 
            }?.takeIf { !isTooSimilarHue(18f, primaryAccent, it) }
            val tertiaryAccent = variant.tertiary?.rgb?.let { 
                tunePixelAccent(it, minSat = 0.20f) 
            }?.takeIf { 
                // The tertiary is dropped when it equals the primary or lies within 18 degrees of
                // the primary or of a surviving secondary.
                it != primaryAccent && 
                !(secondaryAccent != null && isTooSimilarHue(18f, secondaryAccent, it)) &&
                !isTooSimilarHue(18f, primaryAccent, it)
            }
            // Skip variants that end up with the same tuned colors
            val signature = "$primaryAccent-$secondaryAccent-$tertiaryAccent-${variant.neutral}"
            // Two variants can tune to identical colors. The earlier one in the list keeps its
            // place and the later one is dropped.
            if (!seen.add(signature)) return@mapNotNull null
            
            // Every theme gets the name "Content", so only the variant label tells the themes
            // apart.
            ExtractedMediaTheme(
                theme = JournalTheme(
                    primaryColor = primaryAccent,
                    name = "Content",
                    secondaryColor = secondaryAccent,
                    tertiaryColor = tertiaryAccent,
                    neutralColor = variant.neutral
                ),
                sourceLabel = sourceLabel,
                variantLabel = variant.label,
                mediaUri = mediaUri
            )
        }
    }
}
