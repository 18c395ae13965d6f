package com.zaltafen.june.core.data.database.journal

/**
 * The light columns of a journals row (no content or media), read in bulk when an import matches
 * incoming entries against stored ones.
 */
data class JournalMetadataEntity(
    val id: String,
    val dateTime: Long,
    val title: String,
    val createdAt: Long,
    val updatedAt: Long?,
    val deletedAt: Long?,
    val syncedAt: Long?,
    val cloudId: String?,
)
