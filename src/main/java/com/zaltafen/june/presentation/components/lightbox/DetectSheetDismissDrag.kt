package com.zaltafen.june.presentation.components.lightbox

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

/**
 * Dismisses the sheet on a tap or on a downward drag. Events are watched on
 * PointerEventPass.Initial, so this runs before any child handler sees them.
 * A press that moved vertically beyond TAP_MOVE_THRESHOLD_PX no longer counts as a tap.
 */
internal suspend fun AwaitPointerEventScope.detectSheetDismissDrag(
    onDismiss: () -> Unit
) {
    val down = awaitFirstDown(pass = PointerEventPass.Initial)
    val startY = down.position.y
    /** True once the pointer moves beyond TAP_MOVE_THRESHOLD_PX vertically; rules out the tap. */
    var hasMoved = false
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        // If the tracked pointer drops out of the event, the gesture ends without dismissing.
        val change = event.changes.firstOrNull { it.id == down.id } ?: break
        if (!change.pressed) {
            if (!hasMoved) {
                // Released without moving: treat as a tap.
                onDismiss()
                change.consume()
            }
            break
        }
        val dy = change.position.y - startY
        // dy is measured from the press point, so it is cumulative. For example, a press at y=100
        // moved to y=116 gives 16 > 15, which dismisses. Upward moves never dismiss; they only
        // rule out the tap.
        if (dy > 15f) {
            // Downward move beyond the threshold dismisses the sheet.
            onDismiss()
            change.consume()
            break
        }
        if (kotlin.math.abs(dy) > TAP_MOVE_THRESHOLD_PX) {
            hasMoved = true
        }
    }
}
