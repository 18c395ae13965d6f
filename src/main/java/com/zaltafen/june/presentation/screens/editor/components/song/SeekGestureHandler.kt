/*
 * Connects a horizontal drag detector to the clip start. The drag-start callback is a
 * SeekDragHandler, each move remaps the pointer x to a start time, and end and cancel clear the
 * shared dragging flag. lastHapticSeekMs is shared with SeekDragHandler, so the first move after
 * touch-down ticks only if the start has changed.
 */
package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

// Moves the clip start by dragging horizontally along the track
class SeekGestureHandler(
    private val totalDurationMs: Long,
    private val clipDurationMs: Long,
    private val onSeekStartMs: (Long) -> Unit,
    private val haptic: HapticFeedback,
    private val isDraggingTrack: MutableState<Boolean>,
    private val lastHapticSeekMs: MutableLongState,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        // Only a drag that ends normally gives a closing haptic tick; a cancelled drag just clears
        // the flag.
        detectHorizontalDragGestures(
            onDragStart = SeekDragHandler(
                totalDurationMs,
                clipDurationMs,
                onSeekStartMs,
                haptic,
                this,
                isDraggingTrack,
                lastHapticSeekMs
            ),
            onDragEnd = {
                isDraggingTrack.value = false
                haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
            },
            onDragCancel = {
                isDraggingTrack.value = false
            },
            onHorizontalDrag = { change, _ ->
                val width = size.width.toFloat()
                if (width > 0.0f) {
                    // This uses the same mapping as SeekDragHandler, so touch-down and moves agree
                    // on the start for a given x. If the clip is at least as long as the song,
                    // maxSeekMs is 0 and the start stays 0.
                    val maxSeekMs = (totalDurationMs - clipDurationMs).coerceAtLeast(0L)
                    val frac = (change.position.x / width).coerceIn(0.0f, 1.0f)
                    val posMs = (frac * totalDurationMs).toLong()
                    val actualMs = (posMs - clipDurationMs / 2).coerceIn(0L, maxSeekMs)
                    // The tick fires only when the start differs from the last recorded one, but
                    // onSeekStartMs still gets every move.
                    if (actualMs != lastHapticSeekMs.longValue) {
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                        lastHapticSeekMs.longValue = actualMs
                    }
                    onSeekStartMs.invoke(actualMs)
                }
            },
        )
    }
}
