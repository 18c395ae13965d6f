/*
 * Reads Markdown text from content URIs, either one file per URI or every .md/.markdown entry of
 * one zip, and hands each text to parseMarkdown, which builds one Journal. In the zip path, the
 * other entries are copied into filesDir/media or filesDir/audios, and the stored map records each
 * entry name with its written path. relativeTo then adds keys so that links written relative to a
 * Markdown file's folder also resolve. Both paths end in save, which writes the whole list in one
 * repository transaction while the sync gate is held. It returns imported plus updated journals,
 * and any thrown error becomes a failed Result.
 */
package com.zaltafen.june.core.data.backup

import android.content.Context
import android.net.Uri
import com.zaltafen.june.core.data.importers.ImporterHelper
import com.zaltafen.june.core.domain.backup.MarkdownImportRepo
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.domain.sync.SyncGate
import com.zaltafen.june.core.utils.FileUtils
import java.io.File
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.UUID
import java.util.zip.ZipInputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Turns Markdown files into journals. A file may start with front matter (title, date, tags, mood,
 * bookmarked, as the Markdown export writes it); otherwise a leading "# heading" is the title and
 * a "yyyy-MM-dd" at the start of the file name the date. From a zip, other files (media/, audios/)
 * are stored under filesDir and the links to them become the journal's images and audios.
 */
