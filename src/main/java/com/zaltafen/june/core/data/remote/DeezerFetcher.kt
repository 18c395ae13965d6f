/*
 * Queries the Deezer search endpoint and reduces the first usable hit to a DeezerTrackData. The
 * lookup runs on the IO dispatcher and parses with the shared SongLinkScraper JSON instance. A
 * non-success status, a missing "data" array, a thrown error or a lack of hits with a preview all
 * end as null.
 */
package com.zaltafen.june.core.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** A Deezer search hit: its 30 s preview, album and cover. Each field may be missing. */
data class DeezerTrackData(
    val previewUrl: String?,
    val albumName: String?,
    val artworkUrl: String?,
)

/**
 * Looks a track up in the Deezer API (`GET {baseUrl}/search?q=...`) for its preview clip, album
 * and cover. Any failure gives null.
 */
class DeezerFetcher(
    private val okHttp: OkHttpClient,
    private val baseUrl: String = DEFAULT_BASE_URL,
) {
    suspend fun searchTrack(query: String): DeezerTrackData? = withContext(Dispatchers.IO) {
        runCatching {
            // trimEnd lets the base URL be given with or without a trailing slash, yielding
            // exactly one slash before "search".
            val url = "${baseUrl.trimEnd('/')}/search".toHttpUrl().newBuilder()
                .addQueryParameter("q", query)
                .addQueryParameter("limit", "5")
                .build()
            okHttp.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                if (!response.isSuccessful) return@runCatching null
                // If the body is null, the !! throws, runCatching catches it, and the result is
                // null.
                val data = SongLinkScraper.json.parseToJsonElement(response.body!!.string())
                    .jsonObject["data"]?.jsonArray ?: return@runCatching null
                // Up to five hits come back, and the first one with a non-blank preview wins: if
                // hit 1 has preview "" and hit 2 has a URL, hit 2 is used.
                val track = data.map { it.jsonObject }.firstOrNull { !it.string("preview").isNullOrBlank() }
                    ?: return@runCatching null
                val album = track["album"]?.jsonObject
                // Artwork prefers cover_big and falls back to cover; album name and artwork are
                // both null when the hit has no album object.
                DeezerTrackData(
                    previewUrl = track.string("preview"),
                    albumName = album?.string("title"),
                    artworkUrl = album?.string("cover_big") ?: album?.string("cover"),
                )
            }
        }.getOrNull()
    }

    companion object {
        const val DEFAULT_BASE_URL = "https://api.deezer.com"
    }
}
