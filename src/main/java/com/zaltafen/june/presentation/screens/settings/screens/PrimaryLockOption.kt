/*
 * Holds one selectable lock choice: its text, whether it is selected, its select callback, and an
 * icon that defaults to a lock drawable.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import com.zaltafen.june.R

data class PrimaryLockOption(
    val title: String,
    val subtitle: String?,
    val isSelected: Boolean,
    val onSelect: () -> Unit,
    val iconRes: Int = R.drawable.lock_24px,
)
