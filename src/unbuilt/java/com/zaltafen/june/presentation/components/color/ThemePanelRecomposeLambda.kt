/*
 * Restarts the ThemePanel composable by calling it again with the arguments captured at
 * construction, so a recomposition repeats the same call.
 */
package com.zaltafen.june.presentation.components.color

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

import com.zaltafen.june.core.domain.model.JournalTheme

class ThemePanelRecomposeLambda(private val theme: JournalTheme, private val journalThemes: List<JournalTheme>, private val options: List<Option.Text>, private val onThemeChange: (JournalTheme?) -> Unit, private val modifier: Modifier, private val isDark: Boolean, private val spacing: Float, private val tab: ColorTab, private val tab1: ColorTab, private val onPalette: (JournalTheme?) -> Unit, private val label: String, private val darkOverride: Boolean?, private val onSeed: (JournalTheme?) -> Unit, private val flag: Boolean, private val seedIndex: Int, private val changedFlags: Int, private val changedFlags1: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The first flags argument is seedIndex with bit 0 set and then passed through
        // updateChangedFlags; for example, 4 becomes 5. changedFlags goes through
        // updateChangedFlags without that bit, and changedFlags1 is passed unchanged.
        ThemePanel(theme, journalThemes, options, onThemeChange, modifier, isDark, spacing, tab, tab1, onPalette, label, darkOverride, onSeed, flag, composer, updateChangedFlags(seedIndex or 1), updateChangedFlags(changedFlags), changedFlags1)
    }
}
