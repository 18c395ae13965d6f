/*
 * Polls the player every 50 ms while playing and not seeking. It turns the position into a 0..1
 * slider fraction of the span from startMs to the effective end, and it stops or loops at the clip
 * end. The loop exits as soon as either flag changes, so the caller must launch it again.
 */
package com.zaltafen.june.presentation.utils

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

suspend fun songPlayerSliderLoop(
    exoPlayer: ExoPlayer,
    clipEndMs: Long?,
    startMs: Long,
    isPlaying: MutableState<Boolean>,
    isSeeking: MutableState<Boolean>,
    isRepeatEnabled: MutableState<Boolean>,
    sliderValue: MutableFloatState,
) {

    while (isPlaying.value && !isSeeking.value) {
        val duration = exoPlayer.duration.coerceAtLeast(1L)
        // The clip end is capped at the track length and only used when it lies after the start
        val effectiveEnd =
            clipEndMs?.coerceAtMost(duration)?.takeIf { it > startMs }
        val totalDuration = effectiveEnd ?: duration
        val clipLength = (totalDuration - startMs).coerceAtLeast(1L)

        val currentPos = exoPlayer.currentPosition

        if (clipEndMs != null && currentPos >= totalDuration) {
            if (isRepeatEnabled.value) {
                exoPlayer.seekTo(startMs)
            } else {
                // Clearing isPlaying also ends this loop at its next check.
                isPlaying.value = false
                sliderValue.floatValue = 0f
                exoPlayer.seekTo(startMs)
                exoPlayer.pause()
            }
        } else {
            val progress = (currentPos - startMs)
                .coerceIn(0, clipLength)
            // For example, with start 10000, end 30000 and position 15000, the value is 5000/20000
            // = 0.25.
            sliderValue.floatValue = progress.toFloat() / clipLength.toFloat()
        }

        delay(50)
    }
}
