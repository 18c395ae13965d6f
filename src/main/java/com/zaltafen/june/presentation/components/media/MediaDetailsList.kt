/*
 * Builds the details panel for one media item as a stack of rows inside JuneConnectedList, driven
 * only by its parameters and holding no state of its own. A backup-status row is always shown and
 * a compression row only when asked for. When metadata is non-null, a device row follows, then a
 * specs strip for audio or photo, then a file-name row with chips and a size-and-folder row.
 * MediaSpecsRow draws the specs strip and SpecChip draws each chip. onClick reaches only the
 * compression row.
 */
package com.zaltafen.june.presentation.components.media

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.media.exif.model.AudioMetadata
import com.zaltafen.june.core.media.exif.model.MediaMetadata
import com.zaltafen.june.core.media.exif.model.PhotoMetadata
import com.zaltafen.june.core.media.exif.model.VideoMetadata
import com.zaltafen.june.presentation.components.JuneConnectedItem
import com.zaltafen.june.presentation.components.JuneConnectedItemShape
import com.zaltafen.june.presentation.components.JuneConnectedList

/**
 * Renders the grouped list of a media item's backup status, compression option,
 * capturing device, technical specs and file details.
 */
@Composable
fun MediaDetailsList(
    metadata: MediaMetadata?,
    isBackedUp: Boolean,
    isPendingBackup: Boolean,
    provider: String,
    showCompression: Boolean = false,
    isCompressed: Boolean = false,
    hasOriginal: Boolean = true,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Every row below is a child of this list, and the caller's modifier is widened to full width
    // here.
    JuneConnectedList(modifier = modifier.fillMaxWidth()) {
        // Branch order sets precedence: isBackedUp is tested first, so provider matters only when
        // backed up and isPendingBackup is ignored then. Provider must equal "GoogleDrive" or
        // "WebDAV" exactly, and any other value gives the generic cloud text. For example,
        // isBackedUp=false, isPendingBackup=true and provider="WebDAV" give "Waiting to sync".
        val storageLocation = when {
            isBackedUp && provider == "GoogleDrive" -> "Synced with Google Drive"
            isBackedUp && provider == "WebDAV" -> "Synced with WebDAV"
            isBackedUp -> "Synced with cloud"
            isPendingBackup -> "Waiting to sync"
            else -> "Stored locally"
        }

        // Backup status row
        JuneConnectedItem(
            title = when {
                // Uses the same backed-up-before-pending order as storageLocation, so the title
                // and subtitle never disagree.
                isBackedUp -> "Backed up"
                isPendingBackup -> "Pending backup"
                else -> "Not backed up"
            },
            subtitle = storageLocation,
            leadingContent = {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(
                        when {
                            // The icon follows the same precedence as the title and subtitle.
                            isBackedUp -> R.drawable.cloud_done_24px
                            isPendingBackup -> R.drawable.cloud_upload_24px
                            else -> R.drawable.smartphone_24px
                        }
                    ),
                    contentDescription = null
                )
            }
        )
        // With showCompression false the compression row is skipped entirely and isCompressed,
        // hasOriginal and onClick have no effect.
        if (showCompression) {
            // The row is enabled only when the item is compressed and no original is kept. For
            // example, isCompressed=true with hasOriginal=true shows a disabled "Compress" row
            // with the "Original" label, and isCompressed=false is never enabled.
            JuneConnectedItem(
                title = if (isCompressed) "Compress" else "Optimized",
                leadingContent = {
                    androidx.compose.material3.Icon(
                        painter = androidx.compose.ui.res.painterResource(
                            if (isCompressed) R.drawable.compress_24px else R.drawable.check_circle_24px
                        ),
                        contentDescription = null
                    )
                },
                trailingContent = if (hasOriginal) ({
                    // This label exists only when hasOriginal is true; otherwise trailingContent
                    // is null and the row has no trailing slot.
                    androidx.compose.material3.Text(
                        text = "Original", maxLines = 1,
                        style = androidx.compose.material3.MaterialTheme.typography.labelMedium,
                        color = androidx.compose.material3.MaterialTheme.colorScheme.primary,
                        modifier = androidx.compose.ui.Modifier.padding(end = 8.dp)
                    )
                }) else null,
                enabled = !hasOriginal && isCompressed,
                onClick = onClick
            )
        }

        // Device row
        metadata?.let { meta ->
            val (deviceName, deviceIcon) = when (meta) {
                is PhotoMetadata -> Pair(meta.deviceName, R.drawable.camera_24px)
                is VideoMetadata -> Pair(meta.deviceName, R.drawable.camera_24px)
                is AudioMetadata -> Pair(meta.deviceName, R.drawable.mic_24px)
            }
            // deviceName and deviceIcon come from the when above, which has no else and so must
            // cover every MediaMetadata subtype. Photo and video share the camera icon and audio
            // gets the microphone.
            JuneConnectedItem(
                title = deviceName,
                leadingContent = {
                    androidx.compose.material3.Icon(
                        painter = androidx.compose.ui.res.painterResource(deviceIcon),
                        contentDescription = null
                    )
                }
            )
            
            // Integrated Specs Row (Audio/Photo)
            if (meta is AudioMetadata) {
                // Null fields are dropped while order is kept (bitrate, sample rate, channels,
                // format). If all four are null, no strip is drawn. Blank strings are not filtered
                // here, unlike the chips further down.
                val specs = listOfNotNull(meta.bitrate, meta.sampleRate, meta.channels, meta.audioFormat)
                if (specs.isNotEmpty()) {
                    MediaSpecsRow(specs = specs)
                }
            } else if (meta is PhotoMetadata) {
                // Only a leading "f/" is replaced with the florin sign, so "f/1.8" becomes
                // "ƒ/1.8". Other text passes through unchanged, and a null aperture stays null and
                // is dropped below.
                val cleanAperture = meta.aperture?.let { ap ->
                    if (ap.startsWith("f/")) "ƒ/" + ap.removePrefix("f/") else ap
                }
                // Photo specs run aperture, shutter speed, focal length, ISO. Video metadata never
                // gets a specs strip.
                val specs = listOfNotNull(cleanAperture, meta.shutterSpeed, meta.focalLength, meta.iso)
                if (specs.isNotEmpty()) {
                    MediaSpecsRow(specs = specs)
                }
            }

            // File row
            androidx.compose.material3.Surface(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth().clip(JuneConnectedItemShape),
                color = androidx.compose.material3.MaterialTheme.colorScheme.surfaceContainerLow,
            ) {
                // The file row shows a single-line title, ellipsized, plus an optional line of
                // chips.
                androidx.compose.foundation.layout.Column(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.Start
                ) {
                    // Audio prefers journalTitle when it has visible text and falls back to
                    // fileName. A journalTitle of "   " therefore shows fileName. Photo and video
                    // always use fileName.
                    val title = when (meta) {
                        is AudioMetadata -> meta.journalTitle?.takeIf { it.isNotBlank() } ?: meta.fileName
                        else -> meta.fileName
                    }
                    androidx.compose.material3.Text(
                        text = title,
                        style = androidx.compose.material3.MaterialTheme.typography.bodyMedium.copy(fontWeight = androidx.compose.ui.text.font.FontWeight.Medium),
                        color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface,
                        maxLines = 1,
                        overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis
                    )

                    // The chip list is rebuilt on every composition. Null or blank values are
                    // skipped, so a chip never shows empty text.
                    val pills = mutableListOf<String>()
                    when (meta) {
                        is AudioMetadata -> {
                            meta.audioFormat?.takeIf { it.isNotBlank() }?.let { pills.add(it) }
                            meta.duration?.takeIf { it.isNotBlank() }?.let { pills.add(it) }
                        }
                        is VideoMetadata -> {
                            // Video chips run quality label, then resolution, then the HDR format.
                            meta.qualityLabel?.takeIf { it.isNotBlank() }?.let { pills.add(it) }
                            meta.resolution?.takeIf { it.isNotBlank() }?.let { pills.add(it) }
                            // When isHdr is set but hdrFormat is null, the chip reads "HLG".
                            if (meta.isHdr) pills.add(meta.hdrFormat ?: "HLG")
                        }
                        is PhotoMetadata -> {
                            // Photo chips run megapixels, then resolution. An HDR photo always
                            // shows the fixed text "HDR", whatever its format.
                            meta.megapixels?.takeIf { it.isNotBlank() }?.let { pills.add(it) }
                            meta.resolution?.takeIf { it.isNotBlank() }?.let { pills.add(it) }
                            if (meta.isHdr) pills.add("HDR")
                        }
                    }

                    // With no chips, both the 8dp gap and the row are omitted, so the title stands
                    // alone.
                    if (pills.isNotEmpty()) {
                        androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(8.dp))
                        // Chips sit on a single line, 8dp apart, in the order they were added.
                        androidx.compose.foundation.layout.Row(
                            modifier = androidx.compose.ui.Modifier.fillMaxWidth(),
                            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(8.dp),
                            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
                        ) {
                            pills.forEach { pill ->
                                SpecChip(pill)
                            }
                        }
                    }
                }
            }

            // File size and directory row
            androidx.compose.material3.Surface(
                modifier = androidx.compose.ui.Modifier.fillMaxWidth().clip(JuneConnectedItemShape),
                color = androidx.compose.material3.MaterialTheme.colorScheme.surfaceContainerLow,
            ) {
                // This block shows the formatted size on top and the containing folder below it.
                androidx.compose.foundation.layout.Column(
                    modifier = androidx.compose.ui.Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp, vertical = 14.dp),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
                    horizontalAlignment = androidx.compose.ui.Alignment.Start
                ) {
                    // File size (Medium)
                    androidx.compose.material3.Text(
                        text = meta.fileSizeFormatted,
                        style = androidx.compose.material3.MaterialTheme.typography.bodyMedium.copy(fontWeight = androidx.compose.ui.text.font.FontWeight.Medium),
                        color = androidx.compose.material3.MaterialTheme.colorScheme.onSurface
                    )
                    // Directory path, falling back to the full path when it has no parent
                    androidx.compose.foundation.layout.Spacer(androidx.compose.ui.Modifier.height(2.dp))
                    // For example, "/storage/emulated/0/DCIM/a.jpg" shows
                    // "/storage/emulated/0/DCIM", while a bare "a.jpg" has no parent and is shown
                    // as is.
                    val directory = java.io.File(meta.filePath).parent ?: meta.filePath
                    androidx.compose.material3.Text(
                        text = directory,
                        style = androidx.compose.material3.MaterialTheme.typography.bodySmall,
                        color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.75f),
                        maxLines = 1,
                        overflow = androidx.compose.ui.text.style.TextOverflow.Ellipsis
                    )
                }
            }
        }
    }
}

