/*
 * Turns a shared song link or a picked local audio file into song details, and keeps a library of
 * songs whose audio sits in app storage. A link goes through four steps: metadata lookup with a
 * Spotify-page fallback, a concurrent iTunes and Deezer preview search, then best-effort downloads
 * of the preview and artwork. A local file is copied, renamed to its content hash and read for
 * tags. Both flows emit progress events on the IO dispatcher and end in Success or, through catch,
 * in Error. Library adds, edits and removals find their row by hashing the stored preview file,
 * with title and artist as the fallback key.
 */
package com.zaltafen.june.core.data.repository

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import com.zaltafen.june.core.data.database.journal.JournalDao
import com.zaltafen.june.core.data.database.song.SongLibraryDao
import com.zaltafen.june.core.data.database.song.SongLibraryEntity
import com.zaltafen.june.core.data.remote.DeezerFetcher
import com.zaltafen.june.core.data.remote.DeezerTrackData
import com.zaltafen.june.core.data.remote.ItunesFetcher
import com.zaltafen.june.core.data.remote.ItunesTrackData
import com.zaltafen.june.core.data.remote.SongLinkScraper
import com.zaltafen.june.core.data.remote.SpotifyScraper
import com.zaltafen.june.core.domain.model.PlatformLinks
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.model.SongFetchEvent
import com.zaltafen.june.core.domain.model.SongSourceType
import com.zaltafen.june.core.domain.repository.SongRepository
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Songs by link (Songlink lookup, Spotify page as fallback, preview from iTunes or Deezer), local
 * audio imports, and the song library. Previews and artwork are kept under filesDir/songs; a
 * library row is keyed by the SHA-256 of its preview file.
 */
