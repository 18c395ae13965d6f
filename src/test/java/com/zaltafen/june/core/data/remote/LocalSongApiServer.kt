package com.zaltafen.june.core.data.remote

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonObject

/**
 * Song lookup server for tests, on 127.0.0.1 and a free port, answering in the formats the app
 * reads: Songlink `/songlink/links?url=`, iTunes `/itunes/search?term=`, Deezer
 * `/deezer/search?q=` (no hits), and the preview and cover files under `/media/`. The tracks are
 * the ones a test adds with [addTrack].
 */
class LocalSongApiServer : AutoCloseable {
    data class Track(val link: String, val title: String, val artist: String, val album: String, val genre: String, val spotify: String, val appleMusic: String)

    private val tracks = mutableListOf<Track>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val url: String get() = "http://127.0.0.1:${server.address.port}"
    val previewBytes = ByteArray(4096) { (it % 251).toByte() }

    init {
        server.createContext("/") { ex -> ex.use { handle(it) } }
        server.start()
    }

    fun addTrack(track: Track) { tracks += track }

    private fun query(ex: HttpExchange): Map<String, String> =
        ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8")
        }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path
        val params = query(ex)
        when {
            path == "/songlink/links" -> {
                val track = tracks.firstOrNull { it.link == params["url"] } ?: return send(ex, 404, "{}")
                val id = "SPOTIFY_SONG::${track.title.hashCode()}"
                send(ex, 200, buildJsonObject {
                    put("entityUniqueId", id)
                    put("userCountry", "US")
                    put("pageUrl", "$url/page/${track.title.hashCode()}")
                    putJsonObject("entitiesByUniqueId") {
                        putJsonObject(id) {
                            put("id", id)
                            put("type", "song")
                            put("title", track.title)
                            put("artistName", track.artist)
                            put("thumbnailUrl", "$url/media/cover.jpg")
                            put("apiProvider", "spotify")
                        }
                    }
                    putJsonObject("linksByPlatform") {
                        putJsonObject("spotify") { put("url", track.spotify); put("entityUniqueId", id) }
                        putJsonObject("appleMusic") { put("url", track.appleMusic); put("entityUniqueId", id) }
                    }
                }.toString())
            }
            path == "/itunes/search" -> {
                val term = params["term"].orEmpty()
                val hits = tracks.filter { term.contains(it.title, ignoreCase = true) }
                send(ex, 200, buildJsonObject {
                    put("resultCount", hits.size)
                    put("results", buildJsonArray {
                        hits.forEach { t ->
                            add(buildJsonObject {
                                put("trackName", t.title)
                                put("artistName", t.artist)
                                put("collectionName", t.album)
                                put("primaryGenreName", t.genre)
                                put("previewUrl", JsonPrimitive("$url/media/preview.m4a"))
                            })
                        }
                    })
                }.toString())
            }
            path == "/deezer/search" -> send(ex, 200, """{"data":[],"total":0}""")
            path == "/media/preview.m4a" -> send(ex, 200, previewBytes)
            path == "/media/cover.jpg" -> send(ex, 200, ByteArray(64) { 7 })
            else -> send(ex, 404, "{}")
        }
    }

    private fun send(ex: HttpExchange, code: Int, body: String) = send(ex, code, body.toByteArray())

    private fun send(ex: HttpExchange, code: Int, body: ByteArray) {
        ex.sendResponseHeaders(code, body.size.toLong())
        ex.responseBody.use { it.write(body) }
    }

    override fun close() = server.stop(0)
}
