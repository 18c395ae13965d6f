/*
 * Builds one radio-choice row from two lambdas that are created first from the parameters and only
 * invoked inside the Row. Taps are handled once, by the Row's selectable modifier, so the text
 * area is as clickable as the radio. [position] decides whether the radio is drawn before or after
 * the content.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A selectable row with a radio button at [position] and a title, optional supporting line and
 * badge (juneRadioTileContent and juneRadioTileRadioButton draw them). The whole row selects.
 */
@Composable
fun JuneRadioTile(
    selected: Boolean,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    supportingText: String? = null,
    badgeText: String? = null,
    leadingContent: (@Composable () -> Unit)? = null,
    trailingContent: (@Composable () -> Unit)? = null,
    enabled: Boolean = true,
    position: JuneRadioTilePosition = JuneRadioTilePosition.Leading,
    titleStyle: TextStyle = MaterialTheme.typography.bodyLarge,
    titleColor: Color = MaterialTheme.colorScheme.onSurface,
    supportingColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
    maxTitleLines: Int? = null,
    maxSupportingLines: Int? = null,
    horizontalSpacing: Dp = 16.dp,
    verticalSpacing: Dp = 0.dp,
) {
    // The radio lambda gets the same selected, onClick and enabled values that the row's
    // selectable modifier uses below.
    val radio = juneRadioTileRadioButton(supportingText, position, selected, onClick, enabled)
    val content = juneRadioTileContent(supportingText, position, leadingContent, title, titleColor, titleStyle, trailingContent, badgeText)
    // selectable comes before padding, so the whole padded row is the touch target. The alpha of
    // 0.38 dims radio and text together when disabled. With supporting text the row aligns to the
    // top, so the radio stays level with the first line of a tall text block; without it, items
    // are centred.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .selectable(selected = selected, enabled = enabled, role = Role.RadioButton, onClick = onClick)
            .alpha(if (enabled) 1f else 0.38f)
            .padding(contentPadding),
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing),
        verticalAlignment = if (supportingText != null) Alignment.Top else Alignment.CenterVertically,
    ) {
        // With Leading the radio comes before the content, with Trailing after it;
        // spacedBy(horizontalSpacing) puts the gap between whichever pieces are drawn.
        if (position == JuneRadioTilePosition.Leading) radio()
        content()
        if (position == JuneRadioTilePosition.Trailing) radio()
    }
}
