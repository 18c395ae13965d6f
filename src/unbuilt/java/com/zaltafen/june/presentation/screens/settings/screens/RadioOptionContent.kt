/*
 * Builds a composable radio button whose click handler is a RadioClickAction, remembered so it is
 * recreated only when selected, onSelect or action changes.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.material3.RadioButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

private fun radioOptionContent(
    selected: Boolean,
    onSelect: (() -> Unit) -> Unit,
    action: () -> Unit,
): @Composable () -> Unit = {
    val click = remember(selected, onSelect, action) {
        RadioClickAction(selected, onSelect, action)
    }
    RadioButton(
        selected = selected,
        onClick = click
    )
}
