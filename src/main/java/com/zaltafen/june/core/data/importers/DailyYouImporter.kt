/*
 * Turns a Daily You export into Journal objects and saves them through JournalRepository. import
 * reads the whole input into memory. For a ZIP it writes the embedded database to a temporary
 * cache file, saves audio and media entries to app storage, and records maps from archive names to
 * the saved results; any other input is treated as JSON text. Parsing starts only after the
 * archive has been read to the end, so attachment lookups see every saved file whatever the
 * archive order. The parsed journals are saved in one repository transaction and summarised, and
 * the temporary database is deleted whether the import succeeds or fails.
 */
package com.zaltafen.june.core.data.importers

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import coil.util.saveImportedStream
import com.zaltafen.june.core.data.importers.ImporterHelper.processAndSaveBatch
import com.zaltafen.june.core.domain.importers.ImportSource
import com.zaltafen.june.core.domain.importers.ImportSummary
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.media.storage.AudioStorageManager
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.core.utils.TagUtils
import com.zaltafen.june.di.jsonConfig
import java.io.ByteArrayInputStream
import java.io.File
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.UUID
import java.util.zip.ZipInputStream
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Imports journal data exported by Daily You.
 *
 * Supported formats:
 * - `daily_you.db` inside the exported ZIP
 * - JSON fallback with either top-level `entries`, `daily-you.entries`, or
 *   `daily_you.entries`
 * - newer v2 exports with metadata, mood scale, categories, tags, and
 *   attachments
 */
