/*
 * Syncs journals, a manifest, media, audio and song files with a WebDAV server through OkHttp, all
 * under a June folder beneath the configured base URL. Each operation reads the server URL and
 * Basic credentials from SyncPreferences through getAuth, builds a path with the url helper, and
 * runs a blocking call on Dispatchers.IO wrapped in a Result. connect creates the root and then
 * its subfolders, parent first, and it is the only place that sets the shared connection flag to
 * true. Listings use a Depth 1 PROPFIND whose XML reply is parsed with regexes that ignore
 * namespace prefixes, and audio and song downloads try a second folder when the first answers 404.
 */
package com.zaltafen.june.core.data.sync

import android.content.Context
import com.zaltafen.june.core.domain.logging.AppLogger
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.preferences.SyncPreferences
import com.zaltafen.june.core.domain.sync.CloudProvider
import com.zaltafen.june.core.domain.sync.RemoteFileMeta
import com.zaltafen.june.core.domain.sync.SyncManifest
import com.zaltafen.june.core.domain.sync.deserializeJournal
import com.zaltafen.june.core.domain.sync.serialize
import com.zaltafen.june.core.data.sync.listAudios as listAudioFolders
import com.zaltafen.june.core.data.sync.listSongMedia as listSongFolders
import java.io.File
import java.net.URLDecoder
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.Credentials
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.buffer
import okio.sink

/**
 * Holds no server state besides the connection flag, so credential changes in preferences apply
 * from the next call.
 */
