/*
 * Runs horizontal drag detection for the scrubber and connects each drag's lifecycle to shared
 * state. Drag start records the current start time into dragStartMs, zeroes the accumulator and
 * sets the haptic baseline, so each drag is measured from where the clip was when it began. Every
 * movement step is passed to handleWaveformDrag. Both end and cancel clear isScrubbing and call
 * the finish callback, but only a normal end plays a haptic. The function suspends inside the
 * enclosing pointerInput block until that block is restarted or removed.
 */
package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.waveformPointerInput(
    haptic: HapticFeedback,
    isScrubbing: MutableState<Boolean>,
    currentStartMs: State<Long>,
    dragStartMs: MutableLongState,
    dragAccumulator: MutableFloatState,
    lastScrubHapticMs: MutableLongState,
    currentOnDragFinished: State<() -> Unit>,
    pxPerMs: Float,
    currentTotalDurationMs: State<Long>,
    currentClipDurationMs: State<Long>,
    currentOnScrollStartMs: State<(Long) -> Unit>
) {
    // Callbacks are read through State at call time, so the latest lambdas passed to the
    // composable are used. Setting lastScrubHapticMs to the start means the first tick needs 500
    // ms of travel or reaching an end.
    detectHorizontalDragGestures(
        onDragStart = {
            isScrubbing.value = true
            dragStartMs.longValue = currentStartMs.value
            dragAccumulator.floatValue = 0f
            lastScrubHapticMs.longValue = currentStartMs.value
            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
        },
        onDragEnd = {
            isScrubbing.value = false
            haptic.performHapticFeedback(HapticFeedbackType.GestureEnd)
            currentOnDragFinished.value.invoke()
        },
        onDragCancel = {
            isScrubbing.value = false
            currentOnDragFinished.value.invoke()
        },
        onHorizontalDrag = { change, dragAmount ->
            handleWaveformDrag(
                change = change,
                dragAmount = dragAmount,
                pxPerMs = pxPerMs,
                haptic = haptic,
                dragAccumulator = dragAccumulator,
                currentTotalDurationMs = currentTotalDurationMs,
                currentClipDurationMs = currentClipDurationMs,
                dragStartMs = dragStartMs,
                lastScrubHapticMs = lastScrubHapticMs,
                currentOnScrollStartMs = currentOnScrollStartMs
            )
        }
    )
}
