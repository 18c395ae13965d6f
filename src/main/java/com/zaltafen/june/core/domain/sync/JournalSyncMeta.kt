package com.zaltafen.june.core.domain.sync

import kotlinx.serialization.Serializable

/**
 * Sync-specific metadata for a journal entry.
 *
 * @property rev Revision number of the entry.
 * @property contentHash Hash of the entry's content.
 */
@Serializable
data class JournalSyncMeta(
    val rev: Int = 1,
    val contentHash: String = ""
)
