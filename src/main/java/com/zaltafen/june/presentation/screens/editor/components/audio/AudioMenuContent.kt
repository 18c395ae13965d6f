/*
 * Fills an audio row's dropdown with up to four entries: move up, move down, details and delete.
 * The move entries appear only when the audio has a neighbor in that direction, so the first item
 * has no move up, the last has no move down, and a one-item list shows only details and delete.
 * Each entry's onClick is an action object kept with remember, and each of these closes the menu
 * through the shared showMenu state before calling back.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.presentation.components.JuneDropdownMenuItem

/**
 * 音频菜单项内容
 */
@Composable
internal fun ColumnScope.AudioMenuContent(
    index: Int,
    audios: List<JournalAudio>,
    onReorderAudios: (List<JournalAudio>) -> Unit,
    onAudioInfo: (JournalAudio) -> Unit,
    audio: JournalAudio,
    onDeleteAudio: (String) -> Unit,
    showMenu: MutableState<Boolean>
) {
    // 上移选项
    if (index > 0) {
        // The index checks above keep AudioMoveAction's target index inside the list. The
        // remembered action is rebuilt only when the list, the index or the reorder callback
        // changes.
        val moveUpAction = remember(audios, index, onReorderAudios) {
            AudioMoveAction(audios, index, onReorderAudios, showMenu, true)
        }
        JuneDropdownMenuItem(
            text = { Text(stringResource(R.string.action_move_up)) },
            onClick = moveUpAction,
            leadingIcon = { Icon(Icons.Default.KeyboardArrowUp, null) }
        )
    }

    // 下移选项
    if (index < audios.size - 1) {
        val moveDownAction = remember(audios, index, onReorderAudios) {
            AudioMoveAction(audios, index, onReorderAudios, showMenu, false)
        }
        JuneDropdownMenuItem(
            text = { Text(stringResource(R.string.action_move_down)) },
            onClick = moveDownAction,
            leadingIcon = { Icon(Icons.Default.KeyboardArrowDown, null) }
        )
    }

    // 详情选项
    val infoAction = remember(onAudioInfo, audio) {
        // One class serves both details and delete; its last flag picks which callback it calls.
        AudioMenuItemAction(onAudioInfo, onDeleteAudio, audio, showMenu, false)
    }
    JuneDropdownMenuItem(
        text = { Text(stringResource(R.string.action_details)) },
        onClick = infoAction,
        leadingIcon = { Icon(Icons.Default.Info, null) }
    )

    // 删除选项
    val deleteAction = remember(onDeleteAudio, audio) {
        AudioMenuItemAction(onAudioInfo, onDeleteAudio, audio, showMenu, true)
    }
    JuneDropdownMenuItem(
        text = { Text(stringResource(R.string.editor_action_delete)) },
        onClick = deleteAction,
        leadingIcon = { Icon(Icons.Default.Delete, null) }
    )
}
