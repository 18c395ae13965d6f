/*
 * Draws an icon inside a circular box 12 dp larger than the icon, leaving room for a 2 dp progress
 * ring. When active, the ring is drawn first and the icon on top, shrunk so it keeps clear of the
 * stroke.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A status icon that, while [isActive], is ringed by a progress indicator: determinate once
 * [progress] is above 0, indeterminate before. Clickable when [onClick] is given.
 */
@Composable
fun JuneStatusIndicator(
    iconRes: Int,
    modifier: Modifier = Modifier,
    iconTint: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    contentDescription: String? = null,
    isActive: Boolean = false,
    progress: Float = 0f,
    iconSize: Dp = 24.dp,
    progressColor: Color = MaterialTheme.colorScheme.primary,
    trackColor: Color = Color.Transparent,
    onClick: (() -> Unit)? = null,
) {
    // 12 dp extra gives 6 dp per side; with the default 24 dp icon, the box and ring are 36 dp.
    val ringSize = iconSize + 12.dp
    // clip comes before clickable, so the click ripple is clipped to the circle; with no onClick,
    // then() adds an empty Modifier and the box takes no clicks.
    Box(
        modifier = modifier
            .size(ringSize)
            .clip(CircleShape)
            .then(if (onClick != null) Modifier.clickable(onClick = onClick) else Modifier),
        contentAlignment = Alignment.Center,
    ) {
        if (isActive) {
            // A progress of exactly 0 (the default) or below shows the indeterminate spinner;
            // above 0 it shows an arc, e.g. 0.25 fills a quarter of the ring.
            if (progress > 0f) {
                CircularProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.size(ringSize),
                    color = progressColor,
                    trackColor = trackColor,
                    strokeWidth = 2.dp,
                )
            } else {
                CircularProgressIndicator(modifier = Modifier.size(ringSize), color = progressColor, trackColor = trackColor, strokeWidth = 2.dp)
            }
        }
        // While active, the icon shrinks to 0.75 of iconSize (24 dp becomes 18 dp) so it stays
        // clear of the ring drawn beneath it.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            tint = iconTint,
            modifier = Modifier.size(if (isActive) iconSize * 0.75f else iconSize),
        )
    }
}
