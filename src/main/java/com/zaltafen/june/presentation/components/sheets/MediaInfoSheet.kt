package com.zaltafen.june.presentation.components.sheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.media.exif.model.AudioMetadata
import com.zaltafen.june.core.media.exif.model.MediaMetadata
import com.zaltafen.june.core.media.exif.model.PhotoMetadata
import com.zaltafen.june.core.media.exif.model.VideoMetadata
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.media.MediaDetailsList

// Source-level MediaInfoSheet and MediaInfoSheetContent of the first commit's
// components/sheets/ItemInfoSheet.kt, which stays unbuilt (its song and audio sheets need pieces
// that are not built yet). When that file is built, these two go.

// 2000-01-01T00:00:00Z; timestamps at or before it are treated as missing.
private const val MIN_VALID_TIMESTAMP = 946684800000L

/**
 * The info sheet of one photo, video or audio file: its date, the parent entry (when
 * [isBacklinked]) and the details list (backup state, compression, device, specs, size and
 * folder). [isLarge] says whether the file is worth compressing (the first commit's size bounds).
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
    isLarge: Boolean = isLargeMedia(metadata),
    onAction: () -> Unit,
    onNavigate: () -> Unit = {},
) {
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        modifier = modifier,
        containerColor = MaterialTheme.colorScheme.surfaceContainerLowest,
    ) {
        MediaInfoSheetContent(
            metadata = metadata,
            createdAt = createdAt,
            journal = journal,
            isBacklinked = isBacklinked,
            isUploaded = isUploaded,
            isLarge = isLarge,
            hasOriginal = false,
            onAction = onAction,
            onNavigate = onNavigate,
        )
    }
}

/**
 * The sheet's content, also shown inside the lightbox. The date taken from the metadata wins, then
 * [createdAt], then the entry's date, then now.
 */
@Composable
fun MediaInfoSheetContent(
    metadata: MediaMetadata?,
    createdAt: Long?,
    journal: Journal?,
    isBacklinked: Boolean,
    isUploaded: Boolean,
    isLarge: Boolean,
    hasOriginal: Boolean,
    onAction: () -> Unit,
    onNavigate: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val displayDate = metadata?.dateTaken ?: FileUtils.toExifDateTimeDisplay(
            createdAt?.takeIf { it > MIN_VALID_TIMESTAMP }
                ?: journal?.dateTime?.takeIf { it > MIN_VALID_TIMESTAMP }
                ?: System.currentTimeMillis(),
        )
        Text(
            text = displayDate,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.onSurface,
        )
        // The parent entry, tapping it opens it.
        if (isBacklinked && journal != null) {
            Spacer(Modifier.height(16.dp))
            Surface(
                modifier = Modifier.fillMaxWidth().clickable(onClick = onAction),
                shape = RoundedCornerShape(16.dp),
                color = MaterialTheme.colorScheme.surfaceContainerLow,
            ) {
                Column(Modifier.padding(16.dp)) {
                    Text(
                        text = journal.title.ifBlank { journal.content.lineSequence().firstOrNull().orEmpty() },
                        style = MaterialTheme.typography.titleSmall,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                    Text(
                        text = FileUtils.toExifDateTimeDisplay(journal.dateTime),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
        }
        Spacer(Modifier.height(20.dp))
        Text(
            text = "Details",
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
            color = MaterialTheme.colorScheme.onSurface,
        )
        Spacer(Modifier.height(12.dp))
        MediaDetailsList(
            metadata = metadata,
            isBackedUp = isUploaded,
            isPendingBackup = false,
            provider = "",
            showCompression = metadata != null && metadata !is AudioMetadata,
            isCompressed = isLarge,
            hasOriginal = hasOriginal,
            onClick = onNavigate,
        )
    }
}

/**
 * Whether the file is large for its kind (ItemInfoSheet's bounds): a photo above 300 KiB unless
 * small enough for its resolution, a video above its resolution's budget (HDR always), audio above
 * 1 MiB at more than 128 kbps.
 */
fun isLargeMedia(metadata: MediaMetadata): Boolean = when (metadata) {
    is PhotoMetadata -> {
        val res = maxOf(metadata.width, metadata.height)
        val size = metadata.fileSizeBytes
        !(size <= 300L * 1024 ||
            (res <= 1080 && size <= 800L * 1024) ||
            (res <= 2048 && size <= 1.2 * 1024 * 1024) ||
            (metadata.width == 0 && metadata.height == 0 && size <= 500L * 1024))
    }
    is VideoMetadata -> {
        val shortSide = minOf(metadata.width, metadata.height).takeIf { it > 0 } ?: metadata.height
        val size = metadata.fileSizeBytes
        when {
            metadata.isHdr -> true
            shortSide <= 480 -> false
            else -> !(size <= 5L * 1024 * 1024 ||
                (shortSide <= 720 && size <= 25L * 1024 * 1024) ||
                (shortSide <= 1080 && size <= 50L * 1024 * 1024) ||
                (shortSide <= 1440 && size <= 100L * 1024 * 1024))
        }
    }
    is AudioMetadata -> {
        if (metadata.fileSizeBytes <= 1L * 1024 * 1024) false
        else (metadata.bitrate?.filter { it.isDigit() }?.toIntOrNull() ?: 999) > 128
    }
}
