/*
 * Wraps dragSheet as the pointer-input handler for the sheet body, and passes the same shared
 * state and callbacks into every gesture.
 */
package com.zaltafen.june.presentation.components.lightbox

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/** Runs [dragSheet] for every gesture on the sheet body. */
internal class SheetDragHandler(
    private val sheetDragAccumulator: FloatArray,
    private val infoScrollState: ScrollState,
    private val onDismiss: () -> Unit,
    private val maxExpansionPx: Float,
    private val sheetExpansionPx: androidx.compose.runtime.MutableFloatState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Each new gesture starts a fresh dragSheet run, which zeroes sheetDragAccumulator on its
        // first press, so dismiss progress never carries over between presses.
        awaitEachGesture {
            dragSheet(sheetDragAccumulator, infoScrollState, onDismiss, maxExpansionPx, sheetExpansionPx)
        }
    }
}
