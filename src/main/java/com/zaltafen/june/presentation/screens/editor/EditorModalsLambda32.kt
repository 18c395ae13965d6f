/*
 * Runs the editor's save-and-exit step. If the flag is false and a font, font variation or theme
 * is set, it opens the plus save dialog and marks it to exit afterwards. Otherwise it cleans up
 * each image's uncompressed original, then saves the journal and navigates back.
 */
package com.zaltafen.june.presentation.screens.editor

import android.content.Context
import com.zaltafen.june.core.media.compress.CompressUtils

internal class EditorModalsLambda32(
    private val arg0: Any,
    private val flag: Boolean,
    private val arg2: Any,
    private val callback: Function<*>,
    private val arg4: Any,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
            val state = arg0 as EditorState
            val dialogState = arg2 as EditorDialogState
            val onAction = callback as (EditorAction) -> Unit
            val context = arg4 as Context
            val isPlusFeatureApplied = state.font != null || state.fontVariation != null || state.theme != null
            if (!flag && isPlusFeatureApplied) {
                dialogState.onPlusSaveExitAfter = true
                dialogState.showPlusSaveDialog = true
            } else {
                // Every image URI goes through cleanup before SaveJournal is dispatched. An empty
                // image list goes straight to saving.
                state.images.forEach { uri -> CompressUtils.cleanUncompressedOriginalFile(context, uri) }
                onAction(EditorAction.SaveJournal)
                onAction(EditorAction.NavigateBack)
            }
        }
        }
    }
}
