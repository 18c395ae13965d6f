/*
 * Runs one fixed write into a shared MutableState when invoked, with classId choosing which write:
 * clearing it to null, setting true or false, flipping a Boolean, or storing a copy of the app
 * log. Several instances can share the same state object, each built with a different id.
 */
package com.zaltafen.june.presentation.screens.settings

class SettingsScreenLambda4(
    private val classId: Int,
    private val state: androidx.compose.runtime.MutableState<Any?>
) : Function0<Unit> {
    override fun invoke() {
        // Any classId outside 0 to 28, negative ones included, falls to else and sets true.
        when (classId) {
            0 -> { state.value = null }
            1 -> { state.value = false }
            2 -> { state.value = false }
            3 -> { state.value = null }
            // The cast needs the state to already hold a non-null Boolean, otherwise invoke throws
            // instead of toggling.
            4 -> { val old = state.value as Boolean; state.value = !old }
            5 -> { state.value = false }
            6 -> { state.value = null }
            7 -> { state.value = false }
            8 -> { state.value = true }
            9 -> { state.value = true }
            10 -> { state.value = true }
            11 -> { state.value = true }
            12 -> { state.value = null }
            13 -> { state.value = true }
            14 -> { state.value = true }
            15 -> { state.value = false }
            16 -> { state.value = false }
            17 -> { state.value = null }
            // Copies logBuffer into a new list while holding the lock on AppLogger, so the state
            // gets a snapshot instead of the live buffer.
            18 -> { state.value = synchronized(com.zaltafen.june.core.domain.logging.AppLogger) { com.zaltafen.june.core.domain.logging.AppLogger.logBuffer.toList() } }
            19 -> { state.value = true }
            20 -> { val old = state.value as Boolean; state.value = !old }
            21 -> { state.value = false }
            22 -> { state.value = false }
            23 -> { state.value = false }
            24 -> { state.value = null }
            25 -> { state.value = null }
            26 -> { state.value = false }
            27 -> { state.value = false }
            28 -> { state.value = true }
            else -> { state.value = true }
        }
    }
}
