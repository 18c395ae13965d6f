package com.zaltafen.june.presentation.screens.home.timeline.components.common

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R

/**
 * Row content of a month chip. An unselected chip shows only its label. A selected one adds a
 * divider and an arrow.
 */
class MonthStripItemLambda3(
    val selected: Boolean,
    val label: String,
    val color: Color,
    val expanded: Boolean,
    val rotation: State<Float>,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        // Weight is the only visible difference in the label between selected and unselected. The
        // text clips and never ellipsizes.
        Text(
            text = label,
            color = Color.Unspecified,
            fontSize = TextUnit.Unspecified,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            fontFamily = null,
            letterSpacing = TextUnit.Unspecified,
            textDecoration = null,
            textAlign = null,
            lineHeight = TextUnit.Unspecified,
            overflow = TextOverflow.Clip,
            softWrap = true,
            maxLines = Int.MAX_VALUE,
            minLines = 1,
            onTextLayout = null,
            style = MaterialTheme.typography.labelLarge,
        )
        // The extra elements appear only here, which is why the end padding shrinks to 12dp for a
        // selected chip.
        if (selected) {
            Spacer(Modifier.width(8.dp))
            // The divider uses the tint at 30% alpha, so it stays fainter than the full-strength
            // arrow.
            VerticalDivider(
                modifier = Modifier.height(18.dp),
                color = color.copy(alpha = 0.3f),
            )
            Spacer(Modifier.width(4.dp))
            // The content description names the action a tap would take: "Collapse" while
            // expanded, otherwise "Expand". rotation.value is read inside the graphicsLayer block,
            // so each animation frame updates only the layer and does not recompose the Icon.
            Icon(
                painter = painterResource(R.drawable.keyboard_arrow_down_24px),
                contentDescription = if (expanded) "Collapse" else "Expand",
                modifier =
                    Modifier
                        .size(18.dp)
                        // Turns the arrow with the animated expand state.
                        .graphicsLayer(
                            remember<GraphicsLayerScope.() -> Unit>(rotation) {
                                { rotationZ = rotation.value }
                            },
                        ),
                tint = color,
            )
        }
    }
}
