/*
 * Renders one action of a connected action bar as a Material 3 toggle button inside a button
 * group. invoke picks the corner shapes from the action's position in the list and takes content
 * and container colors from the action, falling back to the colors passed in. It sizes the button
 * from fillWidth and whether the action has a label, and leaves the inside to
 * ConnectedBarActionContent. The one interaction source given in feeds both the width animation
 * and the button, so presses on the button drive the animation.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ButtonGroupDefaults
import androidx.compose.material3.ButtonGroupScope
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.ToggleButton
import androidx.compose.material3.ToggleButtonDefaults
import androidx.compose.material3.ToggleButtonShapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
internal class ConnectedActionButton(
    private val action: ConnectedBarAction,
    private val actions: List<*>,
    private val index: Int,
    private val destructiveContentColor: Color,
    private val activeContentColor: Color,
    private val contentColor: Color,
    private val activeContainerColor: Color,
    private val impl: ButtonGroupScope,
    private val fillWidth: Boolean,
    private val height: Dp,
    private val iconButtonWidth: Dp,
    private val interactionSource: MutableInteractionSource,
    private val containerColor: Color,
    private val iconSize: Dp,
) {
    @Composable
    operator fun invoke() {
        val label = action.label
        // Shape depends only on position, and only the size of actions is read here. A lone action
        // gets the standalone toggle shapes; otherwise index 0 is leading, the last index is
        // trailing and every other index is middle. With three actions, indices 0, 1 and 2 map to
        // leading, middle and trailing.
        val shape = when {
            actions.size == 1 -> ToggleButtonShapes(ToggleButtonDefaults.shape, ToggleButtonDefaults.pressedShape, ToggleButtonDefaults.checkedShape)
            index == 0 -> ButtonGroupDefaults.connectedLeadingButtonShapes()
            index == actions.size - 1 -> ButtonGroupDefaults.connectedTrailingButtonShapes()
            else -> ButtonGroupDefaults.connectedMiddleButtonShapes()
        }
        // Destructive actions take precedence over the active state.
        val itemContentColor = when {
            action.isDestructive -> destructiveContentColor
            // An active action's own content color wins, and a null value falls back to
            // activeContentColor.
            action.isActive -> action.activeContentColor ?: activeContentColor
            else -> contentColor
        }
        // The checked container color comes from the action when it sets one and from
        // activeContainerColor otherwise; the unchecked container always uses containerColor.
        val itemContainerColor = action.activeContainerColor ?: activeContainerColor
        // Every variant has the given height. A fillWidth button takes a weighted share of the
        // row, a labelled one sizes to its content, and an icon-only one gets iconButtonWidth.
        val itemWidth = if (fillWidth) with(impl) { Modifier.height(height).weight(1f) }
            else if (label != null) Modifier.height(height)
            else Modifier.height(height).width(iconButtonWidth)
        // animateWidth reads the same interactionSource that is passed to ToggleButton below,
        // which is how presses on this button reach the width animation.
        val buttonModifier = with(impl) { itemWidth.animateWidth(interactionSource) }
        // The click lambda is remembered per action, so recompositions with the same action reuse
        // it. The new checked value is discarded and the action's own onClick decides what
        // happens.
        val onClick = remember(action) { { _: Boolean -> action.onClick() } }
        // The checked state mirrors action.isActive. Labelled buttons get 12 dp of horizontal
        // padding and icon-only ones get none, so the icon sits within iconButtonWidth.
        ToggleButton(
            checked = action.isActive,
            onCheckedChange = onClick,
            modifier = buttonModifier,
            enabled = action.enabled,
            shapes = shape,
            colors = ToggleButtonDefaults.colors(
                containerColor = containerColor,
                contentColor = itemContentColor,
                checkedContainerColor = itemContainerColor,
                checkedContentColor = itemContentColor,
            ),
            contentPadding = if (label != null) PaddingValues(horizontal = 12.dp) else PaddingValues(0.dp),
            interactionSource = interactionSource,
            content = { ConnectedBarActionContent(action, iconSize).invoke(this) },
        )
    }
}
