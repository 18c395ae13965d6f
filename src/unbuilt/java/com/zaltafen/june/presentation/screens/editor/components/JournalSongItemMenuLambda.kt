/*
 * Emits the body of a dropdown menu as a column content function, with up to five
 * JuneDropdownMenuItem entries. An item appears only when its callback is non-null; the third also
 * needs showItemThree, and the fourth needs hideItemFour to be false. Each click handler is
 * remembered in the composer and rebuilt only when its callback changes. On click it runs the
 * callback and then writes false into the shared state. Each item sits in its own replace group,
 * so the group structure has the same shape whether or not an item is shown; when the composer
 * allows it, the whole body is skipped.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.zaltafen.june.presentation.components.JuneDropdownMenuItem

/**
 * state is the flag that every item's click handler sets to false after running its callback.
 */
class JournalSongItemMenuLambda(
    private val onItemOne: (() -> Unit)?,
    private val onItemTwo: (() -> Unit)?,
    private val onItemThree: (() -> Unit)?,
    private val showItemThree: Boolean,
    private val onItemFour: (() -> Unit)?,
    private val hideItemFour: Boolean,
    private val onItemFive: (() -> Unit)?,
    private val state: MutableState<Any?>
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(
        columnScope: ColumnScope,
        composer: Composer,
        flags: Int
    ) {
        // shouldExecute decides from the incoming flags whether the body has to run; if not,
        // control falls through to skipToGroupEnd.
        if (composer.shouldExecute((flags and 17) != 16, flags and 1)) {
            // Both branches open a group, so the endReplaceGroup after the if/else always has one
            // to close; all the empty else branches share the same key.
            if (onItemOne != null) {
                composer.startReplaceGroup(1105380310)
                // The handler is cached in the composer and recreated only when onItemOne changes
                // or nothing has been stored yet, so later recompositions with the same callback
                // pass the same lambda instance.
                val changed = composer.changed(onItemOne)
                var rememberedValue = composer.rememberedValue()
                if (changed || rememberedValue == Composer.Companion.Empty) {
                    rememberedValue = { onItemOneClick(onItemOne, state) }
                    composer.updateRememberedValue(rememberedValue)
                }
                // Only the click handler differs between items; the first and fifth arguments are
                // fixed EditorToolbarKt members, and the last three arguments are the same for all
                // five calls.
                JuneDropdownMenuItem(
                    EditorToolbarKt.`lambda$1497280487`,
                    rememberedValue as () -> Unit,
                    null,
                    null,
                    EditorToolbarKt.`_lambda$_1650773149`,
                    null,
                    false,
                    null,
                    null,
                    composer,
                    24582,
                    1004
                )
            } else {
                composer.startReplaceGroup(1100184462)
            }
            // Closes the group opened by whichever branch ran; without it the groups would be left
            // unbalanced.
            composer.endReplaceGroup()
            if (onItemTwo != null) {
                composer.startReplaceGroup(1105999504)
                val changed2 = composer.changed(onItemTwo)
                var rememberedValue2 = composer.rememberedValue()
                if (changed2 || rememberedValue2 == Composer.Companion.Empty) {
                    rememberedValue2 = { onItemTwoClick(onItemTwo, state) }
                    composer.updateRememberedValue(rememberedValue2)
                }
                JuneDropdownMenuItem(
                    EditorToolbarKt.`lambda$163029072`,
                    rememberedValue2 as () -> Unit,
                    null,
                    null,
                    EditorToolbarKt.`_lambda$_1459538740`,
                    null,
                    false,
                    null,
                    null,
                    composer,
                    24582,
                    1004
                )
            } else {
                composer.startReplaceGroup(1100184462)
            }
            composer.endReplaceGroup()
            // A non-null onItemThree is not enough: with showItemThree false, the else branch
            // emits nothing for this item.
            if (onItemThree != null && showItemThree) {
                composer.startReplaceGroup(1106634043)
                val changed3 = composer.changed(onItemThree)
                var rememberedValue3 = composer.rememberedValue()
                if (changed3 || rememberedValue3 == Composer.Companion.Empty) {
                    rememberedValue3 = { onItemThreeClick(onItemThree, state) }
                    composer.updateRememberedValue(rememberedValue3)
                }
                JuneDropdownMenuItem(
                    EditorToolbarKt.`_lambda$_527874897`,
                    rememberedValue3 as () -> Unit,
                    null,
                    null,
                    EditorToolbarKt.`lambda$2144524587`,
                    null,
                    false,
                    null,
                    null,
                    composer,
                    24582,
                    1004
                )
            } else {
                composer.startReplaceGroup(1100184462)
            }
            composer.endReplaceGroup()
            // This check is inverted: the fourth item is left out when hideItemFour is true, even
            // if onItemFour is set.
            if (onItemFour != null && !hideItemFour) {
                composer.startReplaceGroup(1107265513)
                val changed4 = composer.changed(onItemFour)
                var rememberedValue4 = composer.rememberedValue()
                if (changed4 || rememberedValue4 == Composer.Companion.Empty) {
                    rememberedValue4 = { onItemFourClick(onItemFour, state) }
                    composer.updateRememberedValue(rememberedValue4)
                }
                JuneDropdownMenuItem(
                    EditorToolbarKt.`_lambda$_1218778866`,
                    rememberedValue4 as () -> Unit,
                    null,
                    null,
                    EditorToolbarKt.`lambda$1453620618`,
                    null,
                    false,
                    null,
                    null,
                    composer,
                    24582,
                    1004
                )
            } else {
                composer.startReplaceGroup(1100184462)
            }
            composer.endReplaceGroup()
            // The fifth item depends only on its callback being non-null.
            if (onItemFive != null) {
                composer.startReplaceGroup(1107892705)
                val changed5 = composer.changed(onItemFive)
                var rememberedValue5 = composer.rememberedValue()
                if (changed5 || rememberedValue5 == Composer.Companion.Empty) {
                    rememberedValue5 = { onItemFiveClick(onItemFive, state) }
                    composer.updateRememberedValue(rememberedValue5)
                }
                JuneDropdownMenuItem(
                    EditorToolbarKt.`_lambda$_1909682835`,
                    rememberedValue5 as () -> Unit,
                    null,
                    null,
                    EditorToolbarKt.`lambda$762716649`,
                    null,
                    false,
                    null,
                    null,
                    composer,
                    24582,
                    1004
                )
            } else {
                composer.startReplaceGroup(1100184462)
            }
            composer.endReplaceGroup()
            // Returning here keeps skipToGroupEnd from running after the body has been emitted.
            return
        }
        // Reached only when shouldExecute returns false; the group keeps what it emitted in the
        // previous composition.
        composer.skipToGroupEnd()
    }

    /**
     * The helpers receive the callback and the state as parameters instead of reading the instance
     * fields.
     */
    companion object {
        // Each menu action runs its callback and then closes the menu.
        private fun onItemOneClick(
            onItemOne: () -> Unit,
            state: MutableState<Any?>
        ) {
            onItemOne()
            // The callback runs first, so if it throws, the flag is never set to false.
            state.value = false
        }

        private fun onItemTwoClick(
            onItemTwo: () -> Unit,
            state: MutableState<Any?>
        ) {
            onItemTwo()
            state.value = false
        }

        private fun onItemThreeClick(
            onItemThree: () -> Unit,
            state: MutableState<Any?>
        ) {
            onItemThree()
            state.value = false
        }

        private fun onItemFourClick(
            onItemFour: () -> Unit,
            state: MutableState<Any?>
        ) {
            onItemFour()
            state.value = false
        }

        private fun onItemFiveClick(
            onItemFive: () -> Unit,
            state: MutableState<Any?>
        ) {
            onItemFive()
            // This helper keeps the same order as the other four: callback first, then state set
            // to false.
            state.value = false
        }
    }
}
