/*
 * Click handler that hands action to onSelect only while selected is false, so clicking an already
 * chosen radio does nothing.
 */
package com.zaltafen.june.presentation.screens.settings.screens

private class RadioClickAction(
    private val selected: Boolean,
    private val onSelect: (() -> Unit) -> Unit,
    private val action: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!selected) onSelect(action)
    }
}
