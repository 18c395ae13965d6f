/*
 * Builds a zero-argument callback whose classId decides how a Boolean Compose state is cleared
 * before the wrapped function runs. In cases 1 through 11 it writes false straight into the state
 * and then calls function, so function already sees the flag as false. In cases 0, 12 and 13 it
 * passes the state and false to setInlineLinkState first and then calls function. Any other
 * classId takes the toggle path below.
 */
package com.zaltafen.hyphen.ui.link

import androidx.compose.runtime.MutableState


internal class InlineLinkLambda10(
    private val function: () -> Unit,
    private val state: MutableState<Boolean>,
    private val classId: Int = 0
) : () -> Unit {
    override operator fun invoke(): Unit =
        when (classId) {
            0 -> {
                setInlineLinkState(state, false)
                function()
            }

            1 -> {
                state.value = false
                function()
            }

            2 -> {
                state.value = false
                function()
            }

            3 -> {
                state.value = false
                function()
            }

            4 -> {
                state.value = false
                function()
            }

            5 -> {
                state.value = false
                function()
            }

            6 -> {
                state.value = false
                function()
            }

            7 -> {
                state.value = false
                function()
            }

            8 -> {
                state.value = false
                function()
            }

            9 -> {
                state.value = false
                function()
            }

            10 -> {
                state.value = false
                function()
            }

            11 -> {
                state.value = false
                function()
            }

            12 -> {
                setInlineLinkState(state, false)
                function()
            }

            13 -> {
                setInlineLinkState(state, false)
                function()
            }

            else -> {
                // Each call does only one thing: with the state true, a call just sets it false;
                // the next call, with the state now false, runs function.
                if (state.value) {
                    state.value = false
                } else {
                    function()
                }
            }
        }
}
