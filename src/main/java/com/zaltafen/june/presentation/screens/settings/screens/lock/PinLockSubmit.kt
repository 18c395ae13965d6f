package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// Submits and resets the PIN once it is full, unless a bottom bar or next action handles it
internal suspend fun submitPinAfterDelay(
    bottomBar: (@Composable () -> Unit)?,
    maxPinLength: Int,
    pin: MutableState<String>,
    onPinChange: ((String) -> Unit)?,
    onNextClick: (() -> Unit)?,
    onPinSubmitted: (String) -> Unit,
) {
    // Auto-submits only when neither a bottom bar nor onNextClick handles submission. The delay
    // briefly shows the full PIN first.
    if (bottomBar == null && onNextClick == null && pin.value.length == maxPinLength) {
        delay(100)
        // Captured before the reset, which overwrites pin.value.
        val currentPin = pin.value
        pin.value = ""
        onPinChange?.invoke(pin.value)
        onPinSubmitted(currentPin)
    }
}
