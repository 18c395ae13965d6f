/*
 * Applies one fixed update to a shared MutableState, chosen by classId: set it false, set it true,
 * flip its Boolean, clear it to null, or take out a stored callback and run it.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.runtime.MutableState

 internal class LockGateLambda1 (
    private val state: MutableState<Any?>,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0, 1, 2, 4, 5, 9, 10, 11, 12, 14, 16, 17, 18, 21, 25 -> state.value = false
            3, 6, 13, 15, 19, 20, 22, 24 -> state.value = true
            23, 26 -> state.value = !(state.value as Boolean)
            7, 27, 28 -> state.value = null
            // The state is cleared before the callback runs, so if the callback stores a new
            // value, that value is not wiped afterwards.
            8 -> { val cb = state.value as (() -> Unit)?; state.value = null; cb?.invoke() }
            else -> state.value = true
        }
    }
}
