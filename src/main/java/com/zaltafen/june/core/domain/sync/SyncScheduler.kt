package com.zaltafen.june.core.domain.sync

interface SyncScheduler {
    /**
     * immediate and isFullRevalidation default to false, so callers may pass only onlyWifi.
     */
    fun enqueue(
        onlyWifi: Boolean,
        immediate: Boolean = false,
        isFullRevalidation: Boolean = false,
    )

    fun cancel()
}
