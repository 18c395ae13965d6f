package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneBackButton
import com.zaltafen.june.presentation.components.journal.JournalMediaItem
import com.zaltafen.june.presentation.components.journal.MediaOperations
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.editor.EditorAction
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM

/**
 * All items of the entry open in the editor (Route.JournalMedia; the first commit's screen is
 * composer-level, its pieces ItemGalleryScreenLambda3/23/26 are built): the song, audio and place
 * cards, then the photos and videos, newest first (ItemGalleryScreenLambda3 variant 0 lays out
 * the grid). A tap on a photo opens it in the lightbox; its long-press menu moves it to the front
 * or removes it. Changes go to the editor.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItemGalleryScreen(vm: EditorVM) {
    val state = vm.state.collectAsState().value
    // The gallery's pieces read the editor state through a MutableState.
    val stateHolder = remember { mutableStateOf(state) }
    stateHolder.value = state
    val operations = remember(vm, state.journalId, state.dateTime, state.images, state.songDetails) {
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
            onSongSheetToggle = { vm.navigator.navigateTo(Route.AddSong) },
            onTrimSong = {
                state.songDetails?.let { vm.onAction(EditorAction.OpenClipTrimmer(it)) }
                vm.navigator.navigateTo(Route.AddSong)
            },
            onEditJournalSong = {
                vm.onAction(EditorAction.OpenJournalSongEdit)
                vm.navigator.navigateTo(Route.AddSong)
            },
            onRemoveLocation = { vm.onAction(EditorAction.RemoveLocation) },
            onAudioClick = { vm.navigator.navigateTo(Route.RecordAudio(it)) },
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
        remember(stateHolder, operations, vm) { ItemGalleryScreenLambda3(stateHolder, operations, vm) }(innerPadding)
    }
}

/**
 * The gallery grid's content: the song, audio and place cards across the full width, each under
 * a constant key, then the photos and videos, newest first, as rounded square tiles.
 */
fun itemGalleryGridContent(state: MutableState<EditorState>, operations: MediaOperations, vm: EditorVM): LazyGridScope.() -> Unit = {
    if (state.value.songDetails != null) {
        item(key = "song_card", span = { GridItemSpan(maxLineSpan) }) { ItemGalleryScreenLambda3(operations, vm, state)(this) }
    }
    if (state.value.audios.isNotEmpty()) {
        item(key = "audio_card", span = { GridItemSpan(maxLineSpan) }) { ItemGalleryScreenLambda23(operations, state, 0)(this) }
    }
    if (state.value.location != null) {
        item(key = "map_card", span = { GridItemSpan(maxLineSpan) }) { ItemGalleryScreenLambda23(operations, state, 1)(this) }
    }
    items(state.value.images.reversed()) { path ->
        JournalMediaItem(
            path,
            Modifier.aspectRatio(1.0f, false).clip(RoundedCornerShape(16.dp)),
            operations,
            false,
            true,
            isFront = path == operations.frontMediaPath,
            isProcessing = state.value.processingMediaPaths.contains(path),
        )
    }
}
