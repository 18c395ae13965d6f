/*
 * Starts a fixed pool of coroutines in the receiver scope, each constructing and running its own
 * ExecuteJournalDownloads over the same download channel and shared tracker.
 */
package com.zaltafen.june.core.domain.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

fun CoroutineScope.launchJournalDownloads(
    limiter: AdaptiveConcurrencyLimiter,
    downloadChannel: Channel<Pair<String, Long>>,
    manager: SyncManager,
    provider: CloudProvider,
    onJournalDownloaded: () -> Unit,
    tracker: SyncManager.SyncProgressTracker
) {
    // The pool size is the limiter's maximum, so a maxLimit of 4 launches four coroutines.
    repeat(limiter.maxLimit) {
        launch {
            ExecuteJournalDownloads(
                downloadChannel, limiter, manager, provider, onJournalDownloaded, tracker
            ).run()
        }
    }
}
