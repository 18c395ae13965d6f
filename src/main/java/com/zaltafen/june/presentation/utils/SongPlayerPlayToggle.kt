/*
 * Returns a click handler that pauses when playing and otherwise resumes. Before resuming, it
 * seeks back to startMs if the position is before the start or, when a clip end is given, at or
 * past the effective end.
 */
package com.zaltafen.june.presentation.utils

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

fun SongPlayerPlayToggle(
    exoPlayer: ExoPlayer?,
    isPlayingState: MutableState<Boolean>,
    clipEndMs: Long?,
    startMs: Long,
): () -> Unit = {
    val isPlaying = isPlayingState.value
    if (isPlaying) {
        exoPlayer?.pause()
    } else if (exoPlayer != null) {
        val duration = exoPlayer.duration.coerceAtLeast(1L)
        // The clip end is capped at the track length and only used when it lies after the start
        val effectiveEndTime = clipEndMs?.coerceAtMost(duration)?.takeIf { clipEnd -> clipEnd > startMs }
        val totalDuration = effectiveEndTime ?: duration
        val currentPos = exoPlayer.currentPosition

        // For example, with start 10000, clip end 30000 and position 30000, playback restarts at
        // 10000.
        val shouldRestart = currentPos < startMs || (clipEndMs != null && currentPos >= totalDuration)

        if (shouldRestart) {
            exoPlayer.seekTo(startMs)
        }
        exoPlayer.play()
    }
}
