/*
 * Applies dirty flags to the manager's status. True moves Idle or Success to Dirty, but only while
 * no sync is active. False moves Dirty to Success. Null always forces Idle.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.domain.logging.AppLogger
import kotlinx.coroutines.flow.FlowCollector

/** Updates SyncManager _status based on dirty flag transitions. */
internal class SyncStatusUpdater(private val syncManager: SyncManager) : FlowCollector<Boolean?> {
    override suspend fun emit(flag: Boolean?) {
        val current = syncManager._status.value
        when {
            // An active sync or any other current status leaves the status unchanged, so a running
            // sync is not overwritten.
            flag == true && !syncManager._syncActive.get() && (current is SyncStatus.Idle || current is SyncStatus.Success) -> {
                AppLogger.d(AppLogger.Category.SYNC, "SyncManager", "Transitioning SyncStatus to DIRTY (previous=$current)")
                syncManager._status.value = SyncStatus.Dirty
            }
            // Inputs that match no branch, such as false while Idle, change nothing.
            flag == false && current is SyncStatus.Dirty -> {
                AppLogger.d(AppLogger.Category.SYNC, "SyncManager", "Transitioning SyncStatus to Success from DIRTY")
                syncManager._status.value = SyncStatus.Success
            }
            flag == null -> {
                syncManager._status.value = SyncStatus.Idle
            }
        }
    }
}
