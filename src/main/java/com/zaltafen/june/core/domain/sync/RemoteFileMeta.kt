package com.zaltafen.june.core.domain.sync

import kotlinx.serialization.Serializable

/** Name and last-modified time of a remote file. */
@Serializable
data class RemoteFileMeta(
    val name: String,
    val lastModified: Long,
)