class WebDAVProvider(
    val context: Context,
    val client: OkHttpClient,
    val syncPrefs: SyncPreferences,
) : CloudProvider {
    /** Server root and the ready-made Authorization header value. */
    class WebDavAuth(val baseUrl: String, val auth: String)

    override val name: String = "WebDAV"

    /**
     * Set true only after every MKCOL in connect succeeds, and set false when connect fails or on
     * disconnect; no other operation reads or changes it.
     */
    private val _isConnected = MutableStateFlow(false)
    override val isConnected: Flow<Boolean> = _isConnected

    /**
     * Fixed folder name placed after the base URL in every path built by url and in the hand-built
     * audio and song URLs.
     */
    private val root: String get() = "June"

    /** Credentials from the sync preferences, or null while no server URL is set. */
    suspend fun getAuth(): WebDavAuth? {
        // Preferences are read fresh on each call, so every request uses the current values; a URL
        // of only spaces counts as unset, which makes each caller of getAuth fail with the
        // missing-credentials error.
        val url = syncPrefs.webDavUrl.first()?.trim().orEmpty()
        if (url.isBlank()) return null
        // A null username or password becomes empty and still yields a Basic header rather than
        // null.
        val auth = Credentials.basic(syncPrefs.webDavUsername.first().orEmpty(), syncPrefs.webDavPassword.first().orEmpty())
        return WebDavAuth(url, auth)
    }

    /**
     * Depth is sent only when given: 0 asks about the resource alone, and 1 adds its direct
     * children.
     */
    fun Request.Builder.webDavHeaders(auth: String, depth: String?): Request.Builder {
        header("Authorization", auth)
        if (depth != null) header("Depth", depth)
        return this
    }

    /**
     * Joins the base stripped of trailing slashes, the root, and each part trimmed of slashes at
     * both ends; base host/dav/ with parts journals and /a.json gives
     * host/dav/June/journals/a.json. With no parts the result is the root folder without a
     * trailing slash.
     */
    private fun WebDavAuth.url(vararg parts: String): String =
        (listOf(baseUrl.trimEnd('/'), root) + parts.map { it.trim('/') }).joinToString("/")

    /** PROPFIND Depth 0 on [url] with the given credentials: success when the server answers 2xx. */
    suspend fun testConnection(url: String, username: String, password: String): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            // The URL is used as typed, without the June root, so this only checks that the server
            // and credentials answer; it creates no folders and leaves the connection flag alone.
            val req = Request.Builder().url(url.trim())
                .method("PROPFIND", PROPFIND_BODY.toRequestBody(XML))
                .webDavHeaders(Credentials.basic(username, password), "0")
                .build()
            client.newCall(req).execute().use { res ->
                if (!res.isSuccessful) {
                    throw Exception(if (res.code == 401) "Authentication failed (401)" else "Server answered ${res.code}")
                }
            }
        }
    }

    private fun mkcol(auth: WebDavAuth, url: String) {
        // The trailing slash marks a collection; under WebDAV rules a new collection needs its
        // parent to exist, which is why connect creates the root before its subfolders.
        val req = Request.Builder().url("$url/").method("MKCOL", null).webDavHeaders(auth.auth, null).build()
        client.newCall(req).execute().use { res ->
            // 405 means the folder is already there.
            if (!res.isSuccessful && res.code != 405) throw Exception("MKCOL $url failed: ${res.code}")
        }
    }

    override suspend fun connect(): Result<Unit> = withContext(Dispatchers.IO) {
        // A missing URL fails before any request and leaves the flag unchanged.
        val auth = getAuth() ?: return@withContext Result.failure(Exception("Missing WebDAV credentials"))
        runCatching {
            // Root first, then each subfolder in FOLDERS order; the first failing MKCOL throws,
            // skips the rest and leaves the flag false.
            mkcol(auth, auth.url())
            for (folder in FOLDERS) mkcol(auth, auth.url(folder))
            _isConnected.value = true
        }.onFailure { _isConnected.value = false }
    }

    /**
     * Only clears the flag; the stored credentials stay, so later calls still reach the server.
     */
    override suspend fun disconnect() {
        _isConnected.value = false
    }

    private suspend fun put(path: Array<String>, body: RequestBody): Result<Unit> = withContext(Dispatchers.IO) {
        val auth = getAuth() ?: return@withContext Result.failure(Exception("Missing WebDAV credentials"))
        runCatching {
            // PUT replaces any existing file of that name, so uploading the same journal again
            // overwrites it.
            val req = Request.Builder().url(auth.url(*path)).put(body).webDavHeaders(auth.auth, null).build()
            client.newCall(req).execute().use { res ->
                if (!res.isSuccessful) throw Exception("Upload of ${path.last()} failed: ${res.code}")
            }
        }
    }

    /** GET of a text file; null body when the server answers 404. */
    private suspend fun getText(vararg path: String): Result<String?> = withContext(Dispatchers.IO) {
        val auth = getAuth() ?: return@withContext Result.failure(Exception("Missing WebDAV credentials"))
        runCatching {
            val req = Request.Builder().url(auth.url(*path)).get().webDavHeaders(auth.auth, null).build()
            client.newCall(req).execute().use { res ->
                when {
                    // A 404 is a success carrying null, which getManifest reads as no manifest yet
                    // and downloadJournal turns into a not-found failure.
                    res.code == 404 -> null
                    !res.isSuccessful -> throw Exception("Download of ${path.last()} failed: ${res.code}")
                    else -> res.body?.string().orEmpty()
                }
            }
        }
    }

    private suspend fun getFile(toFile: File, vararg path: String): Result<File> = withContext(Dispatchers.IO) {
        val auth = getAuth() ?: return@withContext Result.failure(Exception("Missing WebDAV credentials"))
        runCatching {
            val req = Request.Builder().url(auth.url(*path)).get().webDavHeaders(auth.auth, null).build()
            client.newCall(req).execute().use { res ->
                if (!res.isSuccessful) throw Exception("Download of ${path.last()} failed: ${res.code}")
                // Creates the local parent folders, then streams the body straight to disk instead
                // of loading it into memory.
                toFile.parentFile?.mkdirs()
                toFile.sink().buffer().use { sink -> sink.writeAll(res.body!!.source()) }
            }
            toFile
        }
    }

    private suspend fun delete(vararg path: String): Result<Unit> = withContext(Dispatchers.IO) {
        val auth = getAuth() ?: return@withContext Result.failure(Exception("Missing WebDAV credentials"))
        runCatching {
            val req = Request.Builder().url(auth.url(*path)).delete().webDavHeaders(auth.auth, null).build()
            client.newCall(req).execute().use { res ->
                // Already gone counts as deleted.
                if (!res.isSuccessful && res.code != 404) throw Exception("Delete of ${path.last()} failed: ${res.code}")
            }
        }
    }

    /** Files (not folders) of one remote folder, Depth 1. */
    private suspend fun listFolder(folder: String): Result<List<RemoteFileMeta>> = withContext(Dispatchers.IO) {
        val auth = getAuth() ?: return@withContext Result.failure(Exception("Missing WebDAV credentials"))
        runCatching {
            // The trailing slash addresses the folder as a collection; a Depth 1 reply lists the
            // folder itself plus its direct children.
            val req = Request.Builder().url(auth.url(folder) + "/")
                .method("PROPFIND", PROPFIND_BODY.toRequestBody(XML))
                .webDavHeaders(auth.auth, "1")
                .header("Accept", "application/xml")
                .build()
            // A missing folder answers 404 and yields an empty list rather than an error.
            client.newCall(req).execute().use { res ->
                if (res.code == 404) return@use emptyList()
                if (!res.isSuccessful) throw Exception("Listing $folder failed: ${res.code}")
                // The folder's own entry and any subfolders end with a slash, because
                // parseWebDavPropfind adds one to collections, and are dropped here.
                parseWebDavPropfind(res.body?.string().orEmpty()).mapNotNull { (href, modified) ->
                    if (href.endsWith("/")) return@mapNotNull null
                    // URLDecoder turns + into a space, so plus signs are escaped first to survive:
                    // href /dav/June/media/a+b%20c.jpg decodes to the name a+b c.jpg.
                    val name = File(URLDecoder.decode(href.replace("+", "%2B"), "UTF-8")).name
                    // Names without a dot are skipped, so files without an extension never appear
                    // in listings.
                    if (name.isBlank() || !name.contains(".")) null else RemoteFileMeta(name, modified)
                }
            }
        }
    }

    /** (href, last-modified millis) of each response in a multistatus body, whatever the prefix. */
    fun parseWebDavPropfind(xml: String): List<Pair<String, Long>> =
        RESPONSE.findAll(xml).map { block ->
            val body = block.groupValues[1]
            // A missing href gives an empty string; the regexes accept any prefix or none, so
            // d:href, D:href and href all match.
            val href = HREF.find(body)?.groupValues?.get(1)?.trim().orEmpty()
            // A resourcetype that contains a collection element marks a folder.
            val isCollection = COLLECTION.containsMatchIn(body)
            // getlastmodified uses the HTTP date format; an absent or unparseable value becomes 0.
            val modified = MODIFIED.find(body)?.groupValues?.get(1)?.trim()?.let {
                runCatching { ZonedDateTime.parse(it, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli() }.getOrNull()
            } ?: 0L
            (if (isCollection && !href.endsWith("/")) "$href/" else href) to modified
        }.toList()

    /**
     * No remote manifest gives success(null), and malformed JSON becomes a failure through
     * mapCatching; unknown keys are ignored, and coerceInputValues lets invalid values fall back
     * to property defaults.
     */
    override suspend fun getManifest(): Result<SyncManifest?> =
        getText(MANIFEST).mapCatching { text -> text?.let { manifestJson.decodeFromString(SyncManifest.serializer(), it) } }

    override suspend fun updateManifest(manifest: SyncManifest): Result<Unit> =
        put(arrayOf(MANIFEST), serialize(manifest).toRequestBody(JSON))

    /**
     * Only .json files in the journals folder count; the returned bare names are what
     * downloadJournal and deleteJournal take as filePath.
     */
    override suspend fun listJournals(): Result<List<RemoteFileMeta>> =
        listFolder(JOURNALS).map { list -> list.filter { it.name.endsWith(".json") } }

    override suspend fun downloadJournal(filePath: String): Result<Journal> =
        getText(JOURNALS, filePath).mapCatching { deserializeJournal(it ?: throw Exception("Journal not found: $filePath")) }

    /**
     * The remote name is the journal id plus .json, which matches the filter in listJournals.
     */
    override suspend fun uploadJournal(journal: Journal): Result<Unit> =
        put(arrayOf(JOURNALS, "${journal.id}.json"), serialize(journal).toRequestBody(JSON))

    override suspend fun deleteJournal(filePath: String): Result<Unit> = delete(JOURNALS, filePath)

    /**
     * Returns bare file names from the flat media folder.
     */
    override suspend fun listMedia(): Result<List<String>> = listFolder(MEDIA).map { list -> list.map { it.name } }

    override suspend fun downloadMedia(journalId: String, fileName: String, toFile: File): Result<File> =
        getFile(toFile, MEDIA, fileName)

    override suspend fun uploadMedia(folder: String, file: File): Result<Unit> =
        put(arrayOf(MEDIA, file.name), file.asRequestBody(OCTET))

    override suspend fun deleteMedia(journalId: String, fileName: String): Result<Unit> = delete(MEDIA, fileName)

    override suspend fun listSongMedia(): Result<List<String>> = listSongFolders()

    /**
     * Song files go into the songs folder that connect creates, which downloadSongMedia reads
     * first.
     */
    override suspend fun uploadSongMedia(file: File): Result<Unit> = put(arrayOf("songs", file.name), file.asRequestBody(OCTET))

    override suspend fun deleteSongMedia(filePath: String): Result<Unit> = delete("songs", filePath)

    override suspend fun listAudios(): Result<List<String>> = listAudioFolders()

    /**
     * Audio files go into the audios folder that connect creates, which downloadAudio reads first.
     */
    override suspend fun uploadAudio(file: File): Result<Unit> = put(arrayOf("audios", file.name), file.asRequestBody(OCTET))

    override suspend fun deleteAudio(filePath: String): Result<Unit> = delete("audios", filePath)

    companion object {
        private const val MANIFEST = "manifest.json"
        private const val JOURNALS = "journals"
        private const val MEDIA = "media"
        // Subfolders that connect creates under the root, in this order.
        private val FOLDERS = listOf(JOURNALS, MEDIA, "audios", "songs")
        private val XML = "application/xml; charset=utf-8".toMediaType()
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val OCTET = "application/octet-stream".toMediaType()
        private val manifestJson = Json { ignoreUnknownKeys = true; coerceInputValues = true }
        // Asks for each entry's resource type and last-modified date, which parseWebDavPropfind
        // reads.
        private const val PROPFIND_BODY = "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<d:propfind xmlns:d=\"DAV:\">\n    <d:prop>\n        <d:resourcetype/>\n        <d:displayname/>\n        <d:getlastmodified/>\n    </d:prop>\n</d:propfind>"
        // Non-greedy with DOT_MATCHES_ALL, so each match may span lines and stops at the first
        // closing response tag; any word prefix such as d: or D: is accepted.
        private val RESPONSE = Regex("<(?:\\w+:)?response\\b[^>]*>(.*?)</(?:\\w+:)?response>", RegexOption.DOT_MATCHES_ALL)
        private val HREF = Regex("<(?:\\w+:)?href\\b[^>]*>(.*?)</(?:\\w+:)?href>", RegexOption.DOT_MATCHES_ALL)
        private val MODIFIED = Regex("<(?:\\w+:)?getlastmodified\\b[^>]*>(.*?)</(?:\\w+:)?getlastmodified>", RegexOption.DOT_MATCHES_ALL)
        // Only the opening tag is needed, which also matches a self-closing collection element.
        private val COLLECTION = Regex("<(?:\\w+:)?collection\\b")
    }
    // Returns null on 404 so the caller can try the fallback location.
    private fun tryDownloadAudio(auth: WebDavAuth, targetFile: File, filename: String, fileUrl: String): Result<File>? {
        // Three outcomes: null on 404, a failure for any other status, an empty body or a thrown
        // exception, and success with targetFile. It blocks, so callers run it inside
        // Dispatchers.IO.
        val request = Request.Builder()
            .url(fileUrl)
            .webDavHeaders(auth.auth, null)
            .get()
            .build()

        return try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    if (response.code == 404) return@use null
                    return@use Result.failure(Exception("Audio download failed: ${response.code}"))
                }

                val source = response.body?.source()
                    ?: return@use Result.failure(Exception("Empty audio response body"))

                targetFile.parentFile?.mkdirs()
                targetFile.sink().buffer().use { sink ->
                    sink.writeAll(source)
                }

                AppLogger.d(AppLogger.Category.SYNC, "WebDAVProvider", "Successfully downloaded audio $filename.")
                Result.success(targetFile)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Returns null on 404 so the caller can try the fallback location.
    private fun tryDownloadSongMedia(auth: WebDavAuth, targetFile: File, filename: String, fileUrl: String): Result<File>? {
        // Same three-way result as tryDownloadAudio, with song-media messages.
        val request = Request.Builder()
            .url(fileUrl)
            .webDavHeaders(auth.auth, null)
            .get()
            .build()

        return try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    if (response.code == 404) return@use null
                    return@use Result.failure(Exception("Song media download failed: ${response.code}"))
                }

                val source = response.body?.source()
                    ?: return@use Result.failure(Exception("Empty song media response body"))

                targetFile.parentFile?.mkdirs()
                targetFile.sink().buffer().use { sink ->
                    sink.writeAll(source)
                }

                AppLogger.d(AppLogger.Category.SYNC, "WebDAVProvider", "Successfully downloaded song media $filename.")
                Result.success(targetFile)
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    override suspend fun downloadAudio(filename: String, targetFile: File): Result<File> = withContext(Dispatchers.IO) {
        val auth = getAuth() ?: return@withContext Result.failure(Exception("Missing WebDAV credentials"))
        val baseDavUrl = auth.baseUrl

        AppLogger.d(AppLogger.Category.SYNC, "WebDAVProvider", "Downloading audio file: $filename...")

        // Built by hand rather than through url, with the same shape: the base stripped of
        // trailing slashes, then June/audios and the filename, which is not trimmed of slashes.
        val fileUrl = "${baseDavUrl.trimEnd('/')}/June/audios/$filename"
        val fallbackFileUrl = "${baseDavUrl.trimEnd('/')}/June/journal_audio/$filename"

        // A 404 on audios tries journal_audio, and a 404 there as well becomes not found; any
        // other failure on the first URL is returned at once without trying the fallback.
        tryDownloadAudio(auth, targetFile, filename, fileUrl) ?:
               tryDownloadAudio(auth, targetFile, filename, fallbackFileUrl) ?:
               Result.failure(Exception("Audio file not found: $filename"))
    }

    /**
     * Downloads song media from the WebDAV songs folder, falling back to the song_media folder.
     */
    override suspend fun downloadSongMedia(filename: String, targetFile: File): Result<File> = withContext(Dispatchers.IO) {
        val auth = getAuth() ?: return@withContext Result.failure(Exception("Missing WebDAV credentials"))
        val baseDavUrl = auth.baseUrl

        AppLogger.d(AppLogger.Category.SYNC, "WebDAVProvider", "Downloading song media file: $filename...")

        // Same layout as downloadAudio: songs first, then song_media.
        val fileUrl = "${baseDavUrl.trimEnd('/')}/June/songs/$filename"
        val fallbackFileUrl = "${baseDavUrl.trimEnd('/')}/June/song_media/$filename"

        // Only a 404 from songs moves on to song_media; other errors end the download here.
        tryDownloadSongMedia(auth, targetFile, filename, fileUrl) ?:
               tryDownloadSongMedia(auth, targetFile, filename, fallbackFileUrl) ?:
               Result.failure(Exception("Song media file not found: $filename"))
    }

}
