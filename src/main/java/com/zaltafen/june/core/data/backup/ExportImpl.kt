/*
 * Builds zip files in the cache folder in three forms. A full backup holds every journal in
 * journals.json, an optional settings.json, and the media, audio and song files the journals
 * reference. A markdown export holds one .md file for each journal that is not deleted, plus its
 * files. A single-journal zip holds that journal both as JSON and as markdown. Each form gathers
 * files through addFile into a map from entry name to File, which resolveFile fills from stored
 * paths. Each export runs on the IO dispatcher and returns any exception as a failed Result.
 */
package com.zaltafen.june.core.data.backup

import android.content.Context
import com.zaltafen.june.core.data.repository.JournalRepositoryImpl
import com.zaltafen.june.core.domain.backup.BackupOperationStatus
import com.zaltafen.june.core.domain.backup.ExportRepo
import com.zaltafen.june.core.domain.backup.ExportSchema
import com.zaltafen.june.core.domain.backup.PreBackupCounts
import com.zaltafen.june.core.domain.backup.SettingsBackup
import com.zaltafen.june.core.domain.backup.SettingsBackupRepo
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import java.io.File
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

/**
 * Writes backups and exports as zip files in the cache folder; the caller copies them where the
 * user chose and deletes them.
 *
 * Backup zip (schema [ExportSchema] v3): journals.json, settings.json (optional), and the files the
 * journals point at under media/, audios/ and songs/ (by file name).
 */
