package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneBackButton
import com.zaltafen.june.presentation.components.journal.JournalMediaItem
import com.zaltafen.june.presentation.components.journal.MediaOperations
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.editor.EditorAction
import com.zaltafen.june.presentation.screens.editor.EditorVM
import java.util.Locale

/**
 * All items of the entry open in the editor (Route.JournalMedia; source level, the first commit's
 * ItemGalleryScreen lambdas are composer-level): the song, audio and place cards, each the grid's
 * full width, then the photos and videos in a grid, the cover first. A tap opens the item in the
 * lightbox; the long-press menu moves it to the front or removes it. Changes go to the editor.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItemGalleryScreen(vm: EditorVM) {
    val state = vm.state.collectAsState().value
    val readOnly = state.isLoading
    val operations = remember(vm, state.journalId, state.dateTime, state.images) {
        MediaOperations(
            onClick = { path ->
                vm.navigator.navigateTo(
                    Route.JournalMediaDetail(state.journalId ?: "", state.images.indexOf(path).coerceAtLeast(0), state.dateTime),
                )
            },
            onRemoveMedia = { vm.onAction(EditorAction.RemoveImage(it)) },
            onMediaLongClick = { vm.onAction(EditorAction.MoveImageToFront(it)) },
            frontMediaPath = state.images.firstOrNull(),
            onRemoveSong = { vm.onAction(EditorAction.RemoveSong) },
            onRemoveLocation = { vm.onAction(EditorAction.RemoveLocation) },
            onRemoveAudio = { vm.onAction(EditorAction.RemoveAudio(it)) },
        )
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.media)) },
                navigationIcon = { JuneBackButton(onClick = { vm.navigator.navigateBack() }) },
            )
        },
    ) { innerPadding ->
        LazyVerticalGrid(
            columns = GridCells.Adaptive(110.dp),
            modifier = Modifier.fillMaxSize().padding(top = innerPadding.calculateTopPadding()),
            contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = innerPadding.calculateBottomPadding() + 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Cards in a fixed order: song, audio, map, then images, each under a constant key.
            state.songDetails?.let { song ->
                item(key = "song_card", span = { GridItemSpan(maxLineSpan) }) {
                    GalleryCard(R.drawable.music_note_24px, song.title, song.artistName, if (readOnly) null else operations.onRemoveSong)
                }
            }
            if (state.audios.isNotEmpty()) {
                item(key = "audio_card", span = { GridItemSpan(maxLineSpan) }) {
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        state.audios.forEach { audio ->
                            GalleryCard(
                                R.drawable.mic_24px,
                                audio.title?.takeIf { it.isNotBlank() } ?: audio.path.substringAfterLast('/'),
                                null,
                                if (readOnly) null else ({ operations.onRemoveAudio(audio.id) }),
                            )
                        }
                    }
                }
            }
            state.location?.let { location ->
                item(key = "map_card", span = { GridItemSpan(maxLineSpan) }) {
                    GalleryCard(
                        R.drawable.location_on_24px,
                        location.name ?: String.format(Locale.US, "%.5f, %.5f", location.latitude, location.longitude),
                        null,
                        if (readOnly) null else operations.onRemoveLocation,
                    )
                }
            }
            itemsIndexed(state.images, key = { _, path -> path }) { index, path ->
                JournalMediaItem(
                    imagePath = path,
                    modifier = Modifier.aspectRatio(1f),
                    mediaOperations = operations,
                    readOnly = readOnly,
                    showMenu = true,
                    isFront = index == 0,
                    isProcessing = path in state.processingMediaPaths,
                )
            }
        }
    }
}

/** A full-width card: icon, title, optional subtitle and a remove button when [onRemove] is set. */
@Composable
private fun GalleryCard(icon: Int, title: String, subtitle: String?, onRemove: (() -> Unit)?) {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(icon), null, Modifier.padding(end = 12.dp))
            Column(Modifier.weight(1f)) {
                Text(title, style = MaterialTheme.typography.titleSmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
                if (subtitle != null) Text(subtitle, style = MaterialTheme.typography.bodySmall, maxLines = 1)
            }
            if (onRemove != null) {
                IconButton(onClick = onRemove) {
                    Icon(painterResource(R.drawable.close_24px), stringResource(R.string.action_remove))
                }
            }
        }
    }
}
