/*
 * Click handler that passes the option's own onSelect action to onSelect, skipping the call when
 * the option is already selected.
 */
package com.zaltafen.june.presentation.screens.settings.screens

private class PrimaryLockOptionClick(
    private val option: PrimaryLockOption,
    private val onSelect: (() -> Unit) -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (!option.isSelected) onSelect(option.onSelect)
    }
}
