/*
 * Handles a change of color source in the theme panel by updating the shared source and seed
 * states and reporting the resulting journal theme, or null when the journal should follow the app
 * theme, through onThemeChange. classId selects the input kind: 0 expects a Boolean custom toggle,
 * and any other value expects a ColorSource. The style name of every reported theme is read from
 * styleState at call time, so it reflects the latest picked style.
 */
package com.zaltafen.june.presentation.components.color

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.zaltafen.june.core.domain.model.JournalTheme
import com.materialkolor.PaletteStyle

class ThemePanelColorSourceLambda(private val seed: Int, private val onThemeChange: (JournalTheme?) -> Unit, private val sourceState: MutableState<ColorSource>, private val seedState: MutableIntState, private val styleState: State<PaletteStyle>, private val classId: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (classId) {
            0 -> {
                // The cast throws ClassCastException if value is not a Boolean.
                val useCustom = value as Boolean
                sourceState.value = if (useCustom) ColorSource.Custom else ColorSource.App
                // Either toggle direction resets the seed to the fixed seed, which drops any seed
                // taken from media.
                seedState.intValue = seed
                if (useCustom) onThemeChange(JournalTheme(seed, styleState.value.name)) else onThemeChange(null)
            }
            else -> {
                val source = value as ColorSource
                sourceState.value = source
                if (source == ColorSource.App) {
                    seedState.intValue = seed
                    onThemeChange(null)
                } else if (source is ColorSource.Media) {
                    // A media source carries its own seed. For example, Media with seedColor X
                    // stores X and reports JournalTheme(X, current style name).
                    seedState.intValue = source.seedColor
                    onThemeChange(JournalTheme(source.seedColor, styleState.value.name))
                } else if (source == ColorSource.Custom) {
                    seedState.intValue = seed
                    onThemeChange(JournalTheme(seed, styleState.value.name))
                } else {
                    // Any ColorSource other than App, Media or Custom throws.
                    throw NoWhenBranchMatchedException()
                }
            }
        }
    }
}