class SongRepositoryImpl(
    private val songLinkScraper: SongLinkScraper,
    private val spotifyScraper: SpotifyScraper,
    private val deezerFetcher: DeezerFetcher,
    private val itunesFetcher: ItunesFetcher,
    private val songLibraryDao: SongLibraryDao,
    private val journalDao: JournalDao,
    private val okHttp: OkHttpClient,
    private val context: Context,
) : SongRepository {
    /**
     * One preview hit: the playable URL, the service that gave it ("itunes" or "deezer"), and
     * album, genre and artwork taken from either search result.
     */
    private data class PreviewCandidate(
        val url: String,
        val provider: String,
        val albumName: String? = null,
        val genre: String? = null,
        val artworkUrl: String? = null,
    )

    // Looks the query up on iTunes and Deezer concurrently.
    private suspend fun CoroutineScope.searchBoth(query: String): Pair<ItunesTrackData?, DeezerTrackData?> {
        /**
         * Both requests start before either is awaited, so the wait is roughly the slower of the
         * two rather than their sum. An exception from either one fails the enclosing
         * coroutineScope.
         */
        val itunesDeferred = async { itunesFetcher.searchTrack(query) }
        val deezerDeferred = async { deezerFetcher.searchTrack(query) }
        return Pair(itunesDeferred.await(), deezerDeferred.await())
    }

    /** iTunes first, then Deezer; album and genre are taken from whichever side has them. */
    private suspend fun findPreview(title: String, artist: String): PreviewCandidate? = coroutineScope {
        // The query is artist then title. trim drops the leading space when the artist is empty,
        // so artist "" and title "Song" give "Song".
        val (itunes, deezer) = searchBoth("$artist $title".trim())
        val album = itunes?.albumName ?: deezer?.albumName
        when {
            // Artwork always comes from Deezer and genre always from iTunes, whichever side gave
            // the URL. For example, an iTunes hit with no Deezer result gets album and genre from
            // iTunes and a null artwork URL.
            itunes?.previewUrl != null -> PreviewCandidate(itunes.previewUrl, "itunes", album, itunes.genre, deezer?.artworkUrl)
            deezer?.previewUrl != null -> PreviewCandidate(deezer.previewUrl, "deezer", album, itunes?.genre, deezer.artworkUrl)
            else -> null
        }
    }

    /**
     * A failed lookup or preview search ends the flow with an Error event. The download step
     * cannot fail it, because each download is wrapped in runCatching.
     */
    override fun fetchSongDetails(url: String): Flow<SongFetchEvent> = flow {
        emit(SongFetchEvent.Progress(1, 4, "Finding song"))
        val link = url.trim()
        var details = try {
            val found = songLinkScraper.fetch(link)
            SongDetails(
                title = found.title,
                artistName = found.artistName,
                thumbnailUrl = found.thumbnailUrl,
                sourceUrl = link,
                links = found.links,
            )
        } catch (e: IOException) {
            // Songlink could not resolve it: a Spotify link is read from its own page.
            if (!link.contains("spotify", ignoreCase = true)) throw e
            // The fallback runs only for an IOException on a link containing "spotify". Any other
            // error, including a null scraped title meeting title!!, ends in an Error event.
            val (title, artist, art) = withContext(Dispatchers.IO) { spotifyScraper.scrape(link) }
            // A fallback song only knows its own Spotify link, and its artist may be empty.
            SongDetails(title = title!!, artistName = artist.orEmpty(), thumbnailUrl = art, sourceUrl = link, links = PlatformLinks(spotify = link))
        }
        emit(SongFetchEvent.Progress(2, 4, "Finding preview"))
        // Runs for both lookup paths. With an empty artist the search uses the title alone.
        val preview = findPreview(details.title, details.artistName)
        if (preview != null) {
            // Album and genre from the search replace the lookup's values. An existing thumbnail
            // URL wins, and search artwork only fills a null one.
            details = details.copy(
                previewUrl = preview.url,
                previewUrlProvider = preview.provider,
                albumName = preview.albumName,
                genre = preview.genre,
                thumbnailUrl = details.thumbnailUrl ?: preview.artworkUrl,
            )
        }
        emit(SongFetchEvent.Progress(3, 4, "Saving preview"))
        // The files are a cache for offline playback; the song stays attached without them.
        val localPreview = details.previewUrl?.let { runCatching { download(it, "preview") }.getOrNull() }
        // A failed download leaves that local path null instead of failing the flow.
        val localArt = details.thumbnailUrl?.let { runCatching { download(it, "art") }.getOrNull() }
        details = details.copy(localPreviewPath = localPreview?.path, localThumbnailPath = localArt?.path)
        emit(SongFetchEvent.Progress(4, 4, "Done"))
        emit(SongFetchEvent.Success(details))
    }.catch { emit(SongFetchEvent.Error(it)) }.flowOn(Dispatchers.IO)

    /**
     * The copy is stored under its content hash, so attaching the same audio twice reuses the
     * first copy.
     */
    override fun attachLocalSong(uri: Uri): Flow<SongFetchEvent> = flow {
        emit(SongFetchEvent.Progress(1, 2, "Copying audio"))
        val resolver = context.contentResolver
        // The extension comes from the MIME type when the resolver knows it. Otherwise it is the
        // last segment's dot suffix if 1 to 5 characters long, and otherwise the literal "audio".
        // For example, an unknown type and the segment "track.flac" give "flac".
        val extension = resolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
            ?: uri.lastPathSegment?.substringAfterLast('.', "")?.takeIf { it.isNotEmpty() && it.length <= 5 }
            ?: "audio"
        // Copying into a uniquely named temp file lets the hash be taken from the bytes before the
        // final name is chosen.
        val temp = File(songsDir(), "import_${UUID.randomUUID()}.tmp")
        (resolver.openInputStream(uri) ?: throw IOException("Cannot open $uri")).use { input ->
            temp.outputStream().use { input.copyTo(it) }
        }
        val file = File(songsDir(), "${sha256(temp)}.$extension")
        // If a file with that hash already exists, the new copy is deleted and the old one kept. A
        // failed rename is an error.
        if (file.exists()) temp.delete() else if (!temp.renameTo(file)) throw IOException("Cannot keep $file")
        emit(SongFetchEvent.Progress(2, 2, "Reading tags"))
        // The provider's display name is only a title fallback. A failing query counts as no name,
        // and then the URI's last segment after its last slash is used.
        val displayName = runCatching {
            resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { c ->
                if (c.moveToFirst()) c.getString(0) else null
            }
        }.getOrNull() ?: uri.lastPathSegment?.substringAfterLast('/')
        var title: String? = null
        var artist: String? = null
        var album: String? = null
        var genre: String? = null
        var art: String? = null
        // Tag reading is best effort: any error leaves the tag fields null and the import still
        // succeeds with the fallbacks below.
        runCatching {
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(file.path)
                title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
                artist = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
                album = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ALBUM)
                genre = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE)
                // Embedded art goes beside the audio as <hash>_art.jpg, so the same audio always
                // maps to one art file.
                retriever.embeddedPicture?.let { bytes ->
                    art = File(songsDir(), "${file.nameWithoutExtension}_art.jpg").apply { writeBytes(bytes) }.path
                }
            } finally {
                // Released in finally so the retriever is freed even when reading fails.
                retriever.release()
            }
        }
        // The title falls back from a non-blank tag to the display name without its extension,
        // then to the hash file name. For example, no tag and display name "demo.mp3" give "demo".
        emit(
            SongFetchEvent.Success(
                SongDetails(
                    title = title?.takeIf { it.isNotBlank() } ?: displayName?.substringBeforeLast('.') ?: file.nameWithoutExtension,
                    artistName = artist?.takeIf { it.isNotBlank() } ?: "Unknown artist",
                    albumName = album,
                    genre = genre,
                    localThumbnailPath = art,
                    sourceUrl = uri.toString(),
                    localPreviewPath = file.path,
                    sourceType = SongSourceType.LOCAL_FILE,
                ),
            ),
        )
    }.catch { emit(SongFetchEvent.Error(it)) }.flowOn(Dispatchers.IO)

    /**
     * Re-emits the whole mapped list each time the DAO flow emits.
     */
    override fun observeAll(): Flow<List<SongDetails>> =
        songLibraryDao.observeAll().map { rows -> rows.map { it.toSongDetails() } }

    /**
     * Only an IOException becomes a failure Result. Other exceptions reach the caller.
     */
    override suspend fun addToLibrary(details: SongDetails): Result<SongDetails> = withContext(Dispatchers.IO) {
        try {
            var song = details
            // A stored path counts only while its file exists. Otherwise the audio is fetched
            // again, since the row is keyed by hashing it.
            var previewPath = song.localPreviewPath?.takeIf { File(it).exists() }
            if (previewPath == null) {
                // A song without its file gets the known preview URL, or one found by search.
                val url = song.previewUrl ?: findPreview(song.title, song.artistName)?.let { found ->
                    song = song.copy(
                        previewUrl = found.url,
                        previewUrlProvider = found.provider,
                        albumName = song.albumName ?: found.albumName,
                        genre = song.genre ?: found.genre,
                        thumbnailUrl = song.thumbnailUrl ?: found.artworkUrl,
                    )
                    // Search results only fill fields the song lacks. This differs from
                    // fetchSongDetails, where search album and genre overwrite.
                    found.url
                } ?: throw IOException("No working preview found")
                // This download is not wrapped, so a network failure fails the whole call, unlike
                // the artwork below.
                previewPath = download(url, "preview").path
            }
            // Existing local art is kept. Otherwise the thumbnail URL is downloaded, and a failure
            // leaves no art rather than failing the add.
            val art = song.localThumbnailPath?.takeIf { File(it).exists() }
                ?: song.thumbnailUrl?.let { runCatching { download(it, "art").path }.getOrNull() }
            songLibraryDao.upsert(
                SongLibraryEntity(
                    contentHash = sha256(File(previewPath)),
                    localPath = previewPath,
                    localArtPath = art,
                    sourceUrl = song.sourceUrl,
                    sourceType = song.sourceType.name,
                    title = song.title,
                    artistName = song.artistName,
                    albumName = song.albumName,
                    genre = song.genre,
                    thumbnailUrl = song.thumbnailUrl,
                    addedAt = System.currentTimeMillis(),
                ),
            )
            // The returned details carry the paths used, so later edits and removals can find this
            // row by hashing that file.
            Result.success(song.copy(localPreviewPath = previewPath, localThumbnailPath = art))
        } catch (e: IOException) {
            Result.failure(e)
        }
    }

    override suspend fun removeFromLibrary(song: SongDetails) = withContext(Dispatchers.IO) {
        // A song matching no row is ignored. This method deletes only the row and none of the
        // files under filesDir/songs.
        findLibraryRow(song)?.let { songLibraryDao.deleteByHash(it.contentHash) }
        Unit
    }

    override suspend fun updateLibrarySongMeta(original: SongDetails, updated: SongDetails) = withContext(Dispatchers.IO) {
        // The row is found through the original details, since edited title or artist values would
        // miss the fallback match. A missing row makes this a no-op.
        val row = findLibraryRow(original) ?: return@withContext
        songLibraryDao.updateMetadata(
            hash = row.contentHash,
            title = updated.title,
            artist = updated.artistName,
            album = updated.albumName,
            genre = updated.genre,
            coverArtUrl = updated.localThumbnailPath,
        )
    }

    /** The row of the song's preview file, or else the row with its title and artist. */
    private suspend fun findLibraryRow(song: SongDetails): SongLibraryEntity? = withContext(Dispatchers.IO) {
        // The hash lookup is tried only when the preview file exists. If there is no file, or its
        // hash has no row, title and artist are matched exactly as given.
        song.localPreviewPath?.let { File(it) }?.takeIf { it.exists() }?.let { songLibraryDao.getByHash(sha256(it)) }
            ?: songLibraryDao.getByTitleAndArtist(song.title, song.artistName)
    }

    /**
     * mkdirs runs on every call, so the directory exists before any write into it.
     */
    private fun songsDir(): File = File(context.filesDir, "songs").apply { mkdirs() }

    /** Downloads [url] into filesDir/songs, named by the hash of its content. */
    private fun download(url: String, kind: String): File {
        val temp = File(songsDir(), "${kind}_${UUID.randomUUID()}.tmp")
        okHttp.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
            val body = response.body
            // Throws before the temp file is opened, so a failed response writes nothing to disk.
            if (!response.isSuccessful || body == null) throw IOException("Download failed: HTTP ${response.code}")
            temp.outputStream().use { body.byteStream().copyTo(it) }
        }
        // The extension is the URL path's suffix after its last dot, with the query dropped, if 1
        // to 4 characters long. Otherwise it is jpg for art and m4a for previews. For example,
        // ".../clip.mp3?x=1" gives mp3, and ".../image" fetched as art gives jpg.
        val extension = url.substringBefore('?').substringAfterLast('/').substringAfterLast('.', "")
            .takeIf { it.isNotEmpty() && it.length <= 4 } ?: if (kind == "art") "jpg" else "m4a"
        // The kind prefix keeps previews and art in separate names even when their bytes match,
        // while equal downloads of one kind share a file.
        val file = File(songsDir(), "${kind}_${sha256(temp)}.$extension")
        if (file.exists()) temp.delete() else if (!temp.renameTo(file)) throw IOException("Cannot keep $file")
        return file
    }

    private fun sha256(file: File): String {
        // Reads in 8192-byte chunks so large audio is never loaded whole.
        val digest = MessageDigest.getInstance("SHA-256")
        file.inputStream().use { input ->
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read < 0) break
                digest.update(buffer, 0, read)
            }
        }
        // Each byte becomes two lowercase hex digits, giving a 64-character name.
        return digest.digest().joinToString("") { "%02x".format(it) }
    }
}

/**
 * An unknown sourceType string reads back as LINK rather than failing the whole list.
 */
private fun SongLibraryEntity.toSongDetails() = SongDetails(
    title = title,
    artistName = artistName,
    albumName = albumName,
    genre = genre,
    thumbnailUrl = thumbnailUrl,
    localThumbnailPath = localArtPath,
    sourceUrl = sourceUrl,
    localPreviewPath = localPath,
    sourceType = SongSourceType.entries.firstOrNull { it.name == sourceType } ?: SongSourceType.LINK,
)