class ExportImpl(
    private val repo: JournalRepository,
    private val settingsRepo: SettingsBackupRepo,
    private val context: Context,
) : ExportRepo {

    /**
     * Journals with a deletedAt value are not filtered out here, so the backup includes them.
     */
    override suspend fun exportData(
        includeMedia: Boolean,
        includeAudios: Boolean,
        includeSongFiles: Boolean,
        includeSettings: Boolean,
        includeMapKeys: Boolean,
        onProgress: ((BackupOperationStatus.InProgress) -> Unit)?,
    ): Result<File> = kotlinx.coroutines.withContext(Dispatchers.IO) {
        runCatching {
            val journals = allJournals()
            // Keyed by entry name: two source files with the same name in the same folder collapse
            // into one, the later one winning. The linked map keeps the order the files were
            // found.
            val files = linkedMapOf<String, File>()
            for (journal in journals) {
                if (includeMedia) journal.images.forEach { addFile(files, MEDIA_DIR, it) }
                if (includeAudios) journal.audios.forEach { addFile(files, AUDIOS_DIR, it.path) }
                // A song's preview and its thumbnail both go under songs/.
                if (includeSongFiles) journal.songDetails?.let { song ->
                    song.localPreviewPath?.let { addFile(files, SONGS_DIR, it) }
                    song.localThumbnailPath?.let { addFile(files, SONGS_DIR, it) }
                }
            }
            // Two steps are counted for journals and settings even when settings are left out;
            // with 5 files total is 7, and the files report steps 2 to 6.
            val total = files.size + 2
            val out = newCacheFile("June_Backup_")
            // use closes the zip and finishes its directory before out is returned.
            ZipOutputStream(out.outputStream().buffered()).use { zip ->
                onProgress?.invoke(progress("Journals", 0, total, JOURNALS_ENTRY))
                zip.putNextEntry(ZipEntry(JOURNALS_ENTRY))
                // encodeDefaults writes fields that hold default values as well.
                zip.write(json.encodeToString(ExportSchema.serializer(), ExportSchema(journals = journals)).toByteArray())
                zip.closeEntry()
                if (includeSettings) {
                    onProgress?.invoke(progress("Settings", 1, total, SETTINGS_ENTRY))
                    // If there is no settings text, no entry is written, but the settings step was
                    // still reported.
                    settingsJson(includeMapKeys)?.let {
                        zip.putNextEntry(ZipEntry(SETTINGS_ENTRY))
                        zip.write(it.toByteArray())
                        zip.closeEntry()
                    }
                }
                var done = 2
                for ((entryName, file) in files) {
                    // Progress is reported before each file is written, with the count of steps
                    // already done.
                    onProgress?.invoke(progress("Media", done, total, file.name))
                    zip.putNextEntry(ZipEntry(entryName))
                    file.inputStream().use { it.copyTo(zip) }
                    zip.closeEntry()
                    done++
                }
                onProgress?.invoke(progress("Finishing", total, total, out.name))
            }
            out
        }
    }

    override suspend fun exportAsMarkdown(
        includeMedia: Boolean,
        includeAudios: Boolean,
        includeSongs: Boolean,
        onProgress: ((BackupOperationStatus.InProgress) -> Unit)?,
    ): Result<File> = kotlinx.coroutines.withContext(Dispatchers.IO) {
        runCatching {
            // Deleted journals are skipped here, unlike in exportData.
            val journals = allJournals().filter { it.deletedAt == null }
            val out = newCacheFile("June_Markdown_")
            // Shared by all journals, so two journals with the same date and title get different
            // .md names.
            val usedNames = mutableSetOf<String>()
            ZipOutputStream(out.outputStream().buffered()).use { zip ->
                val written = mutableSetOf<String>()
                journals.forEachIndexed { index, journal ->
                    onProgress?.invoke(progress("Markdown", index, journals.size, journal.title))
                    val files = linkedMapOf<String, File>()
                    if (includeMedia) journal.images.forEach { addFile(files, MEDIA_DIR, it) }
                    if (includeAudios) journal.audios.forEach { addFile(files, AUDIOS_DIR, it.path) }
                    // Only the song preview is packed here, not the thumbnail.
                    if (includeSongs) journal.songDetails?.localPreviewPath?.let { addFile(files, SONGS_DIR, it) }
                    val name = uniqueName(markdownFileName(journal), usedNames)
                    zip.putNextEntry(ZipEntry("$name.md"))
                    // The markdown links point at the same entry names the files are stored under.
                    zip.write(toMarkdown(journal, files.keys.toList()).toByteArray())
                    zip.closeEntry()
                    for ((entryName, file) in files) {
                        if (!written.add(entryName)) continue
                        zip.putNextEntry(ZipEntry(entryName))
                        file.inputStream().use { it.copyTo(zip) }
                        zip.closeEntry()
                    }
                }
            }
            out
        }
    }

    /** One journal in the backup format (journals.json holding just it, plus its files). */
    override suspend fun exportSingleJournalZip(journal: Journal): Result<File> =
        kotlinx.coroutines.withContext(Dispatchers.IO) {
            // Every referenced file is packed here, with no include flags.
            runCatching {
                val files = linkedMapOf<String, File>()
                journal.images.forEach { addFile(files, MEDIA_DIR, it) }
                journal.audios.forEach { addFile(files, AUDIOS_DIR, it.path) }
                journal.songDetails?.localPreviewPath?.let { addFile(files, SONGS_DIR, it) }
                journal.songDetails?.localThumbnailPath?.let { addFile(files, SONGS_DIR, it) }
                val out = newCacheFile("June_Journal_")
                ZipOutputStream(out.outputStream().buffered()).use { zip ->
                    zip.putNextEntry(ZipEntry(JOURNALS_ENTRY))
                    zip.write(json.encodeToString(ExportSchema.serializer(), ExportSchema(journals = listOf(journal))).toByteArray())
                    zip.closeEntry()
                    // Only one markdown entry exists here, so its name needs no uniqueness check.
                    zip.putNextEntry(ZipEntry("${markdownFileName(journal)}.md"))
                    zip.write(toMarkdown(journal, files.keys.toList()).toByteArray())
                    zip.closeEntry()
                    for ((entryName, file) in files) {
                        zip.putNextEntry(ZipEntry(entryName))
                        file.inputStream().use { it.copyTo(zip) }
                        zip.closeEntry()
                    }
                }
                out
            }
        }

    /**
     * Counts each reference whose file exists, so a file named by two journals counts twice. Songs
     * count journals with an existing preview, and hasSettings is always true.
     */
    override suspend fun getPreBackupCounts(): PreBackupCounts {
        val journals = allJournals()
        return PreBackupCounts(
            totalJournals = journals.size,
            totalMedia = journals.sumOf { j -> j.images.count { resolveFile(context, it).exists() } },
            totalAudios = journals.sumOf { j -> j.audios.count { resolveFile(context, it.path).exists() } },
            totalSongs = journals.count { j -> j.songDetails?.localPreviewPath?.let { resolveFile(context, it).exists() } == true },
            hasSettings = true,
            hasMapKeys = settingsRepo.hasExportableMapKeys().first(),
        )
    }

    /**
     * Requires repo to be a JournalRepositoryImpl; with any other implementation the cast throws.
     * In exportData that becomes a failed Result, but getPreBackupCounts does not catch it.
     */
    private suspend fun allJournals(): List<Journal> = (repo as JournalRepositoryImpl).getAllJournals()

    /**
     * Returns null when the repository has no settings text, and getOrThrow rethrows a failure
     * into the caller's runCatching. Without map keys, the JSON is decoded, the two key fields of
     * its map section are set to null, and it is encoded again; a null map section stays null.
     */
    private suspend fun settingsJson(includeMapKeys: Boolean): String? {
        val text = settingsRepo.exportSettingsJson(includeDefaults = true).getOrThrow() ?: return null
        if (includeMapKeys) return text
        val backup = json.decodeFromString(SettingsBackup.serializer(), text)
        val withoutKeys = backup.copy(map = backup.map?.copy(maptilerKey = null, stadiaKey = null))
        return json.encodeToString(SettingsBackup.serializer(), withoutKeys)
    }

    private fun addFile(files: MutableMap<String, File>, dir: String, path: String) {
        val file = resolveFile(context, path)
        // Only existing regular files are added, keyed by folder and file name alone, so the
        // source path's folders are dropped.
        if (file.isFile) files["$dir/${file.name}"] = file
    }

    private fun newCacheFile(prefix: String): File {
        // The stamp is to the second, so two exports with the same prefix in the same second get
        // one name, and the second overwrites the first.
        val stamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(Date())
        return File(context.cacheDir, "$prefix$stamp.zip").also { it.parentFile?.mkdirs() }
    }

    private fun progress(phase: String, current: Int, total: Int, item: String) =
        BackupOperationStatus.InProgress(
            phase = phase,
            current = current,
            total = total,
            percentage = if (total > 0) current.toFloat() / total else 0f,
            currentItemName = item,
        )

    companion object {
        const val JOURNALS_ENTRY = "journals.json"
        const val SETTINGS_ENTRY = "settings.json"
        const val MEDIA_DIR = "media"
        const val AUDIOS_DIR = "audios"
        const val SONGS_DIR = "songs"

        internal val json = Json {
            // ignoreUnknownKeys lets settingsJson decode settings text holding fields
            // SettingsBackup lacks.
            ignoreUnknownKeys = true
            encodeDefaults = true
        }

        /** An absolute path as is (a file:// prefix dropped), a relative one under filesDir. */
        internal fun resolveFile(context: Context, path: String): File {
            val plain = path.removePrefix("file://")
            val file = File(plain)
            return if (file.isAbsolute) file else File(context.filesDir, plain)
        }

        private val dateFormat: DateTimeFormatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME

        /** "yyyy-MM-dd title" with characters file systems refuse replaced. */
        internal fun markdownFileName(journal: Journal): String {
            // The day is taken in the device's current time zone.
            val day = Instant.ofEpochMilli(journal.dateTime).atZone(ZoneId.systemDefault()).toLocalDate()
            // A title like "a/b" becomes "a_b", is trimmed and cut to 60 characters; an empty
            // result leaves just the day.
            val title = journal.title.replace(Regex("[\\\\/:*?\"<>|\\n\\r]"), "_").trim().take(60)
            return if (title.isEmpty()) day.toString() else "$day $title"
        }

        private fun uniqueName(base: String, used: MutableSet<String>): String {
            var name = base
            var n = 2
            // add returns false for a name already used, so "Trip" then gives "Trip (2)", then
            // "Trip (3)".
            while (!used.add(name)) name = "$base (${n++})"
            return name
        }

        /**
         * Front matter (title, date, tags, emoji, bookmarked), "# title", the content, then links to
         * the files packed with it.
         */
        internal fun toMarkdown(journal: Journal, fileEntries: List<String>): String = buildString {
            append("---\n")
            append("title: ").append(journal.title.replace("\n", " ")).append('\n')
            // Written as an ISO date-time with offset, in the device's time zone.
            append("date: ").append(dateFormat.format(Instant.ofEpochMilli(journal.dateTime).atZone(ZoneId.systemDefault()))).append('\n')
            if (journal.tags.isNotEmpty()) append("tags: [").append(journal.tags.joinToString(", ")).append("]\n")
            journal.emoji?.let { append("mood: ").append(it).append('\n') }
            // Uses the place name, then the address, then "latitude, longitude".
            journal.location?.let { append("location: ").append(it.name ?: it.address ?: "${it.latitude}, ${it.longitude}").append('\n') }
            if (journal.isBookmarked) append("bookmarked: true\n")
            append("---\n\n")
            // A heading is added only for a title that is not blank.
            if (journal.title.isNotBlank()) append("# ").append(journal.title).append("\n\n")
            append(journal.content)
            // Media entries become image links in one block after the content; every other entry
            // becomes a link on its own line, named by its file name.
            val links = fileEntries.filter { it.startsWith("$MEDIA_DIR/") }
            if (links.isNotEmpty()) {
                append("\n\n")
                links.forEach { append("![](").append(it).append(")\n") }
            }
            fileEntries.filterNot { it.startsWith("$MEDIA_DIR/") }.forEach {
                append("\n[").append(it.substringAfterLast('/')).append("](").append(it).append(")")
            }
            append('\n')
        }
    }
}
