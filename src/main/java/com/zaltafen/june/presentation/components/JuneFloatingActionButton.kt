package com.zaltafen.june.presentation.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/**
 * A tab-like button of a floating action bar: [checked] shows the selected colours, otherwise the
 * back colours. Icon and label side by side.
 */
@Composable
fun JuneFloatingActionButton(
    onClick: () -> Unit,
    checked: Boolean,
    icon: Painter,
    label: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    backContainerColor: Color = MaterialTheme.colorScheme.secondaryContainer,
    backLabelColor: Color = MaterialTheme.colorScheme.onSecondaryContainer,
    backSelectedContainerColor: Color = MaterialTheme.colorScheme.primary,
    backSelectedLabelColor: Color = MaterialTheme.colorScheme.onPrimary,
) {
    val container by animateColorAsState(if (checked) backSelectedContainerColor else backContainerColor, label = "fabContainer")
    val content by animateColorAsState(if (checked) backSelectedLabelColor else backLabelColor, label = "fabLabel")
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.textButtonColors(containerColor = container, contentColor = content),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 10.dp),
    ) {
        Icon(painter = icon, contentDescription = null, modifier = Modifier.size(20.dp))
        Text(text = label, modifier = Modifier.padding(start = 8.dp))
    }
}
