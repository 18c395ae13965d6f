/*
 * Watches gate states and acts when the gate goes from held to released. On release it checks the
 * sync preferences and the journal database, then enqueues an auto-sync if unsynced journals or
 * tombstones remain. The held flag lives in a Ref passed in, so it is kept across emissions.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.data.preferences.SyncPreferencesImpl
import com.zaltafen.june.core.data.repository.JournalRepositoryImpl
import com.zaltafen.june.core.domain.logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

// Remembers when the sync gate was held and triggers an auto-sync once it is released with pending changes.
internal class SyncGateCollector(
    private val wasHeld: Ref.BooleanRef,
    private val syncManager: SyncManager
) : FlowCollector<Boolean> {
    /**
     * Trace: emissions true, true, false run the checks once at the false; another false does
     * nothing, and a false with no earlier true does nothing.
     */
    override suspend fun emit(value: Boolean) {
        if (value) {
            wasHeld.element = true
        } else if (wasHeld.element) {
            // Cleared before the suspending checks, so a release is used up even when a check
            // returns early.
            wasHeld.element = false
            val isAutoSync = (syncManager.syncPrefs as SyncPreferencesImpl).syncEnabled.first()
            val isInitialLoadDone =
                (syncManager.syncPrefs as SyncPreferencesImpl).isInitialLoadDone.first()
            // Both auto-sync and a finished initial load are needed; otherwise this release passes
            // without a sync.
            if (!isAutoSync || !isInitialLoadDone) return
            val hasUnsynced = (syncManager.journalRepo as JournalRepositoryImpl).journalDao.hasUnsyncedJournals(
                SyncManager.TOLERANCE
            )
            val hasTombstones = (syncManager.journalRepo as JournalRepositoryImpl).journalDao.hasTombstones()
            if (hasUnsynced || hasTombstones) {
                val cloudOnly = (syncManager.syncPrefs as SyncPreferencesImpl).syncOnlyOnWifi.first()
                AppLogger.d(
                    AppLogger.Category.SYNC,
                    "SyncManager",
                    "SyncGate released with pending changes: triggering immediate auto-sync."
                )
                // The Wi-Fi-only preference, held as cloudOnly, decides how the scheduler enqueues
                // the sync.
                syncManager.syncScheduler.enqueue(cloudOnly)
            }
        }
    }
}
