/*
 * Wraps the three dot flags in an invocable composable object that passes them, unchanged and in
 * order, to PatternDot.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock

import androidx.compose.runtime.Composable

class PatternDotLambda(
    private val isSelected: Boolean,
    private val isLastSelected: Boolean,
    private val isEnabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        PatternDot(
            isSelected,
            isLastSelected,
            isEnabled,
        )
    }
}
