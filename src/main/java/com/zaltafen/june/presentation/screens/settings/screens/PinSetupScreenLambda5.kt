/*
 * Acts as the back handler for the setup flows. On the CONFIRM step it returns to CREATE instead
 * of leaving, resetting valueState from sourceState and clearing flagState the same way a restart
 * does. From any other step it calls navigator.navigateBack. classId 0 uses SetupStep, 1 uses
 * PasswordSetupStep, and any other value uses PatternSetupStep.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.zaltafen.june.presentation.navigation.AppNavigator

class PinSetupScreenLambda5(
    val navigator: AppNavigator,
    val stepState: MutableState<Any?>,
    val sourceState: State<Any?>,
    val valueState: MutableState<Any?>,
    val flagState: MutableState<Any?>,
    val classId: Int,
) : Function0<Unit> {
    override fun invoke() {

        when (classId) {
            0 -> {
                // stepState is untyped, so this is a plain equality test. If it holds a step from
                // a different enum, the test is false and the screen is left.
                if (stepState.value ==
                    SetupStep.CONFIRM
                ) {
                    stepState.value =
                        SetupStep.CREATE
                    valueState.value =
                        sourceState.value as String
                    flagState.value = false
                } else {
                    navigator.navigateBack()
                }
            }

            1 -> {
                if (stepState.value ==
                    PasswordSetupStep.CONFIRM
                ) {
                    stepState.value =
                        PasswordSetupStep.CREATE
                    valueState.value =
                        sourceState.value as String
                    flagState.value = false
                } else {
                    navigator.navigateBack()
                }
            }

            else -> {
                if (stepState.value ==
                    PatternSetupStep.CONFIRM
                ) {
                    stepState.value =
                        PatternSetupStep.CREATE
                    valueState.value =
                        sourceState.value as List<*>
                    flagState.value = false
                } else {
                    navigator.navigateBack()
                }
            }
        }
    }
}
