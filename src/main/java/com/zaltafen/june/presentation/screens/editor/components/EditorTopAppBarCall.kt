/*
 * Assembles the editor's top bar from a Material 3 TopAppBar with an empty title, putting
 * EditorTopAppBarActions in the navigation slot and EditorTopAppBarTrailingActions in the actions
 * slot.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditorTopAppBar(modifier: Modifier, showCloseButton: Boolean, showUndoButton: Boolean, showRedoButton: Boolean, isSaveButtonEnabled: Boolean, showAudioInput: Boolean, onClose: () -> Unit, onNavigateAudioInput: () -> Unit, onNavigateTimeline: () -> Unit, onUndo: () -> Unit, onRedo: () -> Unit, onSave: () -> Unit, showTimelineButton: Boolean, onShowMenu: () -> Unit, showPrimaryAction: Boolean, onPrimaryAction: () -> Unit, isSaving: Boolean) {
    TopAppBar(
        title = {},
        modifier = modifier,
        navigationIcon = {
            EditorTopAppBarActions(showAudioInput, showTimelineButton, onClose, onNavigateAudioInput, onNavigateTimeline, onPrimaryAction, showCloseButton)
        },
        actions = {
            EditorTopAppBarTrailingActions(showPrimaryAction, showUndoButton, onUndo, onPrimaryAction, showTimelineButton, showRedoButton, onRedo, isSaveButtonEnabled, isSaving, onSave, showAudioInput, isSaving, onShowMenu)
        }
    )
}
