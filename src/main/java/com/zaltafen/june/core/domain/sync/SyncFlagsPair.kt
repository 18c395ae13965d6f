package com.zaltafen.june.core.domain.sync

/** Pairs two boolean flags into a single Pair<Boolean, Boolean> output. */
private object SyncFlagsPair : suspend (Boolean, Boolean) -> Pair<Boolean, Boolean> {
    override suspend fun invoke(first: Boolean, second: Boolean): Pair<Boolean, Boolean> {
        // Argument order is kept, so callers must pass flags in the order readers expect.
        return Pair(first, second)
    }
}
