/*
 * import reads the whole URI into memory, checks the leading bytes to choose between zip and plain
 * text, and parses the JSON. It then builds a tag lookup, turns each story into a Journal with
 * parseStory, and saves the list inside one repository transaction. Every exception on this path
 * comes back as Result.failure, including an unreadable file, a zip with no JSON entry, a
 * non-object root or a backup with no usable stories. The small extension helpers at the end
 * accept numbers and strings interchangeably where the backup may use either.
 */
package com.zaltafen.june.core.data.importers

import android.content.Context
import android.net.Uri

import com.zaltafen.june.core.data.importers.ImporterHelper.processAndSaveBatch
import com.zaltafen.june.core.domain.importers.ImportSource
import com.zaltafen.june.core.domain.importers.ImportSummary
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.core.utils.TagUtils

import java.io.ByteArrayInputStream
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import java.util.zip.ZipInputStream

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Imports a StoryPad backup: JSON (bare, or the first .json/.sp file in a zip) whose stories and
 * tags sit under "tables", "data" or the root. A story's text is its pages (Quill delta ops or plain
 * strings), its date the year/month/day/hour/minute fields or created_at.
 */
class StoryPadImporter(
    private val context: Context,
    private val repository: JournalRepository,
) {

    private data class StoryPadTag(
        val id: String,
        val title: String,
        val emoji: String?,
        val categoryId: Int?,
    )

    private val json = Json { ignoreUnknownKeys = true; isLenient = true }

    suspend fun import(uri: Uri): Result<ImportSummary> = try {
        val bytes = context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw IllegalArgumentException("Cannot read input file")
        // The check is for the zip signature bytes 'P','K'. A file starting "PK" goes through
        // jsonFromZip, while one starting with '{' is decoded directly as UTF-8.
        val text = if (bytes.size >= 4 && bytes[0] == 0x50.toByte() && bytes[1] == 0x4B.toByte()) jsonFromZip(bytes) else bytes.toString(Charsets.UTF_8)
        // The cast throws if the root is a JSON array; the catch below turns that into a failure.
        val root = json.parseToJsonElement(text ?: throw IllegalStateException("No StoryPad backup found")) as JsonObject
        // For {"tables":{"stories":[…]}} the inner object is searched. If neither key holds an
        // object, stories and tags are read from the root.
        val container = listOf("tables", "data").firstNotNullOfOrNull { root[it] as? JsonObject } ?: root
        // Non-object entries and tags without an id or title are dropped. associateBy keeps the
        // last tag for a duplicated id.
        val tags = (container["tags"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonObject)?.let(::parseTag) }.associateBy { it.id }
        val journals = (container["stories"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonObject)?.let { s -> parseStory(s, tags) } }
        // parseStory drops stories with a blank title and blank body, so a backup holding only
        // blank stories also fails here.
        if (journals.isEmpty()) throw IllegalStateException("No stories found in StoryPad backup")
        val batch = repository.runInTransaction { processAndSaveBatch(repository, 500, journals) }
        Result.success(
            ImportSummary(
                source = ImportSource.StoryPad,
                totalJournals = journals.size,
                importedJournals = batch.importedCount,
                updatedJournals = batch.updatedCount,
                mediaExtracted = 0,
                audiosExtracted = 0,
                skippedJournals = batch.skippedCount,
                versionWarning = null,
                errors = batch.errors,
            )
        )
    } catch (e: Exception) {
        Result.failure(e)
    }

    /**
     * Only the first non-directory entry ending in .json or .sp is used. The result is null when
     * the archive has none.
     */
    private fun jsonFromZip(bytes: ByteArray): String? = ZipInputStream(ByteArrayInputStream(bytes)).use { zip ->
        var entry = zip.nextEntry
        while (entry != null) {
            val name = entry.name.lowercase()
            // On a ZipInputStream, readBytes stops at the end of the current entry, so only that
            // file's contents are returned.
            if (!entry.isDirectory && (name.endsWith(".json") || name.endsWith(".sp"))) return zip.readBytes().toString(Charsets.UTF_8)
            entry = zip.nextEntry
        }
        null
    }

    private fun parseTag(obj: JsonObject): StoryPadTag? {
        val id = obj.string("id") ?: return null
        val title = obj.string("title") ?: obj.string("name") ?: return null
        return StoryPadTag(id, title, obj.string("emoji"), obj["category_id"]?.primitiveInt())
    }

    private fun parseStory(obj: JsonObject, tags: Map<String, StoryPadTag>): Journal? {
        // Content is taken from latest_content first, then content, then draft_content. If the
        // chosen value is not an object, title and pages fall back to the story's own fields.
        val content = (obj["latest_content"] ?: obj["content"] ?: obj["draft_content"]) as? JsonObject
        val title = content?.string("title") ?: obj.string("title") ?: ""
        val pages = (content?.get("pages") ?: obj["pages"] ?: obj["body"]) ?: JsonPrimitive("")
        val body = pageText(pages).trim()
        if (title.isBlank() && body.isBlank()) return null
        val zone = ZoneId.systemDefault()
        val year = obj["year"]?.primitiveInt()
        val dateTime = if (year != null) {
            // Missing parts default to January 1 at 00:00 in the device zone, so year 2023 alone
            // gives 2023-01-01T00:00 local. An out-of-range value such as month 13 makes
            // LocalDateTime.of throw, which fails the whole import.
            LocalDateTime.of(year, obj["month"]?.primitiveInt() ?: 1, obj["day"]?.primitiveInt() ?: 1, obj["hour"]?.primitiveInt() ?: 0, obj["minute"]?.primitiveInt() ?: 0)
                .atZone(zone).toInstant().toEpochMilli()
        } else {
            obj.string("created_at")?.let(::parseTime) ?: System.currentTimeMillis()
        }
        // Only differs from dateTime when the year fields set the date and created_at also parses.
        val createdAt = obj.string("created_at")?.let(::parseTime) ?: dateTime
        val tagNames = (obj["tags"] as? JsonArray).orEmpty().mapNotNull { el ->
            val key = (el as? JsonPrimitive)?.content ?: return@mapNotNull null
            // Tag references resolve by id to a title. An unresolved all-digit key such as "7" is
            // dropped, while "travel" is kept as a literal tag name.
            tags[key]?.title ?: key.takeUnless { it.all(Char::isDigit) }
        }
        val sourceId = obj.string("id") ?: "$dateTime$title"
        // The name-based UUID of "StoryPad_<sourceId>" gives the same story the same id on every
        // import of the backup.
        return Journal(
            id = UUID.nameUUIDFromBytes("${ImportSource.StoryPad.name}_$sourceId".toByteArray()).toString(),
            title = title,
            content = body,
            emoji = FileUtils.fromText(obj.string("feeling")),
            tags = TagUtils.normalizeTags(null, tagNames),
            createdAt = createdAt,
            updatedAt = obj.string("updated_at")?.let(::parseTime),
            dateTime = dateTime,
            isBookmarked = obj["starred"]?.jsonPrimitive?.booleanOrNull ?: false,
        )
    }

    /** Plain strings as they are; Quill delta documents (lists of ops) by their inserted text. */
    private fun pageText(element: JsonElement): String = when (element) {
        is JsonPrimitive -> element.content.let { raw ->
            if (raw.trimStart().startsWith("[")) runCatching { pageText(json.parseToJsonElement(raw)) }.getOrDefault(raw) else raw
        }
        is JsonArray -> element.joinToString(if (element.all { it is JsonObject && it.containsKey("insert") }) "" else "\n\n") { pageText(it) }
        is JsonObject -> element["insert"]?.let { (it as? JsonPrimitive)?.content ?: "" }
            ?: element["body"]?.let(::pageText)
            ?: element["ops"]?.let(::pageText)
            ?: ""
    }

    /**
     * An ISO instant with an offset is tried first. Otherwise the first 19 characters are read as
     * local time, so "2023-05-01T10:20:30.123456" parses, but "2023-05-01 10:20:30" gives null.
     */
    private fun parseTime(value: String): Long? =
        runCatching { Instant.parse(value).toEpochMilli() }.getOrNull()
            ?: runCatching { LocalDateTime.parse(value.take(19)).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() }.getOrNull()

    /**
     * JSON null yields null. A bare number like 5 yields "5", and a quoted "null" string is kept.
     */
    private fun JsonObject.string(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString || it.content != "null" }?.content

    /**
     * Works for 12 or "12", but 12.5 or "abc" gives null.
     */
    private fun JsonElement.primitiveInt(): Int? = (this as? JsonPrimitive)?.let { it.intOrNull ?: it.content.toIntOrNull() }
}
