package com.zaltafen.june.core.domain.sync

import kotlinx.serialization.Serializable

/**
 * Sync-specific metadata for a media file.
 *
 * @property size File size.
 * @property hash File hash.
 */
@Serializable
data class MediaSyncMeta(
    val size: Long = 0L,
    val hash: String = ""
)
