package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.runtime.State

/**
 * Passes the current value of [state] to [onInvoke] and calls [onDone];
 * with [doneFirst] set, [onDone] runs before the value is passed on.
 */
internal class JournalTagsDialogCallback<T>(
    private val onInvoke: (T) -> Unit,
    private val onDone: () -> Unit,
    private val state: State<T>,
    private val doneFirst: Boolean = false
) : Function0<Unit> {
    override fun invoke() {
        // With doneFirst, state is read after onDone, so any change onDone makes to it is the
        // value passed on.
        if (doneFirst) {
            onDone()
            onInvoke(state.value)
        } else {
            onInvoke(state.value)
            onDone()
        }
    }
}
