package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.utils.FileUtils
import kotlin.math.abs
import kotlin.math.sin

/**
 * The recording studio of the record screen, at source level (the first commit's
 * AudioListPanelKt.AudioStudioCanvas is composer-level): the microphone state
 * ([AudioStudioPermissionStatus]), the recorded time, the panel ([AudioPermissionPanel]: the
 * microphone request, the live waveform of the sampled levels, or the idle waveform) and
 * the controls ([audioRecordControlsContent]): start, then pause/resume and stop, where stop saves
 * the note ([onSave]). Without the microphone permission, start asks for it ([onStart] does).
 * [onImport] offers an audio file instead of a recording.
 */
@Composable
fun AudioStudioCanvas(
    isRecording: Boolean,
    durationMs: Long,
    levels: List<Float>,
    isPaused: Boolean,
    onStart: () -> Unit,
    onPauseResume: () -> Unit,
    onSave: () -> Unit,
    modifier: Modifier?,
    hasPermission: Boolean,
    onImport: () -> Unit,
) {
    Column(
        modifier = (modifier ?: Modifier).fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Box(Modifier.fillMaxWidth().height(64.dp)) {
            AudioStudioPermissionStatus(hasPermission = hasPermission, isRecording = isRecording, isPaused = isPaused)
        }
        Text(FileUtils.toAudioTimestamp(durationMs), style = MaterialTheme.typography.displaySmall)
        Box(Modifier.fillMaxWidth().height(240.dp)) {
            AudioPermissionPanel(hasPermission, isRecording, levels, onRequestPermission = onStart)
        }
        AnimatedContent(targetState = isRecording, label = "RecordControls") {
            audioRecordControlsContent(onStart, onPauseResume, onSave, isPaused)(this, it)
        }
        if (!isRecording) {
            TextButton(onClick = onImport) {
                Icon(painterResource(R.drawable.ic_upload), null, Modifier.padding(end = 8.dp).size(18.dp))
                Text("Import audio file")
            }
        }
    }
}

/** The round record button shown while not recording. */
@Composable
fun RecordStartButton(onStartRecording: () -> Unit, modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Button(
            onClick = onStartRecording,
            modifier = Modifier.size(72.dp),
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error),
        ) {
            Icon(painterResource(R.drawable.mic_24px_fill), stringResource(R.string.audio_notes))
        }
    }
}

/** The latest levels as bars from the right edge, each as tall as its level (0..1). */
@Composable
fun LiveWaveformCanvas(levels: List<Float>, modifier: Modifier = Modifier) {
    val color = MaterialTheme.colorScheme.primary
    Canvas(modifier) {
        val step = 6.dp.toPx()
        val barWidth = 3.dp.toPx()
        val visible = (size.width / step).toInt().coerceAtLeast(1)
        levels.takeLast(visible).asReversed().forEachIndexed { index, level ->
            val x = size.width - index * step - barWidth
            val half = (size.height / 2f) * level.coerceIn(0.05f, 1f)
            drawLine(color, Offset(x, size.height / 2f - half), Offset(x, size.height / 2f + half), barWidth, StrokeCap.Round)
        }
    }
}

/** A resting waveform: a row of short bars in a soft wave, shown before recording starts. */
@Composable
fun IdleWaveformGraphic(modifier: Modifier) {
    val color = MaterialTheme.colorScheme.outlineVariant
    Canvas(modifier) {
        val step = 6.dp.toPx()
        val barWidth = 3.dp.toPx()
        for (index in 0 until (size.width / step).toInt()) {
            val half = (size.height / 2f) * (0.15f + 0.35f * abs(sin(index * 0.5f)))
            val x = index * step + barWidth / 2f
            drawLine(color, Offset(x, size.height / 2f - half), Offset(x, size.height / 2f + half), barWidth, StrokeCap.Round)
        }
    }
}
