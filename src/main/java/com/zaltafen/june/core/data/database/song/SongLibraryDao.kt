package com.zaltafen.june.core.data.database.song

import androidx.room.Dao

import kotlinx.coroutines.flow.Flow

/**
 * Data access for the song_library table. Implemented by SongLibraryDao_Impl.
 */
@Dao
interface SongLibraryDao {

    /** Inserts the song, or updates the stored row with the same contentHash. */
    suspend fun upsert(entity: SongLibraryEntity)

    suspend fun getByHash(hash: String): SongLibraryEntity?

    suspend fun getBySourceUrl(sourceUrl: String): SongLibraryEntity?

    /** Matches title and artist ignoring case and surrounding whitespace. */
    suspend fun getByTitleAndArtist(title: String, artist: String): SongLibraryEntity?

    /**
     * This one does not suspend; the Flow emits again whenever the queried table changes.
     */
    fun observeAll(): Flow<List<SongLibraryEntity>>

    suspend fun getAll(): List<SongLibraryEntity>

    suspend fun deleteByHash(hash: String)

    /** coverArtUrl is stored in localArtPath. */
    suspend fun updateMetadata(
        hash: String,
        title: String,
        artist: String,
        album: String?,
        genre: String?,
        coverArtUrl: String?,
    )
}
