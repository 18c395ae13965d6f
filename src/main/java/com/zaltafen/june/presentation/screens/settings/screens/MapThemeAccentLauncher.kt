/*
 * Starts loading the map accent setting: it sets the loading flag and clears the error at once,
 * then launches loadMapThemeAccent in the scope, passing it the accent, error and loading states
 * along with the variant.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.data.preferences.JournalPreferencesImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Marks loading, clears the error and starts the work in [scope].
 */
class MapThemeAccentLauncher(
    private val scope: CoroutineScope,
    private val impl: JournalPreferencesImpl,
    private val loadingState: MutableState<Boolean>,
    private val errorState: MutableState<Any?>,
    private val accentState: MutableState<Boolean>,
    private val variant: Int
) : () -> Unit {
    override fun invoke() {
        loadingState.value = true
        errorState.value = null
        scope.launch {
            loadMapThemeAccent(impl, accentState, errorState, loadingState, variant)
        }
    }

}
