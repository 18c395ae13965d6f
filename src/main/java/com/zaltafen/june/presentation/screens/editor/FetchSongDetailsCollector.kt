/*
 * Applies song-detail fetch events to the view model's state in the same way as the local import
 * collector. Only the error handling differs: the exception message is reduced to one of two fixed
 * texts, and that text is shown in the error progress entry and sent as a UI event.
 */
package com.zaltafen.june.presentation.screens.editor

import com.zaltafen.june.core.domain.model.SongFetchEvent
import com.zaltafen.june.core.domain.model.SongFetchProgress
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class FetchSongDetailsCollector(private val vm: EditorVM) : FlowCollector<SongFetchEvent> {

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
                // A null message becomes "", which contains no "restricted", so it yields the
                // generic failure text.
                val raw = event.exception.message.orEmpty()
                val msg = if (raw.contains("restricted")) "Internet access is restricted in settings"
                else "Failed to fetch song details"
                vm._state.update {
                    it.copy(
                        songFetchProgress = SongFetchProgress(0, 4, msg, isError = true, errorMessage = msg),
                        isFetchingSong = false,
                    )
                }
                // The raw exception text never reaches the UI; only the chosen fixed message is
                // sent.
                vm._uiEvent.send(msg)
            }
        }
    }
}
