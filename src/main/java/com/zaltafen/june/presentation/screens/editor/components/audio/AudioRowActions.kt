/*
 * Trailing actions of an audio row: a more-options button and the dropdown it opens. Whether the
 * menu is open lives in the caller's showMenu state. The button sets it to true, dismissing the
 * menu sets it to false, and each menu entry clears it before running its callback. All other
 * parameters pass unchanged to AudioMenuContent.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.presentation.components.JuneDropdownMenu

/**
 * 音频项菜单内容
 */
@Composable
internal fun AudioRowActions(
    showMenu: MutableState<Boolean>,
    isSelected: Boolean,
    index: Int,
    audios: List<JournalAudio>,
    onReorderAudios: (List<JournalAudio>) -> Unit,
    onAudioInfo: (JournalAudio) -> Unit,
    audio: JournalAudio,
    onDeleteAudio: (String) -> Unit
) {
    // The button and its menu share one Box, so the menu is composed next to the button that opens
    // it.
    Box(contentAlignment = Alignment.TopStart) {
        IconButton(
            onClick = { showMenu.value = true },
            modifier = Modifier.size(32.dp)
        ) {
            // The tint follows the same selected and unselected colors as the row's leading icon.
            Icon(
                imageVector = Icons.Default.MoreVert,
                contentDescription = null,
                tint = if (isSelected) {
                    MaterialTheme.colorScheme.onPrimaryContainer
                } else {
                    MaterialTheme.colorScheme.onSurfaceVariant
                }
            )
        }
        // Reading showMenu.value here makes this composable recompose whenever the flag changes,
        // which opens or closes the menu.
        JuneDropdownMenu(
            expanded = showMenu.value,
            onDismissRequest = { showMenu.value = false }
        ) {
            AudioMenuContent(index, audios, onReorderAudios, onAudioInfo, audio, onDeleteAudio, showMenu)
        }
    }
}
