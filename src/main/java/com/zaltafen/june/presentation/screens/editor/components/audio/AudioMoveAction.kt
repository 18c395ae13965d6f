/*
 * Moves one audio a single step up or down and passes the reordered copy to onReorderAudios.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.JournalAudio

/**
 * 音频移动操作回调
 */
internal class AudioMoveAction(
    private val audios: List<JournalAudio>,
    private val index: Int,
    private val onReorderAudios: (List<JournalAudio>) -> Unit,
    private val showMenu: MutableState<Boolean>,
    private val moveUp: Boolean
) : () -> Unit {
    /**
     * With [A, B, C] and index 1, moving up removes B and reinserts it at 0, giving [B, A, C]. The
     * original list is untouched. If there is no neighbor in that direction, add throws.
     */
    override fun invoke() {
        showMenu.value = false
        val newList = audios.toMutableList()
        val audioToMove = newList.removeAt(index)
        val newIndex = if (moveUp) index - 1 else index + 1
        newList.add(newIndex, audioToMove)
        onReorderAudios(newList)
    }
}
