/*
 * Draws the leading icon of an audio row: a spinner while the audio is processing, otherwise a
 * microphone glyph. Selection picks onPrimaryContainer over onSurfaceVariant for the color in both
 * branches.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R

/**
 * 音频项图标
 */
@Composable
internal fun AudioIconContent(
    isProcessing: Boolean,
    isSelected: Boolean
) {
    if (isProcessing) {
        // The spinner is 16dp with a 2dp stroke, a little smaller than the 18dp icon it replaces.
        CircularProgressIndicator(
            modifier = Modifier.size(16.dp),
            color = if (isSelected) {
                MaterialTheme.colorScheme.onPrimaryContainer
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            },
            strokeWidth = 2.dp
        )
    } else {
        // Selected rows get the filled mic drawable; contentDescription is null, so the icon
        // carries no spoken label.
        Icon(
            painter = painterResource(if (isSelected) R.drawable.mic_24px_fill else R.drawable.mic_24px),
            contentDescription = null,
            modifier = Modifier.size(18.dp),
            tint = if (isSelected) {
                MaterialTheme.colorScheme.onPrimaryContainer
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
        )
    }
}
