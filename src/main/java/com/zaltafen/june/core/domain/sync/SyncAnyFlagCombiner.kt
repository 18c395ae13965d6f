package com.zaltafen.june.core.domain.sync

/** Combines two boolean flags into a single boolean using logical OR. */
private object SyncAnyFlagCombiner : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(first: Boolean, second: Boolean): Boolean {
        // True if either flag is set; false only when both are false.
        return first || second
    }
}
