/*
 * Drains a channel of journal id and remote revision pairs and downloads each one through the
 * manager, with an adaptive limiter gating the work. Each outcome goes back to the limiter, and a
 * throttle error also adds a one-second pause. Successes fire the callback and count a download;
 * failures count an error.
 */
package com.zaltafen.june.core.domain.sync

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay

/**
 * Consumes pending journal downloads from [downloadChannel] and downloads them.
 * Uses [limiter] for adaptive concurrency control.
 */
internal class ExecuteJournalDownloads(
    private val downloadChannel: Channel<Pair<String, Long>>,
    private val limiter: AdaptiveConcurrencyLimiter,
    private val manager: SyncManager,
    private val provider: CloudProvider,
    private val onJournalDownloaded: () -> Unit,
    private val tracker: SyncManager.SyncProgressTracker
) {
    /**
     * Items are handled one after another, and the loop ends only once the channel is closed and
     * empty.
     */
    suspend fun run() {
        for ((journalId, remoteRev) in downloadChannel) {
            limiter.acquire()
            var success = false
            var isThrottleError = false
            try {
                val downloadResult = manager.downloadJournal(provider, journalId, remoteRev)
                success = downloadResult.isSuccess
                // This is false when the download succeeded or when its error is not a throttle
                // error.
                isThrottleError = downloadResult.exceptionOrNull()?.let { err ->
                    AdaptiveConcurrencyLimiter.isThrottleError(err)
                } == true
                if (isThrottleError) {
                    delay(1000L)
                }
                if (success) {
                    onJournalDownloaded()
                    tracker.updateProgress("Downloading update...", isDownload = true)
                } else {
                    downloadResult.exceptionOrNull()?.let { err ->
                        tracker.updateProgress("Downloading update...", isError = true)
                    }
                }
            } finally {
                // Because this runs in finally, the permit is returned even if the download
                // throws, and in that case both flags are still false.
                limiter.release(success = success, throttled = isThrottleError)
            }
        }
    }
}
