package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilledTonalIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.utils.AudioPlayerState

/**
 * The player of the record screen, at source level (the first commit's
 * AudioListPanelKt.AudioPlayerCanvas is composer-level): the note's title with rename, the
 * waveform scrubber (drag to seek), the times, rewind 5 s / play-pause / forward 10 s and the speed,
 * then the entry's notes, each with its menu (move up/down, details, delete). A note still being
 * imported ([processingIds]) shows a spinner and no duration. [onAction] renames a note.
 */
@Composable
fun AudioPlayerCanvas(
    audio: JournalAudio,
    list: List<JournalAudio>,
    state: AudioPlayerState,
    isCollapsed: Boolean,
    onPlayPause: () -> Unit,
    onSelect: (JournalAudio) -> Unit,
    onDelete: (JournalAudio) -> Unit,
    onMoveUp: (JournalAudio) -> Unit,
    onMoveDown: (JournalAudio) -> Unit,
    onAction: (JournalAudio, String) -> Unit,
    processingIds: Set<String>,
    modifier: Modifier,
) {
    var renaming by remember { mutableStateOf(false) }
    var infoAudio by remember { mutableStateOf<JournalAudio?>(null) }
    val title = audio.title ?: stringResource(R.string.audio_notes)
    val isProcessing = audio.id in processingIds
    Column(
        modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                title,
                style = MaterialTheme.typography.titleLarge,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f, fill = false),
            )
            IconButton(onClick = { renaming = true }) {
                Icon(painterResource(R.drawable.edit_24px), stringResource(R.string.action_rename))
            }
        }
        AudioWaveformScrubber(
            amplitudes = audio.waveform,
            state = state,
            isCollapsed = isCollapsed,
            modifier = Modifier.fillMaxWidth().height(96.dp),
        )
        Row(Modifier.fillMaxWidth()) {
            Text(FileUtils.toAudioTimestamp(state.currentPositionMs), style = MaterialTheme.typography.labelLarge)
            Spacer(Modifier.weight(1f))
            Text(
                FileUtils.toAudioTimestamp(if (state.totalDurationMs > 0) state.totalDurationMs else audio.durationMs),
                style = MaterialTheme.typography.labelLarge,
            )
        }
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            IconButton(onClick = AudioPlayerAction(isProcessing, state, 2)) {
                Icon(painterResource(R.drawable.replay_5_24px), "Rewind 5 seconds")
            }
            FilledTonalIconButton(onClick = { if (!isProcessing) onPlayPause() }, modifier = Modifier.size(64.dp)) {
                Icon(
                    painterResource(if (state.isPlaying) R.drawable.pause_24px else R.drawable.play_arrow_24px),
                    if (state.isPlaying) "Pause" else "Play",
                )
            }
            IconButton(onClick = AudioPlayerAction(isProcessing, state, 1)) {
                Icon(painterResource(R.drawable.forward_10_24px), "Forward 10 seconds")
            }
            TextButton(onClick = { audioToggleSpeedCallback(isCollapsed, state)(true) }) {
                Text("${state.playbackSpeed}x")
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            list.forEachIndexed { index, item ->
                AudioListRow(
                    audio = item,
                    index = index,
                    list = list,
                    isSelected = item.id == audio.id,
                    isProcessing = item.id in processingIds,
                    onSelect = onSelect,
                    onReorder = { newList -> if (newList.indexOf(item) < index) onMoveUp(item) else onMoveDown(item) },
                    onInfo = { infoAudio = it },
                    onDelete = { id -> list.find { it.id == id }?.let(onDelete) },
                )
            }
        }
    }
    if (renaming) {
        AudioRenameDialog(
            initialTitle = audio.title.orEmpty(),
            onConfirm = { newTitle ->
                renaming = false
                onAction(audio, newTitle)
            },
            onDismiss = { renaming = false },
        )
    }
    infoAudio?.let { info ->
        AlertDialog(
            onDismissRequest = { infoAudio = null },
            title = { Text(info.title ?: stringResource(R.string.audio_notes)) },
            text = {
                Text(
                    "${FileUtils.toAudioTimestamp(info.durationMs)} · ${info.format} · ${info.size / 1024} KB\n" +
                        info.path.substringAfterLast('/'),
                )
            },
            confirmButton = { TextButton(onClick = { infoAudio = null }) { Text(stringResource(R.string.action_close)) } },
        )
    }
}

/** The waveform with a centred playhead; dragging it seeks, the release sends the seek. */
@Composable
private fun AudioWaveformScrubber(
    amplitudes: List<Float>,
    state: AudioPlayerState,
    isCollapsed: Boolean,
    modifier: Modifier,
) {
    val bars = amplitudes.ifEmpty { List(80) { 0.08f } }
    val barWidth = 3.dp
    val barSpacing = 3.dp
    val sliderValue = remember { mutableStateOf(state.sliderValue) }
    sliderValue.value = state.sliderValue
    val currentState by rememberUpdatedState(state)
    val colors = MaterialTheme.colorScheme
    Canvas(
        modifier.pointerInput(
            bars.size,
            AudioWaveformScrubberPointerInputHandler(
                onSeekFinished = { currentState.onSeekFinished() },
                barWidth = barWidth,
                barSpacing = barSpacing,
                totalBars = bars.size,
                onSeek = { audioSeekCallback(isCollapsed, currentState)(it) },
                currentSliderValueState = sliderValue,
            ),
        ),
    ) {
        AudioWaveformScrubberDrawer(
            barWidth, barSpacing, state.sliderValue, bars.size, bars, colors.primary, colors.outlineVariant, colors.onSurface,
        )(this)
    }
}

/** One note of the list: icon, duration and title, tap to play it, and its menu. */
@Composable
private fun AudioListRow(
    audio: JournalAudio,
    index: Int,
    list: List<JournalAudio>,
    isSelected: Boolean,
    isProcessing: Boolean,
    onSelect: (JournalAudio) -> Unit,
    onReorder: (List<JournalAudio>) -> Unit,
    onInfo: (JournalAudio) -> Unit,
    onDelete: (String) -> Unit,
) {
    val showMenu = remember { mutableStateOf(false) }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(if (isSelected) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceContainer)
            .clickable { onSelect(audio) }
            .padding(start = 12.dp, end = 4.dp, top = 4.dp, bottom = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        AudioIconContent(isProcessing = isProcessing, isSelected = isSelected)
        if (!isProcessing) Text(FileUtils.toAudioTimestamp(audio.durationMs), style = MaterialTheme.typography.titleSmall)
        Text(
            audio.title ?: stringResource(R.string.audio_notes),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        AudioRowActions(showMenu, isSelected, index, list, onReorder, onInfo, audio, onDelete)
    }
}

/** Asks for a note's new title; a blank title is not accepted. */
@Composable
fun AudioRenameDialog(initialTitle: String, onConfirm: (String) -> Unit, onDismiss: () -> Unit) {
    var text by remember { mutableStateOf(initialTitle) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.action_rename)) },
        text = { OutlinedTextField(value = text, onValueChange = { text = it }, singleLine = true) },
        confirmButton = {
            TextButton(onClick = { onConfirm(text.trim()) }, enabled = text.isNotBlank()) { Text(stringResource(R.string.action_save)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) } },
    )
}
