/*
 * Builds a click action that selects the next or previous recording in list. It does nothing at
 * either end of the list or when index is negative.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import com.zaltafen.june.core.domain.model.JournalAudio

internal fun audioStepAction(
    index: Int,
    list: List<JournalAudio>,
    onSelect: (JournalAudio) -> Unit,
    isNext: Boolean
): () -> Unit = {
    if (isNext) {
        if (index >= 0 && index < list.lastIndex) onSelect(list[index + 1])
    } else {
        if (index > 0) onSelect(list[index - 1])
    }
}
