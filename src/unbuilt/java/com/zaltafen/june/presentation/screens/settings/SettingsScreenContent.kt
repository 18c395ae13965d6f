/*
 * Renders the settings screen body for a given padding as a composable function object. It builds
 * a SettingsTriggers bundle of eight click handlers. Seven of them set an injected MutableState
 * flag to open a dialog or sheet, and the eighth starts an update check through FossUpdateChecker.
 * The bundle is published through LocalSettingsTriggers so that components inside SettingsList can
 * read it without a parameter, while the journal list and the other state holders go to
 * SettingsList directly.
 */
package com.zaltafen.june.presentation.screens.settings

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.settings.components.LocalSettingsTriggers
import com.zaltafen.june.presentation.screens.settings.components.SettingsTriggers
import com.zaltafen.june.presentation.utils.FossUpdateChecker

internal class SettingsScreenContent(
    private val navigator: AppNavigator,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val showExportDialog: MutableState<Boolean>,
    private val showImportDialog: MutableState<Boolean>,
    private val showDeleteConfirmDialog: MutableState<Boolean>,
    private val showThemeSheet: MutableState<Boolean>,
    private val showFontSheet: MutableState<Boolean>,
    private val showLockSheet: MutableState<Boolean>,
    private val showLicensesSheet: MutableState<Boolean>,
    private val fossUpdateChecker: FossUpdateChecker,
    private val context: Context,
    private val updateState: MutableState<*>,
    private val updateStatusMessageState: MutableState<*>,
    private val isVerifyingUpdateState: MutableState<*>,
    private val updateDialogState: MutableState<*>,
    private val pendingUpdateState: MutableState<*>,
    private val isLoadedState: State<Boolean>,
    private val journals: List<*>,
    private val openReminderSheet: MutableState<Boolean>,
    private val loadingFadeAlpha: MutableLongState,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(padding: PaddingValues) {
        // Each trigger dismisses the keyboard before opening its dialog or sheet
        val triggers = remember(navigator) {
            // Keyed only on navigator, so the lambdas keep the state holders captured at first
            // composition until a different navigator arrives. The arguments are positional and
            // must follow the order of SettingsTriggers' parameters.
            SettingsTriggers(
                {
                    // Uses ?. because keyboardController may be null, and in that case only focus
                    // is cleared.
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    showExportDialog.value = true
                },
                {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    showImportDialog.value = true
                },
                {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    showDeleteConfirmDialog.value = true
                },
                {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    showThemeSheet.value = true
                },
                {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    showFontSheet.value = true
                },
                {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    showLockSheet.value = true
                },
                {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    showLicensesSheet.value = true
                },
                {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    // This trigger opens no flag directly; it hands the five star-projected update
                    // state holders to checkForUpdates.
                    fossUpdateChecker.checkForUpdates(
                        context,
                        updateState,
                        updateStatusMessageState,
                        isVerifyingUpdateState,
                        updateDialogState,
                        pendingUpdateState,
                    )
                },
            )
        }
        // Only code composed inside this block, including SettingsList, sees these triggers
        // through LocalSettingsTriggers.
        CompositionLocalProvider(LocalSettingsTriggers provides triggers) {
            SettingsList(
                padding,
                focusManager,
                keyboardController,
                navigator,
                isLoadedState,
                journals,
                openReminderSheet,
                loadingFadeAlpha,
            )
        }
    }
}
