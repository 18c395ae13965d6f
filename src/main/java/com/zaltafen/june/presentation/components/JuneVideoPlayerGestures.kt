/*
 * Tracks one touch gesture on the video player, from the first finger down until the fingers lift
 * or the gesture is handed off. A second finger turns it into a pinch that scales zoom and clamps
 * pan. With one finger, the gesture pans while zoomed, calls onSwipeUp on an upward swipe, or
 * returns early on a sideways drag. Zoom, pan, playing and visibility live in caller-owned state
 * holders, so each change reaches the caller at once.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.positionChange
import androidx.media3.exoplayer.ExoPlayer
import kotlin.math.abs
import kotlin.math.sqrt

private suspend fun AwaitPointerEventScope.juneVideoPlayerGestures(
    isCompressMode: Boolean,
    exoPlayer: ExoPlayer,
    touchSlop: Float,
    zoomScale: MutableFloatState,
    panOffsetX: MutableFloatState,
    panOffsetY: MutableFloatState,
    currentOnZoomChanged: MutableState<((Boolean) -> Unit)?>,
    isPlaying: MutableState<Boolean>,
    currentOnVisibilityChange: MutableState<(Boolean) -> Unit>,
    currentIsVisible: MutableState<Boolean>,
    currentOnSwipeUp: MutableState<(() -> Unit)?>,
) {
    // Setting requireUnconsumed to false lets tracking start even if another handler took the down
    // event; its time and position are the reference for the swipe, drag and tap checks.
    val initialDown = awaitFirstDown(requireUnconsumed = false, pass = PointerEventPass.Main)
    val downTime = System.currentTimeMillis()
    val startX = initialDown.position.x
    val startY = initialDown.position.y

    var downPointer: PointerId = initialDown.id
    var secondPointer: PointerId? = null
    var isPinching = false
    var lastDistanceBetweenFingers = 0f
    var lastX = startX
    var lastY = startY

    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        val changes = event.changes
        val downChange = changes.firstOrNull { it.id == downPointer }

        if (secondPointer == null) {
            // The count includes the first finger, so two pressed pointers mean a second finger
            // joined, and the gesture stays a pinch from then on.
            val pressedOthers = changes.count { it.pressed }
            if (pressedOthers >= 2) {
                val second = changes.firstOrNull { it.id != downPointer && it.pressed }
                if (second != null) {
                    secondPointer = second.id
                    val downEntry = changes.first { it.id == downPointer }
                    lastDistanceBetweenFingers = juneVideoPlayerDistance(downEntry.position, second.position)
                    isPinching = true
                }
            }
        }

        if (isPinching && secondPointer != null) {
            val downEntry = changes.firstOrNull { it.id == downPointer }
            val secondEntry = changes.firstOrNull { it.id == secondPointer }
            if (downEntry != null && secondEntry != null && downEntry.pressed && secondEntry.pressed) {
                val distance = juneVideoPlayerDistance(downEntry.position, secondEntry.position)
                if (lastDistanceBetweenFingers > 0f) {
                    // The scale is applied in steps relative to the previous spacing: fingers
                    // moving from 200 to 300 px apart at zoom 1 give 1.5, clamped to 1–4.
                    val scaleChange = distance / lastDistanceBetweenFingers
                    zoomScale.floatValue = (zoomScale.floatValue * scaleChange).coerceIn(1f, 4f)
                    // A zoom at or below 1.05 counts as reset, so pan is cleared and the caller is
                    // told zoom is off.
                    if (zoomScale.floatValue <= 1.05f) {
                        panOffsetX.floatValue = 0f
                        panOffsetY.floatValue = 0f
                        currentOnZoomChanged.value?.invoke(false)
                    } else {
                        val bounds = size
                        // Pan may reach half the extra size the zoom adds: a 1000 px wide area at
                        // zoom 1.5 allows ±250 px.
                        val maxX = (bounds.width * (zoomScale.floatValue - 1f) / 2f)
                        val maxY = (bounds.height * (zoomScale.floatValue - 1f) / 2f)
                        panOffsetX.floatValue = panOffsetX.floatValue.coerceIn(-maxX, maxX)
                        panOffsetY.floatValue = panOffsetY.floatValue.coerceIn(-maxY, maxY)
                        currentOnZoomChanged.value?.invoke(true)
                    }
                    lastDistanceBetweenFingers = distance
                }
                downEntry.consume()
                secondEntry.consume()
                continue
            }
            // Lifting either pinch finger ends the gesture, and because isPinching stays true no
            // tap fires.
            break
        }

        if (downChange != null && downChange.pressed) {
            val currentX = downChange.position.x
            val currentY = downChange.position.y
            val dX = currentX - startX
            val dY = currentY - startY
            lastX = currentX
            lastY = currentY

            // With a touchSlop of 8 px, a swipe needs more than 3.2 px upward and a drag more than
            // 20 px sideways.
            val swipeThreshold = touchSlop * 0.4f
            val dragThreshold = touchSlop * 2.5f
            if (isPinching) {
                continue
            }
            if (zoomScale.floatValue <= 1.05f) {
                // Upward motion must dominate: a dY of -30 with a dX of 20 passes, since 30 > 14.
                val isSwipeUp = dY < -swipeThreshold && kotlin.math.abs(dY) > kotlin.math.abs(dX) * 0.7f
                if (isSwipeUp) {
                    // If there is no swipe-up handler, nothing is consumed and tracking goes on.
                    if (currentOnSwipeUp.value != null) {
                        currentOnSwipeUp.value?.invoke()
                        downChange.consume()
                        return
                    }
                } else {
                    val isDrag = kotlin.math.abs(dX) > dragThreshold && kotlin.math.abs(dX) > kotlin.math.abs(dY) * 1.5f && dY >= -swipeThreshold
                    if (isDrag) {
                        // Returning here skips the tap check and leaves the change unconsumed.
                        return
                    }
                }
            } else if (zoomScale.floatValue > 1.05f) {
                // While zoomed, each event's movement adds to the pan, clamped to the same bounds
                // a pinch uses.
                val panDelta = downChange.positionChange()
                val bounds = size
                val maxX = (bounds.width * (zoomScale.floatValue - 1f) / 2f)
                val maxY = (bounds.height * (zoomScale.floatValue - 1f) / 2f)
                panOffsetX.floatValue = (panOffsetX.floatValue + panDelta.x).coerceIn(-maxX, maxX)
                panOffsetY.floatValue = (panOffsetY.floatValue + panDelta.y).coerceIn(-maxY, maxY)
                downChange.consume()
            }
        } else {
            // The first finger lifted or is missing from the event; lastX and lastY keep its last
            // pressed position.
            break
        }
    }

    // A short, nearly stationary single-finger press counts as a tap.
    if (!isPinching) {
        val tapTime = System.currentTimeMillis() - downTime
        val distance = sqrt((lastX - startX) * (lastX - startX) + (lastY - startY) * (lastY - startY))
        if (distance < 40f && tapTime < 500) {
            // In compress mode a tap toggles playback from isPlaying; otherwise it flips
            // visibility.
            if (isCompressMode) {
                if (isPlaying.value) exoPlayer.pause() else exoPlayer.play()
            } else {
                currentOnVisibilityChange.value(!currentIsVisible.value)
            }
        }
    }
}

private fun juneVideoPlayerDistance(
    a: Offset,
    b: Offset,
): Float {
    val dx = b.x - a.x
    val dy = b.y - a.y
    return sqrt(dx * dx + dy * dy)
}
