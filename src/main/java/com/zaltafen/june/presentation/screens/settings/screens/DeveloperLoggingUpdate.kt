package com.zaltafen.june.presentation.screens.settings.screens

import androidx.datastore.preferences.core.edit
import com.zaltafen.june.core.data.preferences.BooleanPreferenceSetter
import com.zaltafen.june.core.data.preferences.SyncPreferencesImpl

/**
 * Any mode but 0 or 1 is treated like 2.
 */
internal suspend fun setLoggingEnabledFor(syncPrefs: SyncPreferencesImpl, enabled: Boolean, mode: Int) {
    // Maps the toggle variant to the logging switch it stores: sync, backup or database
    val key = when (mode) {
        0 -> SyncPreferencesImpl.syncLoggingEnabled
        1 -> SyncPreferencesImpl.backupLoggingEnabled
        else -> SyncPreferencesImpl.databaseLoggingEnabled
    }
    // The flag and chosen key travel together in one edit lambda.
    syncPrefs.dataStore.edit(BooleanPreferenceSetter(key, enabled))
}
