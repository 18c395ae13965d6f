/*
 * Wraps a full JuneRadioTile call in a parameterless composable lambda that captures every
 * argument, so the tile is composed only when whoever holds the lambda invokes it.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * Every argument is passed by name and unchanged, so the order here need not match
 * JuneRadioTile's. The lambda keeps the values given when it was created, so a new selected state
 * or title needs a new lambda.
 */
internal fun juneRadioTileRestart(
    selected: Boolean,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier,
    supportingText: String?,
    badgeText: String?,
    leadingContent: (@Composable () -> Unit)?,
    trailingContent: (@Composable () -> Unit)?,
    enabled: Boolean,
    position: JuneRadioTilePosition,
    titleStyle: TextStyle,
    titleColor: Color,
    supportingColor: Color,
    contentPadding: PaddingValues,
    maxTitleLines: Int?,
    maxSupportingLines: Int?,
    horizontalSpacing: Dp,
    verticalSpacing: Dp
): @Composable () -> Unit = {
  JuneRadioTile(
      selected = selected,
      onClick = onClick,
      position = position,
      title = title,
      supportingText = supportingText,
      badgeText = badgeText,
      horizontalSpacing = horizontalSpacing,
      verticalSpacing = verticalSpacing,
      titleStyle = titleStyle,
      titleColor = titleColor,
      supportingColor = supportingColor,
      leadingContent = leadingContent,
      trailingContent = trailingContent,
      modifier = modifier,
      enabled = enabled,
      maxTitleLines = maxTitleLines,
      maxSupportingLines = maxSupportingLines,
      contentPadding = contentPadding
  )
}
