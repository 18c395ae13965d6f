/*
 * Builds the player panel for an entry's audio notes. AudioPlayerCanvas finds the current note's
 * index in the list and whether that note is still being processed, then hands these, every
 * callback and a remembered FocusRequester to audioPlayerCanvasLayout, which supplies the
 * BoxWithConstraints content. The other composables are the pieces: a toolbar with a rename
 * dialog, a waveform scrubber, a position slider with times and speed, a button group with
 * play/pause, and a scrolling list of notes with a details dialog. All of them read the shared
 * AudioPlayerState (slider value, position, duration, speed, playing flag). Their changes go back
 * through audioSeekCallback, AudioPlayerAction and audioToggleSpeedCallback, each of which also
 * receives the processing flag.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonGroup
import androidx.compose.material3.ButtonGroupScope
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.Dp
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
 * AudioListPanelKt.AudioPlayerCanvas is composer-level): it lays out its pieces through the first
 * commit's audioPlayerCanvasLayout (toolbar with the note's title and rename, the waveform
 * scrubber, the slider with times and speed, the control bar, and the entry's notes with their
 * menus). A note still being imported ([processingIds]) disables the controls. [onAction] renames
 * a note.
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
    // Remembered, so the layout gets the same requester on every recomposition.
    val focusRequester = remember { FocusRequester() }
    // The index comes from matching ids, e.g. list [a, b, c] with audio b gives 1; a note missing
    // from the list gives -1, which is passed on as it is.
    BoxWithConstraints(
        modifier.fillMaxSize().padding(horizontal = 20.dp, vertical = 8.dp),
        content = audioPlayerCanvasLayout(
            isCollapsed, state, list, list.indexOfFirst { it.id == audio.id }, onSelect, audio.id in processingIds, audio,
            onPlayPause, onDelete, onMoveUp, onMoveDown, processingIds, onAction, focusRequester,
        ),
    )
}

/** The toolbar card: the note's title and its rename button, which asks for the new title. */
@Composable
internal fun editorToolbarContent(
    audio: JournalAudio,
    onRename: (JournalAudio, String) -> Unit,
    isProcessing: Boolean,
    focusRequester: FocusRequester,
    onMoveDown: (JournalAudio) -> Unit,
    onMoveUp: (JournalAudio) -> Unit,
) {
    // While true, the rename dialog is shown; both confirm and dismiss reset it, so the dialog
    // closes either way.
    var renaming by remember { mutableStateOf(false) }
    Row(Modifier.fillMaxSize().padding(start = 20.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(
            audio.title ?: stringResource(R.string.audio_notes),
            style = MaterialTheme.typography.titleMedium,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f),
        )
        // Renaming is blocked while the note is still being processed.
        IconButton(onClick = { renaming = true }, enabled = !isProcessing) {
            Icon(painterResource(R.drawable.edit_24px), stringResource(R.string.action_rename))
        }
    }
    // Confirm clears the flag before calling onRename, so the dialog closes even if onRename
    // recomposes the screen.
    if (renaming) {
        AudioRenameDialog(
            initialTitle = audio.title.orEmpty(),
            onConfirm = { newTitle ->
                renaming = false
                onRename(audio, newTitle)
            },
            onDismiss = { renaming = false },
        )
    }
}

/** The controls card: the waveform scrubber (drag to seek, ignored while the note is processed). */
@Composable
internal fun audioPlayerControls(isProcessing: Boolean, audio: JournalAudio, state: AudioPlayerState) {
    // The processing flag goes into the scrubber's isCollapsed parameter, which the scrubber then
    // passes to audioSeekCallback.
    AudioWaveformScrubber(
        amplitudes = audio.waveform,
        state = state,
        isCollapsed = isProcessing,
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 12.dp),
    )
}

/**
 * The position slider (disabled while [isProcessing]), then the times and the speed. The first
 * commit draws it with the wavy-slider library, whose 2.2.0 calls a SliderState constructor that
 * material3 1.5 no longer has, so it is material3's Slider here.
 */
@Composable
internal fun audioSliderContent(state: AudioPlayerState, isProcessing: Boolean) {
    Column(Modifier.fillMaxWidth().padding(top = 8.dp)) {
        // Both callbacks are remembered and keyed on the flag and the state, so the Slider gets
        // stable lambdas that are rebuilt only when either of them changes.
        val onValueChange = remember(isProcessing, state) { audioSeekCallback(isProcessing, state) }
        val onValueChangeFinished = remember(isProcessing, state) { AudioPlayerAction(isProcessing, state, 3) }
        val colors = MaterialTheme.colorScheme
        // The Slider keeps its default range of 0 to 1, so state.sliderValue is read as a
        // fraction; for example, 0.5 puts the thumb in the middle.
        Slider(
            value = state.sliderValue,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
            enabled = !isProcessing,
            onValueChangeFinished = onValueChangeFinished,
            colors = SliderDefaults.colors(
                thumbColor = colors.onSurface,
                activeTrackColor = colors.onSurface,
                inactiveTrackColor = colors.surfaceContainerHighest,
            ),
        )
        Spacer(Modifier.height(4.dp))
        // The two weighted spacers keep the speed button centred between the current time on the
        // left and the total time on the right.
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(FileUtils.toAudioTimestamp(state.currentPositionMs), style = MaterialTheme.typography.labelLarge)
            Spacer(Modifier.weight(1f))
            // A new speed callback is built on each tap and called with true straight away.
            TextButton(onClick = { audioToggleSpeedCallback(isProcessing, state)(true) }) {
                Text("${state.playbackSpeed}x")
            }
            Spacer(Modifier.weight(1f))
            Text(FileUtils.toAudioTimestamp(state.totalDurationMs), style = MaterialTheme.typography.labelLarge)
        }
    }
}

