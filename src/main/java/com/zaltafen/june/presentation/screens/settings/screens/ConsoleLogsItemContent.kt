/*
 * These composables draw rows for the settings lists. ConsoleLogLine hands one log line to
 * ConsoleLogItem. VersionEntryItem draws a version title above a card of its changes, with
 * dividers between them. UpdateSectionHeader and UpdateSectionsContent do the same for plain
 * release-note strings. The index-taking functions receive the whole list plus a position, so a
 * lazy list's item index can be passed straight through.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.screens.settings.components.sheets.VersionEntry

@Composable
fun LazyItemScope.ConsoleLogLine(logs: List<String>, index: Int) {
    // The index must be within logs, or the lookup throws.
    ConsoleLogItem(logs[index])
}

@Composable
fun LazyItemScope.VersionEntryItem(
    entries: List<VersionEntry>,
    index: Int
) {
    // As with log lines, an index outside entries throws here.
    val entry = entries[index]
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = entry.version,
            modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
            style = MaterialTheme.typography.titleMedium,
            color = MaterialTheme.colorScheme.primary
        )

        // Clipping the whole group to 16dp corners rounds the card's outer edges whatever shape
        // each row picks below.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Inside this loop, index is the position within entry.changes and hides the
            // function's own index parameter.
            entry.changes.forEachIndexed { index, change ->
                val shape = when {
                    // The single-change case must come first, because a lone change also has index
                    // 0 and would otherwise get only its top corners rounded.
                    entry.changes.size == 1 -> RoundedCornerShape(16.dp)
                    // With several changes, the first row rounds its top corners only; middle rows
                    // fall through to RectangleShape.
                    index == 0 -> RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
                    index == entry.changes.size - 1 -> RoundedCornerShape(
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )

                    else -> RectangleShape
                }

                ListItem(
                    headlineContent = { Text(change.toString()) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(shape)
                        .background(
                            color = MaterialTheme.colorScheme.surfaceContainerHigh
                        ),
                    colors = ListItemDefaults.colors(
                        containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
                    )
                )

                // Dividers go only between rows: with 3 changes, one follows index 0 and one
                // follows index 1, and none follows index 2.
                if (index < entry.changes.size - 1) {
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = MaterialTheme.colorScheme.surfaceContainerLow
                    )
                }
            }
        }
    }
}

/** The heading over an update's release notes. */
@Composable
fun UpdateSectionHeader() {
    Text(
        text = stringResource(R.string.whats_new),
        modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.primary
    )
}

/** An update's release notes, one row per line, grouped like a changelog entry. */
@Composable
fun UpdateSectionsContent(sections: List<String>) {
    // The column is not lazy, so every section composes at once, and the clip rounds the group's
    // outer corners.
    Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))) {
        // trimStart strips any leading run of '-', '*' and spaces, so "- * Fixed sync" shows as
        // "Fixed sync". Sections that are only those characters become empty rows.
        sections.forEachIndexed { index, section ->
            ListItem(
                headlineContent = { Text(section.trimStart('-', '*', ' ')) },
                colors = ListItemDefaults.colors(containerColor = MaterialTheme.colorScheme.surfaceContainerHigh)
            )
            if (index < sections.size - 1) {
                HorizontalDivider(thickness = 1.dp, color = MaterialTheme.colorScheme.surfaceContainerLow)
            }
        }
    }
}
