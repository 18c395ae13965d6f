/*
 * Applies each event from a local audio import to the view model's shared state. A progress event
 * replaces the progress entry. A success event stores the song details, clears the progress and
 * drops the fetching flag. An error event replaces the progress with an error entry holding the
 * failure text and sends that same text through the UI event channel, so both the state and a
 * one-off UI message report it.
 */
package com.zaltafen.june.presentation.screens.editor

import com.zaltafen.june.core.domain.model.SongFetchEvent
import com.zaltafen.june.core.domain.model.SongFetchProgress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Mirrors the events of a local audio import into the editor state. */
internal class AttachLocalSongCollector(private val vm: EditorVM) : FlowCollector<SongFetchEvent> {

    override suspend fun emit(event: SongFetchEvent) {
        when (event) {
            is SongFetchEvent.Progress ->
                vm._state.update { it.copy(songFetchProgress = SongFetchProgress(event.step, event.totalSteps, event.label)) }

            is SongFetchEvent.Success ->
                vm._state.update {
                    it.copy(
                        songDetails = event.details,
                        songFetchProgress = null,
                        isFetchingSong = false,
                    )
                }

            is SongFetchEvent.Error -> {
                // A null exception message falls back to "Unknown error", so the shown text never
                // ends in "null".
                val msg = event.exception.message ?: "Unknown error"
                val failure = "Failed to attach audio: $msg"
                vm._state.update {
                    it.copy(
                        songFetchProgress = SongFetchProgress(0, 2, failure, isError = true, errorMessage = failure),
                        isFetchingSong = false,
                    )
                }
                // The state is updated before the message is sent, so the error entry is already
                // in state when the UI event goes out.
                vm._uiEvent.send(failure)
            }
        }
    }
}
