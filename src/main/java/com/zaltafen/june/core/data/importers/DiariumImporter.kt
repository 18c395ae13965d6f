/*
 * Imports a Diarium SQLite backup as journals. import copies the picked URI into a cache file,
 * opens it read-only and makes two passes: parseDiariumMetadataAndMedia first reads the Tags,
 * EntryTags and Media tables into maps keyed by entry ID, saving media bytes to storage as it
 * goes. Then streamAndSaveDiariumEntries walks Entries in ID order, builds one Journal per row
 * from those maps and hands them to an ImportSession in chunks inside one repository transaction.
 * Entry IDs double as timestamps: the companion converter turns them into epoch millis for dates,
 * titles and audio. The temp file is deleted in a finally block whatever the outcome.
 */
package com.zaltafen.june.core.data.importers

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.graphics.Color
import android.net.Uri
import com.zaltafen.june.core.domain.importers.ImportSource
import com.zaltafen.june.core.domain.importers.ImportSummary
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.media.storage.AudioStorageManager
import com.zaltafen.june.core.utils.TagUtils
import java.io.File
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.UUID

class DiariumImporter(private val context: Context, private val journalRepo: JournalRepository) {

    companion object {
        /**
         * Diarium stores DB datetimes as ticks where the *UTC* clock time equals
         * the user's local wall-clock time at recording.
         */
        private const val TICKS_AT_UNIX_EPOCH = 621355968000000000L
        /**
         * One millisecond is 10,000 ticks of 100 ns, so dividing a tick difference by this gives
         * whole milliseconds, truncated toward zero.
         */
        private const val TICKS_PER_MILLI = 10_000L // 100ns ticks -> 1ms

        /**
         * Converts Diarium DB datetime ticks to an epoch-millis value by treating the UTC wall-clock
         * as local time.
         */
        fun diariumTicksToWallClockMillis(ticks: Long): Long {
            // Shifts the count so that zero means the Unix epoch; ticks below TICKS_AT_UNIX_EPOCH
            // give negative millis.
            val ticksSinceEpoch = ticks - TICKS_AT_UNIX_EPOCH
            // Example: ticks = TICKS_AT_UNIX_EPOCH + 36,000,000,000 gives utcMillis 3,600,000,
            // whose UTC clock reading is 01:00.
            val utcMillis = ticksSinceEpoch / TICKS_PER_MILLI

            return try {
                // Takes the clock reading as seen in UTC, dropping the offset, so only the wall
                // time is kept.
                val dt = LocalDateTime.ofInstant(Instant.ofEpochMilli(utcMillis), ZoneOffset.UTC)
                // Re-reads that wall time in the system zone. Continuing the example in a zone at
                // UTC+2, 01:00 local is 3,600,000 − 7,200,000 = −3,600,000 millis. A wall time
                // inside a daylight-saving gap is moved later by the length of the gap, as
                // java.time does.
                dt.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
            } catch (_: Exception) {
                // Best-effort fallback.
                utcMillis
            }
        }
    }

    /**
     * Tag row from the Tags table; type selects how the tag is formatted in
     * parseDiariumMetadataAndMedia, and colorHex is a string for Color.parseColor.
     */
    private data class DiariumTagDef(val name: String, val type: Int, val colorHex: String?)

    /**
     * All maps are keyed by DiaryEntryId. mediaCount counts saved images only, audioCount counts
     * saved audio clips.
     */
    private data class DiariumMetadataResult(
        val tagDefs: Map<Long, DiariumTagDef>,
        val entryTagsMap: Map<Long, List<String>>,
        val entryPrimaryColorMap: Map<Long, Int>,
        val entryImagesMap: Map<Long, List<String>>,
        val entryAudiosMap: Map<Long, List<JournalAudio>>,
        val mediaCount: Int,
        val audioCount: Int
    )

