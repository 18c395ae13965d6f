/*
 * Shows one centered status line for audio recording: an 18dp icon followed by a text label, both
 * chosen from three flags. The flags are microphone permission, whether recording is active and
 * whether it is paused. A missing permission outranks every other state in each of the three
 * choices. Nothing is stored here, so the line changes only when the caller passes new flags.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R

@Composable
fun AudioStudioPermissionStatus(
    hasPermission: Boolean,
    isRecording: Boolean,
    isPaused: Boolean,
) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp),
        contentAlignment = Alignment.Center,
    ) {
        // The paused icon needs both isRecording and isPaused, so hasPermission=true,
        // isRecording=false, isPaused=true falls through to the filled mic, the same icon shown
        // during active recording.
        val iconRes =
            when {
                !hasPermission -> R.drawable.mic_off_24px
                isRecording && isPaused -> R.drawable.pause_24px
                else -> R.drawable.mic_24px_fill
            }
        // Only an active, unpaused recording with permission gets the fixed literal colour; every
        // other state uses onSurfaceVariant, which matches the label.
        val tint =
            if (hasPermission && isRecording && !isPaused) {
                Color(0xFFE53935)
            } else {
                MaterialTheme.colorScheme.onSurfaceVariant
            }
        // isPaused is tested only after !isRecording, so a stale paused flag while idle still
        // reads "Ready to record".
        val label =
            when {
                !hasPermission -> "Permission required"
                !isRecording -> "Ready to record"
                isPaused -> "Paused"
                else -> "Recording…"
            }
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon has no content description because the label next to it states the same
            // status.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = tint,
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = label,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
