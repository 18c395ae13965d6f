/*
 * Builds the text side of a radio tile as a RowScope lambda that a caller places in a Row beside
 * the radio button. The column takes the row's leftover width and stacks a title row over an
 * optional supporting line. The title row holds optional leading content, the title, and then
 * either trailing content or a badge.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/**
 * Nothing is drawn until the caller invokes the returned lambda inside a RowScope, which is what
 * makes Modifier.weight available below.
 */
internal fun juneRadioTileContent(
    supportingText: String?,
    position: JuneRadioTilePosition,
    leadingContent: (@Composable () -> Unit)?,
    title: String,
    titleColor: Color,
    titleStyle: TextStyle,
    trailingContent: (@Composable () -> Unit)?,
    badgeText: String?
): @Composable RowScope.() -> Unit = {
  Column(
      modifier = Modifier.weight(weight = 1f, fill = true),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
  ) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(space = 8.dp, alignment = Alignment.Start),
        verticalAlignment = Alignment.CenterVertically
    ) {
      // Leading content appears only for the Leading position and is dropped for any other
      // position, even when supplied.
      if (position == JuneRadioTilePosition.Leading) {
        leadingContent?.invoke()
      }

      Text(
          text = title,
          color = titleColor,
          style = titleStyle
      )
      // Trailing content takes precedence: when both it and badgeText are given, the badge is not
      // shown.
      if (trailingContent != null) {
        trailingContent()
      } else if (badgeText != null) {
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = MaterialTheme.colorScheme.secondaryContainer.copy(alpha = 0.5f),
            contentColor = MaterialTheme.colorScheme.onSecondaryContainer,
            content = { Text(text = badgeText) }
        )
      }
    }

    // A null, empty or whitespace-only supportingText skips both the spacer and the text; this
    // check also excludes null, so the assertion below cannot throw.
    if (!supportingText.isNullOrBlank()) {
      Spacer(modifier = Modifier.height(3.dp))
      Text(
          text = supportingText!!,
          color = MaterialTheme.colorScheme.onSurfaceVariant,
          style = MaterialTheme.typography.bodyMedium
      )
    }
  }
}
