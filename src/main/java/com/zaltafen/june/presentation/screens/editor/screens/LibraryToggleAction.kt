/*
 * Sends one library change to the view model when invoked: index 0 removes the song and any other
 * value adds it.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.screens.editor.EditorAction
import com.zaltafen.june.presentation.screens.editor.EditorVM

class LibraryToggleAction(
    private val viewModel: EditorVM,
    private val item: SongDetails,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Any nonzero index, including a negative one, takes the add path.
        if (index == 0) {
            viewModel.onAction(EditorAction.RemoveLibrarySong(item))
        } else {
            viewModel.onAction(EditorAction.AddSongToLibrary(item))
        }
    }
}
