/*
 * Keeps SHA-256 hashes of files keyed by absolute path, each tied to the file's last-modified time
 * and size so an unchanged file need not be read again. Entries live in a concurrent in-memory map
 * that the constructor fills from a JSON file in the cache directory. getOrCompute and put add
 * entries and raise a dirty flag, and persistIfDirty writes the map back through a temp file and a
 * move. Disk reads, writes and deletes share one lock; map access does not take it. Any exception
 * during load, save or clear is swallowed.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.utils.FileUtils
import java.io.File
import java.nio.file.AtomicMoveNotSupportedException
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.security.MessageDigest
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

class SyncHashCache(private val cacheDirectory: File) {

    companion object {
        const val CACHE_FILE_NAME = "sha256_cache.json"
        private val json =
            Json {
                // With unknown keys ignored, entries carrying extra fields still decode instead of
                // failing the whole load.
                ignoreUnknownKeys = true
                prettyPrint = false
            }
    }

    private val cacheFile = File(cacheDirectory, CACHE_FILE_NAME)
    private val memoryCache = ConcurrentHashMap<String, CachedFileHash>()
    /**
     * Raised whenever an entry is added; cleared by persistIfDirty just before saving and by
     * clear.
     */
    private val isDirty = AtomicBoolean(false)
    /**
     * Guards only the cache file on disk; the map is never accessed under this lock.
     */
    private val fileLock = Any()

    init {
        loadFromDisk()
    }

    private fun loadFromDisk() {
        synchronized(fileLock) {
            try {
                if (cacheFile.exists()) {
                    val content = cacheFile.readText()
                    // A blank file counts as an empty cache; malformed JSON throws before putAll,
                    // so nothing is loaded.
                    if (content.isNotBlank()) {
                        val loadedMap =
                            json.decodeFromString<Map<String, CachedFileHash>>(content)
                        memoryCache.putAll(loadedMap)
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    private fun saveToDisk() {
        synchronized(fileLock) {
            try {
                if (!cacheDirectory.exists()) {
                    cacheDirectory.mkdirs()
                }
                // Copying first gives the serializer a fixed set of entries while other threads
                // keep writing to the live map.
                val mapSnapshot = HashMap(memoryCache)
                val content = json.encodeToString(mapSnapshot)
                val tempFile = File(cacheDirectory, "$CACHE_FILE_NAME.tmp")
                // Writes data back to file
                tempFile.writeText(content)
                // Swap in temp file for crash safety
                if (tempFile.exists()) {
                    try {
                        Files.move(
                            tempFile.toPath(),
                            cacheFile.toPath(),
                            StandardCopyOption.REPLACE_EXISTING,
                            StandardCopyOption.ATOMIC_MOVE
                        )
                    } catch (e: AtomicMoveNotSupportedException) {
                        // Falls back to a plain replacing move when the filesystem refuses an
                        // atomic one, so the swap may not be atomic there.
                        Files.move(
                            tempFile.toPath(),
                            cacheFile.toPath(),
                            StandardCopyOption.REPLACE_EXISTING
                        )
                    }
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Clears the in-memory cache and deletes the cache file.
     */
    fun clear() {
        memoryCache.clear()
        // Resetting the flag stops persistIfDirty from rewriting the file from the now empty map
        // until a new entry arrives.
        isDirty.set(false)
        synchronized(fileLock) {
            try {
                if (cacheFile.exists()) {
                    cacheFile.delete()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Retrieves the cached hash for the given file.
     * Returns null when the file is missing, empty, or the cached metadata no longer matches.
     */
    fun get(file: File): String? {
        if (!file.exists() || file.length() == 0L) return null
        val path = file.absolutePath
        val lastModified = file.lastModified()
        val size = file.length()
        val cached = memoryCache[path] ?: return null
        // Both values must match: a file rewritten to the same size but with a newer timestamp
        // misses and returns null.
        return if (cached.lastModified == lastModified && cached.size == size) {
            cached.hash
        } else {
            null
        }
    }

    /**
     * Returns the hash for a file, computing it and updating the cache if needed.
     */
    fun getOrCompute(file: File): String {
        // Missing or empty files yield an empty string and add no entry.
        if (!file.exists() || file.length() == 0L) return ""
        val path = file.absolutePath
        val lastModified = file.lastModified()
        val size = file.length()

        val cached = memoryCache[path]
        if (cached != null &&
            cached.lastModified == lastModified &&
            cached.size == size
        ) {
            return cached.hash
        }
        var hash = ""
        if (file.exists() && file.length() != 0L) {
            val digest = MessageDigest.getInstance("SHA-256")
            file.inputStream().use { input ->
                val buffer = ByteArray(65536)
                var bytesRead = input.read(buffer)
                // Reads 64 KiB at a time; the loop ends when read returns -1 at end of stream.
                while (bytesRead > 0) {
                    digest.update(buffer, 0, bytesRead)
                    bytesRead = input.read(buffer)
                }
            }
            hash = FileUtils.toHexString(digest.digest())
        }
        // Stores the metadata read before hashing, so a file changed mid-hash shows different
        // values on the next lookup and is hashed again.
        memoryCache[path] = CachedFileHash(lastModified, size, hash)
        isDirty.set(true)
        return hash
    }

    fun persistIfDirty() {
        // The compare-and-set lets only one caller save per dirty period; an entry added during
        // the save raises the flag again for the next call.
        if (isDirty.compareAndSet(true, false)) {
            saveToDisk()
        }
    }

    fun put(
        file: File,
        hash: String,
    ) {
        if (!file.exists() || file.length() == 0L || hash.isBlank()) return
        // The given hash is recorded against the file's current lastModified and size, so get
        // returns it until either changes.
        memoryCache[file.absolutePath] =
            CachedFileHash(
                lastModified = file.lastModified(),
                size = file.length(),
                hash = hash,
            )
        isDirty.set(true)
    }

    /**
     * Returns the number of entries in the cache.
     */
    fun size(): Int = memoryCache.size
}
