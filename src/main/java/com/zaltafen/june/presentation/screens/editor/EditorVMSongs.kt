package com.zaltafen.june.presentation.screens.editor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The editor's song actions at source level: fetching a song by link, attaching a local audio
 * file, the song library (add, add all, remove, edit) and the clip trimmer. A song that ends up on
 * the entry is an edit, so it is autosaved like any other change.
 */
internal fun EditorVM.onSongAction(action: EditorAction) {
    when (action) {
        is EditorAction.FetchSong -> viewModelScope.launch {
            _state.update { it.copy(isFetchingSong = true, songFetchProgress = null) }
            val before = _state.value.songDetails
            songRepo.fetchSongDetails(action.url).collect(FetchSongDetailsCollector(this@onSongAction))
            _state.update { it.copy(isFetchingSong = false) }
            if (_state.value.songDetails != before) edit { it }
        }
        is EditorAction.AttachLocalSong -> viewModelScope.launch {
            _state.update { it.copy(isFetchingSong = true, songFetchProgress = null) }
            val before = _state.value.songDetails
            songRepo.attachLocalSong(action.uri).collect(AttachLocalSongCollector(this@onSongAction))
            _state.update { it.copy(isFetchingSong = false) }
            if (_state.value.songDetails != before) edit { it }
        }
        EditorAction.RemoveSong -> edit { it.copy(songDetails = null) }
        is EditorAction.AddSongToLibrary -> viewModelScope.launch { addAllSongsToLibrary(listOf(action.song)) }
        is EditorAction.AddAllSongsToLibrary -> viewModelScope.launch { addAllSongsToLibrary(action.songs) }
        is EditorAction.RemoveLibrarySong -> viewModelScope.launch { EditorVMOnAction16(this@onSongAction, action, 1)() }
        is EditorAction.SaveLibrarySongMeta -> viewModelScope.launch { EditorVMOnAction16(this@onSongAction, action, 2)() }
        is EditorAction.SaveJournalSongMeta -> edit { it.copy(songDetails = action.updated, journalEditSongPending = false) }
        EditorAction.OpenJournalSongEdit -> _state.update { it.copy(journalEditSongPending = true) }
        EditorAction.DismissJournalSongEdit -> _state.update { it.copy(journalEditSongPending = false) }
        is EditorAction.OpenClipTrimmer -> _state.update { it.copy(clipTrimmerSong = action.songDetails) }
        EditorAction.DismissClipTrimmer -> _state.update { it.copy(clipTrimmerSong = null) }
        // The trimmed song becomes the entry's song with its clip bounds.
        is EditorAction.SaveClip -> edit {
            it.copy(
                songDetails = action.songDetails.copy(clipStartMs = action.startMs, clipEndMs = action.endMs),
                clipTrimmerSong = null,
            )
        }
        else -> Unit
    }
}
