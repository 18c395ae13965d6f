package com.zaltafen.june.core.data.remote

import com.zaltafen.june.core.data.dto.SonglinkApiResponse
import com.zaltafen.june.core.domain.model.PlatformLinks
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/** What the Songlink (Odesli) lookup of one link gives: the track and its links per platform. */
data class SonglinkResult(
    val title: String,
    val artistName: String,
    val thumbnailUrl: String?,
    val pageUrl: String,
    val links: PlatformLinks,
)

/**
 * Resolves a song link from any platform through the Songlink API (`GET {baseUrl}/links?url=...`)
 * into the track's title, artist, artwork and its links on the other platforms. [baseUrl] is the
 * API root; it is a constructor value so it can point at another server.
 */
class SongLinkScraper(
    private val okHttp: OkHttpClient,
    private val baseUrl: String = DEFAULT_BASE_URL,
) {
    suspend fun fetch(songUrl: String): SonglinkResult = withContext(Dispatchers.IO) {
        val url = "${baseUrl.trimEnd('/')}/links".toHttpUrl().newBuilder()
            .addQueryParameter("url", songUrl)
            .build()
        val body = okHttp.newCall(Request.Builder().url(url).get().build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Songlink answered HTTP ${response.code}")
            response.body!!.string()
        }
        val parsed = json.decodeFromString(SonglinkApiResponse.serializer(), body)
        val entity = parsed.entitiesByUniqueId[parsed.entityUniqueId]
            ?: parsed.entitiesByUniqueId.values.firstOrNull()
            ?: throw IOException("Songlink found no track for $songUrl")
        fun link(platform: String) = parsed.linksByPlatform[platform]?.url
        SonglinkResult(
            title = entity.title.orEmpty(),
            artistName = entity.artistName.orEmpty(),
            thumbnailUrl = entity.thumbnailUrl,
            pageUrl = parsed.pageUrl,
            links = PlatformLinks(
                spotify = link("spotify"),
                appleMusic = link("appleMusic") ?: link("itunes"),
                youtubeMusic = link("youtubeMusic"),
                youtube = link("youtube"),
                deezer = link("deezer"),
                soundcloud = link("soundcloud"),
                tidal = link("tidal"),
                amazonMusic = link("amazonMusic"),
            ),
        )
    }

    companion object {
        const val DEFAULT_BASE_URL = "https://api.song.link/v1-alpha.1"
        internal val json = Json { ignoreUnknownKeys = true }
    }
}
