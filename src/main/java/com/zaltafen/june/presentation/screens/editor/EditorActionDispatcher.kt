/*
 * Wraps one fixed editor view model action as a no-argument callback, so UI code can trigger it
 * without building the action itself.
 */
package com.zaltafen.june.presentation.screens.editor

// classId selects which fixed editor action is sent to the view model.
class EditorActionDispatcher(private val vm: EditorVM, private val classId: Int) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> 
                run { vm.onAction(EditorAction.Refresh) }
            1 -> 
                run { vm.onAction(EditorAction.RemoveSong) }
            2 -> 
                run { vm.onAction(EditorAction.RemoveSong) }
            // classId 3 and every unmatched value, negatives included, send RemoveLocation.
            3 -> 
                run { vm.onAction(EditorAction.RemoveLocation) }
            else -> 
                run { vm.onAction(EditorAction.RemoveLocation) }
        }
    }
}
