/*
 * Builds the outer player card by reading theme colors and the context, owning the pulse animation
 * state and building the list of provider links, then passing everything to
 * JuneSongPlayerCardContent inside a surface with rounded top corners. Playback state and the
 * play, seek and repeat callbacks come from the caller and are forwarded. The tap counter is
 * shared with the content: the content increments it, and that restarts the LaunchedEffect here,
 * which plays the pulse.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.theme.LocalAppColors
import kotlinx.coroutines.launch

/**
 * Song player card with album art, a wavy progress slider and playback controls.
 */
@Composable
fun JuneSongPlayerCard(
    details: SongDetails,
    isPlaying: Boolean,
    isRepeatEnabled: Boolean,
    progress: Float,
    isBuffering: Boolean,
    onPlayPause: () -> Unit,
    onSeekTo: (Float) -> Unit,
    onRepeatClick: () -> Unit,
    onSeekFinished: () -> Unit,
    theme: JournalTheme,
    modifier: Modifier
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current

    // Counts play/pause taps; each change starts the pulse animation
    val wavyProgressState = remember { mutableIntStateOf(0) }
    // Scale rests at 1 and alpha at 0, so the pulse circle is invisible until the first tap.
    val scaleAnimatable = remember { Animatable(1f) }
    val alphaAnimatable = remember { Animatable(0f) }

    LaunchedEffect(wavyProgressState.intValue) {
        // The effect also runs on first composition with key 0; returning there keeps the pulse
        // from playing before any tap.
        if (wavyProgressState.intValue == 0) return@LaunchedEffect
        // Snapping first makes a tap during a running pulse restart it from full size and opacity,
        // because a key change cancels the previous effect.
        scaleAnimatable.snapTo(1f)
        alphaAnimatable.snapTo(1f)
        // Scale runs in a child coroutine so it animates alongside the alpha fade: over 350 ms the
        // circle grows from 1x to 1.5x while fading from 1 to 0.
        launch { scaleAnimatable.animateTo(1.5f, tween(durationMillis = 350)) }
        alphaAnimatable.animateTo(0f, tween(durationMillis = 350))
    }

    // Provider names paired with their links, without duplicate links
    val links = remember(details) {
        val list = mutableListOf<Pair<String, String>>()
        listOf(
            "Spotify" to details.links.spotify,
            "Apple Music" to details.links.appleMusic
        ).forEach { (name, url) ->
            if (!url.isNullOrBlank() && !list.any { it.second == url }) {
                list.add(name to url)
            }
        }
        list
    }

    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp),
        color = colors.surface
    ) {
        JuneSongPlayerCardContent(
            details = details,
            colors = colors,
            scaleAnimatable = scaleAnimatable,
            alphaAnimatable = alphaAnimatable,
            links = links,
            context = context,
            sizeFraction = progress,
            seekEnabled = true,
            isRepeatEnabled = isRepeatEnabled,
            isPlaying = isPlaying,
            onPlayPause = onPlayPause,
            onRepeatClick = onRepeatClick,
            onSeek = onSeekTo,
            onSeekFinished = onSeekFinished,
            isBuffering = isBuffering,
            progressState = wavyProgressState
        )
    }
}
