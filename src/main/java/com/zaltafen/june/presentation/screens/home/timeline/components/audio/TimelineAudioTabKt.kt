package com.zaltafen.june.presentation.screens.home.timeline.components.audio

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.FastForward
import androidx.compose.material.icons.rounded.FastRewind
import androidx.compose.material.icons.rounded.Pause
import androidx.compose.material.icons.rounded.PlayArrow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.journal.DayJournalGroupData
import com.zaltafen.june.presentation.components.journal.rememberJournalGroupShape
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM
import com.zaltafen.june.presentation.screens.home.timeline.components.common.EmptyStateMessage
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * Bottom player bar. It keeps no playback state of its own; play state, progress and every action
 * come from the caller.
 */
@Composable
fun DockedAudioPlayer(
    audio: JournalAudio,
    journalTitle: String?,
    isPlaying: Boolean,
    progress: Float,
    onPlayPauseClick: () -> Unit,
    onSkipBackClick: () -> Unit,
    onSkipForwardClick: () -> Unit,
    onEditClick: () -> Unit,
    modifier: Modifier
) {
    // One interaction source for each control button
    val interactionSources = remember { List(3) { MutableInteractionSource() } }

    Surface(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surfaceContainerHigh,
        contentColor = MaterialTheme.colorScheme.onSurface,
        shadowElevation = 8.dp
    ) {
        Column(modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
            // Progress is read inside the lambda, so a progress change redraws the bar without
            // recomposing the rest of the player. Values run from 0f (empty) to 1f (full).
            LinearProgressIndicator(
                progress = { progress },
                modifier = Modifier.fillMaxWidth()
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                IconButton(onClick = onSkipBackClick, interactionSource = interactionSources[0]) {
                    Icon(imageVector = Icons.Rounded.FastRewind, contentDescription = null)
                }
                IconButton(onClick = onPlayPauseClick, interactionSource = interactionSources[1]) {
                    // The icon shows the action a tap will take: Pause while playing, PlayArrow
                    // while stopped.
                    Icon(
                        imageVector = if (isPlaying) Icons.Rounded.Pause else Icons.Rounded.PlayArrow,
                        contentDescription = null
                    )
                }
                IconButton(onClick = onSkipForwardClick, interactionSource = interactionSources[2]) {
                    Icon(imageVector = Icons.Rounded.FastForward, contentDescription = null)
                }
                IconButton(onClick = onEditClick) {
                    Icon(imageVector = Icons.Rounded.Edit, contentDescription = null)
                }
            }
        }
    }
}

@Composable
fun TimelineAudioCard(
    journal: Journal,
    audio: JournalAudio,
    modifier: Modifier = Modifier,
    shape: Shape = RoundedCornerShape(24.dp),
    isSelected: Boolean,
    onClick: () -> Unit,
    onShowInfo: (() -> Unit)?
) {
    // The clip comes before combinedClickable so the press ripple stays inside the rounded shape.
    // A null onShowInfo leaves long-press unhandled.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .combinedClickable(onClick = onClick, onLongClick = onShowInfo),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = if (isSelected) {
                // The selected card uses the primary container at 30% alpha, so the highlight
                // stays faint against the surface.
                MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f)
            } else {
                MaterialTheme.colorScheme.surfaceContainer
            }
        )
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = journal.title.orEmpty(),
                style = MaterialTheme.typography.titleSmall,
                color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface
            )
        }
    }
}

/**
 * Stacks one day's audio cards with 2dp gaps under a shared 24dp outer clip.
 */
@Composable
fun TimelineAudioDayGroup(
    entries: ArrayList<DayAudioEntry>,
    activeAudio: JournalAudio?,
    onAudioClick: (JournalAudio, String) -> Unit,
    onShowInfo: ((JournalAudio, String) -> Unit)?,
    modifier: Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp)),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // Each card's shape comes from its index and the group size. Selection is matched by audio
        // id, not object equality, so a refreshed copy of the same audio still shows as selected.
        entries.forEachIndexed { index, entry ->
            TimelineAudioCard(
                journal = entry.journal,
                audio = entry.audio,
                shape = rememberJournalGroupShape(index, entries.size),
                isSelected = activeAudio?.id == entry.audio.id,
                onClick = TimelineAudioCardAction(onAudioClick, entry, 0),
                onShowInfo = if (onShowInfo != null) {
                    TimelineAudioCardAction(onShowInfo, entry, 1)
                } else {
                    // Passing null rather than a no-op lambda keeps long-press off on every card.
                    null
                }
            )
        }
    }
}

/**
 * Lists this month's audio by day. It drives the shared player through the view model and opens an
 * info sheet on long-press.
 */
