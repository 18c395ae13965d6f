package com.zaltafen.june.presentation.screens.editor

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlin.jvm.functions.Function0

/**
 * Opens an editor dialog after hiding the keyboard and clearing focus, unless blocked.
 * Variant 0: emoji picker, 1: date picker on the first tab, 2: date picker on the second tab,
 * other: tags dialog.
 */
class EditorScreenLambda24(
    @JvmField val shouldBlock: Boolean,
    @JvmField val keyboardController: SoftwareKeyboardController?,
    @JvmField val focusOwner: FocusManager,
    @JvmField val dialogState: EditorDialogState,
    @JvmField val variant: Int
) : Function0<Any> {

    /**
     * The blocking flag is the value captured when this instance was built. The caller has to
     * rebuild the callback for a new flag to take effect.
     */
    override fun invoke(): Any {
        when (variant) {
            0 -> if (!shouldBlock) {
                // The keyboard is hidden and focus cleared before the dialog opens. Otherwise the
                // text field would keep input focus behind the dialog.
                keyboardController?.hide()
                focusOwner.clearFocus()
                dialogState.showEmojiPicker = true
            }
            1 -> if (!shouldBlock) {
                keyboardController?.hide()
                focusOwner.clearFocus()
                // The initial tab is set before the picker is shown, so the dialog opens on the
                // requested tab.
                dialogState.datePickerInitialTab = 0
                dialogState.showDatePicker = true
            }
            2 -> if (!shouldBlock) {
                keyboardController?.hide()
                focusOwner.clearFocus()
                dialogState.datePickerInitialTab = 1
                dialogState.showDatePicker = true
            }
            else -> if (!shouldBlock) {
                keyboardController?.hide()
                focusOwner.clearFocus()
                dialogState.showTagsDialog = true
            }
        }
        return Unit
    }
}
