package com.zaltafen.june.presentation.components

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.zaltafen.june.R

// Pieces that JuneVideoPlayer.kt calls and the first commit holds only as composer-level code.

/**
 * An ExoPlayer for [uri], prepared at once and released when it leaves composition; it reports
 * each change of its playing state to [onIsPlayingChanged].
 */
@Composable
fun rememberManagedExoPlayer(uri: Uri, onIsPlayingChanged: (Boolean) -> Unit): ExoPlayer {
    val context = LocalContext.current
    val onPlaying by rememberUpdatedState(onIsPlayingChanged)
    val player = remember(uri) {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(MediaItem.fromUri(uri))
            prepare()
        }
    }
    DisposableEffect(player) {
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(isPlaying: Boolean) = onPlaying(isPlaying)
        }
        player.addListener(listener)
        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }
    return player
}

/** The play or pause glyph of a play button, dimmed while not [isEnabled]. */
@Composable
fun playPauseIcon(isPlaying: Boolean, isEnabled: Boolean, contentColor: Color) {
    Icon(
        painter = painterResource(if (isPlaying) R.drawable.pause_24px else R.drawable.play_arrow_24px),
        contentDescription = if (isPlaying) "Pause" else "Play",
        tint = if (isEnabled) contentColor else contentColor.copy(alpha = 0.5f),
    )
}

/** The inside of the "Listen on" chip. */
@Composable
fun ListenChipContent() {
    Row(Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Icon(painterResource(R.drawable.open_in_new_24px), null, Modifier.size(16.dp))
        Text("Listen on", style = MaterialTheme.typography.labelLarge, modifier = Modifier.padding(start = 6.dp))
    }
}

/**
 * One platform of the "Listen on" menu: opens its link (ACTION_VIEW), with a button that copies
 * the link instead (ListenDropdownMenuAction).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun platformMenuItem(platformName: String, url: String, context: Context, onDismissRequest: () -> Unit) {
    DropdownMenuItem(
        text = { Text(platformName) },
        onClick = ListenDropdownMenuAction(onDismissRequest, url, context) as () -> Unit,
        leadingIcon = { Icon(painterResource(getPlatformIcon(platformName)), null, Modifier.size(20.dp), tint = Color.Unspecified) },
        trailingIcon = {
            IconButton(onClick = ListenDropdownMenuAction(onDismissRequest, context, url) as () -> Unit) {
                Icon(painterResource(R.drawable.content_copy_24px), "Copy link", Modifier.size(18.dp))
            }
        },
    )
}
