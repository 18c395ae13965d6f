/*
 * When a collected dirty flag is true and the sync manager's active flag is unset, reads the
 * Wi-Fi-only preference once and passes it to the scheduler's enqueue call.
 */
package com.zaltafen.june.core.domain.sync

import com.zaltafen.june.core.data.preferences.SyncPreferencesImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

/** Schedules sync when dirty is true and not currently active. */
internal class SyncOnWifiEnqueuer(private val syncManager: SyncManager) : FlowCollector<Boolean> {
    override suspend fun emit(isDirty: Boolean) {
        if (isDirty && !syncManager._syncActive.get()) {
            val onlyWifi = (syncManager.syncPrefs as SyncPreferencesImpl).syncOnlyOnWifi.first()
            syncManager.syncScheduler.enqueue(onlyWifi)
        }
    }
}
