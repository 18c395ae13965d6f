package com.zaltafen.june.presentation.screens.home.timeline.components.audio

import com.zaltafen.june.presentation.screens.home.timeline.components.music.TimelineMusicCardAction
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.journal.DayJournalGroupData
import com.zaltafen.june.presentation.components.journal.rememberJournalGroupShape
import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM
import com.zaltafen.june.presentation.screens.home.timeline.components.common.EmptyStateMessage
import org.koin.compose.viewmodel.koinViewModel

/**
 * The month's songs by day. A tap selects a song (paused) or plays and pauses the selected one;
 * the song preview plays through the view model's player.
 */
@Composable
fun TimelineMusicTab(
    journals: ArrayList<Journal>,
    bottomPadding: Dp,
    vm: TimelineVM = koinViewModel()
) {
    val songJournals = remember(journals) { journals.filter { it.songDetails != null } }
    val dayGroups = remember(songJournals) {
        songJournals.groupBy { FileUtils.toLocalDate(it.dateTime) }
            .map { (date, dayJournals) -> DayJournalGroupData(date, dayJournals) }
    }
    val activeSong = vm.activeSong.collectAsStateWithLifecycle()
    val selectedSongInfoEntry = remember { mutableStateOf<Pair<Journal, SongDetails>?>(null) }

    val lifecycleOwner = LocalLifecycleOwner.current
    DisposableEffect(lifecycleOwner, effect = PauseObserverEffect(vm, lifecycleOwner))

    LaunchedEffect(songJournals) { songSelectionEffect(songJournals, vm, activeSong) }

    if (songJournals.isEmpty()) {
        EmptyStateMessage(stringResource(R.string.no_music_this_month))
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(top = 16.dp, bottom = bottomPadding + 120.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = MusicDayGroupsContent(vm, dayGroups, activeSong, selectedSongInfoEntry),
        )
    }
    // Not built yet: the song info sheet for selectedSongInfoEntry (SongInfoSheet in
    // components/sheets/ItemInfoSheet.kt) joins when it compiles.
}

/** One day with several songs, stacked under a shared clip like the audio day groups. */
@Composable
fun DayMusicGroupContent(
    dayGroup: DayJournalGroupData,
    activeSong: SongDetails?,
    onSongSelected: (SongDetails, String) -> Unit,
    onShowInfo: (SongDetails, String) -> Unit,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(24.dp)),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        dayGroup.journals.forEachIndexed { index, journal ->
            val song = journal.songDetails ?: return@forEachIndexed
            TimelineMusicCard(
                song = song,
                shape = rememberJournalGroupShape(index, dayGroup.journals.size),
                isActive = activeSong == song,
                onClick = TimelineMusicCardAction(onSongSelected, song, journal, 0),
                onLongClick = TimelineMusicCardAction(onShowInfo, song, journal, 1),
            )
        }
    }
}

/** A day with a single song. */
@Composable
fun SingleMusicItem(
    journal: Journal,
    song: SongDetails,
    isActive: Boolean,
    onSongSelected: (SongDetails, String) -> Unit,
    onShowInfo: (Journal, SongDetails) -> Unit,
    modifier: Modifier,
) {
    TimelineMusicCard(
        song = song,
        shape = RoundedCornerShape(24.dp),
        isActive = isActive,
        onClick = TimelineMusicCardAction(onSongSelected, song, journal, 0),
        onLongClick = { onShowInfo(journal, song) },
        modifier = modifier,
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun TimelineMusicCard(
    song: SongDetails,
    shape: Shape,
    isActive: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(
        modifier = modifier
            .fillMaxWidth()
            .clip(shape)
            .combinedClickable(onClick = onClick, onLongClick = onLongClick),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = if (isActive) MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.3f)
            else MaterialTheme.colorScheme.surfaceContainer
        )
    ) {
        Row(modifier = Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(R.drawable.music_note_24px),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (isActive) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant,
            )
            Column(modifier = Modifier.padding(start = 12.dp).weight(1f)) {
                Text(
                    text = song.title,
                    style = MaterialTheme.typography.titleSmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = if (isActive) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    text = song.artistName,
                    style = MaterialTheme.typography.bodySmall,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
