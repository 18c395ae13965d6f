/*
 * Builds the bottom sheets that show details for a journal's audio clip, a song or a media item.
 * AudioInfoSheet and SongInfoSheet work out a display date and derived values, then hand a content
 * lambda to ItemInfoSheet, which puts ItemInfoSheetContent (the date, an optional journal card,
 * then that content) inside a ModalBottomSheet. MediaInfoSheet sorts the item into "large" or not
 * by size and resolution, then draws MediaInfoSheetContent. Dates fall back from the item's own
 * timestamp to the journal date and then to the current time, skipping any value at or before
 * MIN_VALID_TIMESTAMP.
 */
package com.zaltafen.june.presentation.components.sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.media.exif.parseAudioMetadata
import com.zaltafen.june.presentation.util.resolveSongMedia
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.media.exif.MediaMetadataReader
import com.zaltafen.june.core.media.exif.model.AudioMetadata
import com.zaltafen.june.core.media.exif.model.MediaMetadata
import com.zaltafen.june.core.media.exif.model.PhotoMetadata
import com.zaltafen.june.core.media.exif.model.VideoMetadata
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.JuneConnectedRowItem
import com.zaltafen.june.presentation.components.media.MediaDetailsList
import com.zaltafen.june.presentation.components.toAvailableLinks

// 2000-01-01T00:00:00Z; timestamps at or before it are treated as missing.
private const val MIN_VALID_TIMESTAMP = 946684800000L

/**
 * Reads the audio file's metadata and shows it under the shared date-and-journal header. Tapping
 * the journal card closes the sheet and then runs onAction.
 */
@Composable
fun AudioInfoSheet(
    audio: JournalAudio,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    journal: Journal? = null,
    onAction: (() -> Unit)? = null
) {
    val context = LocalContext.current

    // The metadata is re-read only when the audio changes. The timestamp argument is createdAt
    // when past the cutoff, else the journal date when past it, else null; unlike displayDate, it
    // never falls back to the current time.
    val metadata = remember(audio) {
        MediaMetadataReader.readMediaMetadata(
            context,
            audio.path,
            audio.createdAt.takeIf { it > MIN_VALID_TIMESTAMP }
                ?: journal?.dateTime?.takeIf { it > MIN_VALID_TIMESTAMP },
            audio.title,
            0,
            false
        )
    }

    // If createdAt is 0 and there is no journal, the chain reaches System.currentTimeMillis(), so
    // the header shows the time the sheet was first composed.
    val displayDate = remember(audio, journal) {
        FileUtils.toExifDateTimeDisplay(
            audio.createdAt.takeIf { it > MIN_VALID_TIMESTAMP }
                ?: journal?.dateTime?.takeIf { it > MIN_VALID_TIMESTAMP }
                ?: System.currentTimeMillis()
        )
    }

    // Asks for the sheet to be dismissed before running the caller's action, so the action happens
    // as the sheet closes. The lambda is rebuilt only when onAction changes.
    val onSheetAction: () -> Unit = remember(onAction) {
        {
            onDismissRequest()
            onAction?.invoke()
        }
    }

    ItemInfoSheet(
        onDismissRequest = onDismissRequest,
        displayDate = displayDate,
        journal = journal,
        modifier = modifier,
        onAction = onSheetAction
    ) {
        AudioMetadataContent(metadata)
    }
}

/**
 * Shows a song's links, artwork size and local preview details under the shared header, with the
 * journal card always shown. The remember keys make each file lookup and size read run again only
 * when its own path changes.
 */
