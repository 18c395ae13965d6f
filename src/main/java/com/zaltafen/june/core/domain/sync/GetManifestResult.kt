package com.zaltafen.june.core.domain.sync

/** Returns the [Result] of [CloudProvider.getManifest] for the discovery step. */
internal suspend fun getManifestResult(provider: CloudProvider): Result<SyncManifest?> =
    provider.getManifest()
