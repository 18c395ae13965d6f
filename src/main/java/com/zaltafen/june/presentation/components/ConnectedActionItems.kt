/*
 * Builds the contents of a connected action bar's button group by creating a ConnectedActionButton
 * for each action and adding it as a custom group item. Each button carries the shared styling
 * values, the action and its index. The class is handed over where a ButtonGroupScope receiver
 * function is expected. interactionSources is read at the same index as actions, so an action past
 * the end of that list makes the lookup throw.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ButtonGroupScope
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

@OptIn(ExperimentalMaterial3ExpressiveApi::class)
internal class ConnectedActionItems(
    private val actions: List<ConnectedBarAction>,
    private val interactionSources: List<MutableInteractionSource>,
    private val destructiveContentColor: Color,
    private val activeContentColor: Color,
    private val contentColor: Color,
    private val activeContainerColor: Color,
    private val fillWidth: Boolean,
    private val height: Dp,
    private val iconButtonWidth: Dp,
    private val containerColor: Color,
    private val iconSize: Dp,
) : Function1<ButtonGroupScope, Unit> {
    override fun invoke(impl: ButtonGroupScope) {
        actions.forEachIndexed { index, action ->
            val source = interactionSources[index]
            val button = ConnectedActionButton(
                action, actions, index, destructiveContentColor, activeContentColor, contentColor, activeContainerColor,
                impl, fillWidth, height, iconButtonWidth, source, containerColor, iconSize,
            )
            // The overflow menu content is empty, so an item the group moves into its overflow
            // menu shows nothing there.
            impl.customItem(buttonGroupContent = { button() }, menuContent = {})
        }
    }
}
