/*
 * Converts the pager's current page into milliseconds when invoked as a click handler: plays a
 * confirm haptic, reads the list entry as whole seconds, reports it through onChange, then calls
 * onDismiss.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

internal class PageSelectionAction(
    private val feedback: HapticFeedback,
    private val list: List<Number>,
    private val state: PagerState,
    private val maxDurationSec: Int,
    private val durationMs: Long,
    private val onChange: (Long) -> Unit,
    private val onDismiss: () -> Unit
) : () -> Unit {

    override fun invoke() {
        feedback.performHapticFeedback(HapticFeedbackType.Confirm)
        // toInt truncates, so an entry of 2.5 counts as 2 seconds.
        val selectedSec = list[state.currentPage].toInt()

        // Picking the maximum entry keeps the full clip duration
        val finalDurationMs = if (selectedSec >= maxDurationSec) {
            durationMs
        } else {
            // E.g. 10 with maxDurationSec 30 gives 10000.
            selectedSec * 1000L
        }

        onChange(finalDurationMs)
        onDismiss()
    }
}
