/*
 * Turns a tap into a no-argument callback that closes the soft keyboard and then opens one of the
 * editor's bottom sheets through the shared dialog state.
 */
package com.zaltafen.june.presentation.screens.editor

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

// Hides the keyboard and drops focus, then opens the add-item sheet (classId 0) or the options sheet.
class HideKeyboardAndOpenSheet(private val controller: SoftwareKeyboardController?, private val owner: FocusManager, private val dialogState: EditorDialogState, private val classId: Int) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> 
                run {
                    // A null controller skips hiding, and only focus and the sheet flag change.
                    controller?.hide()
                    owner.clearFocus(true)
                    dialogState.showAddItemSheet = true
                }
            else -> 
                run {
                    controller?.hide()
                    owner.clearFocus(true)
                    dialogState.showOptionsSheet = true
                }
        }
    }
}
