/*
 * Handles selecting a settings entry by clearing focus and hiding the software keyboard, then
 * navigating to a route chosen by classId.
 */
package com.zaltafen.june.presentation.screens.settings

import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route

class SettingsScreenLambda43(
    private val owner: androidx.compose.ui.focus.FocusManager,
    private val controller: androidx.compose.ui.platform.SoftwareKeyboardController?,
    private val navigator: AppNavigator,
    private val classId: Int
) : Function0<Unit> {
    override fun invoke() {
        when (classId) {
            // Every branch clears focus and hides the keyboard before navigateTo; controller may
            // be null, and then only focus is cleared.
            0 -> { owner.clearFocus(); controller?.hide(); navigator.navigateTo(Route.GeneralSettings) }
            1 -> { owner.clearFocus(); controller?.hide(); navigator.navigateTo(Route.EditorSettings) }
            2 -> { owner.clearFocus(); controller?.hide(); navigator.navigateTo(Route.AppearanceSettings) }
            3 -> { owner.clearFocus(); controller?.hide(); navigator.navigateTo(Route.PrivacySecuritySettings) }
            4 -> { owner.clearFocus(); controller?.hide(); navigator.navigateTo(Route.SyncBackupSettings) }
            5 -> { owner.clearFocus(); controller?.hide(); navigator.navigateTo(Route.Bin) }
            else -> { owner.clearFocus(); controller?.hide(); navigator.navigateTo(Route.AboutSettings) }
        }
    }
}
