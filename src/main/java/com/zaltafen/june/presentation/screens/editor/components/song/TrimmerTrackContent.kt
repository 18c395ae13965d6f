/*
 * Draws the trimmer track as a full-width 4 dp rounded bar. Over it sits a primary-coloured pill
 * that marks the clip, placed and sized as fractions of maxWidth. Handle height and elevation are
 * read from State on each composition.
 */
package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun BoxWithConstraintsScope.TrimmerTrackContent(
    startFraction: Float,
    widthFraction: Float,
    handleHeight: State<Dp>,
    handleElevation: State<Dp>,
) {
    // Clipping to CircleShape rounds the bar's ends, and the RectangleShape background is cut to
    // that outline.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
            .clip(CircleShape)
            .background(
                MaterialTheme.colorScheme.surfaceContainerHighest,
                shape = RectangleShape
            ),
    )

    // Example: on a 300 dp track, start 0.9 and width 0.2 give left 270 and clip 60. The clip is
    // cut to the 30 dp that remain. A width of 0.01 gives 3, which is raised to 14.
    val widthDp = maxWidth.value
    val leftDp = startFraction * widthDp
    val clipDp = widthFraction * widthDp
    // The clip region never runs past the track's end and never gets narrower than 14dp
    val handleWidthDp = minOf(clipDp, widthDp - leftDp).coerceAtLeast(14f)

    Surface(
        modifier = Modifier
            .offset(x = leftDp.dp)
            .width(handleWidthDp.dp)
            .height(handleHeight.value),
        shape = CircleShape,
        color = MaterialTheme.colorScheme.primary,
        tonalElevation = handleElevation.value,
        shadowElevation = handleElevation.value,
        content = {}
    )
}
