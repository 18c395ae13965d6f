/*
 * Renders the editor's metadata strip as two connected action bars: date and time on the left,
 * mood emoji and tags on the right, pushed apart by a flexible spacer. The available width decides
 * a compact mode that shortens the date label and lowers both bars. Each action shows either an
 * icon or the caller's value, depending on whether that value is present. Taps are forwarded
 * unchanged to the caller's callbacks, so all state lives with the caller.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.ConnectedBarAction
import com.zaltafen.june.presentation.components.JuneConnectedActionBar

/**
 * Both bars share one height and one base container color, so the two groups line up visually on
 * the same row.
 */
@Composable
internal fun EditorMetadataBar(
    dateLabelCompact: String?,
    dateLabel: String,
    timeLabel: String?,
    moodEmoji: String?,
    tagCount: Int,
    onDateClick: () -> Unit,
    onTimeClick: () -> Unit,
    onEmojiClick: () -> Unit,
    onTagsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    BoxWithConstraints(modifier = modifier.fillMaxWidth()) {
        // For example, a 360dp-wide slot is compact (bars 34dp high), while a 411dp-wide slot is
        // not (bars 38dp high).
        val isCompact = maxWidth < 380.dp
        // The compact date label is optional, so a null value falls back to the full label rather
        // than leaving the date action empty.
        val visibleDateLabel = if (isCompact) dateLabelCompact ?: dateLabel else dateLabel
        val barHeight = if (isCompact) 34.dp else 38.dp

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            JuneConnectedActionBar(
                actions = listOf(
                    ConnectedBarAction(
                        label = visibleDateLabel,
                        onClick = onDateClick
                    ),
                    ConnectedBarAction(
                        iconRes = if (timeLabel == null) R.drawable.schedule_24px else null,
                        label = timeLabel,
                        contentDescriptionRes = R.string.time_format,
                        onClick = onTimeClick
                    )
                ),
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.40f),
                activeContainerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.40f),
                contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                height = barHeight
            )

            // The weighted spacer takes all leftover width, which pins the emoji and tags bar to
            // the trailing edge.
            Spacer(Modifier.weight(1f))

            JuneConnectedActionBar(
                actions = listOf(
                    ConnectedBarAction(
                        iconRes = if (moodEmoji == null) R.drawable.mood_24px else null,
                        contentDescriptionRes = R.string.add_emoji,
                        onClick = onEmojiClick,
                        isActive = moodEmoji != null,
                        activeContainerColor = MaterialTheme.colorScheme.tertiaryContainer.copy(alpha = 0.40f),
                        activeContentColor = MaterialTheme.colorScheme.tertiary,
                        customContent = moodEmoji?.let { emoji ->
                            {
                                Text(
                                    text = emoji,
                                    style = MaterialTheme.typography.titleMedium,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    ),
                    ConnectedBarAction(
                        iconRes = if (tagCount > 0) R.drawable.sell_24px_fill else R.drawable.sell_24px,
                        label = if (tagCount > 0) tagCount.toString() else null,
                        contentDescriptionRes = R.string.tags,
                        onClick = onTagsClick,
                        isActive = tagCount > 0
                    )
                ),
                containerColor = MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.40f),
                activeContainerColor = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.40f),
                activeContentColor = MaterialTheme.colorScheme.secondary,
                contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
                height = barHeight,
            )
        }
    }
}
