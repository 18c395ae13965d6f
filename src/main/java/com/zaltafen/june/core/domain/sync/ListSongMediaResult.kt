package com.zaltafen.june.core.domain.sync

/** Returns the [Result] of [CloudProvider.listSongMedia] for the discovery step. */
internal suspend fun listSongMediaResult(provider: CloudProvider): Result<List<String>> =
    provider.listSongMedia()
