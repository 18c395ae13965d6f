package com.zaltafen.june.presentation.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Full-page placeholder. With [showPlaceholder] the page is still loading and shows a progress
 * indicator; otherwise it shows the empty state: an icon in a badge, a title, a description and
 * optional [content] below.
 */
@Composable
fun JunePlaceholderPage(
    modifier: Modifier = Modifier,
    showPlaceholder: Boolean = false,
    icon: Int? = null,
    title: String? = null,
    description: String? = null,
    iconWidth: Dp = 72.dp,
    iconHeight: Dp = 72.dp,
    shape: Shape = CircleShape,
    containerColor: Color = MaterialTheme.colorScheme.surfaceContainerHigh,
    contentColor: Color = MaterialTheme.colorScheme.onSurfaceVariant,
    bordered: Boolean = false,
    content: (@Composable () -> Unit)? = null,
    fillMaxSize: Boolean = true,
) {
    Box(modifier = if (fillMaxSize) modifier.fillMaxSize() else modifier, contentAlignment = Alignment.Center) {
        if (showPlaceholder) {
            CircularProgressIndicator()
            return@Box
        }
        Column(
            modifier = Modifier.padding(horizontal = 32.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            if (icon != null) {
                Surface(
                    shape = shape,
                    color = containerColor,
                    contentColor = contentColor,
                    border = if (bordered) BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant) else null,
                ) {
                    Box(modifier = Modifier.size(iconWidth, iconHeight), contentAlignment = Alignment.Center) {
                        Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(32.dp))
                    }
                }
            }
            if (title != null) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                )
            }
            if (description != null) {
                Text(
                    text = description,
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    textAlign = TextAlign.Center,
                )
            }
            content?.invoke()
        }
    }
}
