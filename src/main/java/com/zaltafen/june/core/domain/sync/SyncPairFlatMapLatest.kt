/*
 * Turns a (signed-in, skip-tracking) pair into a flow of dirty flags that it emits into the
 * supplied collector. Its invoke signature matches a flow transform whose receiver is the
 * collector. When signed out it emits a single null. When tracking is skipped it emits nothing.
 * Otherwise it forwards a flag that is true while the journal DAO reports unsynced journals or
 * tombstones.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.data.repository.JournalRepositoryImpl
import com.zaltafen.june.core.domain.logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf

/** Maps combined sync gating flags to a dirty-state flow. */
internal class SyncPairFlatMapLatest(private val syncManager: SyncManager) :
    suspend (FlowCollector<Boolean?>, Pair<Boolean, Boolean>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Boolean?>, pair: Pair<Boolean, Boolean>) {
        collector.emitFlowFor(pair)
    }

    private suspend fun FlowCollector<Boolean?>.emitFlowFor(pair: Pair<Boolean, Boolean>) {
        val isSignedIn = pair.first
        val skipTracking = pair.second
        if (!isSignedIn) {
            // A null flag sends the status back to Idle
            emitAll(flowOf(null))
            return
        }
        if (skipTracking) {
            // An empty flow emits nothing, so downstream status is left as it was rather than
            // reset.
            emitAll(emptyFlow())
            return
        }
        val unsyncedFlow = (syncManager.journalRepo as JournalRepositoryImpl).journalDao.observeHasUnsyncedJournals(SyncManager.TOLERANCE)
        val tombstonesFlow = (syncManager.journalRepo as JournalRepositoryImpl).journalDao.observeHasTombstones()
        // combine emits only after both flows have produced a value, then again whenever either
        // one changes.
        val combinedFlow = combine(unsyncedFlow, tombstonesFlow) { hasUnsynced, hasTombstones ->
            val isDirty = hasUnsynced || hasTombstones
            // Clean only when both are false; for example, hasUnsynced=false with
            // hasTombstones=true still yields true.
            if (!isDirty) {
                if (AppLogger.isCategoryEnabled(AppLogger.Category.SYNC)) {
                    AppLogger.d(AppLogger.Category.SYNC, "SyncManager", "Sync state evaluated as CLEAN (hasUnsynced=false, hasTombstones=false)")
                }
                false
            } else {
                // With SYNC logging off, this skips the extra repository queries that only feed
                // the log line.
                if (!AppLogger.isCategoryEnabled(AppLogger.Category.SYNC)) return@combine true
                val unsyncedList = if (hasUnsynced) (syncManager.journalRepo as JournalRepositoryImpl).getJournalsToSync(SyncManager.TOLERANCE) else emptyList()
                val tombstones = if (hasTombstones) (syncManager.journalRepo as JournalRepositoryImpl).getAllTombstones() else emptyList()
                // Caps the logged sample at 50 journals while count keeps the full size; for
                // example, 120 unsynced journals log count=120 with 50 sample entries.
                val sampleUnsynced = unsyncedList.take(50).map { "id=${it.id}, title='${it.title}'" }
                AppLogger.d(AppLogger.Category.SYNC, "SyncManager", "Sync state evaluated as DIRTY: hasUnsynced=$hasUnsynced (count=${unsyncedList.size}, sample=$sampleUnsynced), hasTombstones=$hasTombstones (ids=${tombstones})")
                true
            }
        }
        emitAll(combinedFlow)
    }
}
