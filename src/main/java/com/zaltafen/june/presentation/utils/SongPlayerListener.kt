/*
 * Builds a Player.Listener that copies playback events into the caller's Compose state and keeps
 * playback from sitting before startMs. Buffering drives the loading flag, and readiness moves the
 * position forward to startMs. Reaching the end either resets to startMs and pauses, or loops back
 * and resumes, depending on the repeat flag.
 */
package com.zaltafen.june.presentation.utils

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

fun SongPlayerListener(
    startMs: Long,
    isPlayingState: MutableState<Boolean>,
    isLoadingState: MutableState<Boolean>,
    isRepeatEnabledState: MutableState<Boolean>,
    sliderValueState: MutableFloatState,
    exoPlayer: ExoPlayer,

    ): Player.Listener = object : Player.Listener {

    override fun onIsPlayingChanged(playing: Boolean) {
        isPlayingState.value = playing
    }

    override fun onPlaybackStateChanged(state: Int) {
        isLoadingState.value = state == Player.STATE_BUFFERING
        when (state) {
            Player.STATE_READY -> {
                if (exoPlayer.currentPosition < startMs)
                    exoPlayer.seekTo(startMs)
            }

            Player.STATE_ENDED -> {
                // The repeat flag is read when the end is reached, so changing it mid-track still
                // applies.
                if (!isRepeatEnabledState.value) {
                    isPlayingState.value = false
                    // The slider goes back to 0 to match the seek to startMs.
                    sliderValueState.floatValue = 0f
                    exoPlayer.seekTo(startMs)
                    exoPlayer.pause()
                } else {
                    exoPlayer.seekTo(startMs)
                    exoPlayer.play()
                }
            }
        }
    }

}
