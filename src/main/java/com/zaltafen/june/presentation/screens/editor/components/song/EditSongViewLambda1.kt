package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.compose.runtime.MutableState

internal class EditSongViewLambda1(
    private val condition: Boolean,
    private val state: MutableState<Boolean>,
    private val kind: Int
) : Function0<Unit> {
    // kind selects which of the shared state updates this instance performs
    override fun invoke() {
        // Kinds 0 and 1 act only when condition is true; every other kind acts only when it is
        // false.
        when (kind) {
            0 -> if (condition) state.value = true
            // Kind 1 toggles instead of setting, so two calls with condition true restore the
            // original value.
            1 -> if (condition) state.value = !state.value
            else -> if (!condition) state.value = true
        }
    }
}