@Composable
fun SongInfoSheet(
    details: SongDetails,
    journal: Journal,
    onDismissRequest: () -> Unit,
    onAction: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    val haptic = LocalHapticFeedback.current
    val uriHandler = LocalUriHandler.current
    val clipboardManager = LocalClipboardManager.current

    val displayDate = remember(journal) {
        FileUtils.toExifDateTimeDisplay(
            journal.dateTime.takeIf { it > MIN_VALID_TIMESTAMP } ?: System.currentTimeMillis()
        )
    }

    val availableLinks = remember(details.links) {
        details.links.toAvailableLinks()
    }

    // A null file, or one whose length is 0, gives a null size label, so no size is shown for
    // missing or empty files.
    val artFile = remember(details.localThumbnailPath) {
        resolveSongMedia(context, details.localThumbnailPath, "art")
    }
    val artSizeLabel = remember(artFile) {
        artFile?.length()?.takeIf { it > 0L }?.let(FileUtils::formatBytes)
    }

    val previewFile = remember(details.localPreviewPath) {
        resolveSongMedia(context, details.localPreviewPath, "library")
    }
    val previewSizeLabel = remember(previewFile) {
        previewFile?.length()?.takeIf { it > 0L }?.let(FileUtils::formatBytes)
    }
    // The preview duration is 0 when there is no preview file or when parsing throws any
    // exception, so a broken file cannot crash composition.
    val previewDurationMs = remember(previewFile) {
        if (previewFile != null) {
            try {
                parseAudioMetadata(context, previewFile, null).durationMs
            } catch (_: Exception) {
                0L
            }
        } else 0L
    }

    val onSheetAction = remember(onAction) {
        {
            onDismissRequest()
            onAction()
        }
    }

    ItemInfoSheet(
        onDismissRequest = onDismissRequest,
        displayDate = displayDate,
        journal = journal,
        modifier = modifier,
        onAction = onSheetAction
    ) {
        // previewFile.exists() is checked on every recomposition, not remembered, so
        // previewIsAvailable can change if the file appears or disappears.
        SongInfoContent(
            availableLinks = availableLinks,
            previewIsAvailable = previewFile?.exists() == true,
            previewSizeLabel = previewSizeLabel,
            details = details,
            artSizeLabel = artSizeLabel,
            previewDurationMs = previewDurationMs,
            uriHandler = uriHandler,
            context = context,
            clipboardManager = clipboardManager,
            haptic = haptic
        )
    }
}

/**
 * The isLarge default sorts media by size. A photo is small if it is at most 300 KB, or at most
 * 800 KB with a long side of 1080 or less, or at most 1.2 MB with a long side of 2048 or less, or
 * at most 500 KB with unknown dimensions. Example: a 1920x1080 photo of 1 MB has a long side over
 * 1080 but not over 2048, and is under 1.2 MB, so it is not large.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MediaInfoSheet(
    metadata: MediaMetadata,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    createdAt: Long? = null,
    journal: Journal? = null,
    isBacklinked: Boolean = false,
    isUploaded: Boolean = metadata.isBackedUp,
    isLarge: Boolean = when (metadata) {
        is PhotoMetadata -> {
            val res = maxOf(metadata.width, metadata.height)
            val size = metadata.fileSizeBytes
            !(size <= 300L * 1024
                    || (res <= 1080 && size <= 800L * 1024)
                    || (res <= 2048 && size <= 1.2 * 1024 * 1024)
                    || (metadata.width == 0 && metadata.height == 0 && size <= 500L * 1024))
        }
        is VideoMetadata -> {
            // When one dimension is 0, the short side falls back to the height. A width of 0 and a
            // height of 720 gives 720. A height of 0 gives 0, which counts as 480 or less, so the
            // video is not large.
            val shortSide = minOf(metadata.width, metadata.height)
                .takeIf { it > 0 } ?: metadata.height
            val size = metadata.fileSizeBytes
            when {
                // HDR video is always large, whatever its size. Otherwise, for example, a
                // 1080-short-side video of 60 MB is over the 50 MB limit, so it is large.
                metadata.isHdr -> true
                shortSide <= 480 -> false
                else -> !(size <= 5L * 1024 * 1024
                        || (shortSide <= 720 && size <= 25L * 1024 * 1024)
                        || (shortSide <= 1080 && size <= 50L * 1024 * 1024)
                        || (shortSide <= 1440 && size <= 100L * 1024 * 1024))
            }
        }
        is AudioMetadata -> {
            val size = metadata.fileSizeBytes
            if (size <= 1L * 1024 * 1024) {
                false
            } else {
                // The bitrate keeps only its digits, so "320 kbps" becomes 320 and "1,411 kbps"
                // becomes 1411; both are large. If no number can be parsed, the value is 999, so
                // any audio over 1 MB with an unreadable bitrate is large.
                val kbps = metadata.bitrate?.filter { it.isDigit() }?.toIntOrNull() ?: 999
                kbps > 128
            }
        }
    },
    onAction: () -> Unit,
    onNavigate: () -> Unit = {}
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surfaceContainerLowest
    ) {
        // The full sheet always turns on status, hint and actions and passes no label.
        // MediaInfoSheetContent exposes these so other callers can hide them.
        MediaInfoSheetContent(
            metadata = metadata,
            createdAt = createdAt,
            journal = journal,
            isBacklinked = isBacklinked,
            isUploaded = isUploaded,
            isLarge = isLarge,
            label = null,
            showStatus = true,
            showHint = true,
            showActions = true,
            onAction = onAction,
            onNavigate = onNavigate
        )
    }
}

/**
 * Lays out the date, an optional journal card and the details list in a plain Column. This is not
 * lazy, unlike ItemInfoSheetContent.
 */
