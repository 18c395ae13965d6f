/*
 * Builds the contents of a toggle button group from a list of arbitrary items. For each item it
 * evaluates isSelected, takes the interaction source at the same index and wraps everything in a
 * ConnectedToggleButton that it adds as a custom group item. Selection is computed when the group
 * content runs, so each button receives a fixed selected value.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.ButtonGroupScope
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.ToggleButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
internal class ConnectedButtonItems(
    private val items: List<*>,
    private val isSelected: (Any?) -> Boolean,
    private val interactionSources: List<MutableInteractionSource>,
    private val updateBorderColor: Boolean,
    private val wide: Boolean,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val onCheckedChange: (Any?) -> Boolean,
    private val onCheckedBatchChange: (Any?) -> Unit,
    private val colors: ToggleButtonColors,
    private val contentPadding: PaddingValues,
    private val label: @Composable RowScope.(Any?, Boolean) -> Unit,
) : Function1<ButtonGroupScope, Unit> {
    override fun invoke(impl: ButtonGroupScope) {
        items.forEachIndexed { index, item ->
            val selected = isSelected(item)
            val source = interactionSources[index]
            // Arguments bind by position. updateBorderColor fills the weighted-width flag and wide
            // fills the width-animation flag. onCheckedChange is used as the per-item enable test,
            // and onCheckedBatchChange receives the clicks.
            val button = ConnectedToggleButton(
                items, index, updateBorderColor, impl, wide, modifier, source, enabled,
                onCheckedChange, item, selected, onCheckedBatchChange, colors, contentPadding, label,
            )
            impl.customItem(buttonGroupContent = { button() }, menuContent = {})
        }
    }
}
