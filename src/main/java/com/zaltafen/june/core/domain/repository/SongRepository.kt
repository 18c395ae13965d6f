package com.zaltafen.june.core.domain.repository

import android.net.Uri
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.model.SongFetchEvent
import kotlinx.coroutines.flow.Flow

/**
 * Songs for the editor: fetching one by its link, importing a local audio file, and the song
 * library (song_library) with its local preview and art files.
 */
interface SongRepository {
    /** Progress steps, then the song's details (title, artist, art, preview, platform links). */
    fun fetchSongDetails(url: String): Flow<SongFetchEvent>

    /** Copies the picked audio file into the app and reads its tags; the song is LOCAL_FILE. */
    fun attachLocalSong(uri: Uri): Flow<SongFetchEvent>

    /** The library songs, newest first; emits again on every change. */
    fun observeAll(): Flow<List<SongDetails>>

    /** Keeps the song's preview (downloaded when only a URL is known) and adds it to the library. */
    suspend fun addToLibrary(details: SongDetails): Result<SongDetails>

    suspend fun removeFromLibrary(song: SongDetails)

    suspend fun updateLibrarySongMeta(original: SongDetails, updated: SongDetails)
}
