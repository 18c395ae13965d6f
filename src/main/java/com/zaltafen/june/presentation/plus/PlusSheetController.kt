package com.zaltafen.june.presentation.plus

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Controller for the Plus subscription sheet.
 *
 * - Any composable can call [show] to present the sheet.
 * - [show] accepts an optional callback that [dismiss] runs when asked to.
 */
class PlusSheetController {
    /** Whether the plus sheet is currently visible. */
    var isVisible by mutableStateOf(false)
        private set

    /**
     * Callback stored by [show] and cleared on [dismiss].
     */
    var pendingUnlockCallback: (() -> Unit)? = null
        private set

    /**
     * Shows the plus sheet.
     *
     * @param onUnlocked Optional callback to run on a later [dismiss] with executeCallback set.
     */
    fun show(onUnlocked: (() -> Unit)? = null) {
        // A second show replaces any earlier callback, which is then never run.
        pendingUnlockCallback = onUnlocked
        isVisible = true
    }

    /**
     * Dismisses the sheet.
     *
     * @param executeCallback True if the pending callback should be executed.
     *   False for plain dismiss.
     */
    fun dismiss(executeCallback: Boolean = false) {
        // Read the callback before clearing it, so it can still run after the reset.
        val callback = pendingUnlockCallback
        isVisible = false
        // Cleared before invoking, so the callback runs at most once and may call show again
        // without losing the new one.
        pendingUnlockCallback = null
        if (executeCallback) {
            callback?.invoke()
        }
    }
}
