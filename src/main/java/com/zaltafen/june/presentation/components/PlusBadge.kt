/*
 * Draws a fixed-size Surface in [shape] with the flower icon centred inside. [size] sets the badge
 * and [iconSize] the glyph, so the defaults leave 4 dp on each side of a 16 dp icon within 24 dp.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R

/** The Plus mark: the Plus flower, [iconSize] large, centred in a [size] badge. */
@Composable
fun PlusBadge(
    modifier: Modifier = Modifier,
    size: Dp = 24.dp,
    iconSize: Dp = 16.dp,
    shape: Shape = CircleShape,
    containerColor: Color = MaterialTheme.colorScheme.tertiaryContainer,
    contentColor: Color = MaterialTheme.colorScheme.onTertiaryContainer,
) {
    // The caller's modifier comes first, so a size set there constrains this size modifier.
    Surface(modifier = modifier.size(size), shape = shape, color = containerColor) {
        Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // tint replaces the drawable's colours with contentColor; the content description lets
            // screen readers announce the badge.
            Icon(painterResource(R.drawable.flower_24px_fill), "Plus", Modifier.size(iconSize), tint = contentColor)
        }
    }
}
