/*
 * Renders a scrolling waveform in which progress, from 0 to 1, maps to a fractional bar index. The
 * bars are shifted so that this index lands at the horizontal center, under a fixed playhead line.
 * Bars at or left of the center get playedColor and the rest get unplayedColor. Because the class
 * is a (DrawScope) -> Unit, it can be passed wherever a draw lambda is expected. Every visible
 * index is read from amplitudes, so the list needs at least totalBars entries.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Draws the waveform bars scrolled so that the current position sits under a centered playhead.
class AudioWaveformScrubberDrawer(
    private val barWidth: Dp,
    private val barSpacing: Dp,
    private val progress: Float,
    private val totalBars: Int,
    private val amplitudes: List<Float>,
    private val playedColor: Color,
    private val unplayedColor: Color,
    private val playheadColor: Color,
) : (DrawScope) -> Unit {

    override fun invoke(scope: DrawScope): Unit = with(scope) {
        val width = size.width
        val height = size.height
        val centerX = width / 2f
        val centerY = height / 2f
        // Leaves a 6 dp margin above and below, then clamps to 20–68 dp; for example, a 100 dp
        // tall area gives 88 dp, which is clamped to 68 dp.
        val maxBarHeight = (height - 6.dp.toPx() * 2f).coerceIn(20.dp.toPx(), 68.dp.toPx())
        // The playhead reaches 3 dp past the tallest possible bar on each side.
        val playheadHalfLength = 3.dp.toPx() + maxBarHeight / 2f
        val strokeWidth = barWidth.toPx()
        val barStep = (barWidth + barSpacing).toPx()
        // With 101 bars and progress 0.5 this is 50, so bar 50 sits at centerX; progress 1 puts
        // the last bar there.
        val scrolledBars = progress * (totalBars - 1)
        for (index in 0 until totalBars) {
            val x = (index - scrolledBars) * barStep + centerX
            // Skip bars that lie outside the visible area
            if (!(x < -strokeWidth) && !(x > width + strokeWidth)) {
                // Amplitudes are floored at 8% so silence still shows, and then at 4 dp; for
                // example, amplitude 0 with a 20 dp max gives 1.6 dp, which is raised to 4 dp.
                var barHeight = amplitudes[index].coerceIn(0.08f, 1f) * maxBarHeight
                val minBarHeight = 4.dp.toPx()
                if (barHeight < minBarHeight) {
                    barHeight = minBarHeight
                }
                val top = centerY - barHeight / 2f
                val color = if (x <= centerX) playedColor else unplayedColor
                drawLine(
                    color = color,
                    start = Offset(x, top),
                    end = Offset(x, top + barHeight),
                    strokeWidth = strokeWidth,
                    cap = StrokeCap.Round,
                )
            }
        }
        // Drawn after the bars so the playhead sits on top of them.
        drawLine(
            color = playheadColor,
            start = Offset(centerX, centerY - playheadHalfLength),
            end = Offset(centerX, centerY + playheadHalfLength),
            strokeWidth = 2.5.dp.toPx(),
            cap = StrokeCap.Round,
        )
    }
}
