/*
 * Draws one titled tag section. A header row holds an icon badge, an optional subtitle, the title
 * and an add button; the tags in extra follow below it. The header button calls onAction with no
 * argument, while each tag chip passes its own Tag to onAdd. When extra is empty, emptyText is
 * shown in place of the chips.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.FilledIconButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialShapes
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.toShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.Tag

/**
 * count is shown nowhere as a number; it goes to painterResource, so it must be a drawable
 * resource id.
 */
internal class JournalTagsSectionLambda(
    private val extra: ArrayList<Tag>,
    private val emptyText: String,
    private val iconContainer: Color,
    private val subtitle: String?,
    private val iconColor: Color,
    private val title: String,
    private val onAction: () -> Unit,
    private val count: Int,
    private val onAdd: (Tag) -> Unit
) {
    @OptIn(ExperimentalMaterial3ExpressiveApi::class, ExperimentalLayoutApi::class)
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.padding(16.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A 44 dp badge in the Cookie4Sided shape, filled with iconContainer, with the
                // icon centred inside and tinted iconColor.
                Surface(
                    modifier = Modifier.size(44.dp),
                    shape = MaterialShapes.Cookie4Sided.toShape(),
                    color = iconContainer
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Icon(
                            painter = painterResource(count),
                            contentDescription = null,
                            tint = iconColor
                        )
                    }
                }
                Spacer(modifier = Modifier.width(12.dp))
                // With subtitle null, both the text and its 8 dp gap are skipped, so the title
                // follows the badge's 12 dp spacer directly.
                if (subtitle != null) {
                    Text(
                        text = subtitle,
                        color = iconColor,
                        style = MaterialTheme.typography.bodyLarge,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold
                )
                // The weighted spacer takes the remaining width and pushes the add button to the
                // row's end, whatever the title length.
                Spacer(modifier = Modifier.weight(1.0f))
                FilledIconButton(
                    onClick = onAction,
                    modifier = Modifier.size(36.dp),
                    colors = IconButtonDefaults.filledIconButtonColors(
                        containerColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.12f),
                        contentColor = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.7f)
                    )
                ) {
                    // title also serves as the icon's content description, so accessibility
                    // services announce the section name for the button.
                    Icon(imageVector = Icons.Default.Add, contentDescription = title)
                }
                Spacer(modifier = Modifier.width(4.dp))
            }
            Spacer(modifier = Modifier.height(16.dp))
            // FlowRow wraps chips onto new lines when they run past the width; spacedBy sets only
            // the 8 dp horizontal gap.
            if (!extra.isEmpty()) {
                FlowRow(
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each chip shows the tag name with a leading "#" and passes the Tag object
                    // itself, not its name, to onAdd.
                    extra.forEach { tag ->
                        SuggestionChip(
                            onClick = { onAdd(tag) },
                            label = { Text(text = "#${tag.name}") },
                            shape = CircleShape
                        )
                    }
                }
            } else {
                // The empty message uses onSurfaceVariant at 60% alpha, with 4 dp of padding at
                // the start and bottom.
                Text(
                    text = emptyText,
                    color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f),
                    modifier = Modifier.padding(start = 4.dp, bottom = 4.dp),
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}
