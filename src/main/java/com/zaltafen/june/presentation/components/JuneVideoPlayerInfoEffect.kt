/*
 * Applies the info panel's effect on playback. Showing info resets zoom and pan and pauses a
 * playing video. Hiding info resumes playback only when wasPlayingBeforeInfo shows this code did
 * the pausing, then clears that flag.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer

private suspend fun juneVideoPlayerInfoEffect (
    isInfoVisible: Boolean,
    onZoomChanged: ((Boolean) -> Unit)?,
    exoPlayer: ExoPlayer,
    zoomScale: MutableFloatState,
    panOffsetX: MutableFloatState,
    panOffsetY: MutableFloatState,
    isPlaying: MutableState<Boolean>,
    wasPlayingBeforeInfo: MutableState<Boolean>,
){
    if (isInfoVisible) {
        zoomScale.floatValue = 1f
        panOffsetX.floatValue = 0f
        panOffsetY.floatValue = 0f
        onZoomChanged?.invoke(false)
        if (isPlaying.value) {
            wasPlayingBeforeInfo.value = true
            exoPlayer.pause()
        }
    } else {
        if (wasPlayingBeforeInfo.value) {
            wasPlayingBeforeInfo.value = false
            exoPlayer.play()
        }
    }
}
