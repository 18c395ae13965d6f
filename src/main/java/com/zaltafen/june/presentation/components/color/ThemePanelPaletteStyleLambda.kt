/*
 * Applies a newly picked palette style. It stores the style, reads the current seed, and reports
 * either null, meaning the journal follows the app theme, or a JournalTheme built from that seed
 * and the style's name.
 */
package com.zaltafen.june.presentation.components.color

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

import com.zaltafen.june.core.domain.model.AppTheme
import com.zaltafen.june.core.domain.model.JournalTheme
import com.materialkolor.PaletteStyle

class ThemePanelPaletteStyleLambda(private val index: Int, private val theme: AppTheme, private val onThemeChange: (JournalTheme?) -> Unit, private val styleState: MutableState<PaletteStyle>, private val seedState: MutableIntState, private val sourceState: MutableState<ColorSource>) : (PaletteStyle) -> Unit {
    override fun invoke(style: PaletteStyle) {
        styleState.value = style
        // The seed is read after the style is stored. A source other than App never counts as the
        // app default.
        val seedColor = seedState.intValue
        val sameSeed = seedColor == index
        val sameStyle = style == theme.style
        val isAppDefault = if (sourceState.value is ColorSource.App) sameStyle else false
        // Nothing differs from the app theme, so the journal follows it again
        if (isAppDefault && sameSeed) {
            onThemeChange(null)
        } else {
            // Example: with source App, a style equal to theme.style and a seed equal to index,
            // null is reported; any other style gives JournalTheme(seed, style.name, null, null,
            // null).
            onThemeChange(JournalTheme(seedColor, style.name, null, null, null))
        }
    }
}
