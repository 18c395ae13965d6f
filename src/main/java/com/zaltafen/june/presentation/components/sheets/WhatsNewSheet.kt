/*
 * Shows a modal bottom sheet with a heading, the current version, an optional announcement card
 * and that version's changes. Both inputs may be null, and each section is left out when its value
 * is null. If both are null the sheet shows only the heading, a gap and the close button. The
 * announcement's action button sends the whole announcement to onAnnouncementAction and does not
 * close the sheet itself. The close button and a swipe or outside tap both call onClose, so the
 * caller decides when the sheet goes away.
 */
package com.zaltafen.june.presentation.components.sheets

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.screens.settings.components.sheets.VersionEntry
import com.zaltafen.june.presentation.screens.settings.screens.VersionEntryItem
import com.zaltafen.june.presentation.utils.AnnouncementEntry

/**
 * The start-up sheet: "What's new", the version, then the announcement (with its action button)
 * and the version's changes, and a close button. Closing or swiping it away runs [onClose].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WhatsNewSheet(
    announcement: AnnouncementEntry?,
    versionEntry: VersionEntry?,
    onAnnouncementAction: (AnnouncementEntry) -> Unit,
    onClose: () -> Unit,
) {
    // skipPartiallyExpanded opens the sheet fully at once, with no half-open stop.
    ModalBottomSheet(onDismissRequest = onClose, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(Modifier.fillMaxWidth().navigationBarsPadding().padding(horizontal = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.whats_new), style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
            // Without a version entry a spacer keeps the list at the same gap.
            if (versionEntry != null) {
                Text(
                    versionEntry.version,
                    Modifier.padding(top = 4.dp, bottom = 16.dp),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium,
                )
            } else {
                Spacer(Modifier.height(16.dp))
            }
            // weight(1f, fill = false) lets the list take only the height it needs. When the
            // content is taller than the space left, the list shrinks and scrolls, so the close
            // button below stays on screen.
            LazyColumn(Modifier.fillMaxWidth().weight(1f, fill = false), contentPadding = PaddingValues(bottom = 16.dp)) {
                if (announcement != null) {
                    item {
                        Card(Modifier.fillMaxWidth().padding(bottom = 16.dp)) {
                            Column(Modifier.padding(16.dp)) {
                                Text(announcement.title, style = MaterialTheme.typography.titleMedium)
                                Text(announcement.message, Modifier.padding(top = 4.dp), style = MaterialTheme.typography.bodyMedium)
                                // The action button appears only when the announcement has an
                                // action. A tap passes the announcement itself, not just its
                                // action, so the caller can use its other fields.
                                announcement.action?.let { action ->
                                    FilledTonalButton(onClick = { onAnnouncementAction(announcement) }, Modifier.padding(top = 8.dp)) {
                                        Text(action.text)
                                    }
                                }
                            }
                        }
                    }
                }
                if (versionEntry != null) {
                    // The single version is wrapped in a one-element list with index 0, so
                    // VersionEntryItem draws this entry alone.
                    item { VersionEntryItem(listOf(versionEntry), 0) }
                }
            }
            Spacer(Modifier.height(8.dp))
            // This button and the sheet's dismiss request share onClose, so both ways of leaving
            // end up in the same place.
            Button(onClick = onClose, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.action_close)) }
            Spacer(Modifier.height(24.dp))
        }
    }
}
