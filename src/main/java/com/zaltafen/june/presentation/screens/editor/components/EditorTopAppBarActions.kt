/*
 * Builds the leading controls of the editor's top bar. It shows only a close button when isLocked
 * or isHidden is true; otherwise it shows a row of close, unhide, hide and delete buttons. Each
 * callback goes straight to one button's onClick, so the composable keeps no state.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DeleteOutline
import androidx.compose.material.icons.rounded.Lock
import androidx.compose.material.icons.rounded.LockOpen
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.zaltafen.june.presentation.components.JuneCloseButton

@Composable
fun EditorTopAppBarActions(isLocked: Boolean, isHidden: Boolean, onClose: () -> Unit, onUnhide: () -> Unit, onHide: () -> Unit, onDelete: () -> Unit, showDeleteIcon: Boolean) {
    // Either flag alone collapses the bar to the close button, so onUnhide, onHide and onDelete
    // can't be reached while isLocked or isHidden is true.
    if (isLocked || isHidden) {
        JuneCloseButton(onClose)
    } else {
        // Buttons sit 2dp apart and are centred vertically. The three filled buttons repeat one
        // colour set, a low surface container with the on-surface-variant colour at 75% alpha, so
        // changing the look means editing all three.
        Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
            JuneCloseButton(onClose)
            // This button calls onUnhide and has no content description. Its icon is LockOpen when
            // showDeleteIcon is true and Lock otherwise. showDeleteIcon affects nothing else, so
            // the delete button stays visible either way.
            FilledIconButton(
                colors = IconButtonDefaults.filledIconButtonColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow, contentColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f)),
                onClick = onUnhide,
                content = { Icon(if (showDeleteIcon) Icons.Rounded.LockOpen else Icons.Rounded.Lock, null, modifier = Modifier.size(20.dp)) }
            )
            FilledIconButton(
                colors = IconButtonDefaults.filledIconButtonColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow, contentColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f)),
                onClick = onHide,
                content = { Icon(Icons.Rounded.Lock, "Lock", modifier = Modifier.size(20.dp)) }
            )
            FilledIconButton(
                colors = IconButtonDefaults.filledIconButtonColors(containerColor = MaterialTheme.colorScheme.surfaceContainerLow, contentColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f)),
                onClick = onDelete,
                content = { Icon(Icons.Rounded.DeleteOutline, "Delete", modifier = Modifier.size(20.dp)) }
            )
        }
    }
}
