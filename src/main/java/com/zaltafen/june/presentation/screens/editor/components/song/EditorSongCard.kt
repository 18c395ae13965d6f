package com.zaltafen.june.presentation.screens.editor.components.song

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import coil.compose.AsyncImage
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.components.ListenChip
import com.zaltafen.june.presentation.components.ListenDropdownMenu
import com.zaltafen.june.presentation.components.toAvailableLinks
import com.zaltafen.june.presentation.utils.SongPlayerDisposeEffect
import com.zaltafen.june.presentation.utils.SongPlayerPlayToggle
import com.zaltafen.june.presentation.utils.songPlayerSliderLoop
import java.io.File

/**
 * The entry's song in the editor at source level (the first commit's JuneSongPlayerCard needs the
 * wavy slider and theme colours that are not built): cover, title and artist, play/pause of the
 * clip (kept preview file first, else the preview URL), the "Listen on" menu of its platform
 * links, and remove. A tap opens the song screen.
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
        LaunchedEffect(exo, isPlaying.value) {
            songPlayerSliderLoop(exo, clipEndMs, startMs, isPlaying, isSeeking, isRepeat, progress)
        }
    }
    DisposableEffect(source) {
        onDispose { player.value?.release() }
    }

    Column(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surfaceContainer)
            .clickable(onClick = onOpen)
            .padding(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            AsyncImage(
                model = details.localThumbnailPath?.let { File(it) } ?: details.thumbnailUrl,
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier.size(48.dp).clip(RoundedCornerShape(8.dp)).background(MaterialTheme.colorScheme.surfaceVariant),
            )
            Column(Modifier.weight(1f).padding(horizontal = 12.dp)) {
                Text(details.title, style = MaterialTheme.typography.titleMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                Text(details.artistName, style = MaterialTheme.typography.bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
            if (source != null) {
                IconButton(onClick = {
                    // The player is made on the first play, so an entry that is only read holds none.
                    val exo = player.value ?: ExoPlayer.Builder(context).build().also {
                        it.setMediaItem(MediaItem.fromUri(source))
                        it.prepare()
                        player.value = it
                    }
                    SongPlayerPlayToggle(exo, isPlaying, clipEndMs, startMs)()
                }) {
                    Icon(
                        painterResource(if (isPlaying.value) R.drawable.pause_24px else R.drawable.play_arrow_24px),
                        if (isPlaying.value) "Pause" else "Play",
                    )
                }
            }
            IconButton(onClick = onRemove) {
                Icon(painterResource(R.drawable.close_24px), stringResource(R.string.action_remove))
            }
        }
        if (isPlaying.value || progress.floatValue > 0f) {
            LinearProgressIndicator(progress = { progress.floatValue }, modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
        }
        val links = remember(details.links) { details.links.toAvailableLinks() }
        if (links.isNotEmpty()) {
            val expanded = remember { mutableStateOf(false) }
            Row(Modifier.padding(top = 8.dp)) {
                ListenDropdownMenu(
                    availableLinks = links,
                    expanded = expanded.value,
                    onDismissRequest = { expanded.value = false },
                ) {
                    ListenChip(
                        onClick = { expanded.value = true },
                        containerColor = MaterialTheme.colorScheme.secondaryContainer,
                        contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
                    )
                }
            }
        }
    }
}
