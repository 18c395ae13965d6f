package com.zaltafen.june.core.domain.sync

interface SyncScheduler {
    /**
     * upload and download default to false, so callers may pass only force.
     */
    fun enqueue(
        force: Boolean,
        upload: Boolean = false,
        download: Boolean = false,
    )

    fun cancel()
}