/**
 * Lays the given strings out in one surface row, using SpaceBetween to spread texts and dividers
 * evenly across the width. An empty list draws an empty padded surface, though MediaDetailsList
 * never passes one.
 */
@Composable
fun MediaSpecsRow(specs: List<String>, modifier: Modifier = Modifier) {
    androidx.compose.material3.Surface(
        modifier = modifier.fillMaxWidth().clip(JuneConnectedItemShape),
        color = androidx.compose.material3.MaterialTheme.colorScheme.surfaceContainerLow,
    ) {
        androidx.compose.foundation.layout.Row(
            modifier = androidx.compose.ui.Modifier
                .fillMaxWidth()
                .padding(horizontal = 20.dp, vertical = 14.dp),
            horizontalArrangement = androidx.compose.foundation.layout.Arrangement.SpaceBetween,
            verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
        ) {
            // A divider follows every item except the last. Four specs therefore give three
            // dividers and seven children spaced by SpaceBetween.
            specs.forEachIndexed { index, spec ->
                androidx.compose.material3.Text(
                    text = spec,
                    style = androidx.compose.material3.MaterialTheme.typography.bodyMedium,
                    color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant
                )
                // Thin divider between specs
                if (index < specs.size - 1) {
                    // The divider is a 1.5dp by 6dp bar in outlineVariant colour, not a
                    // full-height line.
                    androidx.compose.foundation.layout.Box(
                        modifier = androidx.compose.ui.Modifier
                            .height(6.dp)
                            .width(1.5.dp)
                            .background(androidx.compose.material3.MaterialTheme.colorScheme.outlineVariant)
                    )
                }
            }
        }
    }
}

/**
 * Draws one rounded label with a 6dp corner radius on surfaceContainerHighest, used for each chip
 * in the file row.
 */
@Composable
fun SpecChip(text: String) {
    androidx.compose.material3.Surface(
        shape = androidx.compose.foundation.shape.RoundedCornerShape(6.dp),
        color = androidx.compose.material3.MaterialTheme.colorScheme.surfaceContainerHighest
    ) {
        androidx.compose.material3.Text(
            text = text,
            modifier = androidx.compose.ui.Modifier.padding(horizontal = 10.dp, vertical = 4.dp),
            style = androidx.compose.material3.MaterialTheme.typography.labelSmall,
            color = androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant
        )
    }
}
