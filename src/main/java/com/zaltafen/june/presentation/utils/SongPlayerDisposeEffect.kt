/*
 * Connects an ExoPlayer to Compose state for the lifetime of a DisposableEffect. It registers a
 * SongPlayerListener and sets the loading and playing flags from the player's current state. If
 * playback sits before startMs, it moves it up to startMs. Disposal removes that same listener
 * instance.
 */
package com.zaltafen.june.presentation.utils

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

fun DisposableEffectScope.SongPlayerDisposeEffect(
    startMs: Long,
    isPlayingState: MutableState<Boolean>,
    isLoadingState: MutableState<Boolean>,
    isRepeatEnabledState: MutableState<Boolean>,
    sliderValueState: MutableFloatState,
    exoPlayer: ExoPlayer,
): DisposableEffectResult {
    val listener = SongPlayerListener(
        startMs = startMs,
        isPlayingState = isPlayingState,
        isLoadingState = isLoadingState,
        isRepeatEnabledState = isRepeatEnabledState,
        sliderValueState = sliderValueState,
        exoPlayer = exoPlayer,
    )
    exoPlayer.addListener(listener)

    // The flags are set now because the listener only reports changes that happen later.
    isLoadingState.value = exoPlayer.playbackState == Player.STATE_BUFFERING
    isPlayingState.value = exoPlayer.isPlaying
    if (exoPlayer.currentPosition < startMs)
        exoPlayer.seekTo(startMs)

    return onDispose { exoPlayer.removeListener(listener) }
}
