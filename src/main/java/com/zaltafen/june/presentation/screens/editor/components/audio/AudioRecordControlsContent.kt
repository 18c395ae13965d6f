/*
 * Builds the content lambda for an AnimatedContent keyed on whether recording is active. The
 * Boolean it receives picks between a row of pause/resume and stop buttons and RecordStartButton.
 * The callbacks and isPaused are captured when audioRecordControlsContent is called, so the pause
 * label only changes when the caller builds a new lambda with a new isPaused.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// Animated content: while recording shows the pause/resume and stop buttons, otherwise the start button.
fun audioRecordControlsContent(
    onStartRecording: () -> Unit,
    onPauseResume: () -> Unit,
    onStop: () -> Unit,
    isPaused: Boolean,
): @Composable AnimatedContentScope.(Boolean) -> Unit = { isRecording ->
    if (isRecording) {
        // Both buttons use weight(1f), so they split the row width equally after the 16 dp gap
        // between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Pause and resume share one callback, so the caller decides which action applies;
            // this button only reflects isPaused in its label.
            FilledTonalButton(
                onClick = onPauseResume,
                modifier = Modifier.weight(1f).height(56.dp),
                shape = CircleShape,
                colors = ButtonDefaults.filledTonalButtonColors(
                    containerColor = MaterialTheme.colorScheme.secondaryContainer,
                    contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                ),
                contentPadding = PaddingValues(horizontal = 24.dp),
            ) {
                Text(if (isPaused) "Resume" else "Pause")
            }
            // The error color pair sets Stop apart from the tonal pause button, and the matching
            // 56 dp height and weight keep both buttons the same size.
            Button(
                onClick = onStop,
                modifier = Modifier.weight(1f).height(56.dp),
                shape = CircleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.error,
                    contentColor = MaterialTheme.colorScheme.onError,
                ),
                contentPadding = PaddingValues(horizontal = 24.dp),
            ) {
                Text("Stop")
            }
        }
    } else {
        // When not recording, only the start control is shown, and isPaused, onPauseResume and
        // onStop go unused in this branch.
        RecordStartButton(onStartRecording)
    }
}
