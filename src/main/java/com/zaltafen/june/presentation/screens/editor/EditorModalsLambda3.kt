/*
 * Handles a picker result: id 0 casts the selection to a Long timestamp and dispatches
 * ChangeDateTime, while any other id casts it to a String and dispatches ChangeEmoji; each branch
 * then hides its own picker.
 */
package com.zaltafen.june.presentation.screens.editor

import kotlin.Unit

class EditorModalsLambda3(
    val onAction: (EditorAction) -> Unit,
    val dialogState: EditorDialogState,
    val classId: Int
) : (Any?) -> Unit {
    override fun invoke(selection: Any?) {
        when (classId) {
            0 -> {
                // A null selection or one of another type makes this cast throw.
                val timestamp = selection as Long
                onAction(EditorAction.ChangeDateTime(timestamp))
                dialogState.showDatePicker = false
            }
            else -> {
                val newEmoji = selection as String
                onAction(EditorAction.ChangeEmoji(newEmoji))
                dialogState.showEmojiPicker = false
            }
        }
    }
}
