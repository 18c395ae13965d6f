/*
 * Renders the picker's confirm button and hands its click to a PageSelectionAction. When tapped,
 * that action reads the pager's current page, reports the chosen duration through onChange and
 * then closes the sheet.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneFloatingAction

/**
 * state must be the PagerState that drives the visible wheel, because the selection is read from
 * its current page when the button is tapped.
 */
@Composable
internal fun DurationPickerDoneButton(
    feedback: HapticFeedback,
    list: List<Number>,
    state: PagerState,
    maxDurationSec: Int,
    durationMs: Long,
    onChange: (Long) -> Unit,
    onDismiss: () -> Unit
) {
    // Keyed on every input, so recompositions with unchanged inputs reuse one click handler
    // instead of allocating a new one.
    val selectAction = remember(
        feedback,
        list,
        state,
        maxDurationSec,
        durationMs,
        onChange,
        onDismiss
    ) {
        PageSelectionAction(
            feedback,
            list,
            state,
            maxDurationSec,
            durationMs,
            onChange,
            onDismiss
        )
    }

    JuneFloatingAction(
        onClick = selectAction,
        label = stringResource(R.string.action_done),
        containerColor = MaterialTheme.colorScheme.primary,
        contentColor = MaterialTheme.colorScheme.onPrimary,
        icon = {

        }
    )
}
