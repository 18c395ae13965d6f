/*
 * Lays out the song information part of a sheet as two titled sections. The Details list is always
 * shown, and the Listen list appears only when there are links. This class carries the inputs for
 * both sections. It hands the detail fields to SongDetailsItems and the Compose services to one
 * ListenLinkItem per link. Both lists are inset 16 dp horizontally so they line up with their
 * headers.
 */
package com.zaltafen.june.presentation.components.sheets

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.components.JuneConnectedList

class SongInfoSections(
    private val listenLinks: List<Pair<String, String>>,
    private val isBackedUp: Boolean,
    private val localStorageName: String?,
    private val details: SongDetails,
    private val artworkLabel: String?,
    private val durationMs: Long,
    private val uriHandler: UriHandler,
    private val context: Context,
    private val clipboardManager: ClipboardManager,
    private val hapticFeedback: HapticFeedback
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Spacing is 20 dp above each section header and 12 dp between a header and its list.
        Spacer(Modifier.height(20.dp))

        // Details section
        Text(
            text = "Details",
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.onSurface,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
        Spacer(Modifier.height(12.dp))

        // The Details list gets its inset from this enclosing Box, while the Listen list takes the
        // same padding as its own modifier.
        Box(
            modifier = Modifier.padding(horizontal = 16.dp),
        ) {
            // this is the list's ColumnScope, handed to SongDetailsItems so that its rows become
            // items of this connected list.
            JuneConnectedList(Modifier.fillMaxWidth()) {
                SongDetailsItems(
                    isBackedUp,
                    localStorageName,
                    details,
                    artworkLabel,
                    durationMs
                )(this)
            }
        }

        // Listen Card
        if (listenLinks.isNotEmpty()) {
            // With no links, the whole Listen section is skipped, including its header and both
            // spacers.
            Spacer(Modifier.height(20.dp))
            Text(
                text = "Listen",
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                color = MaterialTheme.colorScheme.onSurface,
                modifier = Modifier.padding(horizontal = 16.dp)
            )
            Spacer(Modifier.height(12.dp))

            // Each link gets its index and the total count. A new ListenLinkItem is created for
            // each link on every composition, while the actions inside it stay remembered.
            JuneConnectedList(
                listenLinks,
                Modifier.padding(horizontal = 16.dp)
            ) { index, count, item ->
                ListenLinkItem(uriHandler, context, clipboardManager, hapticFeedback)(this, index, count, item)
            }
        }
    }
}
