/*
 * Provides a no-argument callback that ends text input and flips a shared boolean state, for UI
 * that toggles a panel while the keyboard may be open.
 */
package com.zaltafen.june.presentation.screens.editor

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

// Hides the keyboard, drops focus, clears flagState and flips toggleState; classId picks the merged callback.
class HideKeyboardAndToggle(private val controller: SoftwareKeyboardController?, private val owner: FocusManager, private val flagState: MutableState<Boolean>, private val toggleState: MutableState<Boolean>, private val classId: Int) : () -> Unit {
    /**
     * Both branches run the same four steps, so classId does not change the outcome.
     */
    override fun invoke() {
        when (classId) {
            0 -> 
                run {
                    controller?.hide()
                    owner.clearFocus(true)
                    flagState.value = false
                    // The current value is read on each call, so repeated calls alternate: false
                    // becomes true, then false again.
                    toggleState.value = !toggleState.value
                }
            else -> 
                run {
                    controller?.hide()
                    owner.clearFocus(true)
                    flagState.value = false
                    toggleState.value = !(toggleState.value)
                }
        }
    }
}
