package com.zaltafen.june.presentation.components

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.positionChange
import androidx.media3.exoplayer.ExoPlayer
import kotlin.math.absoluteValue
import kotlin.math.sqrt

/**
 * A dedicated class to handle all pointer input events for the player view.
 */
class PointerInputHandler(
    private val isInfoVisible: Boolean,
    private val isCompressMode: Boolean,
    private val exoPlayer: ExoPlayer,
    private val touchSlop: Float,
    private val zoomScale: MutableFloatState,
    private val panOffsetX: MutableFloatState,
    private val panOffsetY: MutableFloatState,
    private val currentOnZoomChanged: MutableState<(Float) -> Unit>,
    private val isPlaying: MutableState<Boolean>,
    private val currentOnVisibilityChange: MutableState<(Boolean) -> Unit>,
    private val currentIsVisible: MutableState<Boolean>,
    private val currentOnSwipeUp: MutableState<(() -> Unit)?>
) : PointerInputEventHandler {
    override suspend operator fun PointerInputScope.invoke() {
        // All gestures are disabled if the info panel is visible.
        if (isInfoVisible) {
            // When disabled, we do nothing, letting events pass through.
            // This is achieved simply by not calling awaitEachGesture.
            return
        }

        awaitEachGesture {
            // Passing requireUnconsumed = false starts the gesture even when another handler has
            // already consumed the down event.
            val down = awaitFirstDown(requireUnconsumed = false)
            val firstDownTime = System.currentTimeMillis()
            var isMultiTouchDetected = false
            var touchSlopExceeded = false
            var accumulatedDeltaY = 0f
            var dragWhilePressedAndPaused = false
            var totalDragDistance = 0f
            // The minimum double-tap interval is the shortest press that counts as a tap hold.
            val doubleTapTimeout = viewConfiguration.doubleTapMinTimeMillis

            // Track all pointers in the current gesture
            val allPointerIds = mutableSetOf(down.id)

            var currentPressedTimeMs = 0L

            // Runs once per pointer event until no pointer is still pressed.
            do {
                val event = awaitPointerEvent()
                val changes = event.changes

                // 1. Multi-touch detection (2+ fingers) -> IGNORE ENTIRE GESTURE
                // Track all pointers during this gesture
                changes.forEach { allPointerIds.add(it.id) }

                // Check if any currently pressed pointer is NOT the initial 'down' pointer (Simultaneous 2 fingers)
                // OR if we have seen > 1 unique ID during the gesture (Lifted one finger, put another down)
                val uniquePointerCount = allPointerIds.size
                val currentlyPressedCount = changes.count { it.pressed }
                // Any second pointer ID ends the gesture, whether it came down alongside the first
                // finger or after the first one lifted.
                val isMulti = currentlyPressedCount > 1 || uniquePointerCount > 1

                if (isMulti) {
                    isMultiTouchDetected = true
                    // Ignore/Consume any further event processing for this gesture
                    changes.forEach { it.consume() }
                    // Returning ends only this gesture. awaitEachGesture then waits for the next
                    // first down.
                    return@awaitEachGesture
                }

                val currentTime = System.currentTimeMillis()
                val totalPresses = currentTime - firstDownTime
                // Elapsed time is counted only when the pointer reports not pressed. Otherwise it stays
                // 0, which is below the hold window.
                currentPressedTimeMs = if (changes.any { it.pressed }) 0L else totalPresses

                val currentPressedTime = currentPressedTimeMs
                // These sums cover all changes in this event. Dropping zero components leaves the
                // sum unchanged.
                val totalDeltaX = event.changes.map{it.positionChange()}.filter{it.x != 0f }.sumOf { it.x.toDouble() }.toFloat()
                val totalDeltaY = event.changes.map{it.positionChange()}.filter{it.y != 0f }.sumOf { it.y.toDouble() }.toFloat()
                // Adds the path length for this event. For example, dx 3 and dy 4 add 5 px.
                totalDragDistance += sqrt(totalDeltaX*totalDeltaX + totalDeltaY*totalDeltaY)
                accumulatedDeltaY += totalDeltaY
                // Once the slop is exceeded it stays exceeded for the rest of the gesture.
                if( !touchSlopExceeded) {
                    touchSlopExceeded = totalDragDistance >= touchSlop
                }

                // State Flags

                val isVideoPaused = !isPlaying.value
                val isIconHidden = !currentIsVisible.value
                // The hold window runs from doubleTapMinTimeMillis to 1000 ms, with both ends
                // inclusive.
                val isHoldValid = currentPressedTime in doubleTapTimeout..1_000
                val isPointerDown = changes.any { it.pressed }

                // --- Pause/Resume conditions (double-tap min time <= hold <= 1s) ---

                // 1. Box Hidden + Single Tap -> RESUME if paused, otherwise PAUSE
                // Applies if hold is valid.
                val singleTapResume = down.position.y in size.height*0.4f..size.height*0.6f &&
                        !isPointerDown && isHoldValid &&
                        !touchSlopExceeded
                // A tap counts only if it starts in the 40–60% vertical band, stays within slop
                // and falls in the hold window. It toggles playWhenReady.
                if (isIconHidden && singleTapResume && isVideoPaused) {
                    exoPlayer.playWhenReady = true
                } else if (isIconHidden && singleTapResume) {
                    exoPlayer.playWhenReady = false
                }
                // 2. Box Hidden + long vertical drag -> visibility / zoom reset / swipe up, chosen by start band;
                // a released drag seeks instead
                val swipeY = accumulatedDeltaY.absoluteValue > 4 * touchSlop
                val yStart = down.position.y
                // The start point is sorted into fifths of the height. At 1000 px, 200–400 shows
                // visibility, 400–600 resets zoom and 600–800 swipes up. The ranges are inclusive,
                // so a start at exactly 400 triggers both of the first two.
                val chunk = size.height / 5
                if( touchSlopExceeded){
                    val ongoingGesture = !isPointerDown
                   if (isPointerDown) {
                       // This check runs on every event while the conditions hold, so a callback
                       // can fire several times in one drag.
                       if (swipeY && isIconHidden && down.position.x in size.width * 0.2f..size.width * 0.8f) {
                           if (yStart in chunk * 1f..chunk * 2f) currentOnVisibilityChange.value(true)
                           if (yStart in chunk * 2f..chunk * 3f) currentOnZoomChanged.value(0f)
                           if (yStart in chunk * 3f..chunk * 4f) currentOnSwipeUp.value?.invoke()
                       }
                   } else if (ongoingGesture) {
                       // Seeks 400 ms for each pixel of horizontal delta in this event. A move of
                       // +5 px goes 2000 ms forward, and a negative delta seeks back.
                       exoPlayer.seekTo((exoPlayer.currentPosition+totalDeltaX*400).toLong())
                   }
                }
            } while (event.changes.any { it.pressed })
        }
    }
}
