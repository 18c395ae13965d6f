/*
 * Saves a map provider's API key to the preferences DataStore, then clears that provider's
 * verified flag so the new key stays unverified until a test sets it again.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit

import com.zaltafen.june.core.data.preferences.JournalPreferencesImpl
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider

// Stores the trimmed key and marks the provider as not verified
internal suspend fun saveMapProviderKey(
    impl: JournalPreferencesImpl,
    key: String,
    provider: MapStyleProvider,
    keyPreference: Preferences.Key<String>
) {
    val trimmed = key.trim()
    impl.dataStore.edit { preferences ->
        preferences[keyPreference] = trimmed
    }
    // Reached only after the edit finishes, so a failed write leaves the flag as it was.
    impl.setMapProviderVerified(provider, false)
}
