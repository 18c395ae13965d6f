package com.zaltafen.june.presentation.utils

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import com.zaltafen.june.presentation.trackPlaybackProgress
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import java.io.File

/** The playback speeds the speed button steps through. */
private val PLAYBACK_SPEEDS = listOf(1f, 1.5f, 2f, 0.5f)

/**
 * An ExoPlayer for the audio file at [path] (an absolute path or a uri; null gives no player) and
 * its state for the audio screens, at source level around the first commit's AudioPlayer*.java
 * pieces: [AudioPlayerListener] (playing, buffering, duration; the end rewinds and pauses),
 * [AudioPlayerPlayPauseAction] (play rewinds a finished track), [AudioPlayerSeekAction] (rewind
 * 5 s / forward 10 s, clamped), [AudioPlayerLifecycleEffect] (pause when the screen pauses) and
 * [AudioPlayerDisposable] (release with the composition or a new [path]). The position follows
 * the player while it plays; the slider value is position / duration.
 */
@Composable
fun rememberAudioPlayerState(path: String?): AudioPlayerState {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val exoPlayer = remember(path) {
        path?.let {
            ExoPlayer.Builder(context).build().apply {
                setMediaItem(MediaItem.fromUri(if (it.startsWith("/")) Uri.fromFile(File(it)) else Uri.parse(it)))
                prepare()
            }
        }
    }
    val isPlaying = remember(exoPlayer) { mutableStateOf(false) }
    val isLoading = remember(exoPlayer) { mutableStateOf(false) }
    val sliderValue = remember(exoPlayer) { mutableFloatStateOf(0f) }
    val currentPositionMs = remember(exoPlayer) { mutableLongStateOf(0L) }
    val totalDurationMs = remember(exoPlayer) { mutableLongStateOf(0L) }
    val isSeeking = remember(exoPlayer) { mutableStateOf(false) }
    var playbackSpeed by remember(exoPlayer) { mutableFloatStateOf(1f) }

    DisposableEffect(exoPlayer) { AudioPlayerSetup(exoPlayer, 0).invoke(this) as DisposableEffectResult }
    DisposableEffect(exoPlayer) {
        val player = exoPlayer ?: return@DisposableEffect onDispose { }
        val listener = AudioPlayerListener(isPlaying, player, isLoading, totalDurationMs, sliderValue, currentPositionMs)
        player.addListener(listener)
        isLoading.value = player.playbackState == Player.STATE_BUFFERING
        isPlaying.value = player.isPlaying
        if (player.duration > 0L) totalDurationMs.longValue = player.duration
        onDispose { player.removeListener(listener) }
    }
    DisposableEffect(lifecycleOwner, exoPlayer) {
        AudioPlayerLifecycleEffect(lifecycleOwner, exoPlayer, 0).invoke(this) as DisposableEffectResult
    }
    // The position follows the player while it plays and no seek is being dragged.
    LaunchedEffect(exoPlayer, isPlaying.value, isSeeking.value) {
        val player = exoPlayer ?: return@LaunchedEffect
        trackPlaybackProgress(player, isPlaying, isSeeking, totalDurationMs, currentPositionMs, sliderValue)
    }

    return AudioPlayerState(
        exoPlayer = exoPlayer,
        isPlaying = isPlaying.value,
        isLoading = isLoading.value,
        sliderValue = sliderValue.floatValue,
        currentPositionMs = currentPositionMs.longValue,
        totalDurationMs = totalDurationMs.longValue,
        remainingMs = (totalDurationMs.longValue - currentPositionMs.longValue).coerceAtLeast(0L),
        playbackSpeed = playbackSpeed,
        onPlayPause = AudioPlayerPlayPauseAction(exoPlayer, isPlaying, totalDurationMs)::invoke,
        // Dragging moves the shown position; the release seeks the player there.
        onSeek = { value ->
            isSeeking.value = true
            sliderValue.floatValue = value.coerceIn(0f, 1f)
            currentPositionMs.longValue = (sliderValue.floatValue * totalDurationMs.longValue).toLong()
        },
        onSeekFinished = {
            exoPlayer?.seekTo(currentPositionMs.longValue)
            isSeeking.value = false
        },
        onRewind5s = AudioPlayerSeekAction(exoPlayer, currentPositionMs, totalDurationMs, sliderValue, 0)::invoke,
        // The forward case caps at the state in the action's currentPositionMs field and sets the
        // one in its totalDurationMs field, so the two are passed the other way round here.
        onForward10s = AudioPlayerSeekAction(exoPlayer, totalDurationMs, currentPositionMs, sliderValue, 1)::invoke,
        onToggleSpeed = {
            val next = PLAYBACK_SPEEDS[(PLAYBACK_SPEEDS.indexOf(playbackSpeed) + 1) % PLAYBACK_SPEEDS.size]
            playbackSpeed = next
            exoPlayer?.playbackParameters = PlaybackParameters(next)
        },
    )
}
