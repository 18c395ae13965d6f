/*
 * Closes or switches editor dialogs by writing flags on the shared EditorDialogState, chosen by
 * kind. Most kinds clear a single flag, and kind 4 sets journalToExport to null. Kind 1 swaps the
 * add item sheet for the location dialog, and any kind outside 0–10 swaps it for the camera
 * selection dialog.
 */
package com.zaltafen.june.presentation.screens.editor

internal class EditorModalsLambda4(
    private val dialogState: EditorDialogState,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> dialogState.showDatePicker = false
            1 -> {
            dialogState.showAddItemSheet = false
            dialogState.showLocationDialog = true
        }
            2 -> dialogState.showEmojiPicker = false
            3 -> dialogState.showTagsDialog = false
            4 -> dialogState.journalToExport = null
            5 -> dialogState.showOptionsSheet = false
            6 -> dialogState.showCameraSelectionDialog = false
            7 -> dialogState.showExitDialog = false
            8 -> dialogState.showPlusSaveDialog = false
            9 -> dialogState.showLocationDialog = false
            10 -> dialogState.showAddItemSheet = false
            else -> {
            dialogState.showAddItemSheet = false
            dialogState.showCameraSelectionDialog = true
        }
        }
    }
}
