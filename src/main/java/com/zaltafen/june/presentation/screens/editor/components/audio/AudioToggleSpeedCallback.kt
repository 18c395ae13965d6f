/*
 * Builds a speed-toggle handler that calls state.onToggleSpeed only while expanded and ignores its
 * Boolean argument.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import com.zaltafen.june.presentation.utils.AudioPlayerState

internal fun audioToggleSpeedCallback(
    isCollapsed: Boolean,
    state: AudioPlayerState
): (Boolean) -> Unit = { if (!isCollapsed) state.onToggleSpeed() }
