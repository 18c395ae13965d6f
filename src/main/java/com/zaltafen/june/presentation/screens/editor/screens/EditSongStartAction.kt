/*
 * Copies a SongDetails into the edit form's state holders and switches the flow to the Edit step
 * when invoked, so the form opens filled with the song's current metadata.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.SongDetails

class EditSongStartAction(
    private val item: SongDetails,
    private val activeEditingSong: MutableState<SongDetails?>,
    private val editTitle: MutableState<String>,
    private val editArtist: MutableState<String>,
    private val editAlbum: MutableState<String>,
    private val editGenre: MutableState<String>,
    private val editArtPath: MutableState<String?>,
    private val isArtRemoved: MutableState<Boolean>,
    private val currentStep: MutableState<AddSongStep>,
) : () -> Unit {
    override fun invoke() {
        activeEditingSong.value = item
        editTitle.value = item.title
        editArtist.value = item.artistName
        // A missing album or genre becomes an empty string because these holders are non-null,
        // while the art path may stay null.
        editAlbum.value = item.albumName ?: ""
        editGenre.value = item.genre ?: ""
        editArtPath.value = item.localThumbnailPath
        isArtRemoved.value = false
        // The step changes last, after every form field is filled.
        currentStep.value = AddSongStep.Edit
    }
}
