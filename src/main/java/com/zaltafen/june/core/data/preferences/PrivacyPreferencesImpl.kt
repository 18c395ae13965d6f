package com.zaltafen.june.core.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * DataStore-backed [PrivacyPreferences].
 */
class PrivacyPreferencesImpl(
    val dataStore: DataStore<Preferences>,
) : PrivacyPreferences {

    override fun getAppLockFlow(): Flow<Boolean> = dataStore.data.map { it[appLock] == true }

    override fun getScreenPrivacyFlow(): Flow<Boolean> = dataStore.data.map { it[screenPrivacy] == true }

    companion object {
        val appLock = booleanPreferencesKey("appLock")
        val screenPrivacy = booleanPreferencesKey("screenPrivacy")
    }
}
