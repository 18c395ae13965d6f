/*
 * Resets a setup flow to its first step. Depending on classId, it sets stepState to the CREATE
 * value of SetupStep, PasswordSetupStep or PatternSetupStep, copies sourceState into valueState,
 * and clears flagState. classId 1 and 2 behave the same, as do 3 and 4, and any value outside 0 to
 * 4 behaves like 0.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class PinSetupScreenLambda2(
    val stepState: MutableState<Any?>,
    val sourceState: State<Any?>,
    val valueState: MutableState<Any?>,
    val flagState: MutableState<Any?>,
    val classId: Int,
) : Function0<Unit> {
    override fun invoke() {

        when (classId) {
            0 -> {
                stepState.value =
                    SetupStep.CREATE
                // The cast makes the source type a precondition: a source holding something other
                // than a String throws ClassCastException instead of being copied.
                valueState.value =
                    sourceState.value as String
                flagState.value = false
            }

            1 -> {
                stepState.value =
                    PasswordSetupStep.CREATE
                valueState.value =
                    sourceState.value as String
                flagState.value = false
            }

            2 -> {
                stepState.value =
                    PasswordSetupStep.CREATE
                valueState.value =
                    sourceState.value as String
                flagState.value = false
            }

            3 -> {
                stepState.value =
                    PatternSetupStep.CREATE
                // Pattern flows carry a list rather than text, so this copy casts to List<*> and
                // keeps whatever elements the source holds.
                valueState.value =
                    sourceState.value as List<*>
                flagState.value = false
            }

            4 -> {
                stepState.value =
                    PatternSetupStep.CREATE
                valueState.value =
                    sourceState.value as List<*>
                flagState.value = false
            }

            else -> {
                stepState.value =
                    SetupStep.CREATE
                valueState.value =
                    sourceState.value as String
                flagState.value = false
            }
        }
    }
}
