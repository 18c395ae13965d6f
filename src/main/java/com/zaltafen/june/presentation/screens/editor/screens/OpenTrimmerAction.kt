/*
 * Opens the clip trimmer for a song when invoked: it picks the target, stores it as the active
 * trimmer song, tells the view model, then moves the flow to the Trimmer step.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.screens.editor.EditorAction
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM

class OpenTrimmerAction(
    private val hasCurrentSongDetails: Boolean,
    private val item: SongDetails,
    private val viewModel: EditorVM,
    private val state: MutableState<EditorState>,
    private val activeTrimmerSong: MutableState<SongDetails?>,
    private val currentStep: MutableState<AddSongStep>,
) : () -> Unit {
    override fun invoke() {
        // Prefer the editor's current song details when this song is the attached one
        val trimTarget = if (hasCurrentSongDetails) {
            // Falls back to the row's item when the editor has no song details yet.
            state.value.songDetails ?: item
        } else {
            item
        }
        activeTrimmerSong.value = trimTarget
        viewModel.onAction(EditorAction.OpenClipTrimmer(trimTarget))
        // The step changes last, after the view model has the target.
        currentStep.value = AddSongStep.Trimmer
    }
}
