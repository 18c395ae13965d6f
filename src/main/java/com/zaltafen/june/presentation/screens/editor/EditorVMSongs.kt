package com.zaltafen.june.presentation.screens.editor

import androidx.lifecycle.viewModelScope
import com.zaltafen.june.core.domain.model.SongDetails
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
        is EditorAction.RemoveLibrarySong -> viewModelScope.launch { songRepo.removeFromLibrary(action.song) }
        // EditorVMOnAction16: the attached song follows the edit when it is the same file.
        is EditorAction.SaveLibrarySongMeta -> viewModelScope.launch {
            songRepo.updateLibrarySongMeta(action.original, action.updated)
            val sel = _state.value.songDetails
            if (sel != null && sel.localPreviewPath != null && sel.localPreviewPath == action.original.localPreviewPath) {
                edit { it.copy(songDetails = action.updated) }
            }
        }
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

/**
 * Case and surrounding spaces are ignored: "Title" by " Artist " gives "title_artist".
 * (Source-level copy of EditorActionJobs.kt's songKey; that file stays unbuilt.)
 */
internal fun songKey(details: SongDetails): String =
    "${details.title.trim().lowercase()}_${details.artistName.trim().lowercase()}"

/**
 * Adds the songs to the library one after another, marking each as importing meanwhile, and says
 * how many were added (source-level form of EditorActionJobs.kt's addAllSongsToLibrary).
 */
internal suspend fun EditorVM.addAllSongsToLibrary(songs: List<SongDetails>) {
    val uniqueKeys = songs.map(::songKey).toSet()
    _state.update { it.copy(importingSongKeys = it.importingSongKeys + uniqueKeys) }
    var addedCount = 0
    var failedCount = 0
    try {
        songs.forEach { details ->
            val key = songKey(details)
            try {
                val result = songRepo.addToLibrary(details)
                if (result.isSuccess) {
                    addedCount++
                    val added = result.getOrThrow()
                    val current = _state.value.songDetails
                    // Only the song currently shown is refreshed (its kept files).
                    if (current?.title == added.title && current.artistName == added.artistName) {
                        _state.update {
                            it.copy(songDetails = current.copy(localPreviewPath = added.localPreviewPath, localThumbnailPath = added.localThumbnailPath))
                        }
                    }
                } else {
                    failedCount++
                }
            } finally {
                _state.update { it.copy(importingSongKeys = it.importingSongKeys - key) }
            }
        }
        val msg = when {
            addedCount > 0 && failedCount == 0 -> "Added $addedCount ${if (addedCount == 1) "song" else "songs"} to library"
            addedCount > 0 && failedCount > 0 -> "Added $addedCount ${if (addedCount == 1) "song" else "songs"}, $failedCount failed"
            failedCount > 0 -> "Failed to add songs: no working preview found"
            else -> return
        }
        _uiEvent.send(msg)
    } finally {
        _state.update { it.copy(importingSongKeys = it.importingSongKeys - uniqueKeys) }
    }
}
