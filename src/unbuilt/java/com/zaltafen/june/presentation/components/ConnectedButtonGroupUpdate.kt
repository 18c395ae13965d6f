/*
 * Stores fourteen arguments for a JuneConnectedButtonGroup call and replays them when invoked
 * inside a composition, so the call can be built as an object and rendered later. Nothing is
 * transformed, and the values arrive in constructor order.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ToggleButtonColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

internal class ConnectedButtonGroupUpdate(
    private val items: List<*>,
    private val onCheckedChange: (Any?) -> Unit,
    private val onCheckedBatchChange: (Any?) -> Unit,
    private val updateSelection: @Composable (Any?) -> String,
    private val modifier: Modifier,
    private val isSelected: Boolean,
    private val isSurpassed: (Any?) -> Boolean,
    private val showIcon: Boolean,
    private val selectedIcon: TextStyle,
    private val contentPadding: PaddingValues,
    private val buttonModifier: Modifier,
    private val horizontalArrangement: Arrangement.Horizontal,
    private val colors: ToggleButtonColors,
    private val maxItemsInRow: Boolean,
) {
    @Composable
    operator fun invoke() {
        // The binding is positional, so each field goes to the target parameter in its slot
        // whatever the field's name; updateSelection, for example, is passed fourth.
        JuneConnectedButtonGroup(
            this.items,
            this.onCheckedChange,
            this.onCheckedBatchChange,
            this.updateSelection,
            this.modifier,
            this.isSelected,
            this.isSurpassed,
            this.showIcon,
            this.selectedIcon,
            this.contentPadding,
            this.buttonModifier,
            this.horizontalArrangement,
            this.colors,
            this.maxItemsInRow,
        )
    }
}
