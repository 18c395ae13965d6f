/*
 * Click handler for the details and delete menu entries, written as a function object so it can be
 * passed straight in as onClick.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.JournalAudio

/**
 * 音频菜单项操作回调
 */
internal class AudioMenuItemAction(
    private val onAudioInfo: (JournalAudio) -> Unit,
    private val onDeleteAudio: (String) -> Unit,
    private val audio: JournalAudio,
    private val showMenu: MutableState<Boolean>,
    private val isDelete: Boolean
) : () -> Unit {
    /**
     * Closes the menu first. Delete gets only the audio's id, while details gets the whole audio.
     */
    override fun invoke() {
        showMenu.value = false
        if (isDelete) {
            onDeleteAudio(audio.id)
        } else {
            onAudioInfo(audio)
        }
    }
}
