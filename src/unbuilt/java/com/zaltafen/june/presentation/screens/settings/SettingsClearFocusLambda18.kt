/*
 * Builds a no-argument action that drops the current focus through the given FocusOwner, hides the
 * software keyboard when a controller was supplied, and then writes false into the shared Boolean
 * state.
 */
package com.zaltafen.june.presentation.screens.settings

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.platform.SoftwareKeyboardController

// Every classId runs the same action.
class SettingsClearFocusLambda18(
    owner: FocusOwner,
    controller: SoftwareKeyboardController?,
    state: MutableState<Boolean>,
    private val classId: Int
) : Function0<Unit> {
    private val `$owner`: FocusOwner
    private val `$controller`: SoftwareKeyboardController?
    private val `$isTextFieldFocused$delegate`: MutableState<Boolean>

    override fun invoke(): Unit {
        this.`$owner`.clearFocus()
        // The controller is nullable, so when none was passed only the focus and the flag are
        // reset.
        if (this.`$controller` != null) {
            this.`$controller`.hide()
        }
        this.`$isTextFieldFocused$delegate`.value = false
        return
    }

    init {
        this.`$owner` = owner
        this.`$controller` = controller
        this.`$isTextFieldFocused$delegate` = state
    }
}
