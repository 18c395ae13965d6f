/*
 * Imports a Day One export, given either as a ZIP archive or as a bare JSON file, into the journal
 * repository. `import` reads the whole input into memory and sniffs its first bytes. For an
 * archive, it extracts photo and audio entries to local storage and records each stored result
 * under the file name with and without its extension. `parseDayOneJson` then turns the JSON
 * entries into `Journal` objects, using those maps to attach media and rewrite inline image links.
 * `import` saves the parsed list in one repository transaction and reports counts, a version
 * warning and batch errors.
 */
package com.zaltafen.june.core.data.importers

import android.content.Context
import android.net.Uri

import coil.util.saveImportedStream

import com.zaltafen.june.core.data.importers.ImporterHelper.processAndSaveBatch
import com.zaltafen.june.core.domain.importers.ImportSource
import com.zaltafen.june.core.domain.importers.ImportSummary
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.media.storage.AudioStorageManager
import com.zaltafen.june.core.utils.TagUtils

import java.io.ByteArrayInputStream
import java.io.File
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.regex.Pattern
import java.util.zip.ZipInputStream

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Holds the `Context`, used for the content resolver and media storage, and the repository that
 * receives the parsed journals; the class keeps no state between imports besides the JSON parser.
 */
class DayOneImporter(
    private val context: Context,
    private val journalRepo: JournalRepository
) {
    /**
     * Shared parser that `parseDayOneJson` uses to build a generic `JsonObject` tree from the
     * export text.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Never throws: every failure, from an unreadable URI to malformed JSON or a storage error,
     * comes back as `Result.failure`, and success carries an `ImportSummary`.
     */
    suspend fun import(uri: Uri): Result<ImportSummary> {
        return try {
            // A null stream from the resolver is reported as a failure, and the whole file is then
            // buffered, so the bytes can be both sniffed and replayed as a stream.
            val inputStream = context.contentResolver.openInputStream(uri) ?: return Result.failure(IllegalArgumentException("Cannot read input file"))
            
            // Read bytes to check if it's a ZIP archive
            val bytes = inputStream.use { it.readBytes() }
            
            // Only input of at least four bytes that starts with this exact signature goes down
            // the archive path; anything else, including an empty file, is decoded as UTF-8 JSON
            // text.
            val isZip = bytes.size >= 4 &&
                    bytes[0] == 0x50.toByte() &&
                    bytes[1] == 0x4B.toByte() &&
                    bytes[2] == 0x03.toByte() &&
                    bytes[3] == 0x04.toByte()
            
            var journalJsonContent: String? = null
            // Filled only on the archive path, so a bare JSON import has empty maps and its
            // entries get no photos or audio; a later file with the same name replaces an earlier
            // one.
            val photoMap = LinkedHashMap<String, String>()
            val audioMap = LinkedHashMap<String, JournalAudio>()

            if (isZip) {
                ZipInputStream(ByteArrayInputStream(bytes)).use { zipStream ->
                    var entry = zipStream.nextEntry
                    while (entry != null) {
                        val entryName = entry.name
                        if (!entry.isDirectory) {
                            // The JSON may sit at the root or in any folder; if several entries
                            // match, the last one read wins.
                            if (entryName.equals("Journal.json", ignoreCase = true) || entryName.endsWith("/Journal.json", ignoreCase = true)) {
                                journalJsonContent = zipStream.readBytes().toString(Charsets.UTF_8)
                            } else if (entryName.startsWith("photos/") || entryName.contains("/photos/")) {
                                // Import photo to local storage
                                val filename = File(entryName).name
                                // Writes the bytes of the current entry under the `DayOne` label
                                // and returns the stored path; keying by bare file name lets
                                // `photos/a1b2.jpeg` be found as both `a1b2.jpeg` and `a1b2`.
                                val storedPath = saveImportedStream(context, zipStream, "DayOne", filename)
                                photoMap[filename] = storedPath
                                // Register with and without extension to match by identifier/md5
                                photoMap[filename.substringBeforeLast('.')] = storedPath
                            } else if (entryName.startsWith("audio/") || entryName.startsWith("audios/") || entryName.contains("/audio/") || entryName.contains("/audios/")) {
                                // Import audio to local storage
                                val filename = File(entryName).name
                                // A null result means the audio was not stored, so no key is
                                // registered and entries that reference it end up without that
                                // clip.
                                val journalAudio = AudioStorageManager.saveImportedAudioStream(context, zipStream, "DayOne", filename)
                                if (journalAudio != null) {
                                    audioMap[filename] = journalAudio
                                    audioMap[filename.substringBeforeLast('.')] = journalAudio
                                }
                            }
                        }
                        // Entries that match none of the three branches are skipped unread before
                        // moving to the next one.
                        zipStream.closeEntry()
                        entry = zipStream.nextEntry
                    }
                }
            } else {
                journalJsonContent = String(bytes, Charsets.UTF_8)
            }

            // Covers both a missing JSON entry in an archive and an empty or whitespace-only bare
            // file.
            if (journalJsonContent.isNullOrBlank()) {
                return Result.failure(IllegalStateException("No Day One Journal.json found"))
            }

            // The variable is assigned inside the `use` lambda, so the compiler cannot smart-cast
            // it; the blank check above already guarantees it is non-null here.
            val (parsedEntries, warning) = parseDayOneJson(
                content = journalJsonContent!!,
                photoMap = photoMap,
                audioMap = audioMap
            )

            // An export whose entries were all skipped, for example because none had a
            // `creationDate`, is reported as a failure rather than an empty success.
            if (parsedEntries.isEmpty()) {
                return Result.failure(IllegalStateException("No entries found in Day One export"))
            }

            val batchResult = if (parsedEntries.isEmpty()) {
                ImportBatchResult(0, 0, 0, emptyList())
            } else {
                // Passes the whole parsed list to the shared batch helper inside a single
                // transaction.
                journalRepo.runInTransaction {
                    processAndSaveBatch(journalRepo, 500, parsedEntries)
                }
            }

            // `totalJournals` counts parsed entries, not raw JSON entries. Media counts use
            // distinct values because each stored file is registered under two keys.
            Result.success(
                ImportSummary(
                    source = ImportSource.DayOne,
                    totalJournals = parsedEntries.size,
                    importedJournals = batchResult.importedCount,
                    updatedJournals = batchResult.updatedCount,
                    mediaExtracted = photoMap.values.distinct().size,
                    audiosExtracted = audioMap.values.distinct().size,
                    skippedJournals = batchResult.skippedCount,
                    versionWarning = warning,
                    errors = batchResult.errors
                )
            )
        } catch (e: Exception) {
            // Files already written during the archive pass are not removed on this path.
            Result.failure(e)
        }
    }


    /**
     * Returns the parsed journals together with an optional version warning. It reads the two
     * media maps but never modifies them, and its results depend on the system time zone, the
     * default locale and, for unparseable dates, the current clock.
     */
    internal fun parseDayOneJson(
        content: String,
        photoMap: LinkedHashMap<String, String>,
        audioMap: LinkedHashMap<String, JournalAudio>
    ): Pair<List<Journal>, String?> {
        val journals = mutableListOf<Journal>()
        val rootObj = json.parseToJsonElement(content).jsonObject
        var versionWarning: String? = null

        // Warn when the export version is not the expected one
        val metadata = rootObj["metadata"] as? JsonObject
        val versionStr = metadata?.get("version")?.jsonPrimitive?.content
        // A missing `metadata` or `version` produces no warning; only a present value other than
        // `1.0` does.
        if (versionStr != null && versionStr != "1.0") {
            versionWarning = "Day One export version $versionStr detected (expected 1.0). Best-effort import applied."
        }

        // A missing `entries` key yields an empty list, whereas a present non-array value makes
        // `jsonArray` throw.
        val entriesElement = rootObj["entries"] ?: return Pair(emptyList(), versionWarning)
        val entriesArray = entriesElement.jsonArray

        for (entryElement in entriesArray) {
            // Non-object items are skipped, and so are entries without `creationDate`, via the
            // `continue` below.
            if (entryElement !is JsonObject) continue
            val entryObj = entryElement

            // 1. Read the entry text
            val originalText = entryObj["text"]?.jsonPrimitive?.content ?: ""
            
            // 2. Resolve timestamp from creationDate (ISO 8601) -> UTC
            val creationDateStr = entryObj["creationDate"]?.jsonPrimitive?.content ?: continue
            val modifiedDateStr = entryObj["modifiedDate"]?.jsonPrimitive?.content
            
            // 3. Map star flag to favorite
            val isStarred = entryObj["starred"]?.jsonPrimitive?.booleanOrNull ?: false
            
            val uuidStr = entryObj["uuid"]?.jsonPrimitive?.content
            
            // An unparseable date does not drop the entry; `parseIsoTime` falls back to the
            // current time.
            val createdAtMs = parseIsoTime(creationDateStr)
            val updatedAtMs = modifiedDateStr?.let { parseIsoTime(it) }

            // 4. Construct photo list and resolve image paths
            val photoPaths = mutableListOf<String>()
            val photos = entryObj["photos"]
            var resolvedText = originalText
            if (photos != null) {
                // A `photos` value that is not an array throws here, and `import` turns that into
                // a failure.
                val photosArray = photos.jsonArray
                for (photoElement in photosArray) {
                    if (photoElement !is JsonObject) continue
                    val photoObj = photoElement
                    
                    val md5 = photoObj["md5"]?.jsonPrimitive?.content
                    val type = photoObj["type"]?.jsonPrimitive?.content ?: "jpg"
                    val identifier = photoObj["identifier"]?.jsonPrimitive?.content
                    val filename = photoObj["filename"]?.jsonPrimitive?.content
                    
                    // Resolve from map
                    var mappedPath: String? = null
                    // Lookup order is md5, then md5 plus type, then identifier, then filename and
                    // its last path segment. For example, md5 `a1b2` with type `jpeg` tries `a1b2`
                    // and then `a1b2.jpeg`, and the first hit stops the search.
                    if (md5 != null) {
                        mappedPath = photoMap[md5] ?: photoMap["$md5.$type"]
                    }
                    if (mappedPath == null) {
                        mappedPath = identifier?.let { photoMap[it] }
                    }
                    if (mappedPath == null) {
                        mappedPath = filename?.let { photoMap[it] ?: photoMap[File(it).name] }
                    }

                    if (mappedPath != null) {
                        photoPaths.add(mappedPath)
                        // Substitute dayone-moment:// URL in body with local path
                        if (identifier != null) {
                            val dayoneUrl = "![](dayone-moment://$identifier)"
                            resolvedText = resolvedText.replace(dayoneUrl, "![]($mappedPath)")
                        }
                    }
                }
            }

            // Clean remaining dayone-moment:// placeholders if they did not match any photo
            val dayoneMomentRegex = Pattern.compile("!\\[\\]\\(dayone-moment://[a-zA-Z0-9/_-]+\\)")
            // Drops links whose photo never resolved, covering identifiers made of letters,
            // digits, slash, underscore and hyphen; the trim also removes blank lines left at
            // either end.
            resolvedText = dayoneMomentRegex.matcher(resolvedText).replaceAll("").trim()

            // 5. Title extraction / generation
            // Strategy: use the first block of text as title if short, else generate from date.
            val lines = resolvedText.lines()
            val firstNonEmpty = lines.firstOrNull { it.isNotBlank() }?.trim() ?: ""
            val title: String
            val body: String

            // The first non-blank line becomes the title only when it is 80 characters or fewer
            // and is not an image. All leading '#' are dropped, so "## Trip" becomes "Trip".
            if (firstNonEmpty.isNotBlank() && firstNonEmpty.length <= 80 && !firstNonEmpty.startsWith("![")) {
                // Use first line as title (strip markdown heading markers)
                title = firstNonEmpty.trimStart('#').trim()
                // Lines before this one are blank, so the first trimmed match is the title line
                // itself; the body is everything after it, trimmed.
                val firstLineIndex = lines.indexOfFirst { it.trim() == firstNonEmpty }
                body = lines.drop(firstLineIndex + 1).joinToString("\n").trim()
            } else {
                // Fallback: title from date, body is the full text
                val formatter = DateTimeFormatter.ofPattern("MMMM d, yyyy").withZone(ZoneId.systemDefault())
                // The date title uses a full month name, day and four-digit year, formatted in the
                // system zone with the default locale, and the whole text becomes the body.
                title = formatter.format(Instant.ofEpochMilli(createdAtMs))
                body = resolvedText
            }

            // 6. Map location if coordinates exist

            val locationObj = entryObj["location"] as? JsonObject
            var mappedLocation: com.zaltafen.june.core.domain.model.JournalLocation? = null
            if (locationObj != null) {
                val latitude = locationObj["latitude"]?.jsonPrimitive?.content?.toDoubleOrNull()
                val longitude = locationObj["longitude"]?.jsonPrimitive?.content?.toDoubleOrNull()
                val placeName = locationObj["placeName"]?.jsonPrimitive?.content
                val localityName = locationObj["localityName"]?.jsonPrimitive?.content
                val administrativeArea = locationObj["administrativeArea"]?.jsonPrimitive?.content
                val country = locationObj["country"]?.jsonPrimitive?.content
                // Both coordinates are required. The address joins the parts that are present, for
                // example `A, C` when `administrativeArea` is absent, and becomes null when none
                // are. A missing `placeName` falls back to the locality.
                if (latitude != null && longitude != null) {
                    val address = listOfNotNull(localityName, administrativeArea, country).joinToString(", ")
                    mappedLocation = JournalLocation(
                        latitude,
                        longitude,
                        if (address.isBlank()) null else address,
                        placeName ?: localityName,
                        localityName
                    )
                }
            }

            // 7. Map the weather description to an emoji
            val weatherObj = entryObj["weather"] as? JsonObject
            val conditions = weatherObj?.get("conditionsDescription")?.jsonPrimitive?.content
            val weather: String? = if (conditions != null && conditions.isNotBlank()) {
                val lowered = conditions.trim().lowercase(Locale.ROOT)
                // The first matching branch wins, so order matters. `rain with thunderstorms` gets
                // the rain emoji because the rain check runs before the thunder check, and `mostly
                // cloudy and windy` maps to the cloud emoji, not wind.
                when {
                    lowered.contains("clear") || lowered.contains("sunny") -> "\u2600\ufe0f"
                    lowered.contains("rain") || lowered.contains("drizzle") || lowered.contains("shower") -> "\ud83c\udf27\ufe0f"
                    lowered.contains("thunder") || lowered.contains("storm") || lowered.contains("lightning") -> "\u26c8\ufe0f"
                    lowered.contains("snow") || lowered.contains("blizzard") || lowered.contains("flurries") -> "\u2744\ufe0f"
                    lowered.contains("fog") || lowered.contains("mist") || lowered.contains("haze") -> "\ud83c\udf2b\ufe0f"
                    lowered.contains("cloud") || lowered.contains("overcast") -> "\u26c5"
                    lowered.contains("wind") || lowered.contains("breezy") -> "\ud83d\udca8"
                    else -> null
                }
            } else {
                null
            }

            // 8. Parse Tags
            val tags = mutableListOf<String>()
            val tagsArray = entryObj["tags"]
            if (tagsArray != null) {
                for (tagElement in tagsArray.jsonArray) {
                    // Each tag must be a JSON primitive; an object or array element throws, and
                    // the whole import fails.
                    tags.add(tagElement.jsonPrimitive.content)
                }
            }
            val mappedTags = TagUtils.normalizeTags(null, tags)

            // 9. Resolve attached audio files
            val audioPaths = mutableListOf<com.zaltafen.june.core.domain.model.JournalAudio>()
            val audiosArray = entryObj["audios"]
            if (audiosArray != null) {
                for (audioElement in audiosArray.jsonArray) {
                    if (audioElement !is JsonObject) continue
                    val audioObj = audioElement

                    val md5 = audioObj["md5"]?.jsonPrimitive?.content
                    val type = audioObj["type"]?.jsonPrimitive?.content ?: "m4a"
                    val identifier = audioObj["identifier"]?.jsonPrimitive?.content
                    val filename = audioObj["filename"]?.jsonPrimitive?.content

                    var mappedAudio: com.zaltafen.june.core.domain.model.JournalAudio? = null
                    if (md5 != null) {
                        // Uses the same lookup order as photos, with `m4a` as the default
                        // extension for the md5 key.
                        mappedAudio = audioMap[md5] ?: audioMap["$md5.$type"]
                    }
                    if (mappedAudio == null) {
                        mappedAudio = identifier?.let { audioMap[it] }
                    }
                    if (mappedAudio == null) {
                        mappedAudio = filename?.let { audioMap[it] ?: audioMap[File(it).name] }
                    }

                    if (mappedAudio != null) {
                        audioPaths.add(mappedAudio)
                    }
                }
            }

            // Generate stable local UUID based on source and Day One native UUID to ensure idempotency
            val finalUuid = if (uuidStr != null && uuidStr.isNotBlank()) {
                // Name-based UUIDs are deterministic, so the same Day One entry gets the same id
                // on every import.
                java.util.UUID.nameUUIDFromBytes("${ImportSource.DayOne.name}_${uuidStr}".toByteArray()).toString()
            } else {
                // Without a source uuid, entries created in the same millisecond share an id. An
                // entry whose date fell back to the current time gets a new id on each run.
                java.util.UUID.nameUUIDFromBytes("${ImportSource.DayOne.name}_${createdAtMs}".toByteArray()).toString()
            }

            journals.add(
                Journal(
                    id = finalUuid,
                    title = title,
                    content = body,
                    emoji = weather,
                    images = photoPaths,
                    location = mappedLocation,
                    audios = audioPaths,
                    tags = mappedTags,
                    createdAt = createdAtMs,
                    updatedAt = updatedAtMs,
                    dateTime = createdAtMs,
                    isBookmarked = isStarred,
                    isArchived = false,
                    isLocked = false,
                )
            )
        }

        return Pair(journals, versionWarning)
    }

    companion object {
        /**
         * Tries `Instant.parse` first, then the offset date-time format, which accepts values such
         * as `+02:00` offsets. If both throw, it returns the current system time instead of
         * failing.
         */
        private fun parseIsoTime(isoStr: String): Long = try {
            Instant.parse(isoStr).toEpochMilli()
        } catch (e: Exception) {
            try {
                // Try parsing with DateTimeFormatter ISO formatters
                val formatter = DateTimeFormatter.ISO_OFFSET_DATE_TIME
                Instant.from(formatter.parse(isoStr)).toEpochMilli()
            } catch (e2: Exception) {
                System.currentTimeMillis()
            }
        }
    }
}
