package com.zaltafen.june.core.domain.sync

// Result of listing the remote sync location.
internal data class RemoteDiscoveryResult(
    val manifest: SyncManifest?,
    val journals: List<RemoteFileMeta>,
    val media: List<String>,
    val songMedia: Set<String>,
    val audios: Set<String>,
)
