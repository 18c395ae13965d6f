/*
 * Gives [content] a fixed-size shape filled with containerColor, 40 dp round by default.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The round container behind the leading icon of a Plus item: [content] centred in a [size] shape. */
@Composable
fun PlusLeadingIconContainer(
    modifier: Modifier = Modifier,
    size: Dp = 40.dp,
    shape: Shape = CircleShape,
    containerColor: Color = MaterialTheme.colorScheme.tertiaryContainer,
    contentColor: Color = MaterialTheme.colorScheme.onTertiaryContainer,
    content: @Composable () -> Unit,
) {
    // contentColor is passed to the Surface, which provides it as the local content colour, so an
    // Icon inside takes it without its own tint.
    Surface(modifier = modifier.size(size), shape = shape, color = containerColor, contentColor = contentColor) {
        Box(contentAlignment = Alignment.Center) { content() }
    }
}
