package com.zaltafen.june.core.domain.sync

/** Returns the [Result] of [CloudProvider.listMedia] for the discovery step. */
internal suspend fun listMediaResult(provider: CloudProvider): Result<List<String>> =
    provider.listMedia()
