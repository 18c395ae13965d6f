/*
 * Lays out one settings row: an optional icon, a label, optional extra content and a Switch, in
 * that order. The value can change by two paths. A tap on the row goes through the row's
 * clickable. A tap on the Switch calls onCheckedChange directly with the new state.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A row with an optional icon, a label, optional [content] and a switch. Tapping the row calls
 * [onClick] when given, else toggles the switch.
 */
@Composable
fun JuneSwitchTile(
    checked: Boolean,
    label: String,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    iconRes: Int? = null,
    content: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    color: Color = MaterialTheme.colorScheme.onSurface,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    spacing: Dp = 16.dp,
    iconSize: Dp = 24.dp,
    onClick: (() -> Unit)? = null,
) {
    // onClick?.invoke() yields Unit when onClick is set, so the elvis branch runs only when it is
    // null; then the flipped value is sent, e.g. checked = true sends false. clickable precedes
    // padding, so the padded area responds too.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) { onClick?.invoke() ?: onCheckedChange(!checked) }
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative (no description) since the label names the row, and it shares the
        // label's color.
        if (iconRes != null) {
            Icon(painterResource(iconRes), contentDescription = null, tint = color, modifier = Modifier.size(iconSize))
        }
        // weight(1f) lets the label absorb the remaining width, pushing the content and the Switch
        // to the end.
        Text(text = label, color = color, style = MaterialTheme.typography.bodyLarge, modifier = Modifier.weight(1f))
        content?.invoke()
        // The Switch gets onCheckedChange, not onClick, so tapping it toggles even when the row's
        // tap does something else.
        Switch(checked = checked, onCheckedChange = onCheckedChange, enabled = enabled)
    }
}
