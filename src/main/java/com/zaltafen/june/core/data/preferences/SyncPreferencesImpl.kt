/*
 * Holds sync state (device id, last sync and purge times, repair version, concurrency cap, chosen
 * provider), WebDAV credentials, and several logging and developer flags in one Preferences
 * DataStore. Most getters map each DataStore snapshot with a fixed fallback for an absent key, so
 * a fresh install emits 0, false, null or 12 rather than nothing. The three backup, billing and
 * database logging flags are read through the numbered mapped helper instead. Setters change one
 * key per call through dataStore.edit, except the WebDAV triple, which is written in a single
 * transaction.
 */
package com.zaltafen.june.core.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zaltafen.june.core.domain.preferences.SyncPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * DataStore-backed [SyncPreferences]. The keys share names with the getters' properties, so reads
 * and writes inside the class qualify them with Companion. The logging flags are mapped by
 * [PreferencesMapCollector] branches; the defaults of the other flows follow the sync branches
 * of [FlowMapCollector].
 *
 * FlowMapCollector cannot be compiled yet (its other branches need journal/song database types),
 * so the getters marked with a FlowMapCollector branch repeat that branch's mapping; once it
 * compiles, each can become `flow { dataStore.data.collect(FlowMapCollector(this, N)) }`.
 */