/**
 * The button group: previous and next (only with several notes, each enabled when there is one to
 * step to), rewind 5 s, play/pause and forward 10 s, all disabled while [isCollapsed].
 */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun AudioControlBar(
    state: AudioPlayerState,
    hasMultipleAudios: Boolean,
    hasPrevious: Boolean,
    hasNext: Boolean,
    onSkipPrevious: () -> Unit,
    onSkipNext: () -> Unit,
    isCollapsed: Boolean,
    modifier: Modifier,
) {
    // Five interaction sources are created once and shared by the group's buttons by position; a
    // button's width animation reacts to presses on its own source.
    val interactionSources = remember { List(5) { MutableInteractionSource() } }
    ButtonGroup(
        overflowIndicator = {},
        modifier = modifier,
        content = AudioItemsBlock(
            hasMultipleAudios, isCollapsed, hasPrevious, interactionSources, onSkipPrevious, state, hasNext, onSkipNext,
        ),
    )
}

/** The play/pause button in the middle of the control bar; disabled while [isDisabled]. */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
fun PlayPauseButtonItem(
    hasMultipleAudios: Boolean,
    isDisabled: Boolean,
    interactionSources: List<MutableInteractionSource>,
    basePosition: Int,
    scope: ButtonGroupScope,
    state: AudioPlayerState,
) {
    // basePosition must be a valid index into interactionSources; the control bar passes a list of
    // five.
    val ia = interactionSources[basePosition]
    // The 1.5 weight makes this button wider than siblings that have a smaller weight, and
    // animateWidth animates its width when its own source is pressed.
    Button(
        onClick = remember(isDisabled, state) { AudioPlayerAction(isDisabled, state, 0) },
        modifier = with(scope) { Modifier.weight(1.5f).fillMaxHeight().animateWidth(ia) },
        enabled = !isDisabled,
        shape = RoundedCornerShape(50),
        contentPadding = PaddingValues(0.dp),
        interactionSource = ia,
    ) {
        // The icon and its description both follow state.isPlaying.
        Icon(
            painterResource(if (state.isPlaying) R.drawable.pause_24px else R.drawable.play_arrow_24px),
            if (state.isPlaying) "Pause" else "Play",
        )
    }
}

/**
 * The entry's notes, each with its menu (move up/down, details, delete), in [listHeight]; tapping
 * the shown note plays or pauses it. A note still being imported shows a spinner and no duration.
 */
@Composable
fun AudioListPanel(
    modifier: Modifier,
    list: List<JournalAudio>,
    currentFileId: String,
    isCollapsed: Boolean,
    onPlayPause: () -> Unit,
    onSelect: (JournalAudio) -> Unit,
    onDelete: (JournalAudio) -> Unit,
    onMoveUp: (JournalAudio) -> Unit,
    onMoveDown: (JournalAudio) -> Unit,
    processingIds: Set<String>,
    listHeight: Dp,
) {
    // Holds the note whose details dialog is open; setting it to null hides the dialog.
    var infoAudio by remember { mutableStateOf<JournalAudio?>(null) }
    // The list is drawn at a fixed height and scrolls when the notes overflow it.
    Column(modifier.height(listHeight).verticalScroll(rememberScrollState()), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        // Tapping the current note toggles playback instead of selecting it again. A reordered
        // list counts as a move up only when the item's new index is lower: for [a, b, c], moving
        // b to [b, a, c] gives index 0, which is below 1, so onMoveUp(b) is called. Any other
        // result, including the same index, calls onMoveDown. Delete looks the note up by id, and
        // an unknown id does nothing.
        list.forEachIndexed { index, item ->
            AudioListRow(
                audio = item,
                index = index,
                list = list,
                isSelected = item.id == currentFileId,
                isProcessing = item.id in processingIds,
                onSelect = { if (it.id == currentFileId) onPlayPause() else onSelect(it) },
                onReorder = { newList -> if (newList.indexOf(item) < index) onMoveUp(item) else onMoveDown(item) },
                onInfo = { infoAudio = it },
                onDelete = { id -> list.find { it.id == id }?.let(onDelete) },
            )
        }
    }
    // The details show the duration, the format, the size divided by 1024 as KB, and only the file
    // name, which is the part of the path after its last slash.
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
    // An empty waveform is drawn as 80 flat bars, so the scrubber still has something to draw and
    // drag.
    val bars = amplitudes.ifEmpty { List(80) { 0.08f } }
    val barWidth = 3.dp
    val barSpacing = 3.dp
    // Remembered once and then overwritten with the current slider value on every composition, so
    // the pointer handler keeps one State object but always reads the latest value.
    val sliderValue = remember { mutableStateOf(state.sliderValue) }
    sliderValue.value = state.sliderValue
    // The pointer input restarts only when the bar count changes, so its lambdas read currentState
    // to reach the latest player state instead of the one captured when it started.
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
        // Drawing reads state.sliderValue directly, so the bars and playhead follow every change
        // in position.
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
    // Each row keeps its own menu-open flag.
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
        // While a note is being processed, the icon changes and its duration is left out.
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
    // Remembered once, so a later change to initialTitle does not reset what the user has typed.
    // Save is disabled for blank text, and the title is trimmed on confirm, e.g. " Walk " is saved
    // as "Walk".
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
