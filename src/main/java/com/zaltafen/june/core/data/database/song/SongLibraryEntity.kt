package com.zaltafen.june.core.data.database.song

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One row of the song_library table: a song file kept on the device, keyed by the hash of its
 * content. sourceType holds a SongSourceType name (LINK or LOCAL_FILE).
 */
@Entity(tableName = "song_library")
data class SongLibraryEntity(
    @PrimaryKey
    val contentHash: String,
    val localPath: String,
    val localArtPath: String?,
    val sourceUrl: String?,
    val sourceType: String,
    val title: String,
    val artistName: String,
    val albumName: String?,
    val genre: String?,
    val thumbnailUrl: String?,
    val addedAt: Long,
)
