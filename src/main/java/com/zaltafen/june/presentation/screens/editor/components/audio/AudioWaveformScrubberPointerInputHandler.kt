/*
 * Turns a horizontal drag on the waveform into seek values between 0 and 1. Each pointer move adds
 * the negated move distance divided by the full bar span, so dragging left across the whole span
 * moves the value from 0 to 1. Listening on the Initial pass lets the handler consume moves before
 * child nodes see them. The start value is read from currentSliderValueState once per gesture,
 * onSeek receives each new value, and onSeekFinished fires when the finger lifts.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.unit.Dp

// Horizontal drag on the waveform seeks; dragging left moves forward in the recording.
class AudioWaveformScrubberPointerInputHandler(
    private val onSeekFinished: () -> Unit,
    private val barWidth: Dp,
    private val barSpacing: Dp,
    private val totalBars: Int,
    private val onSeek: (Float) -> Unit,
    private val currentSliderValueState: MutableState<Float>,
) : PointerInputEventHandler {

    override suspend fun PointerInputScope.invoke() {
        awaitEachGesture {
            val down = awaitFirstDown(pass = PointerEventPass.Initial)
            // The value is seeded once and then accumulated locally, so changes to the state
            // during a drag are not picked up until the next gesture.
            var value = currentSliderValueState.value
            val pointerId = down.id
            while (true) {
                val event = awaitPointerEvent(PointerEventPass.Initial)
                // If the tracked pointer is missing from an event, the gesture ends without
                // calling onSeekFinished.
                val change = event.changes.firstOrNull { it.id == pointerId } ?: break
                if (!change.pressed) {
                    onSeekFinished()
                    break
                }
                val dragX = change.position.x - change.previousPosition.x
                if (dragX != 0f) {
                    change.consume()
                    val barStep = (barWidth + barSpacing).toPx()
                    // This matches the drawer, where progress 1 scrolls by (totalBars - 1) bar
                    // steps; with one bar or fewer the width is not positive and drags are
                    // ignored.
                    val totalWidth = (totalBars - 1) * barStep
                    if (totalWidth > 0f) {
                        // For example, with a 6 px step and 101 bars the span is 600 px, so a 60
                        // px drag to the left from 0.5 gives 0.6.
                        value = (-dragX / totalWidth + value).coerceIn(0f, 1f)
                        onSeek(value)
                    }
                }
            }
        }
    }
}
