/*
 * Lists the file names stored under two pairs of remote WebDAV folders, one pair for audio and one
 * for song media. Each public function gets the credentials, calls a private helper once per
 * folder, merges both name lists without duplicates, logs them and wraps them in a Result. The
 * helpers send a depth-1 PROPFIND and turn each returned path into a bare file name. A failure
 * Result comes only from missing credentials, since network and HTTP errors inside a helper become
 * an empty list.
 */
package com.zaltafen.june.core.data.sync

import com.zaltafen.june.core.domain.logging.AppLogger
import com.zaltafen.june.core.domain.logging.AppLogger.Category
import java.io.File
import java.net.URLDecoder
import kotlin.text.contains
import kotlin.text.trimEnd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

// Lists the file names in a WebDAV folder (depth 1), skipping the folder itself and entries without an extension.
private suspend fun WebDAVProvider.listAudiosFolder(auth: WebDAVProvider.WebDavAuth, url: String, skipName: String): List<String> {
    // The body asks only for resource type, display name and last-modified time; depth "1" limits
    // the answer to the folder and its direct children.
    val req = Request.Builder().url(url).method("PROPFIND", "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<d:propfind xmlns:d=\"DAV:\">\n    <d:prop>\n        <d:resourcetype/>\n        <d:displayname/>\n        <d:getlastmodified/>\n    </d:prop>\n</d:propfind>".toRequestBody("application/xml; charset=utf-8".toMediaType())).also { 
        it.webDavHeaders(auth.auth, "1")
        it.header("Accept", "application/xml")
    }.build()
    // A missing folder, an error status or a thrown exception all give an empty list, so one
    // unreachable folder never fails the whole listing.
    val result = try { client.newCall(req).execute().use { res -> if (res.isSuccessful) parseWebDavPropfind(res.body?.string().orEmpty()) else emptyList() } } catch (_: Exception) { emptyList() }
    return result.mapNotNull { entry ->
        val decoded = try { URLDecoder.decode(entry.first.replace("+", "%2B"), "UTF-8") } catch (_: Exception) { entry.first }
        val cleaned = decoded.trimEnd('/')
        // For example, "/June/audios/" trims to "/June/audios", whose name "audios" matches
        // skipName and is dropped, while "/June/audios/a%20b.m4a" gives "a b.m4a".
        File(cleaned).name.takeIf { it.isNotBlank() && !it.equals(skipName, ignoreCase = true) && it.contains(".") }
    }
}

/**
 * Works the same way as listAudiosFolder, with the same request, decoding and filters.
 */
private suspend fun WebDAVProvider.listSongFolder(auth: WebDAVProvider.WebDavAuth, url: String, skipName: String): List<String> {
    val req = Request.Builder().url(url).method("PROPFIND", "<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n<d:propfind xmlns:d=\"DAV:\">\n    <d:prop>\n        <d:resourcetype/>\n        <d:displayname/>\n        <d:getlastmodified/>\n    </d:prop>\n</d:propfind>".toRequestBody("application/xml; charset=utf-8".toMediaType())).also { 
        it.webDavHeaders(auth.auth, "1")
        it.header("Accept", "application/xml")
    }.build()
    val result = try { client.newCall(req).execute().use { res -> if (res.isSuccessful) parseWebDavPropfind(res.body?.string().orEmpty()) else emptyList() } } catch (_: Exception) { emptyList() }
    return result.mapNotNull { entry ->
        val decoded = try { URLDecoder.decode(entry.first.replace("+", "%2B"), "UTF-8") } catch (_: Exception) { entry.first }
        val cleaned = decoded.trimEnd('/')
        File(cleaned).name.takeIf { it.isNotBlank() && !it.equals(skipName, ignoreCase = true) && it.contains(".") }
    }
}

suspend fun WebDAVProvider.listAudios(): Result<List<String>> = withContext(Dispatchers.IO) {
    val auth = getAuth() ?: return@withContext Result.failure(Exception("Missing WebDAV credentials"))
    val f1 = listAudiosFolder(auth, "${auth.baseUrl.trimEnd('/')}/June/audios/", "audios")
    val f2 = listAudiosFolder(auth, "${auth.baseUrl.trimEnd('/')}/June/journal_audio/", "journal_audio")
    // Passing through a set drops a name found in both folders, and the list keeps first-seen
    // order.
    val combined = (f1 + f2).toMutableSet().toList()
    AppLogger.d(Category.SYNC, "WebDAVProvider", "Listed ${combined.size} audio files: $combined")
    Result.success(combined)
}

/**
 * Follows the same steps as listAudios, but for the songs and song_media folders.
 */
suspend fun WebDAVProvider.listSongMedia(): Result<List<String>> = withContext(Dispatchers.IO) {
    val auth = getAuth() ?: return@withContext Result.failure(Exception("Missing WebDAV credentials"))
    val f1 = listSongFolder(auth, "${auth.baseUrl.trimEnd('/')}/June/songs/", "songs")
    val f2 = listSongFolder(auth, "${auth.baseUrl.trimEnd('/')}/June/song_media/", "song_media")
    val combined = (f1 + f2).toMutableSet().toList()
    AppLogger.d(Category.SYNC, "WebDAVProvider", "Listed ${combined.size} song media files: $combined")
    Result.success(combined)
}
