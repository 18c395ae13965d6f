package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * A chip of a row of choices (the sync providers): tapping it reports its [value]; the selected
 * one takes the secondary container colour. Its row (icon, label, check mark when [showIcon]) is
 * JuneSelectableTabChipLambda1's.
 */
@Composable
fun <T> JuneSelectableTabChip(
    value: T,
    label: String,
    selected: Boolean,
    onClick: (T) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: Painter? = null,
    showIcon: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
) {
    Surface(
        selected = selected,
        onClick = { onClick(value) },
        modifier = modifier,
        enabled = enabled,
        shape = CircleShape,
        color = if (selected) MaterialTheme.colorScheme.secondaryContainer else MaterialTheme.colorScheme.surfaceContainerHigh,
        contentColor = if (selected) MaterialTheme.colorScheme.onSecondaryContainer else MaterialTheme.colorScheme.onSurfaceVariant,
    ) {
        @Suppress("UNCHECKED_CAST")
        (JuneSelectableTabChipLambda1(contentPadding, icon, label, selected, showIcon) as @Composable () -> Unit)()
    }
}
