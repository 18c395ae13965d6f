package com.zaltafen.june.core.data.database.converters

import androidx.room.TypeConverter

import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.domain.model.SongDetails

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Turns the JSON text columns of the journals table into model values and back. Lists are never
 * null (an unreadable value reads as an empty list); the nullable objects read as null when the
 * column is NULL or does not parse. The tags column uses the images pair (both are List<String>).
 */
class JournalTypeConverters {

    private val json = Json { configureJson(this) }

    @TypeConverter
    fun fromImagesList(value: List<String>): String = json.encodeToString(value)

    @TypeConverter
    fun toImagesList(value: String): List<String> =
        runCatching { json.decodeFromString<List<String>>(value) }.getOrDefault(emptyList())

    @TypeConverter
    fun fromAudiosList(value: List<JournalAudio>): String = json.encodeToString(value)

    @TypeConverter
    fun toAudiosList(value: String): List<JournalAudio> =
        runCatching { json.decodeFromString<List<JournalAudio>>(value) }.getOrDefault(emptyList())

    @TypeConverter
    fun fromJournalLocation(value: JournalLocation?): String? = value?.let { json.encodeToString(it) }

    @TypeConverter
    fun toJournalLocation(value: String?): JournalLocation? =
        value?.let { runCatching { json.decodeFromString<JournalLocation>(it) }.getOrNull() }

    @TypeConverter
    fun fromSongDetails(value: SongDetails?): String? = value?.let { json.encodeToString(it) }

    @TypeConverter
    fun toSongDetails(value: String?): SongDetails? =
        value?.let { runCatching { json.decodeFromString<SongDetails>(it) }.getOrNull() }

    @TypeConverter
    fun fromJournalTheme(value: JournalTheme?): String? = value?.let { json.encodeToString(it) }

    @TypeConverter
    fun toJournalTheme(value: String?): JournalTheme? =
        value?.let { runCatching { json.decodeFromString<JournalTheme>(it) }.getOrNull() }

    @TypeConverter
    fun fromFontVariationConfig(value: FontVariationConfig?): String? = value?.let { json.encodeToString(it) }

    @TypeConverter
    fun toFontVariationConfig(value: String?): FontVariationConfig? =
        value?.let { runCatching { json.decodeFromString<FontVariationConfig>(it) }.getOrNull() }

    companion object {
        /** Settings of the converters' Json: tolerant of unknown keys and of nulls in non-null fields. */
        @JvmStatic
        fun configureJson(builder: JsonBuilder) {
            builder.ignoreUnknownKeys = true
            builder.coerceInputValues = true
        }
    }
}
