package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Returns a composable lambda rather than drawing the radio, so the caller decides where it is
 * placed. A Trailing position, or a null supportingText, leaves the radio unpadded.
 */
internal fun juneRadioTileRadioButton(
    supportingText: String?,
    position: JuneRadioTilePosition,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean
): @Composable () -> Unit = {
  // No minimum touch target, so the radio button lines up with the text
  CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides 0.dp) {
    // Nudge a leading radio down to align with the title when a supporting line follows
    val radioModifier = if (supportingText != null && position == JuneRadioTilePosition.Leading) {
      // 2.dp is the whole offset. Changing it shifts the radio against the title's first line.
      Modifier.padding(top = 2.dp)
    } else {
      Modifier
    }
    RadioButton(
        selected = selected,
        onClick = onClick,
        modifier = radioModifier,
        enabled = enabled,
        colors = RadioButtonDefaults.colors(
            selectedColor = MaterialTheme.colorScheme.primary,
            unselectedColor = MaterialTheme.colorScheme.outlineVariant
        )
    )
  }
}
