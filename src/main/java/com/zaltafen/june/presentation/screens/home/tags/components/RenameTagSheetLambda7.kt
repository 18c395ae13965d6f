/*
 * Draws a full-width rounded panel in the given background colour, holding a 20dp icon followed by
 * the label, with both tinted by the same content colour. The rename sheet supplies the drawable
 * id, the colour pair and an already formatted label. The icon's contentDescription is null, so
 * screen readers get the meaning from the label text alone.
 */
package com.zaltafen.june.presentation.screens.home.tags.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

@Composable
internal fun WarningCard(
    iconRes: Int,
    background: Color,
    content: Color,
    label: String
) {
    // The 14dp corner radius matches the rename sheet's text field, so the card and the field
    // share one shape.
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        color = background
    ) {
        // There is 12dp of padding inside the panel and a 10dp gap before the text; vertical
        // centring keeps the icon level with the label.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            modifier = Modifier.padding(12.dp)
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                tint = content,
                modifier = Modifier.size(20.dp)
            )
            Text(
                text = label,
                color = content,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}
