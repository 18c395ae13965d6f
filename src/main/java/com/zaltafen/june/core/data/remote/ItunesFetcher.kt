/*
 * Queries the iTunes Search API for songs and turns the first hit that has a preview URL into an
 * ItunesTrackData. The request runs on the IO dispatcher, and the response is parsed with the
 * shared SongLinkScraper JSON instance. A non-success status, a missing "results" array, any
 * thrown error or a lack of hits with a preview all lead to null.
 */
package com.zaltafen.june.core.data.remote

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.contentOrNull
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Looks a track up in the iTunes Search API (`GET {baseUrl}/search?term=...&entity=song`) for its
 * preview clip, album and genre. Any failure gives null, so the other provider can still answer.
 */
class ItunesFetcher(
    private val okHttp: OkHttpClient,
    private val baseUrl: String = DEFAULT_BASE_URL,
) {
    suspend fun searchTrack(query: String): ItunesTrackData? = withContext(Dispatchers.IO) {
        runCatching {
            val url = "${baseUrl.trimEnd('/')}/search".toHttpUrl().newBuilder()
                .addQueryParameter("term", query)
                .addQueryParameter("media", "music")
                .addQueryParameter("entity", "song")
                .addQueryParameter("limit", "5")
                .build()
            okHttp.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
                if (!response.isSuccessful) return@runCatching null
                val results = SongLinkScraper.json.parseToJsonElement(response.body!!.string())
                    .jsonObject["results"]?.jsonArray ?: return@runCatching null
                // Any non-null previewUrl is accepted here, including an empty string, unlike the
                // Deezer lookup, which skips blank previews.
                val track = results.map { it.jsonObject }.firstOrNull { it.string("previewUrl") != null }
                    ?: return@runCatching null
                ItunesTrackData(
                    previewUrl = track.string("previewUrl"),
                    albumName = track.string("collectionName"),
                    genre = track.string("primaryGenreName"),
                )
            }
        }.getOrNull()
    }

    companion object {
        const val DEFAULT_BASE_URL = "https://itunes.apple.com"
    }
}

/**
 * Used by both fetchers. It returns null for a missing key, a JSON null, or an object or array
 * (jsonPrimitive throws and is caught). Numbers and booleans come back as their text, so 42 gives
 * "42".
 */
internal fun JsonObject.string(key: String): String? = this[key]?.let { runCatching { it.jsonPrimitive.contentOrNull }.getOrNull() }