class MarkdownImportImpl(
    private val repo: JournalRepository,
    private val context: Context,
    private val gate: SyncGate,
) : MarkdownImportRepo {

    override suspend fun importMarkdownFiles(list: List<Uri>): Result<Int> = withContext(Dispatchers.IO) {
        runCatching {
            // Every URI is read in full and parsed before save runs, so one unreadable URI fails
            // the whole call and nothing is written. Plain files get an empty stored map, so their
            // links stay in the text unchanged.
            val journals = list.map { uri ->
                val text = context.contentResolver.openInputStream(uri)?.use { it.readBytes().toString(Charsets.UTF_8) }
                    ?: error("Cannot read $uri")
                // File(name).name keeps only the last path component. If there is neither a
                // display name nor a last path segment, the name is empty. The title is then empty
                // unless front matter or a heading provides one.
                val name = FileUtils.getDisplayName(context, uri) ?: uri.lastPathSegment ?: ""
                parseMarkdown(text, File(name).name, emptyMap())
            }
            save(journals)
        }
    }

    /**
     * Works in one pass over the stream. Markdown entries are kept as text, and every other file
     * is written out at once. Parsing waits until the loop ends, so links can point at files that
     * come after the Markdown entry in the archive.
     */
    override suspend fun importMarkdownZip(uri: Uri): Result<Int> = withContext(Dispatchers.IO) {
        runCatching {
            // A linked map keeps archive order, so journals are built and saved in the order their
            // entries appear.
            val texts = linkedMapOf<String, String>()
            // Maps a zip entry name to the absolute path of the written file, e.g. "media/a.jpg"
            // to the path under filesDir/media.
            val stored = mutableMapOf<String, String>()
            val input = context.contentResolver.openInputStream(uri) ?: error("Cannot read $uri")
            ZipInputStream(input.buffered()).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val name = entry.name
                    // Directory entries and any name containing ".." are neither parsed nor
                    // stored. They are still closed, and the loop moves on.
                    if (!entry.isDirectory && !name.contains("..")) {
                        if (name.endsWith(".md", ignoreCase = true) || name.endsWith(".markdown", ignoreCase = true)) {
                            // ZipInputStream stops at the end of the current entry, so readBytes
                            // yields only this file's bytes.
                            texts[name] = zip.readBytes().toString(Charsets.UTF_8)
                        } else if (!name.startsWith("__MACOSX")) {
                            // Only a top-level audios/ folder goes to filesDir/audios. Everything
                            // else goes to filesDir/media, including nested paths and files at the
                            // archive root, where substringBefore returns "" because there is no
                            // slash.
                            val dir = if (name.substringBefore('/', "") == "audios") "audios" else "media"
                            val folder = File(context.filesDir, dir).also { it.mkdirs() }
                            // Sync and backups list this folder flat and key files by name, so a
                            // name already taken gets a random prefix instead of replacing the file.
                            val target = File(folder, File(name).name).let { if (it.exists()) File(folder, "${UUID.randomUUID()}_${it.name}") else it }
                            target.outputStream().use { zip.copyTo(it) }
                            stored[name] = target.absolutePath
                        }
                    }
                    zip.closeEntry()
                    entry = zip.nextEntry
                }
            }
            // Checked only after the loop, so an archive holding only media still has its files
            // written under filesDir before this fails.
            if (texts.isEmpty()) error("No Markdown files in the archive")
            // Each Markdown entry gets its own view of stored, so links written relative to that
            // entry's folder still match.
            save(texts.map { (name, text) -> parseMarkdown(text, File(name).name, relativeTo(stored, name)) })
        }
    }

    /**
     * Keeps every full-path key and adds a second key for each stored file, spelled relative to
     * the Markdown entry's folder. For entry "notes/day.md", dir is [notes]. Stored key
     * "media/a.jpg" shares no leading part with it, so "../media/a.jpg" is added.
     * "notes/img/b.png" shares one part, so "img/b.png" is added. Entries at the archive root use
     * stored as is.
     */
    private fun relativeTo(stored: Map<String, String>, entry: String): Map<String, String> {
        val dir = entry.split('/').dropLast(1)
        if (dir.isEmpty()) return stored
        return stored + stored.mapKeys { (key, _) ->
            val parts = key.split('/')
            val common = dir.zip(parts).takeWhile { it.first == it.second }.size
            (List(dir.size - common) { ".." } + parts.drop(common)).joinToString("/")
        }
    }

    /**
     * The gate is held for the whole transaction. The result is the sum of the imported and
     * updated counts that ImporterHelper reports.
     */
    private suspend fun save(journals: List<Journal>): Int = gate.holdWhile {
        val result = repo.runInTransaction { ImporterHelper.processAndSaveBatch(repo, 100, journals) }
        result.importedCount + result.updatedCount
    }

    companion object {
        /**
         * Group 1 is the label and group 2 the target, which runs up to ")" and contains no
         * whitespace. A leading "!" marks an image. A target with a space, or with a title part
         * such as (a.jpg "t"), does not match and stays in the text.
         */
        private val linkPattern = Regex("""!?\[([^\]]*)]\(([^)\s]+)\)""")
        /**
         * Splits a base name that starts with a yyyy-MM-dd date into that date (group 1) and the
         * rest (group 2). Any spaces, underscores or dashes between them are dropped, and the rest
         * may be empty.
         */
        private val datePrefix = Regex("""^(\d{4}-\d{2}-\d{2})[ _-]*(.*)$""")

        /**
         * One journal from one Markdown text. Links whose target is among [stored] (zip entry name
         * to stored path) leave the text: pictures become images, other files audios.
         */
        internal fun parseMarkdown(text: String, fileName: String, stored: Map<String, String>): Journal {
            // Converting CRLF to LF and removing a leading byte-order mark lets the "---\n" check
            // and the line splitting work the same for files from any platform.
            var body = text.replace("\r\n", "\n").trimStart('\uFEFF')
            val meta = mutableMapOf<String, String>()
            if (body.startsWith("---\n")) {
                // The search for the closing fence starts at index 4, just past the opening one.
                // If there is no closing fence, the whole text stays the body and meta stays
                // empty.
                val end = body.indexOf("\n---", 4)
                if (end > 0) {
                    // Each line is split at its first colon. Keys are lowercased, and values are
                    // trimmed and stripped of surrounding quotes. Lines with no colon or an empty
                    // key are ignored, and a repeated key keeps its last value.
                    body.substring(4, end).lines().forEach { line ->
                        val key = line.substringBefore(':', "").trim().lowercase()
                        if (key.isNotEmpty()) meta[key] = line.substringAfter(':').trim().trim('"')
                    }
                    // Skips "\n---" and the rest of that line. A fence at the very end of the text
                    // leaves an empty body.
                    body = body.substring(end + 4).substringAfter('\n', "")
                }
            }
            body = body.trim()
            // The name without its last extension is used for the date prefix and as the last
            // fallback title.
            val base = fileName.substringBeforeLast('.')
            val nameMatch = datePrefix.find(base)
            var title = meta["title"]
            val firstLine = body.lineSequence().firstOrNull().orEmpty()
            // A leading "# " heading becomes the title and leaves the body only when front matter
            // gave no title or the same one. A different heading stays in the body.
            if (firstLine.startsWith("# ")) {
                val heading = firstLine.removePrefix("# ").trim()
                if (title == null || title == heading) {
                    title = heading
                    body = body.substringAfter('\n', "").trim()
                }
            }
            // The fallback is the text after the date prefix, otherwise the whole base name. A
            // base name that is only a date gives an empty title.
            if (title == null) title = nameMatch?.groupValues?.get(2) ?: base

            val images = mutableListOf<String>()
            val audios = mutableListOf<JournalAudio>()
            // Only links whose target is a key in stored are replaced by an empty string. All
            // other links stay as written, including every link in a plain-file import, where
            // stored is empty.
            body = linkPattern.replace(body) { m ->
                val path = stored[m.groupValues[2]] ?: return@replace m.value
                // A leading "!" makes the file an image. A plain link makes it an audio, whatever
                // the file type.
                if (m.value.startsWith("!")) {
                    images += path
                } else {
                    // The audio id is a name-based UUID of the stored path, so the same path
                    // always gives the same id. The duration is 0, the format falls back to "m4a"
                    // when there is no extension, and the size comes from the written file.
                    val file = File(path)
                    audios += JournalAudio(
                        id = UUID.nameUUIDFromBytes(path.toByteArray()).toString(),
                        path = path,
                        durationMs = 0,
                        title = file.nameWithoutExtension,
                        format = file.extension.ifEmpty { "m4a" },
                        size = file.length(),
                    )
                }
                ""
            }.trim()

            // The date comes from front matter, then from the file-name prefix, then the current
            // time. A value that does not parse falls through to the next source. The same
            // millisecond value fills createdAt, updatedAt and dateTime.
            val dateTime = meta["date"]?.let { parseDate(it) }
                ?: nameMatch?.groupValues?.get(1)?.let { parseDate(it) }
                ?: System.currentTimeMillis()
            // Accepts both "[a, b]" and "a, b". End brackets are trimmed, and items are split on
            // commas, trimmed and unquoted. Empty items are dropped.
            val tags = meta["tags"]?.trim('[', ']')?.split(',')?.map { it.trim().trim('"') }?.filter { it.isNotEmpty() }
                ?: emptyList()
            // The id is random for each parse, not derived from the file. A blank mood gives a
            // null emoji, and only the exact value "true" bookmarks the journal.
            return Journal(
                id = UUID.randomUUID().toString(),
                title = title,
                content = body,
                emoji = meta["mood"]?.ifBlank { null },
                images = images,
                audios = audios,
                tags = tags,
                createdAt = dateTime,
                updatedAt = dateTime,
                dateTime = dateTime,
                isBookmarked = meta["bookmarked"] == "true",
            )
        }

        /**
         * First tries an ISO date-time with offset, which gives an exact instant. Failing that, it
         * reads the first ten characters as an ISO local date at the start of that day in the
         * device zone. Returns null when neither parses.
         */
        private fun parseDate(value: String): Long? =
            runCatching { OffsetDateTime.parse(value).toInstant().toEpochMilli() }.getOrNull()
                ?: runCatching { LocalDate.parse(value.take(10)).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() }.getOrNull()
    }
}
