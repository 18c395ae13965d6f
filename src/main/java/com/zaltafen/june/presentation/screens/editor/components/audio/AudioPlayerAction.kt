package com.zaltafen.june.presentation.screens.editor.components.audio

import com.zaltafen.june.presentation.utils.AudioPlayerState

class AudioPlayerAction(
    private val isDisabled: Boolean,
    private val state: AudioPlayerState,
    private val type: Int
) : () -> Unit {

    /**
     * Types 0, 1 and 2 are play/pause, forward 10 s and rewind 5 s. Any other type runs
     * onSeekFinished, and nothing runs while isDisabled is true.
     */
    override fun invoke() {
        val cb = when (type) {
            0 -> if (!isDisabled) state.onPlayPause else null
            1 -> if (!isDisabled) state.onForward10s else null
            2 -> if (!isDisabled) state.onRewind5s else null
            else -> if (!isDisabled) state.onSeekFinished else null
        }
        cb?.invoke()
    }
}
