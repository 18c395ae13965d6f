/*
 * Records that an item, by id, got a cloud id at a sync time.
 */
package com.zaltafen.june.core.domain.model

data class SyncStatusUpdate(
    val id: String,
    val cloudId: String,
    val syncedAt: Long
)
