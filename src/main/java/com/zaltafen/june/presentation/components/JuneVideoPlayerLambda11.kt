/*
 * Wraps a stored state value and a callback as a no-argument function, passing the value on in a
 * form chosen by classId.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.runtime.MutableState

// One class backs several captured lambdas; classId selects which body runs.
internal class JuneVideoPlayerLambda11(
    private val function: (Any?) -> Unit,
    private val state: MutableState<Any?>,
    private val classId: Int,
) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> {
                // Case 0 flips a Boolean state, then reports true; any classId above 2 acts like
                // 1.
                state.value = !(state.value as Boolean)
                function(true)
            }
            1 -> {
                function(state.value as String)
            }
            2 -> {
                function(state.value as List<*>)
            }
            else -> {
                function(state.value as String)
            }
        }
    }
}