class SyncPreferencesImpl(
    val dataStore: DataStore<Preferences>,
) : SyncPreferences {

    // FlowMapCollector branch 0
    override fun getDeviceId(): Flow<String?> = dataStore.data.map { it[Companion.deviceId] }

    // FlowMapCollector branch 1
    override fun getLastCompletedDataRepairVersion(): Flow<Int> =
        dataStore.data.map { it[completedDataRepairVersion] ?: 0 }

    // FlowMapCollector branch 2
    override fun getLastPurgeTime(): Flow<Long> = dataStore.data.map { it[Companion.lastPurgeTime] ?: 0L }

    // FlowMapCollector branch 3
    override fun getLastSyncTime(): Flow<Long> = dataStore.data.map { it[Companion.lastSyncTime] ?: 0L }

    // FlowMapCollector branch 4
    override fun getMaxSyncConcurrency(): Flow<Int> =
        dataStore.data.map { it[Companion.maxSyncConcurrency] ?: 12 }

    // FlowMapCollector branch 5
    override fun getSelectedProvider(): Flow<String?> = dataStore.data.map { it[Companion.selectedProvider] }

    // FlowMapCollector branch 6
    override fun getSyncEnabled(): Flow<Boolean> = dataStore.data.map { it[Companion.syncEnabled] ?: false }

    // FlowMapCollector branch 7
    override fun getSyncLoggingEnabled(): Flow<Boolean> =
        dataStore.data.map { it[Companion.syncLoggingEnabled] ?: false }

    /** Unlike the other flags, wifi-only defaults to true. */
    // FlowMapCollector branch 8
    override fun getSyncOnlyOnWifi(): Flow<Boolean> = dataStore.data.map { it[Companion.syncOnlyOnWifi] ?: true }

    // FlowMapCollector branch 9
    override fun getWebDavPassword(): Flow<String?> = dataStore.data.map { it[Companion.webDavPassword] }

    // FlowMapCollector branch 10
    override fun getWebDavUrl(): Flow<String?> = dataStore.data.map { it[Companion.webDavUrl] }

    // FlowMapCollector branch 11
    override fun getWebDavUsername(): Flow<String?> = dataStore.data.map { it[Companion.webDavUsername] }

    // FlowMapCollector branch 12
    override fun getAutomaticSyncEnabled(): Flow<Boolean> =
        dataStore.data.map { it[Companion.automaticSyncEnabled] ?: false }

    // FlowMapCollector branch 13
    override fun getDeveloperModeEnabled(): Flow<Boolean> =
        dataStore.data.map { it[Companion.developerModeEnabled] ?: false }

    /**
     * No collector branch covers this flag; it reads false until setInitialLoadDone(true) is
     * called, so a fresh install reports the first load as not yet done.
     */
    override fun isInitialLoadDone(): Flow<Boolean> = dataStore.data.map { it[initialLoadDone] ?: false }

    /**
     * The numbers 27 to 29 continue after the 9 to 26 that PrivacyPreferencesImpl passes to the
     * same mapped helper, so a new getter in either class must take an unused number.
     */
    override fun getBackupLoggingEnabled(): Flow<Boolean> = dataStore.mapped(27)

    override fun getBillingLoggingEnabled(): Flow<Boolean> = dataStore.mapped(28)

    override fun getDatabaseLoggingEnabled(): Flow<Boolean> = dataStore.mapped(29)

    /**
     * Variant 0 is this key's number in DeviceIdPreferenceUpdate; PrivacyPreferencesImpl uses 6
     * through 13, so each number has to stay with a single key.
     */
    override suspend fun setDeviceId(deviceId: String) {
        dataStore.edit(DeviceIdPreferenceUpdate(deviceId, 0))
    }

    /**
     * The value is stored without any check. Because an absent key reads as 0, callers cannot tell
     * "never repaired" from a stored 0.
     */
    override suspend fun setLastCompletedDataRepairVersion(version: Int) {
        dataStore.edit { it[completedDataRepairVersion] = version }
    }

    /**
     * Stored exactly as passed. The getter falls back to 0L, so "never purged" and a stored 0 look
     * the same to readers.
     */
    override suspend fun setLastPurgeTime(time: Long) {
        dataStore.edit { it[Companion.lastPurgeTime] = time }
    }

    override suspend fun setLastSyncTime(time: Long) {
        dataStore.edit { it[Companion.lastSyncTime] = time }
    }

    /**
     * There is no range check, so for example setting 0 stores 0 and the getter then emits 0, not
     * the fallback of 12.
     */
    override suspend fun setMaxSyncConcurrency(concurrency: Int) {
        dataStore.edit { it[Companion.maxSyncConcurrency] = concurrency }
    }

    override suspend fun setSelectedProvider(provider: String?) {
        // Variants outside 0..13 of DeviceIdPreferenceUpdate write selectedProvider.
        dataStore.edit(DeviceIdPreferenceUpdate(provider, -1))
    }

    override suspend fun setSyncEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(Companion.syncEnabled, enabled))
    }

    override suspend fun setSyncLoggingEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(Companion.syncLoggingEnabled, enabled))
    }

    override suspend fun setSyncOnlyOnWifi(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(Companion.syncOnlyOnWifi, enabled))
    }

    /**
     * All three keys change in one transaction, so a reader never sees a new URL alongside the old
     * password. A null removes that key: passing (url, null, null) keeps the URL and drops the
     * username and password.
     */
    override suspend fun setWebDavCredentials(url: String?, username: String?, password: String?) {
        dataStore.edit {
            // Each of these three lines repeats the remove-or-set pattern that
            // PrivacyPreferencesImpl keeps in putOrRemove.
            if (url == null) it.remove(Companion.webDavUrl) else it[Companion.webDavUrl] = url
            if (username == null) it.remove(Companion.webDavUsername) else it[Companion.webDavUsername] = username
            if (password == null) it.remove(Companion.webDavPassword) else it[Companion.webDavPassword] = password
        }
    }

    override suspend fun setAutomaticSyncEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(Companion.automaticSyncEnabled, enabled))
    }

    override suspend fun setDeveloperModeEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(Companion.developerModeEnabled, enabled))
    }

    override suspend fun setInitialLoadDone(done: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(initialLoadDone, done))
    }

    override suspend fun setBackupLoggingEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(Companion.backupLoggingEnabled, enabled))
    }

    override suspend fun setBillingLoggingEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(Companion.billingLoggingEnabled, enabled))
    }

    override suspend fun setDatabaseLoggingEnabled(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(Companion.databaseLoggingEnabled, enabled))
    }

    /**
     * The key names are the stored identity; renaming one loses the saved value.
     */
    companion object {
        /**
         * This key has no fallback, so the device-id flow emits null until setDeviceId has stored
         * a value.
         */
        val deviceId = stringPreferencesKey("deviceId")
        val completedDataRepairVersion = intPreferencesKey("completedDataRepairVersion")
        val lastPurgeTime = longPreferencesKey("lastPurgeTime")
        val lastSyncTime = longPreferencesKey("lastSyncTime")
        /**
         * An absent value reads as 12 in getMaxSyncConcurrency, while a stored value is returned
         * as it is.
         */
        val maxSyncConcurrency = intPreferencesKey("maxSyncConcurrency")
        val selectedProvider = stringPreferencesKey("selectedProvider")
        val syncEnabled = booleanPreferencesKey("syncEnabled")
        val syncLoggingEnabled = booleanPreferencesKey("syncLoggingEnabled")
        val syncOnlyOnWifi = booleanPreferencesKey("syncOnlyOnWifi")
        val webDavUrl = stringPreferencesKey("webDavUrl")
        val webDavUsername = stringPreferencesKey("webDavUsername")
        val webDavPassword = stringPreferencesKey("webDavPassword")
        val automaticSyncEnabled = booleanPreferencesKey("automaticSyncEnabled")
        val developerModeEnabled = booleanPreferencesKey("developerModeEnabled")
        val initialLoadDone = booleanPreferencesKey("initialLoadDone")
        val backupLoggingEnabled = booleanPreferencesKey("backupLoggingEnabled")
        val billingLoggingEnabled = booleanPreferencesKey("billingLoggingEnabled")
        val databaseLoggingEnabled = booleanPreferencesKey("databaseLoggingEnabled")
    }
}
