package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.PlatformLinks

// Source-level pieces of the first commit's JuneVideoPlayer.kt (unbuilt: it needs the player
// surface, LocalInternetAllowed and resolveSongMedia): the platform icon and link list, the
// "Listen on" chip and its menu. When JuneVideoPlayer.kt is built, these move back there.

/**
 * The names must match the labels produced by toAvailableLinks. Any other name falls back to the
 * music note icon.
 */
fun getPlatformIcon(name: String): Int {
    return when (name) {
        "Spotify" -> R.drawable.spotify
        "Apple Music" -> R.drawable.applemusic
        "YouTube Music" -> R.drawable.youtubemusic
        "YouTube" -> R.drawable.youtube
        "Tidal" -> R.drawable.tidal
        "Amazon Music" -> R.drawable.amazonmusic
        "SoundCloud" -> R.drawable.soundcloud
        "Deezer" -> R.drawable.deezer
        else -> R.drawable.music_note_24px
    }
}

/**
 * Links come out in this fixed order, and platforms without a link are dropped. When every link is
 * null, the list is empty.
 */
fun PlatformLinks.toAvailableLinks(): ArrayList<Pair<String, String>> {
    return arrayListOf(
        spotify?.let { "Spotify" to it },
        appleMusic?.let { "Apple Music" to it },
        youtubeMusic?.let { "YouTube Music" to it },
        youtube?.let { "YouTube" to it },
        deezer?.let { "Deezer" to it },
        soundcloud?.let { "SoundCloud" to it },
        tidal?.let { "Tidal" to it },
        amazonMusic?.let { "Amazon Music" to it }
    ).filterNotNull().let { ArrayList(it) }
}

@Composable
fun ListenChip(
    onClick: () -> Unit,
    containerColor: Color,
    contentColor: Color
) {
    Surface(
        onClick = onClick,
        shape = CircleShape,
        color = containerColor,
        contentColor = contentColor
    ) {
        Row(Modifier.padding(horizontal = 12.dp, vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(painterResource(R.drawable.open_in_new_24px), null, Modifier.size(16.dp))
            Text("Listen on", style = MaterialTheme.typography.labelLarge, modifier = Modifier.padding(start = 6.dp))
        }
    }
}

/**
 * The chip's menu: one entry per platform that opens its link (ACTION_VIEW), with a button that
 * copies the link instead (ListenDropdownMenuAction).
 */
@Composable
fun ListenDropdownMenu(
    availableLinks: List<Pair<String, String>>,
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    Box(contentAlignment = Alignment.TopStart) {
        content()
        JuneDropdownMenu(
            expanded = expanded,
            onDismissRequest = onDismissRequest,
        ) {
            // Each entry is a (platform name, url) pair, as built by toAvailableLinks.
            availableLinks.forEach { (platformName, url) ->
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
        }
    }
}
