/*
 * Renders an item's text inside a button row as one unwrapped line, ellipsized when too long and
 * bold while the item is selected. The label function turns the item into its string, and the row
 * scope is accepted but not used.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

internal class ConnectedButtonText(
    private val label: @Composable (Any?) -> String,
    private val style: TextStyle,
) {
    @Composable
    operator fun <T> invoke(scope: RowScope, item: T, isSelected: Boolean) {
        Text(
            text = label(item),
            modifier = Modifier,
            style = style,
            fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}
