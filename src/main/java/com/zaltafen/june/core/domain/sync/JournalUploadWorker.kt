/*
 * Pulls journals off the upload channel one at a time and pushes each through the sync manager
 * while holding a limiter slot. Each outcome goes back to the limiter as success and throttle
 * flags. A successful push queues a status update and records an optimistic revision and content
 * hash. It then advances an upload counter that is guarded by a mutex. That counter decides when
 * pending updates are flushed and when a checkpoint manifest is built and uploaded.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.domain.logging.AppLogger
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.SyncStatusUpdate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import kotlin.jvm.internal.Ref

/**
 * Drains the journal upload channel, acquiring a slot from the adaptive concurrency limiter for each upload.
 * Updates [runningJournalMeta] optimistically for in-memory manifest construction.
 * Flushes sync status updates every 100 uploads and writes a checkpoint manifest every 1000 uploads.
 */
internal suspend fun JournalUploadWorker(
    scope: CoroutineScope,
    uploadChannel: Channel<Journal>,
    limiter: AdaptiveConcurrencyLimiter,
    syncManager: SyncManager,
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
    // The loop ends only once the channel is closed and drained.
    for (j in uploadChannel) {
        limiter.acquire()
        var success = false
        var retryableFailure = false
        try {
            // Journals with no remote metadata are pushed against revision 0.
            val currentRev = remoteJournalMeta[j.id]?.rev ?: 0
            val result = syncManager.pushJournal(provider, j, currentRev)
            success = result.isSuccess
            // Only failures that the limiter classifies as throttling set this flag. The
            // one-second delay pauses this worker while it still holds its slot, and the journal
            // is not pushed again here.
            retryableFailure = result.isFailure && AdaptiveConcurrencyLimiter.isThrottleError(result.exceptionOrNull())
            if (retryableFailure) {
                delay(1000)
            }
            result.onSuccess { (newRev, syncedAt) ->
                pendingSyncStatusUpdates.add(SyncStatusUpdate(j.id, newRev, syncedAt))
                // The hash is computed only the first time a journal id is seen and is reused
                // after that.
                val hash = sha256Cache.getOrPut(j.id) { j.computeContentHash() }
                // The recorded revision is the remote revision plus one (remote 4 gives 5), not
                // the newRev returned by the push.
                val optimisticRev = (remoteJournalMeta[j.id]?.rev ?: 0) + 1
                runningJournalMeta[j.id] = JournalSyncMeta(rev = optimisticRev, contentHash = hash!!)
                tracker.updateProgress(
                    stage = "Pushing changes...",
                    isUpload = true
                )
                // The increment and read happen together under the lock, so concurrent callers
                // each see a distinct count. For example, count 1000 yields (true, true) and count
                // 300 yields (true, false).
                val (shouldFlush, shouldCheckpoint) = checkpointMutex.withLock {
                    uploadedSinceCheckpoint.element++
                    val uploaded = uploadedSinceCheckpoint.element
                    (uploaded % 100 == 0) to (uploaded % 1000 == 0)
                }
                if (shouldFlush) {
                    syncManager.flushPendingSyncStatusUpdates(pendingSyncStatusUpdates)
                }
                // At multiples of 1000, both branches run, so the queue is flushed twice.
                if (shouldCheckpoint) {
                    runCatching {
                        syncManager.flushPendingSyncStatusUpdates(pendingSyncStatusUpdates)
                        // The unused categories are passed as empty lists and sets, and
                        // runningJournalMeta fills both journal-metadata arguments.
                        val currentManifest = syncManager.createCurrentManifest(
                            provider,
                            allLocalJournals,
                            emptyList(),
                            remoteDeletedIds,
                            runningJournalMeta,
                            emptySet(),
                            emptySet(),
                            emptySet(),
                            sha256Cache,
                            remoteMediaMeta,
                            remoteSongMediaMeta,
                            remoteAudioMeta,
                            runningJournalMeta
                        )
                        // getOrThrow turns a failed result into an exception, which runCatching
                        // then captures.
                        provider.updateManifest(currentManifest).getOrThrow()
                    }.onFailure {
                        // Cancellation is rethrown so the coroutine can stop. Any other checkpoint
                        // error is only logged, and uploads continue.
                        if (it is CancellationException) throw it
                        AppLogger.w(AppLogger.Category.SYNC, "SyncManager", "Checkpoint manifest update failed: ${it.message}")
                    }
                }
            }
            result.onFailure {
                tracker.updateProgress("Pushing changes...", isError = true)
            }
        } finally {
            // This runs even if the push throws, in which case both flags stay false.
            limiter.release(success = success, throttled = retryableFailure)
        }
    }
}
