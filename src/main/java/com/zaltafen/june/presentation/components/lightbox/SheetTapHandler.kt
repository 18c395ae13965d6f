package com.zaltafen.june.presentation.components.lightbox

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlin.math.max
import kotlin.math.min

/** Vertical drag on the sheet handle: expands, collapses or dismisses the sheet. */
internal class SheetTapHandler(
    private val handleDrag: FloatArray,
    private val maxExpansionPx: Float,
    private val onDismiss: () -> Unit,
    private val sheetExpansionPx: androidx.compose.runtime.MutableFloatState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Drag callbacks start only after touch slop, so tiny moves never reach this code. A
        // negative dragAmount means upward.
        detectVerticalDragGestures(
            onDragStart = { handleDrag[0] = 0f },
            onVerticalDrag = { _, dragAmount ->
                val expansion = sheetExpansionPx.floatValue
                if (dragAmount < 0f) {
                    // Dragging up expands the sheet up to maxExpansionPx.
                    sheetExpansionPx.floatValue = min(expansion - dragAmount, maxExpansionPx)
                } else if (expansion > 0f) {
                    // Dragging down collapses the expansion first.
                    sheetExpansionPx.floatValue = max(expansion - dragAmount, 0f)
                } else {
                    // Once collapsed, further downward drag dismisses the sheet.
                    handleDrag[0] += dragAmount
                    if (handleDrag[0] > dismissThresholdPx) {
                        // Dismiss only once per gesture; onDragStart resets this for the next one.
                        handleDrag[0] = Float.NEGATIVE_INFINITY
                        onDismiss()
                    }
                }
            }
        )
    }
}
