/*
 * Renders one group of sync changes as a stack of connected rows, each with an icon and tint
 * picked by change type and a single-line title. Titles that look like placeholders or file names
 * are detected, shown dimmed and italic, and shortened in the middle when long, so the start, end
 * and extension stay visible.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneConnectedRowItem

/**
 * SyncContent calls this once per non-empty group; an empty list would lay out an empty Column.
 */
@Composable
fun SyncChangeRows(changes: List<SyncChangeItem>) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        changes.forEachIndexed { index, change ->
            val iconRes = when (change.type) {
                ChangeType.UPLOAD -> R.drawable.cloud_upload_24px
                ChangeType.DOWNLOAD -> R.drawable.cloud_download_24px
                ChangeType.DELETION -> R.drawable.delete_24px
            }
            val iconTint = when (change.type) {
                ChangeType.UPLOAD -> MaterialTheme.colorScheme.primary
                ChangeType.DOWNLOAD -> MaterialTheme.colorScheme.tertiary
                ChangeType.DELETION -> MaterialTheme.colorScheme.error
            }
            // index and count give the row's position in this group, e.g. index 0 of count 3 for
            // the first of three uploads.
            JuneConnectedRowItem(
                leadingContent = {
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = iconTint
                    )
                },
                containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
                index = index,
                count = changes.size
            ) {
                // The test runs on the trimmed title. It matches exact or prefixed "Untitled"
                // forms, including the "[Bin] " ones, titles ending in any listed data, image or
                // audio extension in any case, or titles made only of hex digits and hyphens,
                // eight or more long. For example " photo.PNG " matches, "Untitled draft" does
                // not.
                val isPlaceholderName = change.title.trim().let { t ->
                    t == "Untitled" || t.startsWith("Untitled (") || t.startsWith("Untitled •") ||
                    t == "[Bin] Untitled" || t.startsWith("[Bin] Untitled (") ||
                    t.endsWith(".json", ignoreCase = true) || t.endsWith(".jpg", ignoreCase = true) ||
                    t.endsWith(".jpeg", ignoreCase = true) || t.endsWith(".png", ignoreCase = true) ||
                    t.endsWith(".mp3", ignoreCase = true) || t.endsWith(".m4a", ignoreCase = true) ||
                    t.endsWith(".wav", ignoreCase = true) || t.endsWith(".ogg", ignoreCase = true) ||
                    t.endsWith(".flac", ignoreCase = true) || t.matches(Regex("^[0-9a-fA-F-]{8,}$"))
                }
                
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shorten long placeholder or file names, keeping their start, end and extension
                    val displayTitle = if (isPlaceholderName && change.title.length > 24) {
                        // Shortening reads the untrimmed title and applies only to placeholders
                        // over 24 characters; the extension is the text after the last dot, so
                        // "a.b.json" yields "json".
                        val ext = if (change.title.contains(".")) change.title.substringAfterLast(".", "") else ""
                        val base = if (change.title.contains(".")) change.title.substringBeforeLast(".") else change.title
                        // Example: "abcdefghijklmnopqrstuvwxyz.png" is 30 long with a 26-character
                        // base, so it keeps the first 12 and last 8 base characters:
                        // "abcdefghijkl...stuvwxyz.png". A base of 20 or fewer keeps the full
                        // title and leaves clipping to the ellipsis.
                        if (base.length > 20) {
                            val start = base.take(12)
                            val end = base.takeLast(8)
                            if (ext.isNotEmpty()) "$start...$end.$ext" else "$start...$end"
                        } else change.title
                    } else {
                        change.title
                    }
                    // weight with fill = false caps the title at the row's remaining width without
                    // stretching it, so long text is cut by the single-line ellipsis.
                    Text(
                        text = displayTitle,
                        style = MaterialTheme.typography.bodyMedium,
                        fontWeight = FontWeight.Medium,
                        color = if (isPlaceholderName) {
                            MaterialTheme.colorScheme.onSurfaceVariant
                        } else {
                            MaterialTheme.colorScheme.onSurface
                        },
                        fontStyle = if (isPlaceholderName) FontStyle.Italic else FontStyle.Normal,
                        maxLines = 1,
                        softWrap = false,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier.weight(1f, fill = false)
                    )
                }
            }
        }
    }
}
