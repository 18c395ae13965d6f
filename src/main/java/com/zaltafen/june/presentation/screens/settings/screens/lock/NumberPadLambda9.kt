/*
 * Fills the centered content of one number-pad key. A non-null label is drawn as text whose size
 * follows the key size and whose weight and scale follow bold. Without a label, the optional
 * content slot is drawn instead, and the key stays empty when both are null.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal class NumberPadLambda9(
    private val label: String?,
    private val bold: Boolean,
    private val size: Dp,
    private val content: (@Composable () -> Unit)?
) {
    @Composable
    operator fun invoke() {
        Box(Modifier, Alignment.Center) {
            if (label != null) {
                // The scale springs between 1 and 1.18 whenever bold changes, overshooting a
                // little because of the medium bouncy damping.
                val fontScale by animateFloatAsState(
                    targetValue = if (bold) 1.18f else 1f,
                    animationSpec = spring(Spring.DampingRatioMediumBouncy, Spring.StiffnessMedium),
                    label = "font_scale"
                )
                // Keys smaller than 72 dp get 22 sp text, so a 64 dp key gets 22 sp and a key of
                // exactly 72 dp gets 28 sp.
                val textSize = if (size < 72.dp) 22.sp else 28.sp
                val fontWeight = if (bold) FontWeight.ExtraBold else FontWeight.Normal

                // The fontWeight and fontSize given here override the same values from titleLarge,
                // so only the rest of that style applies.
                Text(
                    label,
                    fontWeight = fontWeight,
                    fontSize = textSize,
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.scale(fontScale)
                )
            } else {
                content?.invoke()
            }
        }
    }
}
