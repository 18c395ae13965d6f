/*
 * Describes one preview button: its type, icons, selected and exists flags, and click action.
 */
package com.zaltafen.june.presentation.screens.editor.components

data class ButtonConfig(
    val type: String,
    val iconRes: Int,
    val filledIconRes: Int,
    val isSelected: Boolean,
    val exists: Boolean,
    val onClick: () -> Unit
)
