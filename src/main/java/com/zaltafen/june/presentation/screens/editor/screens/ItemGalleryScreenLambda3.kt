/*
 * Supplies two composable bodies for the item gallery screen that share one editor state,
 * MediaOperations and EditorVM: a one-column grid placed inside the scaffold padding, and the song
 * cell. Which body runs is fixed at construction. The two public constructors take the same
 * arguments in different orders, and each passes its own classId to the private one.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltafen.hyphen.ui.link.LinkDropdownLambda3
import com.zaltafen.june.presentation.components.journal.MediaOperations
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.components.JournalSongItem

// classId 0 renders the gallery grid inside the scaffold padding, 1 renders the song grid item.
class ItemGalleryScreenLambda3 private constructor(
    private val state: MutableState<EditorState>,
    private val operations: MediaOperations,
    private val vm: EditorVM,
    private val classId: Int,
) {
    /**
     * Putting operations first selects the song cell, classId 1.
     */
    constructor(operations: MediaOperations, vm: EditorVM, state: MutableState<EditorState>) : this(state, operations, vm, 1)

    /**
     * Putting state first selects the grid, classId 0.
     */
    constructor(state: MutableState<EditorState>, operations: MediaOperations, vm: EditorVM) : this(state, operations, vm, 0)

    @Composable
    operator fun invoke(receiver: Any) {
        when(classId){
        0 -> {
              // The grid branch expects the receiver to be PaddingValues; any other type throws
              // ClassCastException.
              val innerPadding = receiver as PaddingValues
              // Grid content is built once and reused until state, operations or vm changes.
              val content = remember(state, operations, vm) { itemGalleryGridContent(state, operations, vm) }
              // The top inset is applied to the grid itself. The bottom inset is added to
              // contentPadding, so items scroll behind it yet the last one can scroll clear. For a
              // 56.dp bottom inset the bottom content padding is 72.dp.
              LazyVerticalGrid(GridCells.Fixed(1), modifier = Modifier.fillMaxSize().padding(top = innerPadding.calculateTopPadding()), 
                contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = innerPadding.calculateBottomPadding() + 16.dp), 
                verticalArrangement = Arrangement.spacedBy(8.dp), 
                horizontalArrangement = Arrangement.spacedBy(8.dp), content = 
                content)
        }
        
        else -> {
              // The song branch requires songDetails in state; a null throws here.
              val songDetails = state.value.songDetails!!
              val librarySongs = state.value.librarySongs
              // Whether the attached song already exists in the library, matched by title and artist.
              val isInLibrary = remember(songDetails, librarySongs) {
                  state.value.librarySongs.any { details ->
                      details.title.equals(songDetails.title, ignoreCase = true) &&
                          details.artistName.equals(songDetails.artistName, ignoreCase = true)
                  }
              }
              val isFetchingSong = state.value.isFetchingSong
              val onRemoveSong = operations.onRemoveSong
              val onEditJournalSong = operations.onEditJournalSong
              val onTrimSong = operations.onTrimSong
              val theme = state.value.theme
              // classId 3 falls to the else branch of ItemGalleryScreenLambda26, so this opens the
              // song sheet.
              val onOpenSongSheet = remember(operations) { ItemGalleryScreenLambda26(operations, 3) }
              val onSongLibraryAction = remember(vm, songDetails) { LinkDropdownLambda3(vm, 23, songDetails) }
              // Arguments are positional, so their order must follow JournalSongItem's parameter
              // list.
              JournalSongItem(songDetails, isFetchingSong, onRemoveSong, onEditJournalSong,
                onOpenSongSheet, onTrimSong, onSongLibraryAction, isInLibrary, theme)
        }
        
        }
    }
}
