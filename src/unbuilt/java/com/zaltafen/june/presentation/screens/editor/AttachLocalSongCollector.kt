package com.zaltafen.june.presentation.screens.editor

import com.zaltafen.june.core.domain.model.SongFetchEvent
import com.zaltafen.june.core.domain.model.SongFetchProgress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Mirrors the events of a local audio import into the editor state. */
private class AttachLocalSongCollector(private val vm: EditorVM) : FlowCollector<SongFetchEvent> {

    /**
     * Success clears songProgress to null, while Error keeps an entry flagged as an error.
     */
    override suspend fun emit(event: SongFetchEvent) {
        when (event) {
            is SongFetchEvent.Progress ->
                vm._state.update { it.copy(songProgress = SongFetchProgress(event.step, event.totalSteps, event.label)) }

            is SongFetchEvent.Success ->
                vm._state.update {
                    // Both fields get the same details, so the attached song starts out matching
                    // its saved copy.
                    it.copy(
                        songDetails = event.details,
                        savedSongDetails = event.details,
                        songProgress = null,
                        isSongDialogVisible = false,
                    )
                }

            is SongFetchEvent.Error -> {
                val msg = event.exception.message ?: "Unknown error"
                val failure = "Failed to attach audio: $msg"
                vm._state.update {
                    it.copy(
                        songProgress = SongFetchProgress(0, 2, failure, isError = true, errorMsg = failure),
                        isSongDialogVisible = false,
                    )
                }
                // Sent after the state update, so the error progress is already set when the
                // message goes out.
                vm._uiEvent.send(failure)
            }
        }
    }
}
