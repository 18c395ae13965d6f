package com.zaltafen.june.presentation.screens.editor.components.song

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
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
 * The entry's song in the editor: the first commit's JuneSongPlayerCard (cover, title and artist,
 * wavy progress slider, repeat, play/pause of the clip — kept preview file first, else the preview
 * URL — and its "Listen" links), with remove. A tap opens the song screen.
 */
@Composable
fun EditorSongCard(
    details: SongDetails,
    onOpen: () -> Unit,
    onRemove: () -> Unit,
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

    Box(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(200.dp)
            .clip(RoundedCornerShape(24.dp))
            .clickable(onClick = onOpen),
    ) {
        JuneSongPlayerCard(
            details = details,
            isPlaying = isPlaying.value,
            isRepeatEnabled = isRepeat.value,
            progress = progress.floatValue,
            isBuffering = isLoading.value,
            onPlayPause = {
                // The player is made on the first play, so an entry that is only read holds none.
                val exo = player.value ?: source?.let { uri ->
                    ExoPlayer.Builder(context).build().also {
                        it.setMediaItem(MediaItem.fromUri(uri))
                        it.prepare()
                        player.value = it
                    }
                }
                SongPlayerPlayToggle(exo, isPlaying, clipEndMs, startMs)()
            },
            onSeekTo = SongPlayerSeek(player.value, isSeeking, progress, clipEndMs, startMs),
            onRepeatClick = { isRepeat.value = !isRepeat.value },
            onSeekFinished = { isSeeking.value = false },
            // The card's colours come from LocalAppColors; the theme handed on is the app's.
            theme = JournalTheme(LocalAppTheme.current.seedColor),
            modifier = Modifier.fillMaxSize(),
        )
        IconButton(onClick = onRemove, modifier = Modifier.align(Alignment.TopStart)) {
            Icon(painterResource(R.drawable.close_24px), stringResource(R.string.action_remove))
        }
    }
}