    /**
     * Returns a failure Result rather than throwing. Any exception from copying, opening or
     * parsing is caught at the outer level and wrapped.
     */
    suspend fun import(uri: Uri): Result<ImportSummary> {
        /**
         * SQLiteDatabase needs a file path, so the content URI is first copied here. The
         * millisecond suffix keeps the name apart from other imports started at a different
         * millisecond.
         */
        val tempFile = java.io.File(context.cacheDir, "diarium_import_${System.currentTimeMillis()}.db")
        return try {
            // openInputStream returning null turns into a failure. The outer finally still runs on
            // this early return.
            context.contentResolver.openInputStream(uri)?.use { input ->
                tempFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            } ?: return Result.failure(IllegalArgumentException("Cannot read Diarium file"))

            // Opened read-only, so nothing in the imported file is changed.
            val db = SQLiteDatabase.openDatabase(tempFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
            try {
                // --- 1) Parse resources (tags, media) ---
                val metadataResult = parseDiariumMetadataAndMedia(db)

                // --- 2) Parse entries & save to journals (cursor-based + chunked writes) ---
                val session = ImporterHelper.ImportSession(journalRepo, chunkSize = 500)
                // The transaction lambda's value, the processed count paired with the session's
                // final batch result, is what is destructured here.
                val (processed, batchResult) =
                    journalRepo.runInTransaction {
                        streamAndSaveDiariumEntries(
                            database = db,
                            session = session,
                            entryTagsMap = metadataResult.entryTagsMap,
                            entryImagesMap = metadataResult.entryImagesMap,
                            entryAudiosMap = metadataResult.entryAudiosMap,
                            entryPrimaryColorMap = metadataResult.entryPrimaryColorMap,
                        )
                    }

                // Zero covers an empty Entries table and also a table without a DiaryEntryId
                // column, where every row is skipped. The inner finally closes the database before
                // this return completes.
                if (processed == 0) {
                    return Result.failure(IllegalStateException("No entries found in Diarium database"))
                }
                Result.success(
                    ImportSummary(
                        source = ImportSource.Diarium,
                        totalJournals = processed,
                        importedJournals = batchResult.importedCount,
                        updatedJournals = batchResult.updatedCount,
                        mediaExtracted = metadataResult.mediaCount,
                        audiosExtracted = metadataResult.audioCount,
                        skippedJournals = batchResult.skippedCount,
                        versionWarning = null,
                        errors = batchResult.errors
                    )
                )
            } finally {
                // Closed before the outer finally deletes the file underneath it.
                db.close()
            }
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            // Guaranteed cleanup no matter where it crashes or throws
            if (tempFile.exists()) tempFile.delete()
        }
    }

    /**
     * Each table is read in its own try block. A missing table or a failing row ends only that
     * section, and whatever was collected before the failure is kept.
     */
    private fun parseDiariumMetadataAndMedia(database: SQLiteDatabase): DiariumMetadataResult {
        val tagDefs = mutableMapOf<Long, DiariumTagDef>()
        try {
            // Columns are looked up by name. A missing column gives index -1, and the code then
            // falls back to -1, null or 0 instead of reading it.
            database.rawQuery("SELECT * FROM Tags", null).use {
                val idIdx = it.getColumnIndex("DiaryTagId")
                val valueIdx = it.getColumnIndex("Value")
                val typeIdx = it.getColumnIndex("Type")
                val colorIdx = it.getColumnIndex("Color")
                while (it.moveToNext()) {
                    val id = if (idIdx != -1) it.getLong(idIdx) else -1L
                    val value = (if (valueIdx != -1) it.getString(valueIdx) else null).orEmpty()
                    val type = if (typeIdx != -1) it.getInt(typeIdx) else 0
                    val color = if (colorIdx != -1 && !it.isNull(colorIdx)) it.getString(colorIdx) else null
                    // Rows without an ID or with a blank name are dropped. A repeated ID keeps the
                    // last row read.
                    if (id != -1L && value.isNotBlank()) tagDefs[id] = DiariumTagDef(value, type, color)
                }
            }
        } catch (_: Exception) {
        }

        val entryTagsMap = mutableMapOf<Long, MutableList<String>>()
        val entryPrimaryColorMap = mutableMapOf<Long, Int>()
        try {
            database.rawQuery("SELECT * FROM EntryTags", null).use {
                val entryIdIdx = it.getColumnIndex("DiaryEntryId")
                val tagIdIdx = it.getColumnIndex("DiaryTagId")
                val trackingValIdx = it.getColumnIndex("TrackingValue")
                while (it.moveToNext()) {
                    val entryId = if (entryIdIdx != -1) it.getLong(entryIdIdx) else -1L
                    val tagId = if (tagIdIdx != -1) it.getLong(tagIdIdx) else -1L
                    val trackingValue = if (trackingValIdx != -1 && !it.isNull(trackingValIdx)) it.getString(trackingValIdx) else null

                    if (entryId != -1L && tagId != -1L) {
                        // Links to tag IDs absent from tagDefs are ignored.
                        tagDefs[tagId]?.let { def ->
                            val formattedTag = when (def.type) {
                                1 -> "@${def.name}"
                                // Type 1 gets an @ prefix. Type 2 appends its tracking value, so
                                // tag "Sleep" with TrackingValue "7" becomes "Sleep: 7", or plain
                                // "Sleep" when the value is blank.
                                2 -> if (!trackingValue.isNullOrBlank()) "${def.name}: $trackingValue" else def.name
                                else -> def.name
                            }
                            // A null from normalizeToTopic drops the tag for this entry.
                            com.zaltafen.june.core.utils.TagUtils.normalizeToTopic(formattedTag)?.let { normalizedTag ->
                                entryTagsMap.getOrPut(entryId) { mutableListOf() }.add(normalizedTag)
                            }
                            // The first tag with a colour that parses fixes the entry's colour, in
                            // EntryTags cursor order. A string that fails to parse is skipped, and
                            // a later tag of the same entry can still set the colour.
                            if (!def.colorHex.isNullOrBlank() && entryPrimaryColorMap.containsKey(entryId).not()) {
                                try { entryPrimaryColorMap[entryId] = Color.parseColor(def.colorHex) } catch (_: Exception) {}
                            }
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }

        val entryImagesMap = mutableMapOf<Long, MutableList<String>>()
        val entryAudiosMap = mutableMapOf<Long, MutableList<JournalAudio>>()
        var mediaCount = 0
        var audioCount = 0

        try {
            database.rawQuery("SELECT * FROM Media", null).use {
                val entryIdIdx = it.getColumnIndex("DiaryEntryId")
                val typeIdx = it.getColumnIndex("Type")
                val dataIdx = it.getColumnIndex("Data")

                while (it.moveToNext()) {
                    val entryId = if (entryIdIdx != -1) it.getLong(entryIdIdx) else -1L
                    val type = if (typeIdx != -1) it.getInt(typeIdx) else -1
                    val bytes = if (dataIdx != -1 && !it.isNull(dataIdx)) it.getBlob(dataIdx) else null
                    // Rows without an entry ID or with null or empty data are skipped. Types other
                    // than 0 and 1 are ignored.
                    if (entryId != -1L && bytes != null && bytes.isNotEmpty()) {
                        when (type) {
                            0 -> { // Image
                                // The suffix is the number of images already stored for this
                                // entry, so the first is "<id>_0", the next "<id>_1".
                                val name = "${entryId}_${entryImagesMap[entryId]?.size ?: 0}"
                                // The returned path, not the bytes, is what the entry's image list
                                // holds.
                                val path = coil.util.saveImportedBytes(context, bytes, name)
                                entryImagesMap.getOrPut(entryId) { mutableListOf() }.add(path)
                                mediaCount++
                            }
                            1 -> { // Audio
                                val name = "${entryId}_${entryAudiosMap[entryId]?.size ?: 0}"
                                // Use the entry timestamp as base truth
                                val baseTs = diariumTicksToWallClockMillis(entryId)
                                val audioModel = AudioStorageManager.saveImportedAudioBytes(context, bytes, name, baseTs)
                                // A null result leaves the clip out of the map and out of
                                // audioCount.
                                if (audioModel != null) {
                                    entryAudiosMap.getOrPut(entryId) { mutableListOf() }.add(audioModel)
                                    audioCount++
                                }
                            }
                        }
                    }
                }
            }
        } catch (_: Exception) {
        }

        return DiariumMetadataResult(
            tagDefs = tagDefs,
            entryTagsMap = entryTagsMap,
            entryPrimaryColorMap = entryPrimaryColorMap,
            entryImagesMap = entryImagesMap,
            entryAudiosMap = entryAudiosMap,
            mediaCount = mediaCount,
            audioCount = audioCount
        )
    }

    /**
     * Returns how many Entries rows were turned into journals, paired with the session's final
     * batch result. progressCallback defaults to null, and with the default no progress is
     * reported.
     */
    private suspend fun streamAndSaveDiariumEntries(
        database: SQLiteDatabase,
        session: ImporterHelper.ImportSession,
        entryTagsMap: Map<Long, List<String>>,
        entryImagesMap: Map<Long, List<String>>,
        entryAudiosMap: Map<Long, List<JournalAudio>>,
        entryPrimaryColorMap: Map<Long, Int>,
        progressCallback: ((Float, String) -> Unit)? = null
    ): Pair<Int, ImportBatchResult> {
        var processed = 0
        val chunkSize = 500
        // The count is used only for progress. If it fails or is zero, progress calls are skipped
        // and the import still runs.
        val total = try {
            database.rawQuery("SELECT count(*) FROM Entries", null).use { cursor ->
                if (cursor.moveToNext()) cursor.getInt(0) else 0
            }
        } catch (_: Exception) {
            0
        }

        val buffer = ArrayList<Journal>(chunkSize)

        // Ascending ID order is also chronological order, since the ID is the tick timestamp.
        database.rawQuery("SELECT * FROM Entries ORDER BY DiaryEntryId ASC", null).use { cursor ->
            val entryIdIdx = cursor.getColumnIndex("DiaryEntryId")
            val headingIdx = cursor.getColumnIndex("Heading")
            val textIdx = cursor.getColumnIndex("Text")
            val ratingIdx = cursor.getColumnIndex("Rating")
            val latIdx = cursor.getColumnIndex("Latitude")
            val lngIdx = cursor.getColumnIndex("Longitude")
            val placeIdx = cursor.getColumnIndex("LocationName")

            while (cursor.moveToNext()) {
                // A missing ID column makes every row skip, because the ID supplies both the
                // timestamp and all map lookups.
                if (entryIdIdx == -1) continue

                val entryId = cursor.getLong(entryIdIdx)

                // Every other column is optional. Missing columns or SQL NULLs become null, and
                // the Journal is built without that value.
                val heading = if (headingIdx != -1 && !cursor.isNull(headingIdx)) cursor.getString(headingIdx) else null
                val text = if (textIdx != -1 && !cursor.isNull(textIdx)) cursor.getString(textIdx) else null
                val rating = if (ratingIdx != -1 && !cursor.isNull(ratingIdx)) cursor.getInt(ratingIdx) else null
                val lat = if (latIdx != -1 && !cursor.isNull(latIdx)) cursor.getDouble(latIdx) else null
                val lng = if (lngIdx != -1 && !cursor.isNull(lngIdx)) cursor.getDouble(lngIdx) else null
                val placeName = if (placeIdx != -1 && !cursor.isNull(placeIdx)) cursor.getString(placeIdx) else null

                // Base truth: use entry timestamp (DiaryEntryId ticks), not creation/modified fields.
                val baseTs = diariumTicksToWallClockMillis(entryId)

                val markdown = MarkdownUtils.convert(text)
                // A blank or absent heading is replaced by the entry date in "MMMM d, yyyy" form,
                // with month names in the default locale.
                val title = if (!heading.isNullOrBlank()) {
                    heading.trim()
                } else {
                    DateTimeFormatter.ofPattern("MMMM d, yyyy",)
                        .withZone(ZoneId.systemDefault())
                        .format(Instant.ofEpochMilli(baseTs))
                }

                // Map rating to mood emoji
                val mood = when (rating) {
                    5 -> "😍"
                    4 -> "😊"
                    3 -> "😐"
                    2 -> "🙁"
                    1 -> "😢"
                    else -> null
                }

                // Both coordinates are required. The place name fills both the name and the
                // address.
                val location = if (lat != null && lng != null) {
                JournalLocation(
                latitude = lat,
                longitude = lng,
                name = placeName,
                address = placeName
                )
                } else null

                val entryTags = entryTagsMap[entryId].orEmpty()
                val images = entryImagesMap[entryId].orEmpty()
                val audios = entryAudiosMap[entryId].orEmpty()
                val entryColor = entryPrimaryColorMap[entryId]

                // Only an entry with a tag colour gets a theme.
                val theme = entryColor?.let { JournalTheme(primaryColor = it, style = "TonalSpot") }
                // A name-based UUID over the source name and entry ID, so the same Diarium entry
                // yields the same id on every import.
                val id = UUID.nameUUIDFromBytes("${ImportSource.Diarium.name}_$entryId".toByteArray()).toString()
                val normalizedTags = com.zaltafen.june.core.utils.TagUtils.normalizeTags(null, entryTags)
                buffer.add(
                    Journal(
                        id = id,
                        createdAt = baseTs,
                        updatedAt = baseTs,
                        dateTime = baseTs,
                        title = title,
                        content = markdown,
                        emoji = mood,
                        images = images,
                        audios = audios,
                        tags = normalizedTags,
                        location = location,
                        theme = theme,
                    )
                )
                processed++

                if (buffer.size >= chunkSize) {
                    session.processChunk(buffer)
                    buffer.clear()

                    if (total > 0) {
                        progressCallback?.invoke(
                            (processed.toFloat() / total).coerceIn(0f, 1f),
                            "Imported $processed of $total"
                        )
                    }
                }

            }
        }

        // Flushes the final partial chunk, for example the last 200 of 1,200 entries. finish is
        // then called once to collect the combined result.
        if (buffer.isNotEmpty()) session.processChunk(buffer)
        buffer.clear()

        return processed to session.finish()
    }
}
