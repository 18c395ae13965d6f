/*
 * Wraps AudioPlayerCanvas in a zero-argument composable lambda and passes every parameter through
 * unchanged, so the canvas can go wherever a plain content slot is expected.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.presentation.utils.AudioPlayerState

/**
 * The returned lambda captures the arguments from this call, so it renders with those values until
 * a new lambda is built.
 */
internal fun audioPlayerCanvasContent(
    audio: JournalAudio,
    list: List<JournalAudio>,
    state: AudioPlayerState,
    isCollapsed: Boolean,
    onPlayPause: () -> Unit,
    onSelect: (JournalAudio) -> Unit,
    onDelete: (JournalAudio) -> Unit,
    onMoveUp: (JournalAudio) -> Unit,
    onMoveDown: (JournalAudio) -> Unit,
    onAction: (JournalAudio, String) -> Unit,
    processingIds: Set<String>,
    modifier: Modifier
): @Composable () -> Unit = {
    AudioPlayerCanvas(
        audio = audio,
        list = list,
        state = state,
        isCollapsed = isCollapsed,
        onPlayPause = onPlayPause,
        onSelect = onSelect,
        onDelete = onDelete,
        onMoveUp = onMoveUp,
        onMoveDown = onMoveDown,
        onAction = onAction,
        processingIds = processingIds,
        modifier = modifier
    )
}
