/*
 * Holds every argument for JuneConnectedActionBar and replays them in declaration order when
 * invoked from a composition. A caller can therefore build the call ahead of time as a plain
 * object and render it later. All twelve values are passed through unchanged.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

internal class ConnectedActionBarCall(
    private val actions: List<ConnectedBarAction>,
    private val modifier: Modifier,
    private val horizontalArrangement: Arrangement.Horizontal,
    private val contentColor: Color,
    private val activeContentColor: Color,
    private val activeContainerColor: Color,
    private val containerColor: Color,
    private val disabledContentColor: Color,
    private val startWidth: Dp,
    private val endWidth: Dp,
    private val contentWidth: Dp,
    private val contentPadding: Boolean,
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so reordering the constructor parameters changes which target
        // parameter receives each value.
        JuneConnectedActionBar(
            this.actions,
            this.modifier,
            this.horizontalArrangement,
            this.contentColor,
            this.activeContentColor,
            this.activeContainerColor,
            this.containerColor,
            this.disabledContentColor,
            this.startWidth,
            this.endWidth,
            this.contentWidth,
            this.contentPadding,
        )
    }
}
