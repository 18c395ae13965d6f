package com.zaltafen.june.presentation.utils

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.media3.exoplayer.ExoPlayer

/**
 * One song player as its callers read it: the player (null until one is made) and the playback
 * progress of the clip as a 0..1 fraction. Both are Compose state.
 */
@Stable
class SongPlayerState {
    var exoPlayer: ExoPlayer? by mutableStateOf(null)
    var progress: Float by mutableFloatStateOf(0f)
}
