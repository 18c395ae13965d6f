/*
 * Maps presets onto a discrete slider by their position in a list sorted by stepIndex. The range
 * runs from 0 to the last index, and steps = size - 2 leaves one stop per preset: four presets
 * give 0..3 with 2 inner steps. The slider's position comes from preset.stepIndex but the chosen
 * preset from its list index, so the two agree only while stepIndex values run 0, 1, 2… without
 * gaps.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.media.compress.model.CompressionPreset
import kotlin.math.roundToInt

/**
 * The lightbox's compression slider: one step per [CompressionPreset] in step order, with the
 * chosen preset's label in a pill beside it.
 */
@Composable
fun SliderPillLightbox(
    preset: CompressionPreset,
    onPresetChange: (CompressionPreset) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Sorting makes the slider order follow stepIndex, not declaration order.
    val presets = CompressionPreset.entries.sortedBy { it.stepIndex }
    Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
        // Dragging rounds to the nearest index, and coerceIn keeps it within 0..lastIndex. At
        // least two presets are needed, or steps would be negative.
        Slider(
            value = preset.stepIndex.toFloat(),
            onValueChange = { value -> onPresetChange(presets[value.roundToInt().coerceIn(0, presets.lastIndex)]) },
            valueRange = 0f..presets.lastIndex.toFloat(),
            steps = presets.size - 2,
            modifier = Modifier.weight(1f),
        )
        // The slider's weight leaves the pill its natural width, so the pill resizes with the
        // label length.
        Surface(shape = CircleShape, color = MaterialTheme.colorScheme.primaryContainer) {
            Text(
                text = preset.label,
                style = MaterialTheme.typography.labelLarge,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
            )
        }
    }
}
