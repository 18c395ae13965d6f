/*
 * Stores a hash in the privacy data store through one SyncDeviceIdEdit, with its third argument
 * chosen by kind: 0, 1, or anything else.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.datastore.preferences.core.edit

import com.zaltafen.june.core.data.preferences.PrivacyPreferencesImpl
import com.zaltafen.june.core.data.preferences.SyncDeviceIdEdit
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences

suspend fun savePinHash(preferences: PrivacyPreferences, hash: String, kind: Int) {
    // The cast throws ClassCastException for any PrivacyPreferences that is not a
    // PrivacyPreferencesImpl.
    val dataStore =
        (preferences as PrivacyPreferencesImpl).dataStore
    when (kind) {
        0 -> dataStore.edit(SyncDeviceIdEdit(hash, null, 13))
        1 -> dataStore.edit(SyncDeviceIdEdit(hash, null, 11))
        else -> dataStore.edit(SyncDeviceIdEdit(hash, null, 12))
    }
}
