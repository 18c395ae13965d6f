package com.zaltafen.june.core.domain.sync

import kotlinx.serialization.Serializable

/**
 * Modification time, size and hash recorded for a file.
 */
@Serializable
data class CachedFileHash(
    val lastModified: Long,
    val size: Long,
    val hash: String
)
