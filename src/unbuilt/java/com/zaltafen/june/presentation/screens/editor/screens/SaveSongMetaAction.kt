/*
 * Applies edited metadata to the pending song when invoked. It builds an updated song from the
 * current text fields and flag, then sends one of two editor actions to the view model, chosen by
 * isLibrary. After that it clears the pending song and returns the flow to the Library step.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.screens.editor.EditorAction
import com.zaltafen.june.presentation.screens.editor.EditorVM

private class SaveSongMetaAction(
    private val isLibrary: Boolean,
    private val vm: EditorVM,
    private val pendingSong: MutableState<SongDetails?>,
    private val titleState: MutableState<String>,
    private val artistState: MutableState<String>,
    private val albumState: MutableState<String>,
    private val genreState: MutableState<String>,
    private val yearState: MutableState<String>,
    private val flagState: MutableState<Boolean?>,
    private val stepState: MutableState<AddSongStep>
) : () -> Unit {
    override fun invoke() {
        // With no pending song the call does nothing at all, so neither the action is sent nor the
        // step reset.
        val song = pendingSong.value ?: return
        val updatedSong = song.buildUpdatedSong(
            title = titleState.value,
            artists = artistState.value,
            album = albumState.value,
            genre = genreState.value,
            year = yearState.value,
            isExplicit = flagState.value
        )
        // The library action gets both the original and the updated song, while the journal action
        // gets only the updated one.
        if (isLibrary) {
            vm.onAction(EditorAction.SaveLibrarySongMeta(song, updatedSong))
        } else {
            vm.onAction(EditorAction.SaveJournalSongMeta(updatedSong))
        }
        // These resets run only after onAction returns, so an exception thrown there leaves the
        // pending song and step unchanged.
        pendingSong.value = null
        stepState.value = AddSongStep.Library
    }
}
