/*
 * Drives two-step entry of a secret: the first submission is kept in state1 and the step moves to
 * CONFIRM, and the second submission is compared with it. A match passes the text to function,
 * deferred behind controller.show when isSetup is true and isLocked is false. A mismatch sets the
 * error flag state3 and clears state2, so the user retypes while staying on CONFIRM.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.MutableState
import com.zaltafen.june.presentation.plus.PlusSheetController

class PinSetupScreenLambda1(
    val isSetup: Boolean,
    val isLocked: Boolean,
    val controller: PlusSheetController,
    val function: (String) -> Unit,
    val state: MutableState<SetupStep>,
    val state1: MutableState<String>,
    val state2: MutableState<String>,
    val state3: MutableState<Boolean>,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val s = p1 as String
        when (state.value) {
            SetupStep.CREATE -> {
                state1.value = s
                state2.value = ""
                state.value = SetupStep.CONFIRM
                state3.value = false
            }

            SetupStep.CONFIRM -> {
                if (s == state1.value) {
                    if (isSetup && !isLocked) {
                        controller.show { function(s) }
                    } else {
                        function(s)
                    }
                } else {
                    state3.value = true
                    state2.value = ""
                }
            }

            else -> {
                throw NoWhenBranchMatchedException()
            }
        }
        return Unit
    }
}
