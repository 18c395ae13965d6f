/*
 * Transforms an EditorState by adding one audio (classId 0) or removing it (any other classId).
 * Both branches keep the audios list and processingAudioIds in step.
 */
package com.zaltafen.june.presentation.screens.editor

import com.zaltafen.june.core.domain.model.JournalAudio

class EditorVMExternalSyntheticLambda9(
    val audio: JournalAudio,
    val classId: Int
) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (classId) {
            0 -> {
                val state = arg as EditorState
                // The new audio starts out marked as processing.
                return state.copy(
                    audios = state.audios + audio,
                    processingAudioIds = state.processingAudioIds + audio.id
                )
            }
            else -> {
                val state = arg as EditorState
                // Drops every audio with this id, whichever instance it is, and clears its
                // processing mark.
                return state.copy(
                    audios = state.audios.filter { it.id != audio.id },
                    processingAudioIds = state.processingAudioIds - audio.id
                )
            }
        }
    }
}
