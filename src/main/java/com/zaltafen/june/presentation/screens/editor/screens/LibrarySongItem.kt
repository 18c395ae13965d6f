/*
 * Renders one row of a lazy library list and wires the row's callbacks to action objects that
 * share the same editor state holders. Selection is derived from the editor state on each
 * composition. The same flag also tells the trimmer action whether to use the editor's song
 * details.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.components.song.LibrarySongRow

class LibrarySongItem(
    private val items: List<SongDetails>,
    private val state: MutableState<EditorState>,
    private val viewModel: EditorVM,
    private val editTitle: MutableState<String>,
    private val editArtist: MutableState<String>,
    private val editAlbum: MutableState<String>,
    private val editGenre: MutableState<String>,
    private val editArtPath: MutableState<String?>,
    private val isArtRemoved: MutableState<Boolean>,
    private val activeTrimmerSong: MutableState<SongDetails?>,
    private val currentStep: MutableState<AddSongStep>,
    private val activeEditingSong: MutableState<SongDetails?>,
) {
    @Composable
    fun invoke(scope: LazyItemScope, index: Int) {
        // This throws IndexOutOfBoundsException if index is outside items, so the list's item
        // count must match this list.
        val item = items[index]
        val current = state.value
        // Matching uses title and artist, not an id, so two entries with the same title and artist
        // both show as selected.
        val isSelected =
            current.songDetails?.title == item.title && current.songDetails?.artistName == item.artistName

        LibrarySongRow(
            item = item,
            isSelected = isSelected,
            onChoose = OpenTrimmerAction(isSelected, item, viewModel, state, activeTrimmerSong, currentStep),
            onEdit = EditSongStartAction(
                item,
                activeEditingSong,
                editTitle,
                editArtist,
                editAlbum,
                editGenre,
                editArtPath,
                isArtRemoved,
                currentStep,
            ),
            onSave = null,
            onRemove = LibraryToggleAction(viewModel, item, 0),
        )
    }
}
