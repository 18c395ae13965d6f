/*
 * Stacks a title row above a slider laid over a painted bar. The slider's own active and inactive
 * tracks are made transparent, so the bar beneath it is the only visible track, and a gradient
 * brush can serve as that track. The slider still owns all touch and value handling; the bar only
 * draws.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.unit.dp

/**
 * A titled slider: the title with its value text (subtitle) on one row, the slider below over a
 * track painted with [brush]; [color] tints the thumb (JuneSliderTile_gMokZ80, source level).
 */
@Composable
fun JuneSliderTile(
    title: String,
    value: Float,
    onValueChange: (Float) -> Unit,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    valueRange: ClosedFloatingPointRange<Float> = 0f..1f,
    steps: Int = 0,
    brush: Brush = SolidColor(MaterialTheme.colorScheme.primary),
    color: Color? = null,
    enabled: Boolean = true,
) {
    // The 16 dp horizontal and 8 dp vertical padding come after the caller's modifier, so they sit
    // inside any size or background the caller sets.
    Column(modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) gives the title all the width the subtitle leaves, pushing the subtitle
            // to the right edge; with no subtitle, the title fills the row.
            Text(title, style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
            if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.labelMedium)
        }
        // The bar is declared first, so it draws beneath the slider, and centre alignment puts it
        // on the slider's vertical middle, where the track would sit.
        Box(contentAlignment = Alignment.Center) {
            // An 8 dp height with 4 dp corners gives fully rounded ends.
            Box(Modifier.fillMaxWidth().height(8.dp).clip(RoundedCornerShape(4.dp)).background(brush))
            // With the default steps of 0, the slider is continuous. thumbColor falls back to
            // primary when [color] is null.
            Slider(
                value = value,
                onValueChange = onValueChange,
                valueRange = valueRange,
                steps = steps,
                enabled = enabled,
                colors = SliderDefaults.colors(
                    thumbColor = color ?: MaterialTheme.colorScheme.primary,
                    activeTrackColor = Color.Transparent,
                    inactiveTrackColor = Color.Transparent,
                ),
            )
        }
    }
}
