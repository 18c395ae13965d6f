package com.zaltafen.june.presentation.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.material3.ButtonGroup
import androidx.compose.material3.ButtonGroupDefaults
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A connected row of toggle buttons, one per [ConnectedBarAction] (ConnectedActionItems and
 * ConnectedActionButton draw them). Destructive actions use [destructiveContentColor], active ones
 * their own or [activeContentColor], the rest [contentColor]; checked buttons sit on
 * [activeContainerColor], unchecked on [containerColor]. Every button is [height] tall; icon-only
 * buttons are [iconButtonWidth] wide with an [iconSize] icon; with [fillWidth] they share the row.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun JuneConnectedActionBar(
    actions: List<ConnectedBarAction>,
    modifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(ButtonGroupDefaults.ConnectedSpaceBetween),
    activeContentColor: Color = MaterialTheme.colorScheme.onSecondaryContainer,
    destructiveContentColor: Color = MaterialTheme.colorScheme.error,
    contentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    activeContainerColor: Color = MaterialTheme.colorScheme.secondaryContainer,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerHigh,
    height: Dp = 40.dp,
    iconButtonWidth: Dp = 48.dp,
    iconSize: Dp = 20.dp,
    fillWidth: Boolean = false,
) {
    val interactionSources = remember(actions.size) { List(actions.size) { MutableInteractionSource() } }
    ButtonGroup(
        overflowIndicator = {},
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        content = ConnectedActionItems(
            actions, interactionSources, destructiveContentColor, activeContentColor, contentColor,
            activeContainerColor, fillWidth, height, iconButtonWidth, containerColor, iconSize,
        ),
    )
}
