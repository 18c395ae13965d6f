/*
 * Starts a fixed pool of coroutines, each constructing a JournalUploadWorker over the same upload
 * channel and limiter. Every worker gets the same references to the concurrent maps, the
 * status-update queue, the checkpoint mutex and the IntRef counter, so changes any worker makes to
 * them are seen by all. The remote metadata maps and journal lists are passed through unchanged.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.SyncStatusUpdate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlin.jvm.internal.Ref
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue

fun CoroutineScope.launchJournalUploads(
    limiter: AdaptiveConcurrencyLimiter,
    uploadChannel: Channel<Journal>,
    manager: SyncManager,
    provider: CloudProvider,
    remoteJournalMeta: Map<String, JournalSyncMeta>,
    pendingSyncStatusUpdates: ConcurrentLinkedQueue<SyncStatusUpdate>,
    sha256Cache: ConcurrentHashMap<String, String>,
    runningJournalMeta: ConcurrentHashMap<String, JournalSyncMeta>,
    tracker: SyncManager.SyncProgressTracker,
    checkpointMutex: Mutex,
    uploadedSinceCheckpoint: Ref.IntRef,
    allLocalJournals: List<Journal>,
    remoteDeletedIds: List<String>,
    remoteMediaMeta: Map<String, MediaSyncMeta>,
    remoteSongMediaMeta: Map<String, MediaSyncMeta>,
    remoteAudioMeta: Map<String, MediaSyncMeta>
) {
    // With a maxLimit of 3, three coroutines are launched, each holding its own worker.
    repeat(limiter.maxLimit) {
        launch {
            // The first argument is the launched coroutine's own scope, not the outer receiver
            // scope.
            JournalUploadWorker(
                this,
                uploadChannel,
                limiter,
                manager,
                provider,
                remoteJournalMeta,
                pendingSyncStatusUpdates,
                sha256Cache,
                runningJournalMeta,
                tracker,
                checkpointMutex,
                uploadedSinceCheckpoint,
                allLocalJournals,
                remoteDeletedIds,
                remoteMediaMeta,
                remoteSongMediaMeta,
                remoteAudioMeta
            )
        }
    }
}
