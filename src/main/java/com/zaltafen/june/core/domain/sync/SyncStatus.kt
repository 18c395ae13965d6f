/*
 * Models sync state as a closed set: four stateless objects, Syncing with progress counts and an
 * operation label, and Error carrying a message.
 */
package com.zaltafen.june.core.domain.sync

sealed class SyncStatus {
    data object Dirty : SyncStatus()

    // Syncing in progress
    data class Syncing(
        val progress: Float = 0f,
        val uploadCount: Int = 0,
        val downloadCount: Int = 0,
        val totalOperations: Int = 0,
        val currentOperation: String = "",
    ) : SyncStatus()

    data object Success : SyncStatus()

    // Standard state (idle)
    data object Idle : SyncStatus()

    data object Preparing : SyncStatus()

    // Error state
    data class Error(
        val message: String,
    ) : SyncStatus()
}
