/*
 * Handles the touch that starts a horizontal drag on the track. It marks the track as dragged,
 * gives one haptic tick, maps the touch x to a clip start, reports that start and stores it as the
 * last value that gave a tick.
 */
package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputScope

class SeekDragHandler(
     private val totalDurationMs: Long,
     private val clipDurationMs: Long,
     private val onSeekStartMs: (Long) -> Unit,
     private val haptic: HapticFeedback,
     private val scope: PointerInputScope,
     private val isDraggingTrack: MutableState<Boolean>,
     private val lastHapticSeekMs: MutableLongState,
): (Offset) -> Unit {
    override fun invoke(it: Offset) {
        this.isDraggingTrack.value = true
        this.haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        val width = this.scope.size.width.toFloat()
        // Width is zero before layout, so no seek happens then. Example: a 60000 ms song with a
        // 10000 ms clip on a 300 px track, touched at 150 px, gives 30000 minus 5000, so 25000 ms.
        // At 10 px the result is negative and clamps to 0.
        if (width > 0.0f) {
            val maxSeekMs = (this.totalDurationMs - this.clipDurationMs).coerceAtLeast(0L)
            val frac = (it.x / width).coerceIn(0.0f, 1.0f)
            val posMs = (frac * this.totalDurationMs).toLong()
            // Centre the clip on the touched position
            val actualMs = (posMs - this.clipDurationMs / 2).coerceIn(0L, maxSeekMs)
            this.lastHapticSeekMs.longValue = actualMs
            this.onSeekStartMs.invoke(actualMs)
        }
    }
}
