// Stand-in (stubs/) for the wavy-slider library's material3 WavySlider: see the comment on WavySlider and the README.
package ir.mahozad.multiplatform.wavyslider.material3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderColors
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.sin

/**
 * Stand-in for wavy-slider's material3 WavySlider (ir.mahozad.multiplatform:wavy-slider 2.2.0,
 * the newest on Maven Central, is built against a material3 whose SliderState the app's material3
 * 1.5.0 no longer has, so it fails at runtime). Only what the song player card calls: a material3
 * Slider whose track is a wave up to the thumb and a straight line after it.
 */
@Composable
fun WavySlider(
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onValueChangeFinished: (() -> Unit)? = null,
    colors: SliderColors = SliderDefaults.colors(),
    waveHeight: Dp = 6.dp,
    waveThickness: Dp = 4.dp,
    trackThickness: Dp = 4.dp,
    thumb: @Composable (SliderState) -> Unit,
) {
    val state = remember { SliderState(value) }
    state.value = value
    Slider(
        state = state,
        onValueChange = onValueChange,
        modifier = modifier,
        enabled = enabled,
        onValueChangeFinished = onValueChangeFinished,
        colors = colors,
        thumb = thumb,
        track = { WaveTrack(it.coercedValueAsFraction, enabled, colors, waveHeight, waveThickness, trackThickness) },
    )
}

/** The played part as a sine wave of [waveHeight] from crest to trough, the rest as a line. */
@Composable
private fun WaveTrack(fraction: Float, enabled: Boolean, colors: SliderColors, waveHeight: Dp, waveThickness: Dp, trackThickness: Dp) {
    val active = if (enabled) colors.activeTrackColor else colors.disabledActiveTrackColor
    val inactive = if (enabled) colors.inactiveTrackColor else colors.disabledInactiveTrackColor
    Canvas(Modifier.fillMaxWidth().height(waveHeight + maxOf(waveThickness, trackThickness))) {
        val split = size.width * fraction
        val middle = size.height / 2
        val amplitude = waveHeight.toPx() / 2
        val waveLength = 20.dp.toPx()
        val wave = Path().apply {
            moveTo(0f, middle)
            var x = 0f
            while (x < split) {
                x = minOf(x + 1f, split)
                lineTo(x, middle + amplitude * sin(2 * PI * x / waveLength).toFloat())
            }
        }
        drawPath(wave, active, style = Stroke(waveThickness.toPx(), cap = StrokeCap.Round))
        if (split < size.width) {
            drawLine(inactive, Offset(split, middle), Offset(size.width, middle), trackThickness.toPx(), StrokeCap.Round)
        }
    }
}
