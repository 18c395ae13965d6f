package com.zaltafen.june.presentation.screens.home.timeline.components.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ToggleButton
import androidx.compose.material3.ToggleButtonDefaults
import androidx.compose.material3.ToggleButtonShapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.unit.dp

/**
 * Draws one month chip as a toggle button. The label, divider and arrow come from
 * MonthStripItemLambda3.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
class MonthStripItemLambda0(
    val selected: Boolean,
    val feedback: HapticFeedback,
    val onClick: () -> Unit,
    val label: String,
    val color: Color,
    val expanded: Boolean,
    val rotation: State<Float>,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Corner radius is 10dp at rest and 18dp while pressed, and the chip is fully round when
        // checked.
        val shapes =
            ToggleButtonShapes(
                RoundedCornerShape(10.dp),
                RoundedCornerShape(18.dp),
                CircleShape,
            )
        // Unchecked chips sit on the lowest surface color. The checked chip switches to the
        // primary container pair.
        val colors =
            ToggleButtonDefaults.colors(
                containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
                contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                checkedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                checkedContentColor = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        // The new checked value passed to onCheckedChange is ignored. The look follows only the
        // selected flag from the caller, so a tap just reports a click.
        ToggleButton(
            checked = selected,
            onCheckedChange =
                remember(feedback, onClick) {
                    { _: Boolean ->
                        feedback.performHapticFeedback(HapticFeedbackType.SegmentTick)
                        // The haptic tick runs before onClick. The lambda is remembered on both,
                        // so it is rebuilt only when either one changes.
                        onClick()
                    }
                },
            modifier = Modifier.height(36.dp).widthIn(min = 48.dp),
            enabled = true,
            shapes = shapes,
            colors = colors,
            interactionSource = null,
            // The selected item leaves less room at the end for the divider and arrow.
            contentPadding =
                PaddingValues(
                    start = 16.dp,
                    top = 0.dp,
                    end = if (selected) 12.dp else 16.dp,
                    bottom = 0.dp,
                ),
            content =
                MonthStripItemLambda3(
                    selected,
                    label,
                    color,
                    expanded,
                    rotation,
                ),
        )
    }
}
