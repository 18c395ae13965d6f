/*
 * One row: the year at its natural width, then a divider filling the rest, 12 dp apart and
 * vertically centred, so the line runs level with the text's middle.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** A year label heading a list section, followed by a rule. */
@Composable
fun YearHeader(
    year: String,
    color: Color = MaterialTheme.colorScheme.primary,
    dividerColor: Color = MaterialTheme.colorScheme.outlineVariant,
) {
    // fillMaxWidth gives the weighted divider a full row width to stretch into.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // fontWeight overrides only the weight of titleMedium, keeping its size.
        Text(text = year, color = color, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
        // weight(1f) stretches the rule from after the year to the row's end, whatever the year's
        // length.
        HorizontalDivider(modifier = Modifier.weight(1f), color = dividerColor)
    }
}
