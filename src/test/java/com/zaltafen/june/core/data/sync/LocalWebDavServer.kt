/*
 * Serves WebDAV over the JDK's built-in HttpServer from a single handler. That handler checks
 * Basic auth, normalises the path and dispatches on the HTTP method. Files and folders live in two
 * concurrent in-memory collections keyed by path without a trailing slash. A parent path must
 * already be a folder before anything is created under it. PROPFIND builds a multistatus XML body
 * from those collections, and the public files map lets tests read or drop stored content
 * directly.
 */
package com.zaltafen.june.core.data.sync

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap

/**
 * Small WebDAV server for tests, on 127.0.0.1 and a free port: files and folders kept in memory,
 * Basic auth, PROPFIND (Depth 0/1), PUT, GET, MKCOL, DELETE.
 */
class LocalWebDavServer(private val user: String, private val password: String) : AutoCloseable {
    /**
     * Values hold the bytes and the PUT time in epoch millis, later sent as getlastmodified.
     */
    val files: MutableMap<String, Pair<ByteArray, Long>> = ConcurrentHashMap()
    /**
     * /dav exists from the start, so creating folders directly under it succeeds without an
     * earlier MKCOL.
     */
    private val folders = ConcurrentHashMap.newKeySet<String>().apply { add("/dav") }
    /**
     * Port 0 lets the system choose a free port; a backlog of 0 takes the system default.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** Answers every DELETE with a server error, as an unreachable or failing server would. */
    @Volatile var refuseDeletes = false

    /**
     * Reads the port actually bound, so it is only meaningful after creation.
     */
    val url: String get() = "http://127.0.0.1:${server.address.port}/dav"

    init {
        // One context at / receives every path; use closes each exchange once it is handled.
        server.createContext("/") { ex -> ex.use { handle(it) } }
        server.start()
    }

    private fun handle(ex: HttpExchange) {
        // Exact string match, so any other user, password or scheme gets 401 before the method is
        // looked at.
        val expected = "Basic " + Base64.getEncoder().encodeToString("$user:$password".toByteArray())
        if (ex.requestHeaders.getFirst("Authorization") != expected) return reply(ex, 401)
        // A trailing slash is dropped so /dav/June/ and /dav/June are the same key; the parent of
        // /dav/June/journals/j1.json is /dav/June/journals.
        val path = ex.requestURI.path.trimEnd('/')
        val parent = path.substringBeforeLast('/')
        when (ex.requestMethod) {
            "MKCOL" -> when {
                // An existing path gives 405 and a missing parent gives 409, so nested folders
                // must be created top-down.
                path in folders || path in files -> reply(ex, 405)
                parent !in folders -> reply(ex, 409)
                else -> { folders += path; reply(ex, 201) }
            }
            "PUT" -> {
                // PUT overwrites any existing file and records a new time, but only under an
                // existing folder.
                if (parent !in folders) return reply(ex, 409)
                files[path] = ex.requestBody.readBytes() to System.currentTimeMillis()
                reply(ex, 201)
            }
            "GET" -> files[path]?.let { reply(ex, 200, it.first) } ?: reply(ex, 404)
            "DELETE" -> if (refuseDeletes) reply(ex, 500) else if (files.remove(path) != null || folders.remove(path)) reply(ex, 204) else reply(ex, 404)
            "PROPFIND" -> {
                // A file path lists itself; a folder with Depth 0 lists only itself; any other
                // Depth, including none, lists direct children only, never deeper.
                val entries = when {
                    path in files -> listOf(path)
                    path !in folders -> return reply(ex, 404)
                    ex.requestHeaders.getFirst("Depth") == "0" -> listOf("$path/")
                    else -> listOf("$path/") +
                        folders.filter { it.substringBeforeLast('/') == path }.map { "$it/" } +
                        files.keys.filter { it.substringBeforeLast('/') == path }
                }
                // Folders have no stored time, so their getlastmodified is epoch 0.
                val body = entries.joinToString("", "<?xml version=\"1.0\"?><d:multistatus xmlns:d=\"DAV:\">", "</d:multistatus>") { href ->
                    val modified = files[href]?.second ?: 0L
                    val type = if (href.endsWith("/")) "<d:collection/>" else ""
                    // Each segment is encoded separately to keep slashes literal; URLEncoder turns
                    // spaces into +, replaced by %20 for paths.
                    val encoded = href.split('/').joinToString("/") { URLEncoder.encode(it, "UTF-8").replace("+", "%20") }
                    "<d:response><d:href>$encoded</d:href><d:propstat><d:prop><d:resourcetype>$type</d:resourcetype>" +
                        "<d:getlastmodified>${HTTP_DATE.format(Instant.ofEpochMilli(modified))}</d:getlastmodified>" +
                        "</d:prop><d:status>HTTP/1.1 200 OK</d:status></d:propstat></d:response>"
                }
                reply(ex, 207, body.toByteArray())
            }
            else -> reply(ex, 405)
        }
    }

    private fun reply(ex: HttpExchange, code: Int, body: ByteArray? = null) {
        // Length -1 tells HttpExchange there is no body; 0 would mean a chunked body of unknown
        // length.
        ex.sendResponseHeaders(code, if (body == null || body.isEmpty()) -1 else body.size.toLong())
        if (body != null && body.isNotEmpty()) ex.responseBody.use { it.write(body) }
    }

    /**
     * stop(0) does not wait for exchanges still in progress.
     */
    override fun close() = server.stop(0)

    private companion object {
        // Formats last-modified times in RFC 1123 form in UTC.
        val HTTP_DATE: DateTimeFormatter = DateTimeFormatter.RFC_1123_DATE_TIME.withZone(ZoneOffset.UTC)
    }
}
