/*
 * Emits the rows of the song details list in a fixed order: backup status, title, artist, optional
 * album and genre, artwork, timing, and source. Each field row goes through SongDetailItem with an
 * icon slot. Clip timing instead goes through ItemSpecsRow as a list of formatted strings. Every
 * value comes from the constructor arguments and SongDetails, and the caller supplies the
 * ColumnScope of the enclosing connected list.
 */
package com.zaltafen.june.presentation.components.sheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.model.SongSourceType
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.JuneConnectedItem

class SongDetailsItems(
    private val isBackedUp: Boolean,
    private val localStorageName: String?,
    private val details: SongDetails,
    private val artworkLabel: String?,
    private val durationMs: Long
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val primaryText = if (isBackedUp) "Backed up" else "Not backed up"
        // Backed-up songs name the storage when it is known; other songs name the preview provider
        // if there is one. For example, isBackedUp false with a null provider gives Streaming
        // track.
        val secondaryText = if (isBackedUp) localStorageName?.let { "Stored locally ($it)" } ?: "Stored locally" else details.previewUrlProvider?.let { "Online stream ($it)" } ?: "Streaming track"

        JuneConnectedItem(
            title = primaryText,
            subtitle = secondaryText,
            leadingContent = {
                Icon(
                    painter = painterResource(
                        if (isBackedUp) R.drawable.save_24px else R.drawable.not_interested_24px
                    ),
                    contentDescription = if (isBackedUp) "Backed up" else "Not backed up",
                    modifier = Modifier.size(20.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        )
        SongDetailItem(details.title) {
            Icon(
                painter = painterResource(R.drawable.music_note_24px),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        SongDetailItem(details.artistName) {
            Icon(
                painter = painterResource(R.drawable.person_24px),
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        val albumName = details.albumName
        // A null or blank album or genre produces no row, so the number of rows varies from song
        // to song.
        if (!albumName.isNullOrBlank()) {
            SongDetailItem(albumName) {
                Icon(
                    painter = painterResource(R.drawable.album_24px),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        val genre = details.genre
        if (!genre.isNullOrBlank()) {
            SongDetailItem(genre) {
                Icon(
                    painter = painterResource(R.drawable.category_24px),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        // An explicit artworkLabel wins; otherwise only thumbnailUrl decides the text, and
        // localThumbnailPath plays no part in it.
        val artworkDesc = artworkLabel ?: if (details.thumbnailUrl != null) "Remote Artwork" else "No Artwork"
        SongDetailItem(artworkDesc) {
            SongDetailIcon(details, 0)()
        }
        val clipEndMs = details.clipEndMs
        // A clip counts only when its end is set and positive. In that case a single specs row
        // replaces the plain duration row.
        if (clipEndMs != null && clipEndMs > 0) {
            val clipDuration = clipEndMs - details.clipStartMs
            val specsList = buildList {
                add(FileUtils.toAudioTimestamp(details.clipStartMs))
                add(FileUtils.toAudioTimestamp(clipEndMs))
                // Negative clip lengths are clamped to zero. For example, start 30000 and end
                // 20000 give -10000, which is shown as 0.
                add(FileUtils.toSongDurationString(if (clipDuration < 0) 0L else clipDuration))
                // The full duration is added only when it is positive, so specsList holds three or
                // four entries.
                if (durationMs > 0) {
                    add(FileUtils.toSongDurationString(durationMs))
                }
            }
            ItemSpecsRow(specsList)
        } else if (durationMs > 0) {
            // Without a clip, the duration row appears only for a positive duration; zero or a
            // negative value shows no timing row at all.
            SongDetailItem(FileUtils.toSongDurationString(durationMs)) {
                Icon(
                    painter = painterResource(R.drawable.timer_24px),
                    contentDescription = null,
                    modifier = Modifier.size(22.dp),
                    tint = MaterialTheme.colorScheme.onSurfaceVariant
                )
            }
        }
        // Non-local songs show the provider name, falling back to Streaming Link when there is
        // none.
        val sourceText = if (details.sourceType == SongSourceType.LOCAL_FILE) "Local File" else details.previewUrlProvider ?: "Streaming Link"
        SongDetailItem(sourceText) {
            SongDetailIcon(details, 1)()
        }
    }
}
