/*
 * Turns one horizontal drag step into a new clip start time, measured from the start captured when
 * the drag began. The new start is clamped to the scrollable range, fires a tick haptic after
 * every 500 ms of travel or on newly reaching either end, and is reported through the current
 * scroll callback.
 */
package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputChange
import kotlin.math.abs

internal fun handleWaveformDrag(
    change: PointerInputChange,
    dragAmount: Float,
    pxPerMs: Float,
    haptic: HapticFeedback,
    dragAccumulator: MutableFloatState,
    currentTotalDurationMs: State<Long>,
    currentClipDurationMs: State<Long>,
    dragStartMs: MutableLongState,
    lastScrubHapticMs: MutableLongState,
    currentOnScrollStartMs: State<(Long) -> Unit>
) {
    change.consume()
    if (pxPerMs <= 0f) return
    val dampenedDelta = dragAmount * 0.28f
    // Dragging right moves the start earlier. Movement is damped to 28%, so a 100 px drag at
    // 0.0227 px/ms moves the start about 1233 ms back.
    dragAccumulator.floatValue -= dampenedDelta / pxPerMs
    val maxScrollMs = (currentTotalDurationMs.value - currentClipDurationMs.value)
        .coerceAtLeast(0L)
    // The accumulated float is truncated toward zero before it is added, then the result is
    // clamped to 0..(total − clip).
    val newStart = (dragStartMs.longValue + dragAccumulator.floatValue.toLong())
        .coerceIn(0L, maxScrollMs)
    val hapticThresholdMs = 500L
    if (abs(newStart - lastScrubHapticMs.longValue) >= hapticThresholdMs
        || (newStart != lastScrubHapticMs.longValue
            && (newStart == 0L || newStart == maxScrollMs))
    ) {
        haptic.performHapticFeedback(HapticFeedbackType.SegmentTick)
        lastScrubHapticMs.longValue = newStart
    }
    currentOnScrollStartMs.value.invoke(newStart)
}
