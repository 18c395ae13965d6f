/*
 * Renders parts of an item-info sheet: an audio note's details, a song's info and links, a row of
 * timing figures, and the card of the entry that owns the item. Each function wraps a shared
 * component inside a fixed layout and keeps no state of its own. AudioMetadataContent and
 * SongInfoContent hand their inputs straight to MediaDetailsList and SongInfoSections.
 * TimelineJournalCard reuses the timeline card but leaves only the tap active.
 */
package com.zaltafen.june.presentation.components.sheets

import android.content.Context
import android.text.format.DateFormat
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.media.exif.model.MediaMetadata
import com.zaltafen.june.presentation.components.media.MediaDetailsList
import com.zaltafen.june.presentation.screens.home.timeline.components.journal.TimelineJournalCard as TimelineCard

// Pieces that ItemInfoSheet.kt calls and the first commit holds only as composer-level code.

/** The details of an audio note: its "Details" heading and the media details list. */
@Composable
fun AudioMetadataContent(metadata: MediaMetadata) {
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        // The 20dp gap above and the 12dp gap below the heading set it apart from the sheet
        // content above and from the list.
        Spacer(Modifier.height(20.dp))
        Text(
            text = "Details",
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(Modifier.height(12.dp))
        // The backed-up flag comes from the metadata itself. The last two arguments are the same
        // for every audio note.
        MediaDetailsList(metadata, metadata.isBackedUp, false, "")
    }
}

/** The details and "Listen" links of a song (SongInfoSections). */
@Composable
fun SongInfoContent(
    availableLinks: List<Pair<String, String>>,
    previewIsAvailable: Boolean,
    previewSizeLabel: String?,
    details: SongDetails,
    artSizeLabel: String?,
    previewDurationMs: Long,
    uriHandler: UriHandler,
    context: Context,
    clipboardManager: ClipboardManager,
    haptic: HapticFeedback,
) {
    Column(Modifier.fillMaxWidth()) {
        // SongInfoSections is called with the song data and returns a block. That block is then
        // called with this Column's scope, so the sections are laid out inside this column.
        SongInfoSections(
            availableLinks, previewIsAvailable, previewSizeLabel, details, artSizeLabel, previewDurationMs,
            uriHandler, context, clipboardManager, haptic,
        )(this)
    }
}

/** A row of timing figures (clip start, end, length, track length) side by side. */
@Composable
fun SpecsContent(specs: List<String>) {
    // SpaceBetween puts the first figure at the start edge and the last at the end edge. A single
    // figure sits at the start, and an empty list leaves an empty padded row.
    Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween) {
        specs.forEach { Text(it, style = MaterialTheme.typography.bodyMedium, color = MaterialTheme.colorScheme.onSurface) }
    }
}

/** The parent entry's card in an info sheet; a tap opens it ([onClick]). */
@Composable
fun TimelineJournalCard(journal: Journal, onClick: () -> Unit) {
    // The 24-hour setting is read from the device each time this composes. Bookmark and long press
    // do nothing here, so in a sheet the card only responds to a tap.
    TimelineCard(
        journal = journal,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        is24Hour = DateFormat.is24HourFormat(LocalContext.current),
        isHighlighted = false,
        onToggleBookmark = {},
        onJournalClick = onClick,
        onLongClick = {},
    )
}
