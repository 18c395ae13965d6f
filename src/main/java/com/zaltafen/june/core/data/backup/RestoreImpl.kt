/*
 * Opens a backup zip and requires a journals entry that parses as a JSON object with schema
 * version 3 or higher. It then restores in a fixed order: files, journals, song library rows,
 * settings. Files under media/, audios/ and songs/ are written under filesDir, and their names are
 * mapped to the new paths. relinked rewrites each journal's image, audio and song paths through
 * that map before one transaction updates stored ids and inserts the rest. Progress goes to the
 * optional callback, and every thrown error, RestoreFailedException included, reaches the caller
 * as a failed Result.
 */
package com.zaltafen.june.core.data.backup

import android.content.Context
import com.zaltafen.june.core.data.backup.ExportImpl.Companion.AUDIOS_DIR
import com.zaltafen.june.core.data.backup.ExportImpl.Companion.JOURNALS_ENTRY
import com.zaltafen.june.core.data.backup.ExportImpl.Companion.MEDIA_DIR
import com.zaltafen.june.core.data.backup.ExportImpl.Companion.SETTINGS_ENTRY
import com.zaltafen.june.core.data.backup.ExportImpl.Companion.SONGS_DIR
import com.zaltafen.june.core.data.backup.ExportImpl.Companion.json
import com.zaltafen.june.core.data.database.song.SongLibraryDao
import com.zaltafen.june.core.data.repository.JournalRepositoryImpl
import com.zaltafen.june.core.domain.backup.BackupOperationStatus
import com.zaltafen.june.core.domain.backup.BackupSummary
import com.zaltafen.june.core.domain.backup.ExportSchema
import com.zaltafen.june.core.domain.backup.RestoreFailedException
import com.zaltafen.june.core.domain.backup.RestoreRepo
import com.zaltafen.june.core.domain.backup.SettingsBackupRepo
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.domain.sync.SyncGate
import java.io.File
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.int
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Restores a backup zip written by [ExportImpl]: files go back under filesDir (media/, audios/,
 * songs/), journals are written over the stored ones with the same id (paths pointed at the
 * restored files), and settings.json, when present, is applied. Sync waits on [gate] meanwhile.
 */
