/*
 * Holds the bottom-bar inputs and, on each Content call, forwards every one of them unchanged and
 * by name to MapBottomBar. It adds no logic or state of its own, so what the bar shows is fixed
 * when the instance is built.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.runtime.Composable
import com.zaltafen.june.core.domain.model.JournalLocation

internal class LocationMapBottomBar(
    private val location: JournalLocation,
    private val isSelected: Boolean,
    private val isLocating: Boolean,
    private val onPickClick: (() -> Unit)?,
    private val onSecondaryClick: (() -> Unit)?,
    private val onConfirmClick: () -> Unit,
    private val canSecondary: Boolean,
) {
    @Composable
    fun Content() {
        MapBottomBar(
            location = location,
            isSelected = isSelected,
            isLocating = isLocating,
            onPickClick = onPickClick,
            onSecondaryClick = onSecondaryClick,
            onConfirmClick = onConfirmClick,
            canSecondary = canSecondary
        )
    }
}