@Composable
fun MediaInfoSheetContent(
    metadata: MediaMetadata?,
    createdAt: Long?,
    journal: Journal?,
    isBacklinked: Boolean,
    isUploaded: Boolean,
    isLarge: Boolean,
    label: String?,
    showStatus: Boolean,
    showHint: Boolean,
    showActions: Boolean,
    onAction: () -> Unit,
    onNavigate: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A dateTaken string from the metadata is shown as is. Only when it is null, or when there
        // is no metadata, is the timestamp fallback chain formatted.
        val displayDate = metadata?.dateTaken ?: run {
            val resolved = createdAt?.takeIf { it > MIN_VALID_TIMESTAMP }
                ?: journal?.dateTime?.takeIf { it > MIN_VALID_TIMESTAMP }
                ?: System.currentTimeMillis()
            FileUtils.toExifDateTimeDisplay(resolved)
        }

        Text(
            text = displayDate,
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.SemiBold
            ),
            color = MaterialTheme.colorScheme.onSurface
        )
        // The journal card needs both the backlink flag and a journal, so passing a journal alone
        // does not show it here.
        if (isBacklinked && journal != null) {
            Spacer(modifier = Modifier.height(16.dp))
            TimelineJournalCard(
                journal = journal,
                onClick = onAction
            )
        }

        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = "Details",
            style = MaterialTheme.typography.titleMedium.copy(
                fontWeight = FontWeight.SemiBold
            ),
            color = MaterialTheme.colorScheme.onSurface
        )
        Spacer(modifier = Modifier.height(12.dp))
        // A null label is turned into an empty string before it reaches MediaDetailsList.
        MediaDetailsList(
            metadata,
            isUploaded,
            isLarge,
            label.orEmpty(),
            showStatus,
            showHint,
            showActions,
            onNavigate
        )
    }
}

/**
 * Shows one song detail row: the caller's value composable goes in the leading slot and the label
 * text is the main content.
 */
@Composable
fun SongDetailItem(
    label: String,
    modifier: Modifier = Modifier,
    value : @Composable ()-> Unit
) {
    JuneConnectedRowItem(
        modifier = modifier,
        contentPadding = PaddingValues(
            horizontal = 16.dp,
            vertical = 14.dp
        ),
        leadingContent = value,
        content = {
            Text(
                text = label
            )
        },
    )
}

/**
 * Wraps ItemInfoSheetContent in a modal bottom sheet with the lowest surface container color. It
 * passes the caller's modifier to the sheet, not to the list.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ItemInfoSheet(
    onDismissRequest: () -> Unit,
    displayDate: String,
    journal: Journal?,
    modifier: Modifier,
    onAction: () -> Unit,
    content: @Composable () -> Unit
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surfaceContainerLowest
    ) {
        ItemInfoSheetContent(
            displayDate = displayDate,
            journal = journal,
            onAction = onAction
        ) {
            content()
        }
    }
}

/**
 * All caller content sits in one lazy item, so it is composed as a single block below the header
 * rather than item by item.
 */
@Composable
fun ItemInfoSheetContent(
    displayDate: String,
    journal: Journal?,
    modifier: Modifier = Modifier,
    onAction: () -> Unit,
    content: @Composable () -> Unit
) {
    LazyColumn(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(bottom = 32.dp)
    ) {
        item {
            Text(
                text = displayDate,
                style = MaterialTheme.typography.titleMedium.copy(
                    fontWeight = FontWeight.SemiBold
                ),
                color = MaterialTheme.colorScheme.onSurface
            )
        }
        // Here any non-null journal shows the card, with no backlink check; onAction runs when the
        // card is tapped.
        if (journal != null) {
            item {
                Spacer(modifier = Modifier.height(16.dp))
                TimelineJournalCard(
                    journal = journal,
                    onClick = onAction
                )
            }
        }
        item {
            content()
        }
    }
}

/**
 * Places SpecsContent on a full-width, rounded, low-contrast surface.
 */
@Composable
fun ItemSpecsRow(specs: List<String>, modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(12.dp),
        color = MaterialTheme.colorScheme.surfaceContainerLow
    ) {
        SpecsContent(specs)
    }
}
