package com.zaltafen.june.presentation.screens.editor.components

import android.net.Uri
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.components.JuneSongPlayerCard
import com.zaltafen.june.presentation.theme.LocalAppTheme
import com.zaltafen.june.presentation.utils.SongPlayerDisposeEffect
import com.zaltafen.june.presentation.utils.SongPlayerPlayToggle
import com.zaltafen.june.presentation.utils.SongPlayerSeek
import com.zaltafen.june.presentation.utils.songPlayerSliderLoop
import java.io.File

/**
 * The entry's song as an item card (the first commit's JournalSongItem is missing; the parameters
 * are the ones its callers pass): the first commit's JuneSongPlayerCard (cover, title and artist,
 * progress slider, repeat, play/pause of the clip — kept preview file first, else the preview URL —
 * and its "Listen" links), buffering while [isFetching]. A tap calls [onClick]; a long press
 * (JournalSongItemTapHandler) opens the menu of the actions that are set: edit, trim the clip, add
 * to the library (unless [isInLibrary]) and remove.
 */
@Composable
fun JournalSongItem(
    details: SongDetails,
    isFetching: Boolean,
    onRemove: (() -> Unit)?,
    onEdit: (() -> Unit)?,
    onClick: (() -> Unit)?,
    onTrimRegionChange: (() -> Unit)?,
    onAddToLibrary: (() -> Any?)? = null,
    isInLibrary: Boolean = false,
    theme: JournalTheme?,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val source = details.localPreviewPath?.takeIf { File(it).exists() }?.let { Uri.fromFile(File(it)) }
        ?: details.previewUrl?.let { Uri.parse(it) }
    val player = remember(source) { mutableStateOf<ExoPlayer?>(null) }
    val isPlaying = remember { mutableStateOf(false) }
    val isLoading = remember { mutableStateOf(false) }
    val isRepeat = remember { mutableStateOf(false) }
    val isSeeking = remember { mutableStateOf(false) }
    val progress = remember { mutableFloatStateOf(0f) }
    val startMs = details.clipStartMs
    val clipEndMs = details.clipEndMs?.takeIf { it > 0L }
    player.value?.let { exo ->
        DisposableEffect(exo) {
            SongPlayerDisposeEffect(startMs, isPlaying, isLoading, isRepeat, progress, exo)
        }
        // Seeking ends the loop, so its end starts it again.
        LaunchedEffect(exo, isPlaying.value, isSeeking.value) {
            songPlayerSliderLoop(exo, clipEndMs, startMs, isPlaying, isSeeking, isRepeat, progress)
        }
    }
    DisposableEffect(source) {
        onDispose { player.value?.release() }
    }
    // The player is made on the first play, so an entry that is only read holds none.
    val onPlayPause = {
        source?.let { uri ->
            val exo = player.value ?: ExoPlayer.Builder(context).build().also {
                it.setMediaItem(MediaItem.fromUri(uri))
                it.prepare()
                player.value = it
            }
            SongPlayerPlayToggle(exo, isPlaying, clipEndMs, startMs)()
        }
        Unit
    }

    val interactionSource = remember { MutableInteractionSource() }
    val pressOffset = remember { mutableStateOf<Any?>(DpOffset.Zero) }
    val showMenu = remember { mutableStateOf<Any?>(false) }
    val isMenuEnabled = onRemove != null || onEdit != null || onTrimRegionChange != null || (onAddToLibrary != null && !isInLibrary)
    Box(
        modifier
            .fillMaxWidth()
            .height(200.dp)
            .clip(RoundedCornerShape(24.dp))
            .indication(interactionSource, ripple())
            .pointerInput(isMenuEnabled, onClick) {
                with(JournalSongItemTapHandler(isMenuEnabled, pressOffset, showMenu, interactionSource, { onClick?.invoke() }, 0)) { invoke() }
            },
    ) {
        JuneSongPlayerCard(
            details = details,
            isPlaying = isPlaying.value,
            isRepeatEnabled = isRepeat.value,
            progress = progress.floatValue,
            isBuffering = isLoading.value || isFetching,
            onPlayPause = onPlayPause,
            onSeekTo = SongPlayerSeek(player.value, isSeeking, progress, clipEndMs, startMs),
            onRepeatClick = { isRepeat.value = !isRepeat.value },
            onSeekFinished = { isSeeking.value = false },
            // Without an entry theme the card's theme is the app's.
            theme = theme ?: JournalTheme(LocalAppTheme.current.seedColor),
            modifier = Modifier.fillMaxSize(),
        )
        JournalSongItemMenu(showMenu, pressOffset.value as DpOffset, onEdit, onTrimRegionChange.takeIf { source != null }, onAddToLibrary.takeIf { !isInLibrary }, onRemove)
    }
}

/** The song item's long-press menu at the press point; each entry closes the menu after its action. */
@Composable
private fun JournalSongItemMenu(
    showMenu: MutableState<Any?>,
    offset: DpOffset,
    onEdit: (() -> Unit)?,
    onTrim: (() -> Unit)?,
    onAddToLibrary: (() -> Any?)?,
    onRemove: (() -> Unit)?,
) {
    DropdownMenu(expanded = showMenu.value == true, onDismissRequest = { showMenu.value = false }, offset = offset) {
        listOfNotNull<Pair<String, () -> Any?>>(
            onEdit?.let { "Edit song" to it },
            onTrim?.let { "Trim clip" to it },
            onAddToLibrary?.let { "Add to library" to it },
            onRemove?.let { stringResource(R.string.action_remove) to it },
        ).forEach { (label, action) ->
            DropdownMenuItem(text = { Text(label) }, onClick = {
                action()
                showMenu.value = false
            })
        }
    }
}
