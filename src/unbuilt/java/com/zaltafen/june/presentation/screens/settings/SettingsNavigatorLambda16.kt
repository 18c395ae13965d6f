/*
 * Renders one navigation control in Compose UI, choosing the branch by classId and wiring the
 * stored AppNavigator into its click handler. Each branch first asks the composer whether it must
 * run, and otherwise skips to the group end so the earlier output stays. When it runs, it builds a
 * JuneNavHostLambda0 with a branch-specific integer only on first composition or after the
 * navigator object changes, and reuses the remembered one otherwise. Every branch hands that
 * handler to JuneBackButton except classId 2, which shows a Material3 Button with
 * journalsButtonContent.
 */
package com.zaltafen.june.presentation.screens.settings

import androidx.compose.material3.Button
import androidx.compose.runtime.Composer

import com.zaltafen.june.presentation.components.JuneBackButton
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.JuneNavHostLambda0
import com.zaltafen.june.presentation.screens.home.journals.journalsButtonContent

// classId picks which remembered navigator action the back button (or button, for 2) triggers.
class SettingsNavigatorLambda16(navigator: AppNavigator, private val classId: Int) : (Composer, Int) -> Unit {
    /**
     * Set once in init and read by every branch. changedInstance compares it by identity, so
     * passing a different AppNavigator object on a later composition replaces the cached click
     * handler.
     */
    private val `$navigator`: AppNavigator

    /**
     * Called by the composer with the current Composer and the changed bit flags. classId is a
     * private val, so one instance renders the same control on every call, and the only output is
     * what it emits into the composition.
     */
    override fun invoke(composer: Composer, changed: Int): Unit {
        // classId 0 to 16 each map to their own integer for JuneNavHostLambda0, for example 0 → 6,
        // 1 → 2 and 4 → 13. Any other value, negatives included, falls to the else branch and uses
        // 29.
        when (classId) {
            0 -> {
                // The low bits of changed are passed to shouldExecute. When it returns false,
                // skipToGroupEnd below keeps this group's earlier output instead of calling the
                // button again.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // changedInstance records the navigator in the current slot and reports
                    // whether it is a different object from the one recorded last time. It must
                    // run before rememberedValue on every pass, because the composer reads slots
                    // in a fixed order.
                    val changedInstance = composer.changedInstance(`$navigator`)
                    // Holds the handler stored by updateRememberedValue on an earlier pass, or
                    // Composer.Empty on the first composition of this group.
                    val remembered = composer.rememberedValue()
                    // Typed Any? because the remembered slot is untyped. It is cast to () -> Unit
                    // at the button call, which holds as long as only this branch writes this
                    // slot.
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        // A new handler is built only on first composition or after a navigator
                        // swap. Otherwise the same onClick object reaches JuneBackButton across
                        // recompositions, so a fresh lambda on every pass does not count as a
                        // changed argument.
                        onClick = JuneNavHostLambda0(`$navigator`, 6)
                        // Stores the new handler so the next pass takes the reuse path. Without
                        // this, every recomposition would allocate again and the slot would stay
                        // Empty.
                        composer.updateRememberedValue(onClick)
                    } else {
                        // Reuses the handler, which still captures the same navigator because
                        // changedInstance reported no change.
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    // Leaves the previously emitted back button in place without reading the
                    // navigator or touching the remembered slot.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        // Same caching pattern as classId 0, but built with 2, so classId 1 gives
                        // the back button JuneNavHostLambda0(navigator, 2).
                        onClick = JuneNavHostLambda0(`$navigator`, 2)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            2 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        // classId 2 builds its handler with 5 and feeds a Material3 Button instead
                        // of JuneBackButton.
                        onClick = JuneNavHostLambda0(`$navigator`, 5)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    // This is the one branch that emits a Material3 Button, with
                    // journalsButtonContent filling its content slot. The remembered onClick keeps
                    // the Button from receiving a new lambda on each pass.
                    Button(
                        onClick as () -> Unit,
                        null,
                        false,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        journalsButtonContent,
                        composer,
                        805306368,
                        510
                    )
                } else {
                    // Skipping here keeps the earlier Button, including its content.
                    composer.skipToGroupEnd()
                }
            }

            3 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        // The mapping is not arithmetic: classId 3 → 7 but classId 4 → 13. A new
                        // case must carry its explicit integer rather than derive it from classId.
                        onClick = JuneNavHostLambda0(`$navigator`, 7)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            4 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        // classId 4 → 13, 5 → 14 and 6 → 15 rise by one each, then classId 7 jumps
                        // to 17.
                        onClick = JuneNavHostLambda0(`$navigator`, 13)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            5 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        onClick = JuneNavHostLambda0(`$navigator`, 14)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        onClick = JuneNavHostLambda0(`$navigator`, 15)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            7 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        // From classId 7 → 17 through 13 → 23 the integer is always classId plus
                        // 10.
                        onClick = JuneNavHostLambda0(`$navigator`, 17)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            8 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        onClick = JuneNavHostLambda0(`$navigator`, 18)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            9 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        onClick = JuneNavHostLambda0(`$navigator`, 19)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            10 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        onClick = JuneNavHostLambda0(`$navigator`, 20)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            11 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        onClick = JuneNavHostLambda0(`$navigator`, 21)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            12 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        onClick = JuneNavHostLambda0(`$navigator`, 22)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            13 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        onClick = JuneNavHostLambda0(`$navigator`, 23)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            14 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        // classId 14 → 26 skips 24 and 25, and then 15 → 27 and 16 → 28 follow in
                        // step.
                        onClick = JuneNavHostLambda0(`$navigator`, 26)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            15 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        onClick = JuneNavHostLambda0(`$navigator`, 27)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            16 -> {
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        // Last explicit case, 16 → 28. Anything above it is handled by the else
                        // branch below.
                        onClick = JuneNavHostLambda0(`$navigator`, 28)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Catch-all for any classId outside 0 to 16, so an unexpected value still renders
                // a back button rather than failing the when.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val changedInstance = composer.changedInstance(`$navigator`)
                    val remembered = composer.rememberedValue()
                    var onClick: Any?
                    if (changedInstance || remembered === Composer.Empty) {
                        // For example, classId 17 or -1 builds JuneNavHostLambda0(navigator, 29).
                        onClick = JuneNavHostLambda0(`$navigator`, 29)
                        composer.updateRememberedValue(onClick)
                    } else {
                        onClick = remembered
                    }
                    // Gets the same handler instance on every recomposition until the navigator
                    // object changes.
                    JuneBackButton(onClick as () -> Unit, null, null, null, composer, 0, 14)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        return
    }

    init {
        // Copies the constructor argument into the private field before invoke can run. The field
        // is never reassigned afterwards, so every branch captures this same navigator.
        this.`$navigator` = navigator
    }
}
