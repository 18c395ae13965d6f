package com.zaltafen.june.presentation.utils

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

fun SongPlayerSeek(
    exoPlayer: ExoPlayer?,
    isSeekingState: MutableState<Boolean>,
    sliderValueState: MutableFloatState,
    clipEndMs: Long?,
    startMs: Long,
): (Float) -> Unit = { newValue ->
    isSeekingState.value = true
    sliderValueState.floatValue = newValue

    exoPlayer?.let {
        val duration = it.duration.coerceAtLeast(1L)
        // The clip end is capped at the track length and only used when it lies after the start
        val effectiveEndTime = clipEndMs?.coerceAtMost(duration)?.takeIf { endTime -> endTime > startMs }
        val totalDuration = effectiveEndTime ?: duration
        val clipLength = (totalDuration - startMs).coerceAtLeast(1L)
        // newValue is a 0..1 fraction of the clip: start 10000, end 40000, value 0.5 seeks to
        // 25000.
        val seekTarget = startMs + (newValue * clipLength).toLong()

        it.seekTo(seekTarget)
    }
}
