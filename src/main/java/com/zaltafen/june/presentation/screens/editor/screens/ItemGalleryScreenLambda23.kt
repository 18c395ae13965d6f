/*
 * Renders one cell of the editor's media gallery grid from the shared editor state, picking the
 * audio cell or the map cell by classId. Callbacks come from the MediaOperations bundle. Each
 * state field is read through state.value during composition, so a change to the MutableState
 * recomposes the cell.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.zaltafen.june.presentation.components.journal.MediaOperations
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.components.JournalAudioItem
import com.zaltafen.june.presentation.screens.editor.components.JournalMapItem

// Grid item content: classId 0 shows the audio item, any other value the map item.
class ItemGalleryScreenLambda23(
    private val operations: MediaOperations,
    private val state: MutableState<EditorState>,
    private val classId: Int,
) {
    @Composable
    operator fun invoke(scope: LazyGridItemScope) {
        when (classId) {
        0 -> {
              val audios = state.value.audios
              val onAudioClick = operations.onAudioClick
              val onRemoveAudio = operations.onRemoveAudio
              val theme = state.value.theme
              val ids = state.value.processingAudioIds
              JournalAudioItem(audios = audios, onAudioClick = onAudioClick, onRemoveAudio = onRemoveAudio, theme = theme, processingIds = ids)
        }
        
        else -> {
              // The map branch requires a location in state; if location is null here, the !!
              // throws a NullPointerException during composition.
              val location = state.value.location!!
              // Cached across recompositions and rebuilt only when operations changes; classId 0
              // makes the click open the location dialog.
              val onAddLocation = remember(operations) { ItemGalleryScreenLambda26(operations, 0) }
              val onRemoveLocation = operations.onRemoveLocation
              JournalMapItem(location = location, onClick = onAddLocation, onRemove = onRemoveLocation)
        }
        }
    }
}
