package com.zaltafen.june.core.domain.sync

/** Returns the [Result] of [CloudProvider.listJournals] for the discovery step. */
internal suspend fun listJournalsResult(provider: CloudProvider): Result<List<RemoteFileMeta>> =
    provider.listJournals()
