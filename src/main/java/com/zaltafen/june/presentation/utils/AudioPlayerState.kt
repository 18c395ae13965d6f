/*
 * Bundles an audio player's playback readings, such as position, duration, remaining time and
 * speed, with the callbacks a UI calls to control it, so one value carries both state and actions.
 */
package com.zaltafen.june.presentation.utils

import androidx.media3.exoplayer.ExoPlayer

data class AudioPlayerState(
    val exoPlayer: ExoPlayer?,
    val isPlaying: Boolean,
    val isLoading: Boolean,
    val sliderValue: Float,
    val currentPositionMs: Long,
    val totalDurationMs: Long,
    val remainingMs: Long,
    val playbackSpeed: Float,
    val onPlayPause: () -> Unit,
    val onSeek: (Float) -> Unit,
    val onSeekFinished: () -> Unit,
    val onRewind5s: () -> Unit,
    val onForward10s: () -> Unit,
    val onToggleSpeed: () -> Unit,
)
