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

/**
 * Interface each cloud provider must implement to participate in sync (source form of the
 * decompiled CloudProvider.java). Download and delete of journals take a remote file name, upload
 * takes the Journal; media is addressed by (folder, file name).
 */
interface CloudProvider {
    /** Provider display name. */
    val name: String

    /** Observable connection status. */
    val isConnected: kotlinx.coroutines.flow.Flow<Boolean>

    /** Provider-specific URL of the managed folder. */
    val folderUrl: kotlinx.coroutines.flow.Flow<String?> get() = kotlinx.coroutines.flow.flowOf(null)

    suspend fun connect(): Result<Unit>
    suspend fun disconnect()

    suspend fun getManifest(): Result<SyncManifest?>
    suspend fun updateManifest(manifest: SyncManifest): Result<Unit>

    suspend fun listJournals(): Result<List<RemoteFileMeta>>
    suspend fun downloadJournal(filePath: String): Result<Journal>
    suspend fun uploadJournal(journal: Journal): Result<Unit>
    suspend fun deleteJournal(filePath: String): Result<Unit>

    suspend fun listMedia(): Result<List<String>>
    suspend fun downloadMedia(journalId: String, fileName: String, toFile: java.io.File): Result<java.io.File>
    suspend fun uploadMedia(folder: String, file: java.io.File): Result<Unit>
    suspend fun deleteMedia(journalId: String, fileName: String): Result<Unit>

    suspend fun listSongMedia(): Result<List<String>>
    suspend fun downloadSongMedia(filePath: String, toFile: java.io.File): Result<java.io.File>
    suspend fun uploadSongMedia(file: java.io.File): Result<Unit>
    suspend fun deleteSongMedia(filePath: String): Result<Unit>

    suspend fun listAudios(): Result<List<String>>
    suspend fun downloadAudio(filePath: String, toFile: java.io.File): Result<java.io.File>
    suspend fun uploadAudio(file: java.io.File): Result<Unit>
    suspend fun deleteAudio(filePath: String): Result<Unit>

    /** Re-pick the managed folder for this provider; a no-op by default. */
    suspend fun reconnectFolder(): Result<Unit> = Result.success(Unit)
}
