/*
 * Stacks a title over an optional subtitle in a Column. The title uses the caller's colour in
 * bodyLarge Medium, and the subtitle uses the theme's onSurfaceVariant in bodyMedium.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight

/** Title with an optional subtitle below it, as shown inside a connected list item. */
@Composable
fun ConnectedItemContent(
    title: String,
    titleColor: Color,
    subtitle: String? = null,
) {
    Column {
        Text(text = title, color = titleColor, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Medium)
        // A null subtitle draws nothing, leaving a one-line item; an empty string still draws an
        // empty Text.
        if (subtitle != null) {
            Text(
                text = subtitle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
