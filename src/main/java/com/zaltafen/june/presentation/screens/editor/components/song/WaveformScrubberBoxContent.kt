/*
 * Draws a horizontally scrollable strip of bars behind a fixed clip window on a Canvas, and
 * attaches a drag gesture only when the song is longer than the clip. Each composition derives the
 * layout from the box constraints and the duration and start states. A pixels-per-millisecond
 * scale maps the clip duration onto the window width, and the strip is offset so the current start
 * time sits at the window's left edge. The offsets go to drawContent, and the same scale goes to
 * waveformPointerInput, which turns drags into new start times through handleWaveformDrag. Shared
 * mutable states carry the scrub flag and the drag bookkeeping between the gesture callbacks.
 */
package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

@Composable
internal fun BoxWithConstraintsScope.WaveformScrubberBoxContent(
    haptic: HapticFeedback,
    isScrubbing: MutableState<Boolean>,
    currentStartMs: State<Long>,
    currentOnDragFinished: State<() -> Unit>,
    dragStartMs: MutableLongState,
    dragAccumulator: MutableFloatState,
    lastScrubHapticMs: MutableLongState,
    currentTotalDurationMs: State<Long>,
    currentClipDurationMs: State<Long>,
    currentOnScrollStartMs: State<(Long) -> Unit>,
    progress: State<Float>,
    isPlaying: State<Boolean>,
    windowBackgroundColor: Color,
    progressFillColor: Color,
    barColor: Color,
    altBarColor: Color,
    outsideBarColor: Color,
    borderColor: Color,
    handleColor: Color,
    gripColor: Color
) {
    val widthPx = constraints.maxWidth.toFloat()
    val heightPx = constraints.maxHeight.toFloat()
    // The clip window spans the middle 68% of the available width.
    val centerRatio = 0.68f
    val clipWidthPx = widthPx * centerRatio
    // For a 1000 px wide box the window is 680 px wide and runs from 160 to 840.
    val centeredStartPx = (widthPx - clipWidthPx) / 2.0f
    val centeredEndPx = centeredStartPx + clipWidthPx
    // Flooring the duration at one second keeps the scale finite for zero or very short clips.
    // With a 680 px window and a 30 s clip, basePxPerMs is 680 / 30000 ≈ 0.0227.
    val clipDurationForLayout = currentClipDurationMs.value.coerceAtLeast(1000L)
    val basePxPerMs = clipWidthPx / clipDurationForLayout
    // The whole song in the same scale, so a 120 s song spans about 2720 px at 0.0227 px/ms.
    val waveformWidthPx = currentTotalDurationMs.value * basePxPerMs
    // Shifts the strip left by the current start time so that moment lines up with the window's
    // left edge; a start of 0 puts the strip's first bar at 160.
    val startPx = centeredStartPx - currentStartMs.value * basePxPerMs
    // Longer clips get tighter bar spacing: a 30 s clip gives 0.5 and a 6.5 dp gap, and any clip
    // of 60 s or more gives 5 dp.
    val scrollSpeedNorm = (currentClipDurationMs.value / 60000.0f).coerceIn(0.0f, 1.0f)
    val scrollSpeedDpRaw = 8.0f - 3.0f * scrollSpeedNorm
    val scrollSpeedDp = scrollSpeedDpRaw.dp
    val waveformEndPx = startPx + waveformWidthPx

    // Scrubbing is only possible when the clip is shorter than the whole song.
    val gestureModifier = if (currentClipDurationMs.value < currentTotalDurationMs.value) {
        // Keyed on both durations and the scale so the gesture block restarts with a fresh basePxPerMs,
        // which it captures by value, when any of them changes. The State arguments are read live instead.
        Modifier.pointerInput(currentTotalDurationMs.value, currentClipDurationMs.value, basePxPerMs) {
            waveformPointerInput(
                haptic = haptic,
                isScrubbing = isScrubbing,
                currentStartMs = currentStartMs,
                dragStartMs = dragStartMs,
                dragAccumulator = dragAccumulator,
                lastScrubHapticMs = lastScrubHapticMs,
                currentOnDragFinished = currentOnDragFinished,
                pxPerMs = basePxPerMs,
                currentTotalDurationMs = currentTotalDurationMs,
                currentClipDurationMs = currentClipDurationMs,
                currentOnScrollStartMs = currentOnScrollStartMs
            )
        }
    } else Modifier

    // The gesture modifier is chained after fillMaxSize, so drags are picked up anywhere in the
    // box, not only inside the window.
    val modifier = Modifier
        .fillMaxSize()
        .then(gestureModifier)

    Canvas(modifier = modifier) {
        // progress and isPlaying are passed as State objects rather than values, so they are read
        // inside the draw block when the frame is painted.
        drawContent(
            scrollSpeedDp = scrollSpeedDp.coerceIn(5.dp, 8.dp).value,
            waveformWidthPx = waveformWidthPx,
            height = heightPx,
            clipStartPx = centeredStartPx,
            clipWidthPx = clipWidthPx,
            clipEndPx = centeredEndPx,
            startPx = startPx,
            waveformEndPx = waveformEndPx,
            widthPx = widthPx,
            barColor = barColor,
            altBarColor = altBarColor,
            outsideBarColor = outsideBarColor,
            borderColor = borderColor,
            handleColor = handleColor,
            gripColor = gripColor,
            progress = progress,
            windowBackgroundColor = windowBackgroundColor,
            progressFillColor = progressFillColor,
            isPlaying = isPlaying
        )
    }
}
