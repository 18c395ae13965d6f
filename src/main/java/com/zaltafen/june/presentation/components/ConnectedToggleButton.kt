/*
 * Draws one toggle button of a connected button group for a single item. invoke chooses the corner
 * shapes from the item's position and builds a modifier from the wide and animate flags plus the
 * caller's modifier. It combines the enabled flag with a per-item predicate and wires clicks to a
 * callback that receives the item.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonGroupDefaults
import androidx.compose.material3.ButtonGroupScope
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.ToggleButton
import androidx.compose.material3.ToggleButtonColors
import androidx.compose.material3.ToggleButtonDefaults
import androidx.compose.material3.ToggleButtonShapes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
internal class ConnectedToggleButton(
    private val items: List<*>,
    private val index: Int,
    private val wide: Boolean,
    private val impl: ButtonGroupScope,
    private val animate: Boolean,
    private val modifier: Modifier,
    private val interactionSource: MutableInteractionSource,
    private val enabled: Boolean,
    private val onCheckedBatchChange: (Any?) -> Boolean,
    private val item: Any?,
    private val selected: Boolean,
    private val onCheckedChange: (Any?) -> Unit,
    private val colors: ToggleButtonColors,
    private val contentPadding: PaddingValues,
    private val label: @Composable RowScope.(Any?, Boolean) -> Unit,
) {
    @Composable
    operator fun invoke() {
        val source = interactionSource
        // A lone item gets the standalone shapes; otherwise index 0 is leading, the last index is
        // trailing and the rest are middle. Two items therefore give leading, then trailing.
        val shape = when {
            items.size == 1 -> ToggleButtonShapes(ToggleButtonDefaults.shape, ToggleButtonDefaults.pressedShape, ToggleButtonDefaults.checkedShape)
            index == 0 -> ButtonGroupDefaults.connectedLeadingButtonShapes()
            index == items.size - 1 -> ButtonGroupDefaults.connectedTrailingButtonShapes()
            else -> ButtonGroupDefaults.connectedMiddleButtonShapes()
        }
        // The group weight is placed ahead of the caller's modifier in the chain, and only when
        // wide is set.
        val buttonModifier = (if (wide) with(impl) { Modifier.weight(1f) } else Modifier).then(modifier)
        val finalModifier = if (animate) with(impl) { buttonModifier.animateWidth(source) } else buttonModifier
        // A button is enabled only when the group is enabled and onCheckedBatchChange returns true
        // for this item. The predicate is evaluated on each run of invoke.
        val isEnabled = enabled && onCheckedBatchChange(item)
        val function = onCheckedChange
        val argument = item

        // The lambda is keyed on the callback and the item, so it survives recomposition until
        // either one changes. The toggled Boolean is ignored and the item is passed instead.
        val onClick = remember(function, argument) { { _: Boolean -> function(argument) } }
        ToggleButton(
            checked = selected,
            onCheckedChange = onClick,
            modifier = finalModifier,
            enabled = isEnabled,
            shapes = shape,
            colors = colors,
            contentPadding = contentPadding,
            interactionSource = source,
            content = { label(item, selected) },
        )
    }
}
