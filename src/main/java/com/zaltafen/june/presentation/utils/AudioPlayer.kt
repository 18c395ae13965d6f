package com.zaltafen.june.presentation.utils

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import java.io.File
import kotlinx.coroutines.delay

/** The playback speeds the speed button steps through. */
private val PLAYBACK_SPEEDS = listOf(1f, 1.5f, 2f, 0.5f)

/**
 * An ExoPlayer for the audio file at [path] (an absolute path or a uri; null gives no player) and
 * its state for the audio screens. Written at source level: the first commit's AudioPlayer*.java
 * pieces (listener, play/pause, ±seek, disposal, pause on ON_PAUSE) reach into ExoPlayerImpl and
 * compose internals and stay unbuilt; the same behaviour is here: play rewinds a finished track,
 * the end of playback rewinds and pauses, rewind 5 s / forward 10 s clamp to the track, the slider
 * value is position / duration, and the player pauses when the screen's lifecycle pauses
 * ([AudioPlayerPauseOnStopObserver]) and is released with the composition or a new [path].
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
    var isPlaying by remember(exoPlayer) { mutableStateOf(false) }
    var isLoading by remember(exoPlayer) { mutableStateOf(false) }
    var sliderValue by remember(exoPlayer) { mutableFloatStateOf(0f) }
    var currentPositionMs by remember(exoPlayer) { mutableLongStateOf(0L) }
    var totalDurationMs by remember(exoPlayer) { mutableLongStateOf(0L) }
    var playbackSpeed by remember(exoPlayer) { mutableFloatStateOf(1f) }

    DisposableEffect(exoPlayer) {
        val player = exoPlayer ?: return@DisposableEffect onDispose { }
        val listener = object : Player.Listener {
            override fun onIsPlayingChanged(playing: Boolean) {
                isPlaying = playing
            }

            override fun onPlaybackStateChanged(playbackState: Int) {
                isLoading = playbackState == Player.STATE_BUFFERING
                when (playbackState) {
                    Player.STATE_READY -> if (player.duration > 0) totalDurationMs = player.duration
                    Player.STATE_ENDED -> {
                        isPlaying = false
                        sliderValue = 0f
                        currentPositionMs = 0L
                        player.seekTo(0L)
                        player.pause()
                    }
                }
            }
        }
        player.addListener(listener)
        val observer = AudioPlayerPauseOnStopObserver(player, 0)
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
            player.removeListener(listener)
            player.release()
        }
    }
    // The position follows the player only while it plays.
    LaunchedEffect(exoPlayer, isPlaying) {
        val player = exoPlayer ?: return@LaunchedEffect
        while (isPlaying) {
            currentPositionMs = player.currentPosition
            if (totalDurationMs > 0) sliderValue = (currentPositionMs.toFloat() / totalDurationMs).coerceIn(0f, 1f)
            delay(200)
        }
    }

    fun seekTo(positionMs: Long) {
        val player = exoPlayer ?: return
        player.seekTo(positionMs)
        currentPositionMs = positionMs
        if (totalDurationMs > 0) sliderValue = (positionMs.toFloat() / totalDurationMs).coerceIn(0f, 1f)
    }

    return AudioPlayerState(
        exoPlayer = exoPlayer,
        isPlaying = isPlaying,
        isLoading = isLoading,
        sliderValue = sliderValue,
        currentPositionMs = currentPositionMs,
        totalDurationMs = totalDurationMs,
        remainingMs = (totalDurationMs - currentPositionMs).coerceAtLeast(0L),
        playbackSpeed = playbackSpeed,
        onPlayPause = {
            val player = exoPlayer
            if (player != null) {
                if (isPlaying) {
                    player.pause()
                } else {
                    if (player.playerError != null || player.playbackState == Player.STATE_IDLE) player.prepare()
                    if (player.playbackState == Player.STATE_ENDED ||
                        (totalDurationMs > 0 && player.currentPosition >= totalDurationMs)
                    ) {
                        player.seekTo(0L)
                    }
                    player.play()
                }
            }
        },
        onSeek = { value ->
            sliderValue = value.coerceIn(0f, 1f)
            currentPositionMs = (sliderValue * totalDurationMs).toLong()
        },
        onSeekFinished = { seekTo(currentPositionMs) },
        onRewind5s = { exoPlayer?.let { seekTo((it.currentPosition - 5_000L).coerceAtLeast(0L)) } },
        onForward10s = { exoPlayer?.let { seekTo((it.currentPosition + 10_000L).coerceAtMost(totalDurationMs.coerceAtLeast(0L))) } },
        onToggleSpeed = {
            val next = PLAYBACK_SPEEDS[(PLAYBACK_SPEEDS.indexOf(playbackSpeed) + 1) % PLAYBACK_SPEEDS.size]
            playbackSpeed = next
            exoPlayer?.playbackParameters = PlaybackParameters(next)
        },
    )
}
