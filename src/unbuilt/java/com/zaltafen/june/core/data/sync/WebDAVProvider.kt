package com.zaltafen.june.core.data.sync

import com.zaltafen.june.core.domain.logging.AppLogger
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Request
import okio.buffer
import okio.sink

class WebDAVProvider {
    // Returns null on 404 so the caller can try the fallback location.
    private fun tryDownloadAudio(auth: WebDavAuth, targetFile: File, filename: String, fileUrl: String): Result<File>? {
        val request = Request.Builder()
            .url(fileUrl)
            .webDavHeaders(auth.auth, null)
            .get()
            .build()

        return try {
            client.newCall(request).execute().use { response ->
                if (!response.isSuccessful) {
                    // Returning null from the use block still closes the response, and the null
                    // marks the file as absent rather than failed.
                    if (response.code == 404) return@use null
                    return@use Result.failure(Exception("Audio download failed: ${response.code}"))
                }

                val source = response.body?.source()
                    ?: return@use Result.failure(Exception("Empty audio response body"))

                // The parent folders are created first so opening the sink does not fail on a
                // missing directory.
                targetFile.parentFile?.mkdirs()
                targetFile.sink().buffer().use { sink ->
                    sink.writeAll(source)
                }

                AppLogger.d(AppLogger.Category.SYNC, "WebDAVProvider", "Successfully downloaded audio $filename.")
                Result.success(targetFile)
            }
        } catch (e: Exception) {
            // Thrown network or file errors become failures, not null, so they never trigger the
            // fallback download.
            Result.failure(e)
        }
    }

    // Returns null on 404 so the caller can try the fallback location.
    private fun tryDownloadSongMedia(auth: WebDavAuth, targetFile: File, filename: String, fileUrl: String): Result<File>? {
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
    /**
     * The HTTP call and file write block the thread, so the work runs on the IO dispatcher.
     */
    suspend fun downloadAudio(filename: String, targetFile: File): Result<File> = withContext(Dispatchers.IO) {
        val auth = getAuth() ?: return@withContext Result.failure(Exception("Missing WebDAV credentials"))
        val baseDavUrl = auth.baseUrl

        AppLogger.d(AppLogger.Category.SYNC, "WebDAVProvider", "Downloading audio file: $filename...")

        val fileUrl = "${baseDavUrl.trimEnd('/')}/June/audios/$filename"
        val fallbackFileUrl = "${baseDavUrl.trimEnd('/')}/June/journal_audio/$filename"

        // Only a 404 from the first path moves on to the fallback path. Any other status or
        // exception is returned at once. If both paths give 404, this becomes a not-found failure.
        tryDownloadAudio(auth, targetFile, filename, fileUrl) ?:
               tryDownloadAudio(auth, targetFile, filename, fallbackFileUrl) ?:
               Result.failure(Exception("Audio file not found: $filename"))
    }

    /**
     * Downloads song media from the WebDAV songs folder, falling back to the song_media folder.
     */
    suspend fun downloadSongMedia(filename: String, targetFile: File): Result<File> = withContext(Dispatchers.IO) {
        val auth = getAuth() ?: return@withContext Result.failure(Exception("Missing WebDAV credentials"))
        val baseDavUrl = auth.baseUrl

        AppLogger.d(AppLogger.Category.SYNC, "WebDAVProvider", "Downloading song media file: $filename...")

        val fileUrl = "${baseDavUrl.trimEnd('/')}/June/songs/$filename"
        val fallbackFileUrl = "${baseDavUrl.trimEnd('/')}/June/song_media/$filename"

        // The songs path is tried before song_media, with the same 404-only fallback as for audio.
        tryDownloadSongMedia(auth, targetFile, filename, fileUrl) ?:
               tryDownloadSongMedia(auth, targetFile, filename, fallbackFileUrl) ?:
               Result.failure(Exception("Song media file not found: $filename"))
    }

}
