package com.zaltafen.june.presentation.components.lightbox

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/** How many pixels the accumulated downward drag must exceed before the sheet dismisses. */
public const val dismissThresholdPx: Float = 18f

/** Minimum pixel movement to distinguish a deliberate drag from a tap with hand-jitter. */
public const val TAP_MOVE_THRESHOLD_PX: Float = 8f

// Drag rule for the sheet body:
//  - Drag UP: expand the sheet up to maxExpansionPx.
//  - Drag DOWN while content is at top: collapse the expansion first,
//    then dismiss once the accumulated drag passes dismissThresholdPx.

internal suspend fun AwaitPointerEventScope.dragSheet(sheetDragAccumulator: FloatArray, infoScrollState: ScrollState, onDismiss: () -> Unit, maxExpansionPx: Float, sheetExpansionPx: androidx.compose.runtime.MutableFloatState) {
    val down = awaitFirstDown(pass = PointerEventPass.Initial)
    // Reset per gesture so downward drags from earlier presses don't add up toward dismissal.
    sheetDragAccumulator[0] = 0f
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        val change = event.changes.firstOrNull { it.id == down.id } ?: break
        if (!change.pressed) break
        // This is a per-event delta, not a distance from the press point.
        val dy = change.position.y - change.previousPosition.y
        // Downward drag while the content is scrolled falls through both branches and does nothing
        // here. Events are left unconsumed, so the content can still scroll.
        if (infoScrollState.value == 0 && dy > 0f) {
            // Downward drag at top: collapse expansion first, dismiss if already collapsed.
            if (sheetExpansionPx.floatValue > 0f) {
                // Any overshoot past collapse is dropped. For example, expansion 10 and dy 25
                // gives expansion 0, and the leftover 15 is not added to the accumulator.
                val consumed = kotlin.math.min(dy, sheetExpansionPx.floatValue)
                sheetExpansionPx.floatValue -= consumed
            } else {
                sheetDragAccumulator[0] += dy
                // For example, three 7px moves total 21 > 18 and dismiss.
                if (sheetDragAccumulator[0] > dismissThresholdPx) {
                    onDismiss()
                    change.consume()
                    break
                }
            }
        } else if (dy < 0f) {
            // Upward drag: expand sheet height up to maxExpansionPx.
            if (sheetExpansionPx.floatValue < maxExpansionPx) {
                val consumed = kotlin.math.min(-dy, maxExpansionPx - sheetExpansionPx.floatValue)
                sheetExpansionPx.floatValue += consumed
            }
            // No effect when already at max.
        }
    }
}
