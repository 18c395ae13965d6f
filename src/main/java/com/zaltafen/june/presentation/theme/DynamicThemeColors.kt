package com.zaltafen.june.presentation.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * Holds seven theme color roles, each a Compose Color stored in its packed long form. Equality and
 * hashing cover every field.
 *
 * Colors are compared by their raw packed bits. The same visible color in a different color space
 * therefore counts as unequal. The hash folds in surface first, with factor 31, and adds
 * onSecondaryContainer last; toString prints each field in declaration order as a Color.
 */
data class DynamicThemeColors(
    val surface: Color,
    val onSurface: Color,
    val onSurfaceVariant: Color,
    val primaryContainer: Color,
    val onPrimaryContainer: Color,
    val secondaryContainer: Color,
    val onSecondaryContainer: Color,
)

/** The seven roles of [scheme]. */
fun DynamicThemeColors(scheme: ColorScheme) = with(scheme) {
    DynamicThemeColors(surface, onSurface, onSurfaceVariant, primaryContainer, onPrimaryContainer, secondaryContainer, onSecondaryContainer)
}

/** The theme's colour roles for the song player card; JuneApp provides its colour scheme's, the light scheme's outside a provider. */
val LocalAppColors = staticCompositionLocalOf { DynamicThemeColors(lightColorScheme()) }
