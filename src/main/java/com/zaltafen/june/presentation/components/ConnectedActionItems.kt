package com.zaltafen.june.presentation.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.ButtonGroupScope
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Adds one action button per entry to the ButtonGroupScope. An empty actions list adds nothing.
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
internal class ConnectedActionItems(
    private val actions: List<ConnectedBarAction>,
    private val interactionSources: List<MutableInteractionSource>,
    private val activeContentColor: Color,
    private val contentColor: Color,
    private val activeContainerColor: Color,
    private val containerColor: Color,
    private val contentWidth: Boolean,
    private val startWidth: Dp,
    private val endWidth: Dp,
    private val disabledContentColor: Color,
    private val contentPadding: Dp,
) : Function1<ButtonGroupScope, Unit> {
    override fun invoke(impl: ButtonGroupScope) {
        actions.forEachIndexed { index, action ->
            val source = interactionSources[index]
            // Each button receives the whole list and its own index so it can choose a leading,
            // middle or trailing shape.
            val button = ConnectedActionButton(
                action, actions, index, activeContentColor, contentColor, activeContainerColor, containerColor,
                impl, contentWidth, startWidth, endWidth, source, disabledContentColor, contentPadding,
            )
            impl.customItem(buttonGroupContent = { button() }, menuContent = {})
        }
    }
}