@Composable
fun TimelineAudioTab(
    journals: ArrayList<Journal>,
    playerInset: Dp,
    viewModel: TimelineVM = koinViewModel()
) {
    val navigator = koinInject<AppNavigator>()

    // Only journals that carry at least one audio
    val audioJournals = remember(journals) {
        // Journals without audio are dropped. If none remain, the empty-state message shows
        // instead of the list.
        journals.filter { it.audios.isNotEmpty() }
    }

    val groupedData = remember(audioJournals) {
        // groupBy keeps first-seen order, so days follow the order of `journals`. For example,
        // journals dated A, B, A become A[j1, j3] and B[j2].
        audioJournals.groupBy { FileUtils.toLocalDate(it.dateTime) }
            .map { (date, dayJournals) -> DayJournalGroupData(date, dayJournals) }
    }

    val activeAudio by viewModel.activeAudio.collectAsStateWithLifecycle()
    val isPlaying by viewModel.isAudioPlaying.collectAsStateWithLifecycle()
    val progress by viewModel.audioProgress.collectAsStateWithLifecycle()

    var selectedAudioEntry by remember { mutableStateOf<DayAudioEntry?>(null) }
    // Re-resolves the selected entry by id against the latest journals so the open sheet shows
    // edits. If the journal or audio is gone, the last known copy is kept.
    val syncedSelectedAudioEntry = remember(selectedAudioEntry, journals) {
        selectedAudioEntry?.let { entry ->
            val updatedJournal = journals.find { it.id == entry.journal.id } ?: entry.journal
            val updatedAudio = updatedJournal.audios.find { it.id == entry.audio.id } ?: entry.audio
            DayAudioEntry(updatedJournal, updatedAudio)
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    // Pauses when the app goes to the background and again when this tab leaves composition.
    // Removing the observer stops a disposed tab from reacting to later events.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                viewModel.pause()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            viewModel.pause()
        }
    }

    // Re-runs when audioJournals changes, but only acts if nothing is active yet. audios.first()
    // cannot throw here because the filter above kept only journals with audio.
    LaunchedEffect(audioJournals) {
        // Preselect the first audio without starting playback
        if (activeAudio == null && audioJournals.isNotEmpty()) {
            val journal = audioJournals.first()
            viewModel.onAudioSelected(journal.audios.first(), journal.id, false)
            // Pausing straight after selection keeps the preselected audio silent.
            viewModel.pause()
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        if (audioJournals.isEmpty()) {
            EmptyStateMessage(
                stringResource(R.string.no_audio_this_month)
            )
        } else {
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(top = 16.dp, bottom = playerInset + 120.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                groupedData.forEach { dayGroup ->
                    val audioEntries = dayGroup.journals.flatMapTo(ArrayList()) { journal ->
                        journal.audios.map { audio -> DayAudioEntry(journal, audio) }
                    }

                    // A day with two or more audio entries gets a grouped card, even if they all
                    // belong to one journal. A day with exactly one gets a standalone card.
                    if (audioEntries.size > 1) {
                        // Date-based and audio-id keys use different prefixes so they can never
                        // collide in the LazyColumn.
                        item(key = "audio_day_group_${dayGroup.date}") {
                            TimelineAudioDayGroup(
                                entries = audioEntries,
                                activeAudio = activeAudio,
                                onAudioClick = { audio, journalId ->
                                    if (activeAudio?.id != audio.id) {
                                        viewModel.onAudioSelected(audio, journalId, false)
                                    } else {
                                        viewModel.togglePlayPause()
                                    }
                                },
                                onShowInfo = { audio, journalId ->
                                    val targetJournal = dayGroup.journals.find { it.id == journalId }
                                    if (targetJournal != null) {
                                        selectedAudioEntry = DayAudioEntry(targetJournal, audio)
                                    }
                                },
                                modifier = Modifier.padding(horizontal = 16.dp)
                            )
                        }
                    } else if (audioEntries.isNotEmpty()) {
                        val singleAudio = audioEntries.first()
                        item(key = "single_audio_${singleAudio.audio.id}") {
                            TimelineAudioCard(
                                journal = singleAudio.journal,
                                audio = singleAudio.audio,
                                isSelected = activeAudio?.id == singleAudio.audio.id,
                                onClick = {
                                    if (activeAudio?.id == singleAudio.audio.id) {
                                        viewModel.togglePlayPause()
                                    } else {
                                        viewModel.onAudioSelected(singleAudio.audio, singleAudio.journal.id, false)
                                    }
                                },
                                onShowInfo = { selectedAudioEntry = singleAudio },
                                modifier = Modifier.padding(horizontal = 16.dp)
                            )
                        }
                    }
                }
            }
        }

        // Docked Audio Player
        if (activeAudio != null) {
            // Finds the journal that owns the active audio by audio id. If none matches, the title
            // is null and the edit button does nothing.
            val activeJournal = remember(activeAudio, journals) {
                journals.find { it.audios.any { audio -> audio.id == activeAudio?.id } }
            }

            DockedAudioPlayer(
                audio = activeAudio!!,
                journalTitle = activeJournal?.title,
                isPlaying = isPlaying,
                progress = progress,
                onPlayPauseClick = { viewModel.togglePlayPause() },
                onSkipBackClick = { viewModel.seekBackward() },
                onSkipForwardClick = { viewModel.seekForward() },
                onEditClick = {
                    activeJournal?.let {
                        navigator.navigateTo(Route.Editor(journalId = it.id))
                    }
                },
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = playerInset)
            )
        }

        // Drawn last in the Box so the sheet sits above the docked player. Dismissing it clears
        // the selection.
        // Not built yet: joins when AudioInfoSheet (components/sheets/ItemInfoSheet.kt) compiles.
        // syncedSelectedAudioEntry?.let { entry ->
        //     AudioInfoSheet(
        //         audio = entry.audio,
        //         onDismiss = { selectedAudioEntry = null },
        //         journal = entry.journal,
        //         onEditClick = { navigator.navigateTo(Route.Editor(journalId = entry.journal.id)) }
        //     )
        // }
    }
}
