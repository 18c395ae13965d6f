/*
 * Pushes pending font choices to the settings view model when invoked, comparing the state-held
 * font name and variation config with the values captured at construction.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.State
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.presentation.screens.settings.SettingsAction
import com.zaltafen.june.presentation.screens.settings.SettingsVM

/**
 * Sends the selected font and variation to [vm] when they differ from the current ones.
 */
class FontSelectionSync(
    private val fontName: String,
    private val vm: SettingsVM,
    private val config: FontVariationConfig,
    private val selectedFont: State<String>,
    private val selectedConfig: State<FontVariationConfig>
) : () -> Unit {
    override fun invoke() {
        // Each check stands on its own, so a changed font and a changed variation send two
        // separate actions, font first, and if neither differs nothing is sent.
        if (selectedFont.value != fontName) {
            vm.onAction(SettingsAction.OnFontSelect(selectedFont.value))
        }
        if (selectedConfig.value != config) {
            vm.onAction(SettingsAction.OnAppFontVariationChange(selectedConfig.value))
        }
    }

}
