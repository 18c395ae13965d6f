/*
 * Draws the inside of a connected bar button and, separately, an animated vertical spacer for lazy
 * lists. ConnectedBarActionContent picks one of three layouts from the action's fields in a fixed
 * order of priority. ConnectedBarOverlaySpacer grows or shrinks a spacer as a shared visible flag
 * flips. Both invoke methods receive a scope that they do not read.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class ConnectedBarActionContent(
    private val action: ConnectedBarAction,
    private val size: Dp,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // A literal description wins over the string resource; with neither, the icons get a null
        // description.
        val description = action.contentDescription ?: action.contentDescriptionRes?.let { stringResource(it) }
        when {
            // A label takes priority over customContent and iconRes. In this branch the icon, when
            // present, is drawn at a fixed 16 dp beside the text and size is not used. An action
            // with no label, no customContent and no iconRes draws nothing.
            action.label != null -> {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(6.dp, Alignment.CenterHorizontally),
                ) {
                    action.iconRes?.let {
                        Icon(
                            painter = painterResource(it),
                            contentDescription = description,
                            modifier = Modifier.size(16.dp),
                        )
                    }
                    Text(
                        text = action.label,
                        style = MaterialTheme.typography.labelLarge,
                        fontWeight = FontWeight.Medium,
                        softWrap = false,
                        maxLines = 1,
                    )
                }
            }

            action.customContent != null -> action.customContent.invoke()
            action.iconRes != null -> Icon(
                painter = painterResource(action.iconRes),
                contentDescription = description,
                modifier = Modifier.size(size),
            )
        }
    }
}

internal class ConnectedBarOverlaySpacer(private val size: Dp, private val visible: MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The spring animates toward size or 0 dp each time visible changes, and the animated
        // value is applied as the spacer's height.
        val width by animateDpAsState(
            targetValue = if (visible.value) size else 0.dp,
            animationSpec = spring(stiffness = 400f),
            label = "overlaySpacer",
        )
        // Once the animation reaches 0 dp, the spacer leaves composition entirely rather than
        // staying at zero height.
        if (width > 0.dp) Spacer(Modifier.height(width))
    }
}
