/*
 * Draws a rounded error-container card with a cloud-off icon and a message. The text defaults to
 * the internet_maybe_required string unless the caller passes other text. The icon and the text
 * both use onErrorContainer, so they stay readable on the card colour.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R

/**
 * Shown where a feature needs the internet while the Privacy setting keeps it off (all HTTP is
 * refused then by InternetInterceptor).
 */
@Composable
fun InternetRestrictedBanner(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String = stringResource(R.string.internet_maybe_required),
) {
    // A caller's modifier replaces the default fillMaxWidth entirely, so a caller that wants full
    // width must include fillMaxWidth again.
    Surface(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colorScheme.errorContainer,
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // contentDescription is null, so screen readers skip the icon and read only the
            // message.
            Icon(
                painterResource(R.drawable.cloud_off_24px),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = MaterialTheme.colorScheme.onErrorContainer,
            )
            // The text takes whatever width the Row leaves after the 20dp icon and the 12dp gap.
            Text(text, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onErrorContainer)
        }
    }
}
