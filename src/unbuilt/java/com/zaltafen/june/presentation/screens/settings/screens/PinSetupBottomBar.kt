/*
 * Draws the bottom bar of a lock-setup screen as a function object that takes a Composer and
 * change flags. A branch chosen by kind reads the shared step and input states. It builds a back
 * action only on its CONFIRM step, and a forward action from onBack and the input state. It passes
 * both to LockBottomBar with an enable rule and a confirm or next label. Both actions sit in
 * remembered slots so recompositions reuse them, and the body is skipped when the runtime reports
 * nothing changed.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource

import com.zaltafen.june.R
import com.zaltafen.june.core.di.stringResourceInGroup
import com.zaltafen.june.presentation.components.StateValueAction
import com.zaltafen.june.presentation.screens.settings.screens.lock.LockBottomBar

/**
 * kind 0 uses SetupStep, 1 uses PasswordSetupStep and any other value uses PatternSetupStep.
 * Despite its name, onBack is never the back button's action; it only goes into the forward
 * action, together with inputState.
 */
class PinSetupBottomBar(
    private val onBack: (Any?) -> Unit,
    private val stepState: MutableState<Any?>,
    private val secondState: MutableState<Any?>,
    private val inputState: MutableState<Any?>,
    private val errorState: MutableState<Any?>,
    private val kind: Int,
) : Function2<Any?, Any?, Any> {
    /**
     * p1 must be the Composer and p2 an Int of change flags; any other types throw
     * ClassCastException at the casts below.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        // Only the low two bits are kept; for example, p2 = 6 gives 2, which lets shouldExecute
        // skip, while p2 = 1 gives 1 and counts as changed input.
        val flags = (p2 as Int) and 3
        // When shouldExecute returns false, control falls to skipToGroupEnd and the bar is not
        // rebuilt.
        if (composer.shouldExecute(flags != 2, p2 and 1)) {
            // kind is fixed per instance, so the same branch runs on every composition and the
            // slot layout stays the same between them.
            when (kind) {
                0 -> {
                    val step = stepState.value
                    val confirm = SetupStep.CONFIRM
                    // The back action exists only on the CONFIRM step; on earlier steps null is
                    // passed in its place.
                    val backAction = if (step == confirm) {
                        // Each side of this condition opens its own replace group, so the
                        // remembered back action sits in a slot the other side never reads.
                        composer.startReplaceGroup(-1532929366)
                        val rememberedValue = composer.rememberedValue()
                        // No key is compared, so the action built on first entry is reused while
                        // this group stays in composition. It is built from the state holders
                        // themselves, not from their current values.
                        val remembered = if (rememberedValue == Composer.Empty) {
                            PinSetupStepAction(
                                stepState,
                                secondState,
                                inputState,
                                errorState,
                                5
                            ).also {
                                composer.updateRememberedValue(it)
                            }
                        } else {
                            rememberedValue
                        }
                        val action = remembered as () -> Unit
                        composer.endReplaceGroup()
                        action
                    } else {
                        // An empty group keeps the group sequence balanced when there is no back
                        // action.
                        composer.startReplaceGroup(-1532729169)
                        composer.endReplaceGroup()
                        null
                    }
                    val arrow_back_24px = R.drawable.arrow_back_24px
                    val backText = stringResource(R.string.action_back)
                    // changed compares onBack with the value kept in the next slot. It must run
                    // before rememberedValue so both read their slots in the same order on every
                    // composition.
                    val changed = composer.changed(onBack)
                    val rememberedNext = composer.rememberedValue()
                    val nextAction =
                        if (changed || rememberedNext == Composer.Empty) {
                            StateValueAction(onBack, inputState, 3).also {
                                composer.updateRememberedValue(
                                    it
                                )
                            }
                        } else {
                            rememberedNext
                        }
                    // Enabled only when the input is exactly six characters: "12345" leaves the
                    // forward button off and "123456" turns it on. The cast throws if inputState
                    // does not hold a String.
                    LockBottomBar(
                        null,
                        backAction,
                        arrow_back_24px,
                        backText,
                        nextAction as () -> Unit,
                        (inputState.value as String).length == 6,
                        if (stepState.value == confirm) {
                            // On the CONFIRM step the forward label is the confirm string,
                            // otherwise the next string; each choice has its own group key.
                            stringResourceInGroup(
                                composer,
                                -1711999819,
                                R.string.action_confirm,
                                composer,
                                false,
                            )
                        } else {
                            stringResourceInGroup(
                                composer,
                                -1711998389,
                                R.string.next,
                                composer,
                                false,
                            )
                        },
                        R.drawable.start_24px,
                        composer,
                        0,
                        1,
                    )
                }

                // Same flow as kind 0, but with PasswordSetupStep and different variant numbers
                // passed to both actions.
                1 -> {
                    val step = stepState.value
                    val confirm = PasswordSetupStep.CONFIRM
                    val backAction = if (step == confirm) {
                        composer.startReplaceGroup(1249792068)
                        val rememberedValue = composer.rememberedValue()
                        val remembered = if (rememberedValue == Composer.Empty) {
                            PinSetupStepAction(
                                stepState,
                                secondState,
                                inputState,
                                errorState,
                                2
                            ).also {
                                composer.updateRememberedValue(it)
                            }
                        } else {
                            rememberedValue
                        }
                        val action = remembered as () -> Unit
                        composer.endReplaceGroup()
                        action
                    } else {
                        composer.startReplaceGroup(1250009563)
                        composer.endReplaceGroup()
                        null
                    }
                    val arrow_back_24px = R.drawable.arrow_back_24px
                    val backText = stringResource(R.string.action_back)
                    val changed = composer.changed(onBack)
                    val rememberedNext = composer.rememberedValue()
                    val nextAction =
                        if (changed || rememberedNext == Composer.Empty) {
                            StateValueAction(onBack, inputState, 1).also {
                                composer.updateRememberedValue(
                                    it
                                )
                            }
                        } else {
                            rememberedNext
                        }
                    // Enabled for any input with a non-whitespace character, with no length limit:
                    // "  " keeps it off, "a" turns it on.
                    LockBottomBar(
                        null,
                        backAction,
                        arrow_back_24px,
                        backText,
                        nextAction as () -> Unit,
                        !(inputState.value as String).isBlank(),
                        if (stepState.value == confirm) {
                            stringResourceInGroup(
                                composer,
                                1010166025,
                                R.string.action_confirm,
                                composer,
                                false
                            )
                        } else {
                            stringResourceInGroup(
                                composer,
                                1010167455,
                                R.string.next,
                                composer,
                                false
                            )
                        },
                        R.drawable.start_24px,
                        composer,
                        0,
                        1,
                    )
                }

                else -> {
                    val step = stepState.value
                    // Any kind other than 0 or 1 lands here and expects inputState to hold a List.
                    val confirm = PatternSetupStep.CONFIRM
                    val backAction = if (step == confirm) {
                        composer.startReplaceGroup(522061135)
                        val rememberedValue = composer.rememberedValue()
                        val remembered = if (rememberedValue == Composer.Empty) {
                            PinSetupStepAction(
                                stepState,
                                secondState,
                                inputState,
                                errorState,
                                4
                            ).also {
                                composer.updateRememberedValue(it)
                            }
                        } else {
                            rememberedValue
                        }
                        val action = remembered as () -> Unit
                        composer.endReplaceGroup()
                        action
                    } else {
                        composer.startReplaceGroup(522275747)
                        composer.endReplaceGroup()
                        null
                    }
                    val arrow_back_24px = R.drawable.arrow_back_24px
                    val backText = stringResource(R.string.action_back)
                    val changed = composer.changed(onBack)
                    val rememberedNext = composer.rememberedValue()
                    val nextAction =
                        if (changed || rememberedNext == Composer.Empty) {
                            StateValueAction(onBack, inputState, 2).also {
                                composer.updateRememberedValue(
                                    it
                                )
                            }
                        } else {
                            rememberedNext
                        }
                    // Enabled from four entries upward: a list of 3 keeps the button off, and 4 or
                    // more turns it on.
                    LockBottomBar(
                        null,
                        backAction,
                        arrow_back_24px,
                        backText,
                        nextAction as () -> Unit,
                        (inputState.value as List<*>).size >= 4,
                        if (stepState.value == confirm) {
                            stringResourceInGroup(
                                composer,
                                1402332513,
                                R.string.action_confirm,
                                composer,
                                false
                            )
                        } else {
                            stringResourceInGroup(
                                composer,
                                1402333943,
                                R.string.next,
                                composer,
                                false
                            )
                        },
                        R.drawable.start_24px,
                        composer,
                        0,
                        1,
                    )
                }
            }
            // Both paths return Unit, since the declared return type Any needs a value.
            return Unit
        }
        composer.skipToGroupEnd()
        return Unit
    }
}
