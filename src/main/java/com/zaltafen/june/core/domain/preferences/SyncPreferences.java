package com.zaltafen.june.core.domain.preferences;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Cloud sync settings and bookkeeping. Getters are flows of the stored values (Kotlin callers read
 * getX() as property x); the Continuation methods are suspend setters in Kotlin.
 */
public interface SyncPreferences {
    /**
     * Same object as SyncPreferences$Companion.$$INSTANCE, so both names give one instance.
     */
    SyncPreferences$Companion Companion = SyncPreferences$Companion.$$INSTANCE;

    /** Id of this install used in sync file names, or null before one is stored. */
    Flow<String> getDeviceId();

    /** Version of the last data repair that finished; 0 when unset. */
    Flow<Integer> getLastCompletedDataRepairVersion();

    /** Time of the last purge of deleted items, epoch millis; 0 when unset. */
    Flow<Long> getLastPurgeTime();

    /** Time of the last finished sync, epoch millis; 0 when unset. */
    Flow<Long> getLastSyncTime();

    /** Maximum parallel transfers; 12 when unset. */
    Flow<Integer> getMaxSyncConcurrency();

    /** Name of the chosen sync provider, or null. */
    Flow<String> getSelectedProvider();

    /** Whether sync is on; false when unset. */
    Flow<Boolean> getSyncEnabled();

    /** Whether sync logging is on; false when unset. */
    Flow<Boolean> getSyncLoggingEnabled();

    /** Whether sync waits for an unmetered network; true when unset. */
    Flow<Boolean> getSyncOnlyOnWifi();

    /** WebDAV password, or null. */
    Flow<String> getWebDavPassword();

    /** WebDAV server URL, or null. */
    Flow<String> getWebDavUrl();

    /** WebDAV user name, or null. */
    Flow<String> getWebDavUsername();

    /** Whether changes are synced automatically; false when unset. */
    Flow<Boolean> getAutomaticSyncEnabled();

    /** Whether developer settings are shown; false when unset. */
    Flow<Boolean> getDeveloperModeEnabled();

    /** Whether the first download from the cloud has finished; false when unset. */
    Flow<Boolean> isInitialLoadDone();

    /** Whether backup logging is on; false when unset. */
    Flow<Boolean> getBackupLoggingEnabled();

    /** Whether billing logging is on; false when unset. */
    Flow<Boolean> getBillingLoggingEnabled();

    /** Whether database logging is on; false when unset. */
    Flow<Boolean> getDatabaseLoggingEnabled();

    Object setDeviceId(String deviceId, Continuation<? super Unit> $completion);

    Object setLastCompletedDataRepairVersion(int version, Continuation<? super Unit> $completion);

    Object setLastPurgeTime(long time, Continuation<? super Unit> $completion);

    Object setLastSyncTime(long time, Continuation<? super Unit> $completion);

    Object setMaxSyncConcurrency(int concurrency, Continuation<? super Unit> $completion);

    /** A null provider removes the key. */
    Object setSelectedProvider(String provider, Continuation<? super Unit> $completion);

    Object setSyncEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setSyncLoggingEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setSyncOnlyOnWifi(boolean enabled, Continuation<? super Unit> $completion);

    /** Stores the WebDAV server; a null value removes its key. */
    Object setWebDavCredentials(String url, String username, String password, Continuation<? super Unit> $completion);

    Object setAutomaticSyncEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setDeveloperModeEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setInitialLoadDone(boolean done, Continuation<? super Unit> $completion);

    Object setBackupLoggingEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setBillingLoggingEnabled(boolean enabled, Continuation<? super Unit> $completion);

    Object setDatabaseLoggingEnabled(boolean enabled, Continuation<? super Unit> $completion);
}
