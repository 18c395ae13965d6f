package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.domain.model.Journal
import kotlinx.serialization.json.Json

/** Single global JSON configuration for both encoder and decoder. */
private val sharedJson = Json {
    // Keys this model lacks are skipped rather than failing the decode.
    ignoreUnknownKeys = true
    // Nulls for non-null properties and unknown enum values fall back to defaults.
    coerceInputValues = true
}

fun serialize(manifest: SyncManifest): String =
    sharedJson.encodeToString(SyncManifest.serializer(), manifest)

fun deserializeJournal(s: String): Journal =
    sharedJson.decodeFromString(Journal.serializer(), s)

fun serialize(journal: Journal): String =
    sharedJson.encodeToString(Journal.serializer(), journal)