class DailyYouImporter(
    private val context: Context,
    private val journalRepo: JournalRepository
) {
    /**
     * Built from the app-wide jsonConfig and used only by parseDailyYouJson; a root that is not a
     * JSON object makes parsing throw, which import turns into a failed Result.
     */
    private val json = Json(builderAction = jsonConfig)

    companion object {
        // Checked against lowercased file extensions, both when routing ZIP entries to audio
        // storage and when classifying JSON attachments that lack an "audio" type.
        private val AUDIO_EXTENSIONS = setOf("m4a", "mp3", "wav", "aac", "ogg", "3gp")

        // Builds one Journal per row of the entries table, joining mood icons, tag names and
        // attachments by entry id. The helper tables are read first into maps, so the main loop
        // only does lookups. A failure on the entries query itself is not caught here and reaches
        // import as a failed Result.
        private fun parseDailyYouDatabase(
            dbFile: File,
            imageMap: Map<String, String>,
            audioMap: Map<String, JournalAudio>
        ): List<Journal> {
            // Opened read-only; the finally below closes it even when the entries query throws.
            val db = SQLiteDatabase.openDatabase(dbFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
            try {
                // Failures while reading the auxiliary tables are ignored.
                val moodEmojis = mutableMapOf<Int, String?>()
                try {
                    db.rawQuery("SELECT mood, icon, icon_type FROM mood_scale", null).use { c ->
                        val moodIdx = c.getColumnIndex("mood")
                        val iconIdx = c.getColumnIndex("icon")
                        val iconTypeIdx = c.getColumnIndex("icon_type")
                        while (c.moveToNext()) {
                            // A missing mood column skips every row rather than failing, which
                            // leaves moodEmojis empty.
                            if (moodIdx == -1) continue
                            val mood = c.getInt(moodIdx)
                            val icon = if (iconIdx != -1 && !c.isNull(iconIdx)) c.getString(iconIdx) else null
                            val iconType = if (iconTypeIdx != -1) c.getInt(iconTypeIdx) else 0
                            if (!icon.isNullOrBlank()) {
                                // Icon types 0 and 1 keep the icon text as it is; any other type
                                // goes through FileUtils.fromText and is dropped if that gives
                                // null. Rows with a blank icon leave their mood unmapped, so
                                // entries with that mood get no emoji.
                                val resolved = if (iconType == 0 || iconType == 1) icon else FileUtils.fromText(icon)
                                if (resolved != null) {
                                    moodEmojis[mood] = resolved
                                }
                            }
                        }
                    }
                } catch (_: Exception) {
                }

                val tagNames = mutableMapOf<Long, String>()
                try {
                    db.rawQuery("SELECT id, name FROM tags", null).use { c ->
                        val idIdx = c.getColumnIndex("id")
                        val nameIdx = c.getColumnIndex("name")
                        while (c.moveToNext()) {
                            // Only non-blank, trimmed names are kept, so a tag whose name is null
                            // or whitespace cannot be attached to any entry.
                            if (idIdx == -1 || nameIdx == -1 || c.isNull(nameIdx)) continue
                            val id = c.getLong(idIdx)
                            val name = c.getString(nameIdx).trim()
                            if (name.isNotBlank()) {
                                tagNames[id] = name
                            }
                        }
                    }
                } catch (_: Exception) {
                }

                val entryTags = mutableMapOf<Long, MutableList<String>>()
                try {
                    db.rawQuery("SELECT entry_id, tag_id FROM entry_tags", null).use { c ->
                        val entryIdx = c.getColumnIndex("entry_id")
                        val tagIdx = c.getColumnIndex("tag_id")
                        while (c.moveToNext()) {
                            if (entryIdx == -1 || tagIdx == -1) continue
                            val entryId = c.getLong(entryIdx)
                            val tagId = c.getLong(tagIdx)
                            // Links to tags missing from tagNames are dropped. If the tags query
                            // failed, this drops every link and all entries import without tags.
                            val name = tagNames[tagId] ?: continue
                            entryTags.getOrPut(entryId) { mutableListOf() }.add(name)
                        }
                    }
                } catch (_: Exception) {
                }

                val entryImages = mutableMapOf<Long, MutableList<String>>()
                val entryAudio = mutableMapOf<Long, MutableList<JournalAudio>>()
                try {
                    // Ordering by rank keeps each entry's image and audio lists in attachment
                    // order, because rows are appended as they are read.
                    db.rawQuery(
                        "SELECT entry_id, type, file_path FROM entry_attachments ORDER BY rank ASC",
                        null
                    ).use { c ->
                        val entryIdx = c.getColumnIndex("entry_id")
                        val typeIdx = c.getColumnIndex("type")
                        val pathIdx = c.getColumnIndex("file_path")
                        while (c.moveToNext()) {
                            if (entryIdx == -1 || pathIdx == -1) continue
                            val entryId = c.getLong(entryIdx)
                            val type = if (typeIdx != -1 && !c.isNull(typeIdx)) c.getString(typeIdx) else ""
                            val path = if (pathIdx != -1 && !c.isNull(pathIdx)) c.getString(pathIdx) else continue
                            val fileName = File(path).name
                            // Any type other than "audio", including a missing type, is treated as
                            // an image or video.
                            if (type == "audio") {
                                // Tries the stored path, then its base name, then "Audio/" plus
                                // the base name, matching keys that import wrote while unpacking.
                                // Example: a stored path "some/dir/rec.m4a" misses the first key
                                // but hits "rec.m4a".
                                val audio = audioMap[path] ?: audioMap[fileName] ?: audioMap["Audio/$fileName"]
                                if (audio != null) {
                                    entryAudio.getOrPut(entryId) { mutableListOf() }.add(audio)
                                }
                            } else {
                                val imgPath = imageMap[path] ?: imageMap[fileName] ?: imageMap["Images/$fileName"] ?: imageMap["Video/$fileName"]
                                // An image must also exist on disk at its saved path; audio has no
                                // such check. Attachments whose file was not in the archive are
                                // dropped without notice.
                                if (imgPath != null && File(imgPath).exists()) {
                                    entryImages.getOrPut(entryId) { mutableListOf() }.add(imgPath)
                                }
                            }
                        }
                    }
                } catch (_: Exception) {
                }

                val journals = mutableListOf<Journal>()
                // Unlike the queries above, this one is not wrapped in a try, so a missing entries
                // table fails the whole import.
                db.rawQuery(
                    "SELECT id, text, mood, time_create, time_modified FROM entries ORDER BY id ASC",
                    null
                ).use { c ->
                    val idIdx = c.getColumnIndex("id")
                    val textIdx = c.getColumnIndex("text")
                    val moodIdx = c.getColumnIndex("mood")
                    val createIdx = c.getColumnIndex("time_create")
                    val modIdx = c.getColumnIndex("time_modified")

                    while (c.moveToNext()) {
                        // Without an id column no row can be keyed, so every row is skipped and
                        // import then reports that no entries were found.
                        if (idIdx == -1) continue

                        val entryId = c.getLong(idIdx)
                        val text = if (textIdx != -1 && !c.isNull(textIdx)) c.getString(textIdx) else ""
                        val moodInt = if (moodIdx != -1 && !c.isNull(moodIdx)) c.getInt(moodIdx) else null
                        val createStr = if (createIdx != -1 && !c.isNull(createIdx)) c.getString(createIdx) else null
                        val modStr = if (modIdx != -1 && !c.isNull(modIdx)) c.getString(modIdx) else null

                        // A missing creation time falls back to now; parseIsoTime also returns now
                        // when no format matches.
                        val timestamp = createStr?.let { parseIsoTime(it) } ?: System.currentTimeMillis()
                        val updatedAt = modStr?.let { parseIsoTime(it) }

                        val (title, content) = splitTitleAndContent(timestamp, text)
                        // Only moods listed in mood_scale get an emoji; this path has no default
                        // emoji table, unlike the JSON parsers.
                        val score = moodInt?.let { moodEmojis[it] }

                        val entryImagesList = entryImages[entryId].orEmpty()
                        val entryAudioList = entryAudio[entryId].orEmpty()

                        // The id is a name-based UUID built from the source name and the row id,
                        // so importing the same export again yields the same ids.
                        journals += Journal(
                            id = UUID.nameUUIDFromBytes(
                                "${ImportSource.DailyYou.name}_$entryId".toByteArray()
                            ).toString(),
                            title = title,
                            content = content,
                            emoji = score,
                            images = entryImagesList,
                            audios = entryAudioList,
                            tags = TagUtils.normalizeTags(null, entryTags[entryId].orEmpty()),
                            createdAt = timestamp,
                            updatedAt = updatedAt,
                            dateTime = timestamp
                        )
                    }
                }

                return journals
            } finally {
                db.close()
            }
        }

        // Tries three parsers in turn: Instant.parse for a UTC value ending in Z, then a zone-less
        // local date-time read in the device's default zone, then an ISO offset date-time. If all
        // three fail it returns the current time instead of throwing, so a malformed timestamp
        // never drops an entry but dates it at import time.
        private fun parseIsoTime(iso: String): Long {
            return try {
                java.time.Instant.parse(iso).toEpochMilli()
            } catch (_: Exception) {
                try {
                    // Zone-less values depend on the device zone, so the same export can give
                    // different epoch millis on devices set to different zones.
                    java.time.LocalDateTime.parse(iso)
                        .atZone(java.time.ZoneId.systemDefault())
                        .toInstant()
                        .toEpochMilli()
                } catch (_: Exception) {
                    try {
                        val instant = DateTimeFormatter.ISO_OFFSET_DATE_TIME.parse(iso) { temporal ->
                            java.time.Instant.from(temporal)
                        }
                        instant.toEpochMilli()
                    } catch (_: Exception) {
                        System.currentTimeMillis()
                    }
                }
            }
        }

        // Uses the first non-blank line as the title when it is at most 80 characters and does not
        // start with "![", otherwise builds a month, day and year title from the timestamp.
        // Example: "\n# Trip\nWe left early" gives title "Trip" and body "We left early"; an
        // 81-character first line gets the date title instead.
        private fun splitTitleAndContent(timestamp: Long, text: String): Pair<String, String> {
            val lines = text.lines()
            val firstLine = lines.firstOrNull { it.isNotBlank() }?.trim().orEmpty()
            val hasTitle = firstLine.isNotBlank() &&
                firstLine.length <= 80 &&
                !firstLine.startsWith("![")

            return if (hasTitle) {
                // removePrefix strips only one "#", so "## Notes" becomes "# Notes".
                val title = firstLine.removePrefix("#").trim()
                // The body starts after the first line whose trimmed text equals the title line,
                // so blank lines above the title are discarded too.
                val bodyLines = lines.drop(lines.indexOfFirst { it.trim() == firstLine } + 1)
                val body = bodyLines.joinToString("\n").trim()
                title to body
            } else {
                val fallbackTitle = DateTimeFormatter.ofPattern("MMMM d, yyyy")
                    .withZone(ZoneId.systemDefault())
                    .format(java.time.Instant.ofEpochMilli(timestamp))
                // The date title keeps the full original text as content, untrimmed.
                fallbackTitle to text
            }
        }
    }

    /**
     * Never throws. Unreadable input, an archive with neither database nor JSON, an export with no
     * entries, and any exception all end as Result.failure, and the finally removes the temporary
     * database in each case.
     */
    suspend fun import(uri: Uri): Result<ImportSummary> {
        var dbFile: File? = null
        return try {
            // The timestamp in the name keeps this temporary copy apart from files left by other
            // runs in the cache directory.
            val tempDbFile = File(context.cacheDir, "daily_you_${System.currentTimeMillis()}.db")
            dbFile = tempDbFile
            var fallbackJson: String? = null
            var dbExtracted = false
            val imageMap = mutableMapOf<String, String>()
            val audioMap = mutableMapOf<String, JournalAudio>()

            // The whole input is buffered so its first bytes can be checked before choosing how to
            // read it; a null stream is reported as a failure.
            val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                ?: return Result.failure(IllegalArgumentException("Cannot read input file"))

            // Detection uses only the four-byte ZIP local file header signature; input shorter
            // than four bytes, or starting any other way, is treated as JSON text.
            val isZip = bytes.size >= 4 &&
                bytes[0] == 0x50.toByte() &&
                bytes[1] == 0x4B.toByte() &&
                bytes[2] == 0x03.toByte() &&
                bytes[3] == 0x04.toByte()

            if (isZip) {
                ZipInputStream(ByteArrayInputStream(bytes)).use { zipIn ->
                    var entry = zipIn.nextEntry
                    while (entry != null) {
                        val entryName = entry.name
                        if (!entry.isDirectory) {
                            // Lowercasing makes the database and JSON matches case-insensitive,
                            // while the media prefix checks below use the original name and stay
                            // case-sensitive.
                            val normalizedName = entryName.lowercase(Locale.ROOT)

                            when {
                                // If several entries match, each overwrites the temporary file, so
                                // the last one in the archive is the one parsed.
                                normalizedName == "daily_you.db" || normalizedName.endsWith("/daily_you.db") -> {
                                    tempDbFile.outputStream().use { output ->
                                        zipIn.copyTo(output)
                                    }
                                    dbExtracted = true
                                }

                                // The first JSON file is kept unless a later one ends with
                                // "daily_you_export.json", which replaces it. Example:
                                // "notes.json" then "daily_you_export.json" keeps the second; in
                                // the reverse order "notes.json" finds fallbackJson already set
                                // and the first is kept.
                                normalizedName.endsWith(".json") &&
                                    (fallbackJson == null || normalizedName.endsWith("daily_you_export.json")) -> {
                                    fallbackJson = zipIn.readBytes().toString(Charsets.UTF_8)
                                }

                                else -> {
                                    val fileName = File(entryName).name
                                    val ext = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)

                                    // The audio test runs before the media prefixes, so
                                    // "attachments/clip.mp3" goes to audio storage. Anything that
                                    // is neither audio nor under one of the four media prefixes is
                                    // skipped without saving.
                                    if (ext in AUDIO_EXTENSIONS || entryName.startsWith("Audio/")) {
                                        val savedPath = AudioStorageManager.saveImportedAudioStream(
                                            context,
                                            zipIn,
                                            "DailyYou",
                                            fileName
                                        )
                                        if (savedPath != null) {
                                            // Each saved file is keyed by its full archive name,
                                            // its base name and its name without "attachments/",
                                            // so attachment paths written in any of those forms
                                            // resolve. Base-name keys are shared across folders,
                                            // so when two files have the same base name the later
                                            // one holds that key.
                                            audioMap[entryName] = savedPath
                                            audioMap[fileName] = savedPath
                                            audioMap[entryName.removePrefix("attachments/")] = savedPath
                                        }
                                    } else if (
                                        entryName.startsWith("Images/") ||
                                        entryName.startsWith("Video/") ||
                                        entryName.startsWith("attachments/") ||
                                        entryName.startsWith("media/")
                                    ) {
                                        val savedPath = saveImportedStream(
                                            context,
                                            zipIn,
                                            "DailyYou",
                                            fileName
                                        )
                                        // Same three-key scheme as audio, but the result is stored
                                        // without a null check.
                                        imageMap[entryName] = savedPath
                                        imageMap[fileName] = savedPath
                                        imageMap[entryName.removePrefix("attachments/")] = savedPath
                                    }
                                }
                            }
                        }
                        // closeEntry runs for every entry, including directories and skipped
                        // files, before moving to the next.
                        zipIn.closeEntry()
                        entry = zipIn.nextEntry
                    }
                }
            } else {
                // Non-ZIP input is decoded as UTF-8 and goes straight to the JSON parser.
                fallbackJson = bytes.toString(Charsets.UTF_8)
            }

            val entriesAndWarning = when {
                // The database wins over JSON when both are present, and it never carries a
                // version warning.
                dbExtracted && tempDbFile.exists() -> {
                    parseDailyYouDatabase(tempDbFile, imageMap, audioMap) to null
                }

                !fallbackJson.isNullOrBlank() -> {
                    parseDailyYouJson(fallbackJson!!, imageMap, audioMap)
                }

                else -> {
                    // Returning here still runs the finally that deletes the temporary file.
                    return Result.failure(IllegalStateException("No Daily You database or JSON content found"))
                }
            }

            val entries = entriesAndWarning.first
            val warning = entriesAndWarning.second

            if (entries.isEmpty()) {
                return Result.failure(IllegalStateException("No entries found in Daily You export"))
            }

            val batchResult = if (entries.isEmpty()) {
                ImportBatchResult(0, 0, 0, emptyList())
            } else {
                // The whole save runs inside one repository transaction; an empty list has already
                // returned above.
                journalRepo.runInTransaction {
                    processAndSaveBatch(journalRepo, 500, entries)
                }
            }

            val summary = ImportSummary(
                source = ImportSource.DailyYou,
                totalJournals = entries.size,
                importedJournals = batchResult.importedCount,
                updatedJournals = batchResult.updatedCount,
                mediaExtracted = imageMap.values.toSet().size,
                audiosExtracted = audioMap.values.toSet().size,
                skippedJournals = batchResult.skippedCount,
                versionWarning = warning,
                errors = batchResult.errors
            )

            Result.success(summary)
        } catch (e: Exception) {
            Result.failure(e)
        } finally {
            // dbFile is set before any step that can fail, so cleanup runs even if reading the
            // input throws; the exists check skips a file that was never created.
            dbFile?.let { file ->
                if (file.exists()) {
                    file.delete()
                }
            }
        }
    }

    /**
     * Reads the schema version from the root "version", else from metadata.version, else uses 1,
     * and picks the parser from it. Example: version 2 uses the v2 parser with no warning; version
     * 3 also uses v2 but returns a warning; a missing or non-integer version counts as 1 and
     * selects v1.
     */
    internal fun parseDailyYouJson(
        content: String,
        imageMap: Map<String, String>,
        audioMap: Map<String, JournalAudio>
    ): Pair<List<Journal>, String?> {
        val root = json.parseToJsonElement(content).jsonObject
        val metadata = root["metadata"] as? JsonObject
        val version = root["version"]?.jsonPrimitive?.intOrNull
            ?: metadata?.get("version")?.jsonPrimitive?.intOrNull
            ?: 1

        val warning = if (version > 2) {
            "Daily You schema version $version detected (expected <= 2). Best-effort import applied."
        } else {
            null
        }

        val journals = if (version >= 2) {
            parseDailyYouV2(root, imageMap, audioMap)
        } else {
            parseDailyYouV1(root, imageMap, audioMap)
        }

        return journals to warning
    }

    /**
     * Maps each element of the entries array to a Journal. Non-object elements and entries with
     * none of timeCreate, createdAt or date are dropped. An export with no entries array in any of
     * the three accepted places yields an empty list, which import reports as no entries found.
     */
    private fun parseDailyYouV1(
        root: JsonObject,
        imageMap: Map<String, String>,
        audioMap: Map<String, JournalAudio>
    ): List<Journal> {
        val entriesArray = (root["entries"] as? JsonArray)
            ?: (root["daily-you"] as? JsonObject)?.get("entries")?.jsonArray
            ?: (root["daily_you"] as? JsonObject)?.get("entries")?.jsonArray
            ?: return emptyList()

        return entriesArray.mapNotNull { element ->
            val entry = element as? JsonObject ?: return@mapNotNull null
            // The first of text, notes and content that is present wins, even if it is empty; an
            // entry with none of them gets empty text.
            val rawText = entry["text"]?.jsonPrimitive?.content
                ?: entry["notes"]?.jsonPrimitive?.content
                ?: entry["content"]?.jsonPrimitive?.content
                ?: ""
            val titleValue = entry["title"]?.jsonPrimitive?.content
            val timeCreate = entry["timeCreate"]?.jsonPrimitive?.content
                ?: entry["createdAt"]?.jsonPrimitive?.content
                ?: entry["date"]?.jsonPrimitive?.content
                ?: return@mapNotNull null

            val timeModify = entry["timeModified"]?.jsonPrimitive?.content
                ?: entry["updatedAt"]?.jsonPrimitive?.content
            val entryId = entry["id"]?.jsonPrimitive?.content

            val timestamp = parseIsoTime(timeCreate)
            val updatedAt = timeModify?.let { parseIsoTime(it) }
            // A non-blank explicit title is trimmed and used, and the text is kept whole;
            // otherwise the title is taken from the text.
            val (title, content) = if (!titleValue.isNullOrBlank()) {
                titleValue.trim() to rawText
            } else {
                splitTitleAndContent(timestamp, rawText)
            }

            // An integer from 1 to 5 in rating, else in mood, maps to a fixed emoji. Any other
            // integer, or a non-integer mood, falls through to FileUtils.fromText on the raw mood
            // value. Example: rating 7 gives null from the when, so the mood field's text is tried
            // next.
            val moodScore = entry["rating"]?.jsonPrimitive?.intOrNull
                ?: entry["mood"]?.jsonPrimitive?.intOrNull
            val score = moodScore?.let { s: Int ->
                when (s) {
                    1 -> "😭"
                    2 -> "🙁"
                    3 -> "😐"
                    4 -> "🙂"
                    5 -> "😄"
                    else -> null
                }
            } ?: FileUtils.fromText(entry["mood"]?.jsonPrimitive?.content)

            // Tag objects contribute their name, or their id when there is no name; primitive tags
            // are taken as their raw text.
            val tagNames = mutableListOf<String>()
            (entry["tags"] as? JsonArray)?.forEach { tag ->
                if (tag is JsonObject) {
                    val name = tag["name"]?.jsonPrimitive?.content
                        ?: tag["id"]?.jsonPrimitive?.content
                    if (!name.isNullOrBlank()) tagNames += name
                } else {
                    tagNames += tag.jsonPrimitive.content
                }
            }
            val tags = TagUtils.normalizeTags(null, tagNames)

            val images = mutableListOf<String>()
            val audios = mutableListOf<JournalAudio>()
            (entry["attachments"] as? JsonArray)?.forEach { attachment ->
                if (attachment is JsonObject) {
                    val path = attachment["path"]?.jsonPrimitive?.content
                        ?: attachment["filePath"]?.jsonPrimitive?.content
                        ?: attachment["file_name"]?.jsonPrimitive?.content
                    val type = attachment["type"]?.jsonPrimitive?.content
                    if (path.isNullOrBlank()) return@forEach
                    val fileName = File(path).name

                    // An object attachment counts as audio if its type is "audio" or it has an
                    // audio file extension; a primitive path counts as audio by extension only.
                    // Lookups try the full path and then the base name, and drop attachments that
                    // are not among the unpacked files.
                    if (type == "audio" || fileName.substringAfterLast('.', "").lowercase(Locale.ROOT) in AUDIO_EXTENSIONS) {
                        val audio = audioMap[path] ?: audioMap[fileName]
                        if (audio != null) audios += audio
                    } else {
                        val mappedImage = imageMap[path] ?: imageMap[fileName]
                        if (mappedImage != null) images += mappedImage
                    }
                } else {
                    val rawPath = attachment.jsonPrimitive.content
                    val fileName = File(rawPath).name
                    val ext = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)

                    if (ext in AUDIO_EXTENSIONS) {
                        val audio = audioMap[rawPath] ?: audioMap[fileName]
                        if (audio != null) {
                            audios += audio
                        }
                    } else {
                        val mappedImage = imageMap[rawPath] ?: imageMap[fileName]
                        if (mappedImage != null) {
                            images += mappedImage
                        }
                    }
                }
            }

            // Falls back to the creation timestamp when the entry has no non-blank id, so two
            // entries without ids and with the same creation time get the same id.
            Journal(
                id = java.util.UUID.nameUUIDFromBytes(
                    "${ImportSource.DailyYou.name}_${entryId?.takeIf { it.isNotBlank() } ?: timestamp}".toByteArray()
                ).toString(),
                title = title,
                content = content,
                emoji = score,
                images = images,
                audios = audios,
                tags = tags,
                createdAt = timestamp,
                updatedAt = updatedAt,
                dateTime = timestamp
            )
        }
    }

    /**
     * Resolves the export's mood scale, categories and tags into lookup maps first, then maps each
     * entry as the v1 parser does, adding category and tag-id resolution.
     */
    private fun parseDailyYouV2(
        root: JsonObject,
        imageMap: Map<String, String>,
        audioMap: Map<String, JournalAudio>
    ): List<Journal> {
        val moodScale = (root["moodScale"] ?: root["mood_scale"]) as? JsonArray
        val moodEmojis = mutableMapOf<Int, String>()
        moodScale?.forEach { item ->
            if (item !is JsonObject) return@forEach
            val mood = item["mood"]?.jsonPrimitive?.intOrNull
                ?: item["score"]?.jsonPrimitive?.intOrNull
            val icon = item["icon"]?.jsonPrimitive?.content
            val iconType = item["iconType"]?.jsonPrimitive?.content
                ?: item["icon_type"]?.jsonPrimitive?.content
            val label = item["label"]?.jsonPrimitive?.content
            if (mood == null) return@forEach
            // An icon of type "character" is used as written; otherwise FileUtils.fromText is
            // tried on the icon, then on the label, then the fixed defaults for 1 to 5. A scale
            // item with no integer mood or score is skipped.
            val resolved = when {
                iconType == "character" && !icon.isNullOrBlank() -> icon
                else -> FileUtils.fromText(icon) ?: FileUtils.fromText(label) ?: when (mood) {
                    1 -> "😭"
                    2 -> "🙁"
                    3 -> "😐"
                    4 -> "🙂"
                    5 -> "😄"
                    else -> null
                }
            }
            if (resolved != null) {
                moodEmojis[mood] = resolved
            }
        }
        // A scale that resolves nothing still gives scores 1 to 5 their default emojis.
        if (moodEmojis.isEmpty()) {
            moodEmojis[1] = "😭"
            moodEmojis[2] = "🙁"
            moodEmojis[3] = "😐"
            moodEmojis[4] = "🙂"
            moodEmojis[5] = "😄"
        }

        // Categories are keyed by both id and trimmed name, so an entry can refer to a category
        // either way and still get the trimmed name.
        val categoryById = mutableMapOf<String, String>()
        (root["categories"] as? JsonArray)?.forEach { item ->
            if (item !is JsonObject) return@forEach
            val id = item["id"]?.jsonPrimitive?.content
            val name = item["name"]?.jsonPrimitive?.content
            if (!name.isNullOrBlank()) {
                if (id != null) categoryById[id] = name.trim()
                categoryById[name.trim()] = name.trim()
            }
        }

        val tagById = mutableMapOf<String, String>()
        (root["tags"] as? JsonArray)?.forEach { item ->
            if (item !is JsonObject) return@forEach
            val id = item["id"]?.jsonPrimitive?.content
            val name = item["name"]?.jsonPrimitive?.content
            if (!name.isNullOrBlank()) {
                if (id != null) tagById[id] = name.trim()
                tagById[name.trim()] = name.trim()
            }
        }

        val entriesArray = (root["entries"] as? JsonArray)
            ?: (root["daily-you"] as? JsonObject)?.get("entries")?.jsonArray
            ?: (root["daily_you"] as? JsonObject)?.get("entries")?.jsonArray
            ?: return emptyList()

        return entriesArray.mapNotNull { element ->
            if (element !is JsonObject) return@mapNotNull null
            val rawText = element["text"]?.jsonPrimitive?.content
                ?: element["notes"]?.jsonPrimitive?.content
                ?: element["content"]?.jsonPrimitive?.content
                ?: ""
            val titleValue = element["title"]?.jsonPrimitive?.content
            val timeCreate = element["timeCreate"]?.jsonPrimitive?.content
                ?: element["createdAt"]?.jsonPrimitive?.content
                ?: element["date"]?.jsonPrimitive?.content
                ?: return@mapNotNull null

            val timeModify = element["timeModified"]?.jsonPrimitive?.content
                ?: element["updatedAt"]?.jsonPrimitive?.content
            val entryId = element["id"]?.jsonPrimitive?.content

            val timestamp = parseIsoTime(timeCreate)
            val updatedAt = timeModify?.let { parseIsoTime(it) }
            val (title, content) = if (!titleValue.isNullOrBlank()) {
                titleValue.trim() to rawText
            } else {
                splitTitleAndContent(timestamp, rawText)
            }

            val moodScore = element["mood"]?.jsonPrimitive?.intOrNull
                ?: element["rating"]?.jsonPrimitive?.intOrNull
            // The when covers scores the scale left out. Example: a scale defining only mood 3
            // still gives score 4 its default emoji, while score 9 gets no emoji.
            val score = moodScore?.let { v: Int ->
                moodEmojis[v] ?: when (v) {
                    1 -> "😭"
                    2 -> "🙁"
                    3 -> "😐"
                    4 -> "🙂"
                    5 -> "😄"
                    else -> null
                }
            }

            val categoryRef = element["category_id"]?.jsonPrimitive?.content
                ?: element["categoryId"]?.jsonPrimitive?.content
                ?: element["category"]?.jsonPrimitive?.content
            // A reference with no match is used as the category text itself. Example: "c1" mapped
            // to "Work" gives "Work", while an unknown "c9" gives "c9".
            val category = categoryRef?.let { categoryById[it] } ?: categoryRef

            val tagNames = mutableListOf<String>()
            val tagsArray = (element["tags"] as? JsonArray)
                ?: (element["tagIds"] as? JsonArray)
            // Primitive values are looked up as tag ids and kept as raw text when there is no
            // match; tag objects use their own name or id without going through tagById.
            tagsArray?.forEach { tagEl ->
                if (tagEl is JsonObject) {
                    val name = tagEl["name"]?.jsonPrimitive?.content
                        ?: tagEl["id"]?.jsonPrimitive?.content
                    if (!name.isNullOrBlank()) tagNames += name
                } else {
                    val raw = tagEl.jsonPrimitive.content
                    val resolved = tagById[raw] ?: raw
                    if (resolved.isNotBlank()) tagNames += resolved
                }
            }
            // The resolved category is passed to normalizeTags along with the tag names, where the
            // database path passes null.
            val mergedTags = TagUtils.normalizeTags(category, tagNames)

            val images = mutableListOf<String>()
            val audios = mutableListOf<JournalAudio>()
            (element["attachments"] as? JsonArray)?.forEach { attachment ->
                if (attachment is JsonObject) {
                    val path = attachment["path"]?.jsonPrimitive?.content
                        ?: attachment["filePath"]?.jsonPrimitive?.content
                        ?: attachment["file_name"]?.jsonPrimitive?.content
                    val type = attachment["type"]?.jsonPrimitive?.content
                    if (path.isNullOrBlank()) return@forEach
                    val fileName = File(path).name

                    if (type == "audio" || fileName.substringAfterLast('.', "").lowercase(Locale.ROOT) in AUDIO_EXTENSIONS) {
                        val audio = audioMap[path] ?: audioMap[fileName]
                        if (audio != null) audios += audio
                    } else {
                        val mappedImage = imageMap[path] ?: imageMap[fileName]
                        if (mappedImage != null) images += mappedImage
                    }
                } else {
                    // Unlike v1, primitive attachments here are always looked up as images, so a
                    // bare audio path never reaches audioMap.
                    val rawPath = attachment.jsonPrimitive.content
                    val fileName = File(rawPath).name
                    val mappedImage = imageMap[rawPath] ?: imageMap[fileName]
                    if (mappedImage != null) images += mappedImage
                }
            }

            Journal(
                id = java.util.UUID.nameUUIDFromBytes(
                    "${ImportSource.DailyYou.name}_${entryId?.takeIf { it.isNotBlank() } ?: timestamp}".toByteArray()
                ).toString(),
                title = title,
                content = content,
                emoji = score,
                images = images,
                audios = audios,
                tags = mergedTags,
                createdAt = timestamp,
                updatedAt = updatedAt,
                dateTime = timestamp
            )
        }
    }
}
