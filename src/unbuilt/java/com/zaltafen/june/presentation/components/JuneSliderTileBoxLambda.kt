/*
 * Lays out a custom slider inside a BoxWithConstraints. It takes the available width, works out
 * where the thumb will sit, and draws a gapped track for that position on a Canvas. A Material
 * Slider is then placed after the track, using a custom thumb. The track drawer is remembered and
 * rebuilt only when its inputs change, and the thumb colour falls back to the theme primary when
 * no colour is given. The whole body is skipped when the change flags allow it.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SliderKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.unit.dp
import kotlin.ranges.ClosedFloatingPointRange

class JuneSliderTileBoxLambda(
    private val value: Float,
    private val valueRange: ClosedFloatingPointRange<Float>,
    private val brush: Brush,
    private val color: Color?,
    private val onValueChange: (Float) -> Unit,
    private val enabled: Boolean
) : Function3<BoxWithConstraintsScope, Composer?, Int, Unit> {
    override fun invoke(
        boxWithConstraintsScope: BoxWithConstraintsScope,
        composer: Composer?,
        changed: Int
    ) {
        var dirty = changed
        // When the caller supplied no change state for the scope, the composer is asked, and the
        // answer is recorded in the dirty bits as changed or unchanged.
        if (dirty and 0b0110 == 0) {
            dirty = dirty or if (composer!!.changed(boxWithConstraintsScope)) 0b0100 else 0b0010
        }
        val gapComposer = composer as GapComposer
        // The body runs unless the flags show the scope unchanged and the composer allows
        // skipping; in that case skipToGroupEnd keeps the previous output.
        if (gapComposer.shouldExecute(dirty and 1, dirty and 0x13 != 18)) {
            val totalWidth = boxWithConstraintsScope.constraints.maxWidth.toFloat()
            // This is the position of value within valueRange as a 0..1 fraction. It is clamped,
            // so a value outside the range pins the thumb to the nearer end.
            val normalized =
                ((this.value - this.valueRange.start) /
                        (this.valueRange.endInclusive - this.valueRange.start)).coerceIn(0f, 1f)
            val thumbSize = with(gapComposer.consume(CompositionLocalsKt.LocalDensity)) { 4.dp.toPx() }
            val trackPadding = with(gapComposer.consume(CompositionLocalsKt.LocalDensity)) { 4.dp.toPx() }
            // Example at density 1 with a width of 300 px: the padding is 4 and the usable width
            // is 292, so a value of 0.5 in 0..1 puts the thumb centre at 4 + 146 = 150.
            val usableWidth = (totalWidth - (2 * trackPadding)).coerceAtLeast(0f)
            val thumbCenterX = trackPadding + (normalized * usableWidth)
            // Continuing the example, the inactive bar starts at 150 + 4 + 4 = 158 and the active
            // bar ends at 150 - 8 = 142, leaving a 16 px gap around the thumb. The clamps keep
            // both values within 0..width.
            val inactiveStart = (thumbCenterX + trackPadding + thumbSize).coerceAtMost(totalWidth)
            val activeEnd = (thumbCenterX - trackPadding - thumbSize).coerceAtLeast(0f)
            val trackThickness = with(gapComposer.consume(CompositionLocalsKt.LocalDensity)) { 4.dp.toPx() }

            // The track drawer is remembered and rebuilt only when one of its captured values changes.
            val invalid = gapComposer.changed(trackThickness) or gapComposer.changed(activeEnd) or
                    gapComposer.changed(this.brush) or gapComposer.changed(inactiveStart)
            var onDraw = gapComposer.rememberedValue()
            // On first composition nothing is stored yet and the remembered value is
            // Composer.Empty, so the drawer is built in that case too.
            if (invalid || onDraw === Composer.Empty) {
                onDraw = JuneSliderTileCanvasLambda(trackThickness, activeEnd, this.brush, inactiveStart)
                gapComposer.updateRememberedValue(onDraw)
            }
            // The track canvas is 12 dp tall and full width, and it is emitted before the Slider.
            ImageKt.Canvas(
                6,
                gapComposer,
                Modifier
                    .fillMaxWidth()
                    .height(12.dp),
                onDraw as (DrawScope) -> Unit
            )

            // Each branch opens its own replace group, so switching between a given colour and the
            // theme colour keeps the stored slots consistent.
            val primary = if (this.color == null) {
                gapComposer.startReplaceGroup(-1822340743)
                gapComposer.consume(MaterialThemeKt._localMaterialTheme).colorScheme.primary
            } else {
                gapComposer.startReplaceGroup(-1822341983)
                this.color
            }
            gapComposer.endReplaceGroup()

            // The thumb is wrapped as a remembered composable lambda that carries the resolved
            // colour and the enabled flag.
            val thumb = Expect_jvmKt.rememberComposableLambda(
                1199298070,
                JuneSliderTileThumbLambda(primary, this.enabled),
                gapComposer
            )
            SliderKt.Slider(
                this.value,
                this.onValueChange,
                Modifier.fillMaxWidth(),
                this.enabled,
                null,
                null,
                0,
                thumb,
                sliderTrack,
                this.valueRange,
                gapComposer,
                905970048,
                0,
                240
            )
        } else {
            gapComposer.skipToGroupEnd()
        }
    }
}
