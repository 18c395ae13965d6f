/*
 * Lays out the trailing controls of the editor's top bar as one of three exclusive sets, tested in
 * order: showConfirmAction, then showAlternateConfirmAction, then the fallback. Each of the first
 * two shows an optional undo or redo button beside a primary-coloured check that calls
 * onPrimaryAction. The fallback shows an optional save button and then the more-options menu. The
 * controls are emitted directly, so their arrangement comes from the caller's layout, which is a
 * Row inside TopAppBar's actions slot.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.Redo
import androidx.compose.material.icons.automirrored.rounded.Undo
import androidx.compose.material.icons.rounded.Check
import androidx.compose.material3.Button
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zaltafen.june.presentation.components.JuneMoreOptionsButton

@Composable
fun EditorTopAppBarTrailingActions(
    showConfirmAction: Boolean,
    showUndoButton: Boolean,
    onUndo: () -> Unit,
    onPrimaryAction: () -> Unit,
    showAlternateConfirmAction: Boolean,
    showRedoButton: Boolean,
    onRedo: () -> Unit,
    showSaveButton: Boolean,
    isDisplayEmpty: Boolean,
    onSave: () -> Unit,
    showCheckIcon: Boolean,
    isSaving: Boolean,
    onShowMenu: () -> Unit
) {
    // showConfirmAction takes priority. When it and showAlternateConfirmAction are both true, only
    // undo and check appear, and the redo button can't show.
    if (showConfirmAction) {
        if (showUndoButton) {
            FilledIconButton(
                onClick = onUndo,
                colors = IconButtonDefaults.filledIconButtonColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow, contentColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f))
            ) {
                Icon(Icons.AutoMirrored.Rounded.Undo, null)
            }
        }
        FilledIconButton(
            onClick = onPrimaryAction,
            colors = IconButtonDefaults.filledIconButtonColors(containerColor = MaterialTheme.colorScheme.primary, contentColor = MaterialTheme.colorScheme.onPrimary)
        ) {
            Icon(Icons.Rounded.Check, null)
        }
    } else if (showAlternateConfirmAction) {
        // showRedoButton is read only in this branch, and showUndoButton only in the one above.
        if (showRedoButton) {
            FilledIconButton(
                onClick = onRedo,
                colors = IconButtonDefaults.filledIconButtonColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow, contentColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f))
            ) {
                Icon(Icons.AutoMirrored.Rounded.Redo, null)
            }
        }
        FilledIconButton(
            onClick = onPrimaryAction,
            colors = IconButtonDefaults.filledIconButtonColors(containerColor = MaterialTheme.colorScheme.primary, contentColor = MaterialTheme.colorScheme.onPrimary)
        ) {
            Icon(Icons.Rounded.Check, null)
        }
    } else {
        // The save and menu controls appear only when neither confirm flag is set.
        if (showSaveButton) {
            // The button is disabled whenever isDisplayEmpty is true. It is fixed at 38dp tall,
            // with 12dp side and 8dp vertical padding.
            Button(onClick = onSave, enabled = !isDisplayEmpty, contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp), modifier = Modifier.height(38.dp)) {
                EditorTopAppBarSaveContent(showCheckIcon, isSaving)
            }
            // The 4dp gap belongs to the save button, so when showSaveButton is false the menu
            // button sits flush.
            Spacer(Modifier.width(4.dp))
        }
        Box {
            JuneMoreOptionsButton(onShowMenu)
        }
    }
}
