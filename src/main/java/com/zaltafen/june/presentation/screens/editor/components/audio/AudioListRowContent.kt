/*
 * Builds the text of one audio list row as a RowScope body: a semibold duration and a dimmed
 * bullet separator, then the title. Every part is tinted according to whether the row is selected.
 * While the item is processing, the duration and separator are left out and the title is drawn in
 * medium weight instead.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow

/**
 * The title's weight(1f, fill = false) lets it shrink and ellipsize before the duration does,
 * without stretching to fill the row when it is short.
 */
private fun audioListRowContent(
    durationStr: String,
    displayTitle: String,
    isProcessing: Boolean,
    isSelected: Boolean
): @Composable RowScope.() -> Unit = {
    if (!isProcessing) {
        Text(
            text = durationStr,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            color = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1
        )
        // The separator uses the same color as the surrounding text but at 70 percent alpha, so it
        // reads as lighter than the duration and title.
        Text(
            text = " • ",
            style = MaterialTheme.typography.titleMedium,
            color = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer.copy(alpha = 0.7f) else MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)
        )
    }
    Text(
        text = displayTitle,
        style = MaterialTheme.typography.titleMedium.copy(
            fontWeight = if (isProcessing) FontWeight.Medium else FontWeight.Normal,
        ),
        color = if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.weight(1f, fill = false)
    )
}
