package com.zaltafen.june.core.data.database.journal

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.domain.model.SongDetails

/**
 * One row of the journals table. The constructor order is the column order used by the insert and
 * update adapters and by every query mapping (they call this constructor positionally). images,
 * location, songDetails, audios, tags, theme and fontVariation are stored as JSON text through
 * JournalTypeConverters; the four flags are stored as 0/1.
 */
@Entity(tableName = "journals")
data class JournalEntity(
    @PrimaryKey
    val id: String,
    val title: String,
    val content: String,
    val emoji: String?,
    val images: List<String>,
    val location: JournalLocation?,
    val songDetails: SongDetails?,
    val audios: List<JournalAudio>,
    val tags: List<String>,
    val createdAt: Long,
    val updatedAt: Long?,
    val dateTime: Long,
    val isBookmarked: Boolean,
    val isArchived: Boolean,
    val isDraft: Boolean,
    val isLocked: Boolean,
    val theme: JournalTheme?,
    val font: String?,
    val fontVariation: FontVariationConfig?,
    val deletedAt: Long?,
    val syncedAt: Long?,
    val cloudId: String?,
)
