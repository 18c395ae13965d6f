package com.zaltafen.june.presentation.screens.editor

// classId 0 opens the location dialog, any other value shows or hides the add-item sheet; ignored while keep is set.
class DialogVisibilityHandler(private val keep: Boolean, private val state: EditorDialogState, private val classId: Int) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        when (classId) {
            0 -> 
                run {
                    // The shown argument is ignored in this branch, so this handler can open the
                    // location dialog but never close it.
                    if (!keep) state.showLocationDialog = true else Unit
                }
            else -> 
                run {
                    if (!keep) state.showAddItemSheet = shown else Unit
                }
        }
    }
}
