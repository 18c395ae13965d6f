package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.compose.runtime.MutableLongState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

class TrimmerPlayerListener(
    private val totalDurationMs: MutableLongState,
    private val player: ExoPlayer,
): Player.Listener {
    override fun onPlaybackStateChanged(state: Int) {
        // Before the ready state the duration can be unset and negative, hence the > 0 guard.
        if (state == Player.STATE_READY && this.player.getDuration() > 0L) {
            this.totalDurationMs.longValue = this.player.getDuration()
        }
    }
}
