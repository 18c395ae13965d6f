/*
 * Maps an integer selector to one string preference key and writes a single value into a
 * MutablePreferences. The class has the same type as the transform DataStore's edit takes, so a
 * single class serves many keys.
 */
package com.zaltafen.june.core.data.preferences

import androidx.datastore.preferences.core.MutablePreferences

/** Writes [newId] into the preference key picked by [variant]; the nullable keys are removed on null. */
class DeviceIdPreferenceUpdate(
    private val newId: String?,
    private val variant: Int,
) : suspend (MutablePreferences) -> Unit {
    /**
     * Each call writes or removes exactly one key. Repeated calls repeat the same write, because
     * newId and variant are fixed at construction.
     */
    public override suspend fun invoke(preferences: MutablePreferences) {
        when (variant) {
            // Variants 0 and 2 through 13 assert non-null, so a null newId throws
            // NullPointerException there before anything is written.
            0 -> preferences[SyncPreferencesImpl.deviceId] = newId!!
            1 -> {
                if (newId != null) {
                    preferences[AutoBackupPreferencesImpl.folderUri] = newId
                } else {
                    preferences.remove(AutoBackupPreferencesImpl.folderUri)
                }
            }
            2 -> preferences[FontPreferencesImpl.appFont] = newId!!
            3 -> preferences[JournalPreferencesImpl.MAPTILER_KEY] = newId!!
            4 -> preferences[JournalPreferencesImpl.REMINDER_TIME] = newId!!
            5 -> preferences[JournalPreferencesImpl.STADIA_KEY] = newId!!
            6 -> preferences[PrivacyPreferencesImpl.lastAnnouncementDismissedId] = newId!!
            7 -> preferences[PrivacyPreferencesImpl.lastChangelogShown] = newId!!
            8 -> preferences[PrivacyPreferencesImpl.passwordHash] = newId!!
            9 -> preferences[PrivacyPreferencesImpl.patternHash] = newId!!
            10 -> preferences[PrivacyPreferencesImpl.pinHash] = newId!!
            11 -> preferences[PrivacyPreferencesImpl.vaultPasswordHash] = newId!!
            12 -> preferences[PrivacyPreferencesImpl.vaultPatternHash] = newId!!
            13 -> preferences[PrivacyPreferencesImpl.vaultPinHash] = newId!!
            else -> {
                if (newId != null) {
                    preferences[SyncPreferencesImpl.selectedProvider] = newId
                } else {
                    preferences.remove(SyncPreferencesImpl.selectedProvider)
                }
            }
        }
    }
}
