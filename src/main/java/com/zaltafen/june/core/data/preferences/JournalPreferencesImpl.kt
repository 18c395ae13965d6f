package com.zaltafen.june.core.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * DataStore-backed [JournalPreferences].
 */
class JournalPreferencesImpl(
    val dataStore: DataStore<Preferences>,
) : JournalPreferences {

    override fun getOpenEditorOnLaunch(): Flow<Boolean> = dataStore.data.map { it[OPEN_EDITOR_ON_LAUNCH] ?: false }

    companion object {
        val OPEN_EDITOR_ON_LAUNCH = booleanPreferencesKey("open_editor_on_launch")
    }
}
