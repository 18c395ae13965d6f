/*
 * Serializable snapshot of a sync pass: when and from which device it ran, item counts, deleted
 * ids and per-item metadata maps keyed by string id; defaulted fields let encoded manifests
 * lacking them still decode.
 */
package com.zaltafen.june.core.domain.sync

import kotlinx.serialization.Serializable

/**
 * Sync manifest describing the last sync and the synced items.
 */
@Serializable
data class SyncManifest(
    val lastSyncTime: Long,
    val lastSyncDeviceId: String,
    val databaseVersion: Int,
    val schemaVersion: Int = CURRENT_SCHEMA_VERSION,
    val totalJournals: Int,
    val totalMedia: Int = 0,
    val totalSongMedia: Int = 0,
    val totalAudio: Int = 0,
    val deletedIds: List<String> = emptyList(),
    val journalMetadata: Map<String, JournalSyncMeta> = emptyMap(),
    val mediaMetadata: Map<String, MediaSyncMeta> = emptyMap(),
    val songMediaMetadata: Map<String, MediaSyncMeta> = emptyMap(),
    val audioMetadata: Map<String, MediaSyncMeta> = emptyMap()
) {
    companion object {
        /**
         * Default for schemaVersion, so a manifest built or decoded without that field reads as
         * version 5.
         */
        const val CURRENT_SCHEMA_VERSION = 5
    }
}
