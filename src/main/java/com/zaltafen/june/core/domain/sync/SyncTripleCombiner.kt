package com.zaltafen.june.core.domain.sync

/** Combines three boolean flags into a triple: the first two joined with AND, the third as is, plus Unit. */
private object SyncTripleCombiner : suspend (Boolean, Boolean, Boolean) -> Triple<Boolean, Boolean, Unit> {
    override suspend fun invoke(first: Boolean, second: Boolean, third: Boolean): Triple<Boolean, Boolean, Unit> {
        // Example: (true, false, true) gives (false, true, Unit); the Unit slot carries no data.
        return Triple(first && second, third, Unit)
    }
}
