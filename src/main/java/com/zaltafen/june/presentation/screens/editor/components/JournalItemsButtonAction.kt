/*
 * Handles a tap on one of the preview buttons. It finds the first preview item of the chosen kind
 * and, if one exists, animates the pager to that page; otherwise, when editing is allowed, it
 * opens the matching sheet or dialog so one can be added. Each found position is used directly as
 * a pager page, so list must be in the pager's page order.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.pager.PagerState
import com.zaltafen.june.presentation.components.journal.MediaOperations
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class JournalItemsButtonAction(
    private val list: List<JournalPreviewItem>,
    private val scope: CoroutineScope,
    private val readOnly: Boolean,
    private val operations: MediaOperations,
    private val state: PagerState,
    // 0 = images, 1 = song, anything else = location
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val idx = list.indexOfFirst { it is JournalPreviewItem.Images }
                // animateScrollToPage suspends, so it runs in scope. indexOfFirst gives -1 when no
                // such item exists, and in read-only mode that case does nothing.
                if (idx != -1) scope.launch { state.animateScrollToPage(idx) }
                else if (!readOnly) operations.onItemSheetToggle(true)
            }
            1 -> {
                val idx = list.indexOfFirst { it is JournalPreviewItem.Song }
                if (idx != -1) scope.launch { state.animateScrollToPage(idx) }
                else if (!readOnly) operations.onSongSheetToggle(true)
            }
            else -> {
                val idx = list.indexOfFirst { it is JournalPreviewItem.Map }
                if (idx != -1) scope.launch { state.animateScrollToPage(idx) }
                else if (!readOnly) operations.onLocationDialogToggle(true)
            }
        }
    }
}