class RestoreImpl(
    private val repo: JournalRepository,
    private val libraryDao: SongLibraryDao,
    private val settingsRepo: SettingsBackupRepo,
    private val context: Context,
    private val gate: SyncGate,
) : RestoreRepo {

    override suspend fun restoreData(
        filePath: String,
        onProgress: ((BackupOperationStatus.InProgress) -> Unit)?,
    ): Result<BackupSummary> = withContext(Dispatchers.IO) {
        runCatching {
            gate.holdWhile { restore(File(filePath), onProgress) }
        }
    }

    private suspend fun restore(
        file: File,
        onProgress: ((BackupOperationStatus.InProgress) -> Unit)?,
    ): BackupSummary {
        // A missing file and a file that is not a zip are both reported as InvalidFile, not as the
        // underlying error.
        val zip = try {
            ZipFile(file)
        } catch (e: Exception) {
            throw RestoreFailedException.InvalidFile.INSTANCE
        }
        zip.use {
            // No file has been written yet, so failing here or on bad JSON leaves the device
            // untouched.
            val journalsEntry = zip.getEntry(JOURNALS_ENTRY) ?: throw RestoreFailedException.InvalidFile.INSTANCE
            val text = zip.getInputStream(journalsEntry).use { it.readBytes().toString(Charsets.UTF_8) }
            val root = try {
                json.parseToJsonElement(text).jsonObject
            } catch (e: Exception) {
                throw RestoreFailedException.InvalidFile.INSTANCE
            }
            // A missing schemaVersion reads as 3 and passes, so only an explicit version below 3
            // gives OldSchema. The check runs on the raw JSON before the full decode. A decode
            // error on the next line is not wrapped and reaches the caller unchanged.
            val version = root["schemaVersion"]?.jsonPrimitive?.int ?: 3
            if (version < 3) throw RestoreFailedException.OldSchema.INSTANCE
            val schema = json.decodeFromJsonElement(ExportSchema.serializer(), root)

            // Files first, so the journals written next point at files that exist.
            val fileEntries = zip.entries().toList().filter { e ->
                !e.isDirectory && e.name.substringBefore('/') in setOf(MEDIA_DIR, AUDIOS_DIR, SONGS_DIR)
            }
            // Progress spans files plus journals. File i reports i, the journal phase reports the
            // file count, and settings report total. With 3 files and 2 journals the fractions are
            // 0, 0.2, 0.4, then 0.6, then 1.
            val total = fileEntries.size + schema.journals.size
            val restoredPaths = mutableMapOf<String, String>()
            var media = 0
            var audios = 0
            var songs = 0
            // Only the file name is kept under its top-level folder, so "media/a/b.jpg" is written
            // to filesDir/media/b.jpg, and an existing file with that name is overwritten. The
            // restoredPaths key uses the same folder/name form that relink looks up.
            fileEntries.forEachIndexed { index, entry ->
                val dir = entry.name.substringBefore('/')
                val name = File(entry.name).name
                onProgress?.invoke(progress("Restoring files", index, total, name))
                val target = File(File(context.filesDir, dir).also { it.mkdirs() }, name)
                zip.getInputStream(entry).use { input -> target.outputStream().use { input.copyTo(it) } }
                restoredPaths["$dir/$name"] = target.absolutePath
                // Anything that is neither media nor audios counts as a song, because the filter
                // admits only the three folders.
                when (dir) {
                    MEDIA_DIR -> media++
                    AUDIOS_DIR -> audios++
                    else -> songs++
                }
            }

            fun relink(dir: String, path: String?): String? =
                path?.let { restoredPaths["$dir/${File(it.removePrefix("file://")).name}"] ?: it }

            val journals = schema.journals.map { j -> relinked(j, ::relink) }
            onProgress?.invoke(progress("Restoring journals", fileEntries.size, total, ""))
            // repo must be a JournalRepositoryImpl here, because its DAO and batch methods are
            // used directly.
            val impl = repo as JournalRepositoryImpl
            repo.runInTransaction {
                // Each id is looked up one at a time inside the transaction. Ids already stored go
                // to updateJournalsBatch and the rest to insertJournalsBatch, and both writes
                // commit together.
                val existing = journals.filter { impl.journalDao.getJournalById(it.id) != null }
                val existingIds = existing.map { it.id }.toSet()
                if (existing.isNotEmpty()) impl.updateJournalsBatch(existing)
                val fresh = journals.filter { it.id !in existingIds }
                if (fresh.isNotEmpty()) impl.insertJournalsBatch(fresh)
            }

            // Restored song files join the song library again, keyed by their file name.
            for (journal in journals) {
                val song = journal.songDetails ?: continue
                val path = song.localPreviewPath ?: continue
                if (!File(path).isFile) continue
                libraryDao.upsert(
                    com.zaltafen.june.core.data.database.song.SongLibraryEntity(
                        contentHash = File(path).nameWithoutExtension,
                        localPath = path,
                        localArtPath = song.localThumbnailPath,
                        sourceUrl = song.sourceUrl,
                        sourceType = song.sourceType.name,
                        title = song.title,
                        artistName = song.artistName,
                        albumName = song.albumName,
                        genre = song.genre,
                        thumbnailUrl = song.thumbnailUrl,
                        addedAt = journal.createdAt,
                    )
                )
            }

            // Settings are applied last. A failed settings restore throws through getOrThrow and
            // fails the call, although files, journals and song rows are already written.
            val settingsEntry = zip.getEntry(SETTINGS_ENTRY)
            if (settingsEntry != null) {
                onProgress?.invoke(progress("Restoring settings", total, total, SETTINGS_ENTRY))
                val settings = zip.getInputStream(settingsEntry).use { it.readBytes().toString(Charsets.UTF_8) }
                settingsRepo.restoreSettingsJson(settings).getOrThrow()
            }
            // totalJournals counts every journal in the backup, new or updated. The other counts
            // are files written per folder.
            return BackupSummary(
                totalJournals = journals.size,
                totalMedia = media,
                totalAudios = audios,
                totalSongs = songs,
                hasSettings = settingsEntry != null,
            )
        }
    }

    /**
     * relink returns null only for a null path. Only the image, audio and song paths change, and
     * every other field is copied.
     */
    private fun relinked(j: Journal, relink: (String, String?) -> String?): Journal = j.copy(
        images = j.images.map { relink(MEDIA_DIR, it)!! },
        audios = j.audios.map { it.copy(path = relink(AUDIOS_DIR, it.path)!!) },
        songDetails = j.songDetails?.let {
            it.copy(
                localPreviewPath = relink(SONGS_DIR, it.localPreviewPath),
                localThumbnailPath = relink(SONGS_DIR, it.localThumbnailPath),
            )
        },
    )

    /**
     * The fraction is current/total, or 0 when total is 0, which happens with no files and no
     * journals. For example, 2 of 8 gives 0.25.
     */
    private fun progress(phase: String, current: Int, total: Int, item: String) =
        BackupOperationStatus.InProgress(phase, current, total, if (total > 0) current.toFloat() / total else 0f, item)
}
