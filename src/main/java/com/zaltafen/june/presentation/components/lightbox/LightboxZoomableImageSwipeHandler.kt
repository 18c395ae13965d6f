/*
 * Pointer handler for a zoomable image that reports upward swipes and lets clear horizontal drags
 * go to the pager. It listens on the Initial pass, so it sees events before its children, and it
 * consumes a change only when it reports a swipe up.
 */
package com.zaltafen.june.presentation.components.lightbox

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

import kotlin.math.abs

import me.saket.telephoto.zoomable.ZoomableState

class LightboxZoomableImageSwipeHandler(
    private val zoomableState: ZoomableState,
    private val touchSlop: Float,
    private val onSwipeUp: () -> Unit,
) : PointerInputEventHandler {
    override suspend operator fun PointerInputScope.invoke() {
        // This is checked once when the handler starts, not per gesture; if the image is zoomed
        // then, no gestures are watched.
        if (zoomableState.zoomFraction == 0f) {
            awaitEachGesture {
                val down = awaitFirstDown(pass = PointerEventPass.Initial)
                val startX = down.position.x
                val startY = down.position.y
                // A clear horizontal drag belongs to the pager; a small upward drag counts as a swipe up.
                val horizontalThreshold = touchSlop * 2.5f
                // For example, touchSlop 8 px gives a 20 px horizontal threshold and a 3.2 px
                // vertical one.
                val verticalThreshold = 0.4f * touchSlop
                while (true) {
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    // The loop ends when the tracked pointer lifts or leaves the event.
                    val change = event.changes.firstOrNull { it.id == down.id } ?: break
                    if (!change.pressed) break
                    val dx = change.position.x - startX
                    val dy = change.position.y - startY
                    // Negative dy is upward. For dy −10 and dx 12: 10 > 3.2, and 10 > 8.4, so it
                    // is a swipe up.
                    if (dy < -verticalThreshold && abs(dy) > abs(dx) * 0.7f) {
                        onSwipeUp()
                        change.consume()
                        break
                    }
                    // Exits without consuming, leaving the drag to the pager.
                    if (abs(dx) > horizontalThreshold && abs(dx) > abs(dy) * 1.5f && dy >= -verticalThreshold) {
                        break
                    }
                }
            }
        }
    }
}
