/*
 * Persists the auto-backup settings in a Preferences DataStore and exposes each one as a Flow.
 * Every getter maps the store's data flow, so it emits again whenever any stored preference
 * changes, and it substitutes a fixed default while its key is absent. Every setter is a suspend
 * function that runs one DataStore edit transaction writing a single key; collectors of the
 * matching getter then receive the new value. The companion keys are the only link between readers
 * and writers, so a getter and its setter must use the same key object.
 */
package com.zaltafen.june.core.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zaltafen.june.core.domain.model.enums.AutoBackupInterval
import com.zaltafen.june.core.domain.preferences.AutoBackupPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Keeps no state beyond the injected DataStore, so several instances over the same store read and
 * write the same values.
 */
class AutoBackupPreferencesImpl(
    private val dataStore: DataStore<Preferences>,
) : AutoBackupPreferences {
    /**
     * Defaults to false, so auto backup stays off until setAutoBackupEnabled(true) has been
     * written.
     */
    override fun isAutoBackupEnabled(): Flow<Boolean> =
        dataStore.data.map { prefs -> prefs[Companion.autoBackupEnabled] ?: false }

    /**
     * Emits null both before any folder is stored and after setFolderUri(null) removes the key.
     */
    override fun getFolderUri(): Flow<String?> =
        dataStore.data.map { prefs -> prefs[Companion.folderUri] }

    // Stored as the enum name; unknown names fall back to the default.
    override fun getInterval(): Flow<AutoBackupInterval> =
        dataStore.data.map { prefs ->
            prefs[Companion.interval]
                ?.let { runCatching { AutoBackupInterval.valueOf(it) }.getOrNull() }
                ?: AutoBackupInterval.WEEKLY
        }

    /**
     * The default of 5 applies only while nothing is stored; a stored count is passed through
     * as-is with no range check.
     */
    override fun getRetentionCount(): Flow<Int> =
        dataStore.data.map { prefs -> prefs[Companion.retentionCount] ?: 5 }

    override fun isRequireCharging(): Flow<Boolean> =
        dataStore.data.map { prefs -> prefs[Companion.requireCharging] ?: true }

    /**
     * Emits 0L until a time has been written; otherwise it returns whatever Long the caller last
     * passed to setLastAutoBackupTime.
     */
    override fun getLastAutoBackupTime(): Flow<Long> =
        dataStore.data.map { prefs -> prefs[Companion.lastAutoBackupTime] ?: 0L }

    /**
     * This flag and the three that follow each default to true, so with nothing stored every
     * category is included.
     */
    override fun getIncludeMedia(): Flow<Boolean> =
        dataStore.data.map { prefs -> prefs[Companion.includeMedia] ?: true }

    override fun getIncludeAudios(): Flow<Boolean> =
        dataStore.data.map { prefs -> prefs[Companion.includeAudios] ?: true }

    override fun getIncludeSongs(): Flow<Boolean> =
        dataStore.data.map { prefs -> prefs[Companion.includeSongs] ?: true }

    override fun getIncludeSettings(): Flow<Boolean> =
        dataStore.data.map { prefs -> prefs[Companion.includeSettings] ?: true }

    override suspend fun setFolderUri(uri: String?) {
        // A Preferences key cannot be assigned null, so null removes the key instead, which makes
        // getFolderUri emit null again.
        dataStore.edit { prefs ->
            if (uri == null) {
                prefs.remove(Companion.folderUri)
            } else {
                prefs[Companion.folderUri] = uri
            }
        }
    }

    override suspend fun setAutoBackupEnabled(enabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[Companion.autoBackupEnabled] = enabled
        }
    }

    /**
     * Writes the same form that getInterval parses with valueOf; renaming an enum constant makes
     * previously stored values fall back to WEEKLY.
     */
    override suspend fun setInterval(interval: AutoBackupInterval) {
        dataStore.edit { prefs ->
            prefs[Companion.interval] = interval.name
        }
    }

    override suspend fun setRetentionCount(count: Int) {
        dataStore.edit { prefs ->
            prefs[Companion.retentionCount] = count
        }
    }

    override suspend fun setRequireCharging(requireCharging: Boolean) {
        dataStore.edit { prefs ->
            prefs[Companion.requireCharging] = requireCharging
        }
    }

    /**
     * The write has no ordering check, so an earlier timestamp overwrites a later one.
     */
    override suspend fun setLastAutoBackupTime(timestamp: Long) {
        dataStore.edit { prefs ->
            prefs[Companion.lastAutoBackupTime] = timestamp
        }
    }

    override suspend fun setIncludeMedia(enabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[Companion.includeMedia] = enabled
        }
    }

    override suspend fun setIncludeAudios(enabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[Companion.includeAudios] = enabled
        }
    }

    override suspend fun setIncludeSongs(enabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[Companion.includeSongs] = enabled
        }
    }

    override suspend fun setIncludeSettings(enabled: Boolean) {
        dataStore.edit { prefs ->
            prefs[Companion.includeSettings] = enabled
        }
    }

    /**
     * The string names are the keys in the stored file; changing one leaves existing values
     * unreachable, and the getter returns its default.
     */
    companion object {
        val autoBackupEnabled = booleanPreferencesKey("auto_backup_enabled")
        val folderUri = stringPreferencesKey("auto_backup_folder_uri")
        val interval = stringPreferencesKey("auto_backup_interval")
        val retentionCount = intPreferencesKey("auto_backup_retention_count")
        val requireCharging = booleanPreferencesKey("auto_backup_require_charging")
        val lastAutoBackupTime = longPreferencesKey("auto_backup_last_time")
        val includeMedia = booleanPreferencesKey("auto_backup_include_media")
        val includeAudios = booleanPreferencesKey("auto_backup_include_audios")
        val includeSongs = booleanPreferencesKey("auto_backup_include_songs")
        val includeSettings = booleanPreferencesKey("auto_backup_include_settings")
    }
}
