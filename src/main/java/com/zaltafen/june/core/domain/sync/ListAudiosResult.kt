package com.zaltafen.june.core.domain.sync

/** Returns the [Result] of [CloudProvider.listAudios] for the discovery step. */
internal suspend fun listAudiosResult(provider: CloudProvider): Result<List<String>> =
    provider.listAudios()
