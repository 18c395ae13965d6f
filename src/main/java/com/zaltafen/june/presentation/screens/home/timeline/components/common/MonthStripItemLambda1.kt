package com.zaltafen.june.presentation.screens.home.timeline.components.common

import androidx.compose.runtime.Composable

/**
 * Holds MonthStripItem's arguments and renders it with them when invoked.
 */
class MonthStripItemLambda1(
    val label: String,
    val selected: Boolean,
    val expanded: Boolean,
    val onClick: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        MonthStripItem(
            label,
            selected,
            expanded,
            onClick,
        )
    }
}
