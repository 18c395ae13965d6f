/*
 * Gives a haptic tick and then runs the wrapped onSaveClip callback, so the feedback always comes
 * first.
 */
package com.zaltafen.june.presentation.screens.editor.components.song

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

class TrimmerHapticClickAction(
    private val haptic: HapticFeedback,
    private val onSaveClip: () -> Unit,
): () -> Unit {
    override fun invoke() {
        this.haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
        this.onSaveClip.invoke()
    }
}
