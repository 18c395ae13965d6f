package com.zaltafen.june.presentation.screens.editor

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * Each flag is separate Compose state, and nothing stops several being true at once.
 */
class EditorDialogState {
    var showExitDialog by mutableStateOf(false)
    var showDatePicker by mutableStateOf(false)
    /**
     * Tab index for the date picker to open on, starting at 0.
     */
    var datePickerInitialTab by mutableIntStateOf(0)
    var showAddItemSheet by mutableStateOf(false)
    var showEmojiPicker by mutableStateOf(false)
    var showCameraSelectionDialog by mutableStateOf(false)
    var showLocationDialog by mutableStateOf(false)
    var showTagsDialog by mutableStateOf(false)

    /** Whether the Plus save dialog is shown. */
    var showPlusSaveDialog by mutableStateOf(false)

    /** Whether to exit the editor after the Plus save. */
    var onPlusSaveExitAfter by mutableStateOf(false)

    /** Journal to export, or null when there is none. */
    var journalToExport by mutableStateOf<com.zaltafen.june.core.domain.model.Journal?>(null)

    /** Whether the options sheet is shown. */
    var showOptionsSheet by mutableStateOf(false)
}
