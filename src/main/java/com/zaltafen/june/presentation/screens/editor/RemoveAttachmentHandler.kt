package com.zaltafen.june.presentation.screens.editor

// classId 0 removes the song, any other value removes the location; nothing happens while keep is set.
class RemoveAttachmentHandler(private val keep: Boolean, private val vm: EditorVM, private val classId: Int) : () -> Unit {
    /**
     * keep is fixed when the handler is built, so one built with keep set never removes anything.
     */
    override fun invoke() {
        when (classId) {
            0 -> 
                run {
                    if (!keep) vm.onAction(EditorAction.RemoveSong) else Unit
                }
            else -> 
                run {
                    if (!keep) vm.onAction(EditorAction.RemoveLocation) else Unit
                }
        }
    }
}
