package com.zaltafen.june.presentation.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonGroup
import androidx.compose.material3.ButtonGroupDefaults
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ToggleButtonColors
import androidx.compose.material3.ToggleButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

/**
 * A connected group of toggle buttons, one per item (ConnectedButtonItems and
 * ConnectedToggleButton draw them). [isSelected] checks a button, [onItemClick] gets the tapped
 * item, [isItemEnabled] can disable one item. With [equalWidth] the buttons share the row evenly;
 * [animateWidth] lets a pressed button grow. [content] draws a button's inside, by default its
 * [label] in [textStyle].
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun <T> JuneConnectedButtonGroup(
    items: List<T>,
    onItemClick: (T) -> Unit,
    isSelected: (T) -> Boolean,
    label: @Composable (T) -> String,
    modifier: Modifier = Modifier,
    animateWidth: Boolean = true,
    isItemEnabled: (T) -> Boolean = { true },
    enabled: Boolean = true,
    textStyle: TextStyle = MaterialTheme.typography.labelLarge,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    buttonModifier: Modifier = Modifier,
    horizontalArrangement: Arrangement.Horizontal = Arrangement.spacedBy(ButtonGroupDefaults.ConnectedSpaceBetween),
    colors: ToggleButtonColors = ToggleButtonDefaults.colors(),
    equalWidth: Boolean = true,
    content: @Composable RowScope.(T, Boolean) -> Unit = { item, selected ->
        ConnectedButtonText(label as @Composable (Any?) -> String, textStyle)(this, item, selected)
    },
) {
    val interactionSources = remember(items.size) { List(items.size) { MutableInteractionSource() } }
    ButtonGroup(
        overflowIndicator = {},
        modifier = modifier,
        horizontalArrangement = horizontalArrangement,
        content = ConnectedButtonItems(
            items, isSelected as (Any?) -> Boolean, interactionSources, equalWidth, animateWidth, buttonModifier, enabled,
            isItemEnabled as (Any?) -> Boolean, onItemClick as (Any?) -> Unit, colors, contentPadding,
            { item, selected -> content(item as T, selected) },
        ),
    )
}
