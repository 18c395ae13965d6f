/*
 * Handles an entered map style URL: it updates the shared text state at once, saves the value with
 * the given variant in a coroutine, and clears the pending state.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.data.preferences.JournalPreferencesImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Stores the entered value, saves it in [scope] and clears [pendingState].
 */
class MapStyleSaver(
    private val scope: CoroutineScope,
    private val fontState: MutableState<String>,
    private val impl: JournalPreferencesImpl,
    private val pendingState: MutableState<Any?>,
    private val variant: Int
) : (String) -> Unit {
    override fun invoke(s: String) {
        fontState.value = s
        scope.launch {
            saveMapStyleUrl(impl, s, variant)
        }
        // The pending state is cleared right after the launch, before the save has finished.
        pendingState.value = null
    }

}
