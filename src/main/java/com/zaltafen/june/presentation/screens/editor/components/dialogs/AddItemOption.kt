/*
 * Holds an icon value, a text value and a click callback together as one immutable data value.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

data class AddItemOption(
    val icon: Int,
    val textRes: Int,
    val onClick: () -> Unit
)
