/*
 * Builds a seek handler that passes the position to state.onSeek only while the player is
 * expanded; when collapsed, seeks are ignored.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import com.zaltafen.june.presentation.utils.AudioPlayerState

internal fun audioSeekCallback(
    isCollapsed: Boolean,
    state: AudioPlayerState
): (Float) -> Unit = { if (!isCollapsed) state.onSeek(it) }
