package com.zaltafen.june.presentation.screens.editor.components.audio

import com.zaltafen.june.presentation.utils.AudioPlayerState

class AudioPlayerAction(
    private val hasDownload: Boolean,
    private val state: AudioPlayerState,
    private val type: Int
) : () -> Unit {

    /**
     * Types 0, 1 and 2 are play/pause, forward 10 s and rewind 5 s. Any other type runs
     * onSeekFinished, and nothing runs while hasDownload is true.
     */
    override fun invoke() {
        val cb = when (type) {
            0 -> if (!hasDownload) state.onPlayPause else null
            1 -> if (!hasDownload) state.onForward10s else null
            2 -> if (!hasDownload) state.onRewind5s else null
            else -> if (!hasDownload) state.onSeekFinished else null
        }
        cb?.invoke()
    }
}
