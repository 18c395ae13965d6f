/*
 * Calls onDismiss at once when hasChanges is false; otherwise it only sets showExitDialog to true
 * and does not call onDismiss.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.runtime.MutableState

internal class JournalTagsDismissHandler(
    private val hasChanges: Boolean,
    private val onDismiss: () -> Unit,
    private val showExitDialog: MutableState<Boolean>
) : Function0<Unit> {
    override fun invoke() {
        if (hasChanges) showExitDialog.value = true else onDismiss()
    }
}
