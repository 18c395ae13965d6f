/*
 * Draws the vertical more icon at 18 dp, with its color set by whether fonts are enabled.
 */
package com.zaltafen.june.presentation.components.font

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.zaltafen.june.R

@Composable
private fun MoreVertIcon(
    fontsEnabled: Boolean
) {
    // With no content description the icon is treated as decorative; the tint is
    // onPrimaryContainer while fontsEnabled is true, else onSurfaceVariant.
    Icon(
        painter = painterResource(R.drawable.more_vert_24px),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = if (fontsEnabled) MaterialTheme.colorScheme.onPrimaryContainer
        else MaterialTheme.colorScheme.onSurfaceVariant
    )
}
