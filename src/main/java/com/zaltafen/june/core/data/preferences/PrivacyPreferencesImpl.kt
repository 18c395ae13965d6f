/*
 * Keeps the app-lock and vault-lock settings, the internet and screen-privacy switches, and two
 * last-seen markers in one Preferences DataStore. Each getter hands back a Flow built by the
 * mapped helper, so a collector sees every later write without calling the getter again. Writes go
 * through dataStore.edit, which applies each block as one read-modify-write transaction; that is
 * why the multi-key operations (custom vault lock, security question, reset) each use a single
 * block. The first group of companion keys belongs to the app lock and the vault-prefixed keys
 * belong to the vault lock, and resetLock clears one group at a time.
 */
package com.zaltafen.june.core.data.preferences

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zaltafen.june.core.domain.model.enums.LockType
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import kotlinx.coroutines.flow.Flow

/**
 * DataStore-backed [PrivacyPreferences]. Each getter is a flow mapped by a
 * [PreferencesMapCollector] branch; the hash setters go through [DeviceIdPreferenceUpdate].
 */
class PrivacyPreferencesImpl(
    val dataStore: DataStore<Preferences>,
) : PrivacyPreferences {

    /**
     * The numbers passed to mapped in these getters run from 9 to 26 in order, and each number
     * names its own PreferencesMapCollector branch, so a new getter needs a new branch number
     * rather than a reused one.
     */
    override fun getAppLockFlow(): Flow<Boolean> = dataStore.mapped(9)

    override fun isInternetAllowedFlow(): Flow<Boolean> = dataStore.mapped(10)

    override fun getLastAnnouncementDismissedId(): Flow<String?> = dataStore.mapped(11)

    override fun getLastChangelogShown(): Flow<String?> = dataStore.mapped(12)

    /**
     * The app lock type is non-null while the vault lock type below is nullable, so only the vault
     * flow can emit null when nothing has been stored.
     */
    override fun getLockType(): Flow<LockType> = dataStore.mapped(13)

    override fun getPassword(): Flow<String?> = dataStore.mapped(14)

    override fun getPattern(): Flow<String?> = dataStore.mapped(15)

    override fun getPin(): Flow<String?> = dataStore.mapped(16)

    override fun getScreenPrivacyFlow(): Flow<Boolean> = dataStore.mapped(17)

    override fun getRecoveryAnswer(): Flow<String?> = dataStore.mapped(18)

    override fun getRecoveryQuestion(): Flow<String?> = dataStore.mapped(19)

    override fun getVaultLockType(): Flow<LockType?> = dataStore.mapped(20)

    override fun getVaultPassword(): Flow<String?> = dataStore.mapped(21)

    override fun getVaultPattern(): Flow<String?> = dataStore.mapped(22)

    override fun getVaultPin(): Flow<String?> = dataStore.mapped(23)

    override fun getVaultRecoveryAnswer(): Flow<String?> = dataStore.mapped(24)

    override fun getVaultRecoveryQuestion(): Flow<String?> = dataStore.mapped(25)

    override fun isVaultLockEnabled(): Flow<Boolean> = dataStore.mapped(26)

    override suspend fun setAppLock(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(appLock, enabled))
    }

    override suspend fun setInternetAllowed(allowed: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(isInternetAllowed, allowed))
    }

    override suspend fun setScreenPrivacy(enabled: Boolean) {
        dataStore.edit(BooleanPreferenceSetter(screenPrivacy, enabled))
    }

    override suspend fun setLockType(lockType: LockType) {
        // Persisted as the enum constant's name string, so renaming a LockType constant leaves
        // earlier saved values with a name that no longer matches any constant.
        dataStore.edit { it[Companion.lockType] = lockType.name }
    }

    override suspend fun setPasswordHash(hash: String) {
        // The second argument is the variant that picks which key DeviceIdPreferenceUpdate writes.
        // These setters use 6 through 13 and SyncPreferencesImpl uses 0, so two setters given the
        // same number would overwrite one key.
        dataStore.edit(DeviceIdPreferenceUpdate(hash, 8))
    }

    override suspend fun setPatternHash(hash: String) {
        dataStore.edit(DeviceIdPreferenceUpdate(hash, 9))
    }

    override suspend fun setPinHash(hash: String) {
        dataStore.edit(DeviceIdPreferenceUpdate(hash, 10))
    }

    override suspend fun setVaultPasswordHash(hash: String) {
        dataStore.edit(DeviceIdPreferenceUpdate(hash, 11))
    }

    override suspend fun setVaultPatternHash(hash: String) {
        dataStore.edit(DeviceIdPreferenceUpdate(hash, 12))
    }

    override suspend fun setVaultPinHash(hash: String) {
        dataStore.edit(DeviceIdPreferenceUpdate(hash, 13))
    }

    override suspend fun setLastAnnouncementDismissedId(id: String) {
        dataStore.edit(DeviceIdPreferenceUpdate(id, 6))
    }

    override suspend fun setLastChangelogShown(version: String) {
        dataStore.edit(DeviceIdPreferenceUpdate(version, 7))
    }

    /**
     * Both keys change in one transaction, and a null for either removes that key rather than
     * storing a value, so passing two nulls clears the app-lock recovery pair.
     */
    override suspend fun setSecurityQuestionAndAnswer(question: String?, answerHash: String?) {
        dataStore.edit {
            it.putOrRemove(securityQuestion, question)
            it.putOrRemove(securityAnswerHash, answerHash)
        }
    }

    /**
     * Every vault credential key is either written or removed here, so a call with only pinHash
     * set and the other hashes null leaves no earlier password or pattern hash behind.
     */
    override suspend fun setVaultCustomLock(
        lockType: LockType,
        pinHash: String?,
        passwordHash: String?,
        patternHash: String?,
        question: String?,
        answerHash: String?,
    ) {
        // One edit, so readers never see the flag on with the old credentials.
        dataStore.edit {
            // The flag is turned on whatever the other arguments are, even when every hash is
            // null.
            it[vaultUseCustomLock] = true
            it[Companion.vaultLockType] = lockType.name
            it.putOrRemove(vaultPinHash, pinHash)
            it.putOrRemove(vaultPasswordHash, passwordHash)
            it.putOrRemove(vaultPatternHash, patternHash)
            it.putOrRemove(vaultSecurityQuestion, question)
            it.putOrRemove(vaultSecurityAnswerHash, answerHash)
        }
    }

    /**
     * With vault true, only the vault keys are cleared and vaultUseCustomLock is turned off; with
     * vault false, only the app-lock keys are cleared and appLock is turned off. The internet,
     * screen-privacy, announcement and changelog keys are untouched either way.
     */
    override suspend fun resetLock(vault: Boolean) {
        dataStore.edit {
            if (vault) {
                it[vaultUseCustomLock] = false
                it.remove(Companion.vaultLockType)
                it.remove(vaultPinHash)
                it.remove(vaultPasswordHash)
                it.remove(vaultPatternHash)
                it.remove(vaultSecurityQuestion)
                it.remove(vaultSecurityAnswerHash)
            } else {
                // The flag is written as false rather than removed, so the key stays present with
                // an explicit off value.
                it[appLock] = false
                it.remove(Companion.lockType)
                it.remove(pinHash)
                it.remove(passwordHash)
                it.remove(patternHash)
                it.remove(securityQuestion)
                it.remove(securityAnswerHash)
            }
        }
    }

    /**
     * Null means the key is dropped, so afterwards it is absent instead of still holding an older
     * string.
     */
    private fun androidx.datastore.preferences.core.MutablePreferences.putOrRemove(
        key: Preferences.Key<String>,
        value: String?,
    ) {
        if (value == null) remove(key) else set(key, value)
    }

    /**
     * The key names are the stored identity; renaming one loses the saved value.
     */
    companion object {
        val appLock = booleanPreferencesKey("appLock")
        val isInternetAllowed = booleanPreferencesKey("isInternetAllowed")
        val screenPrivacy = booleanPreferencesKey("screenPrivacy")
        val lockType = stringPreferencesKey("lockType")
        /**
         * pinHash, passwordHash, patternHash, securityQuestion and securityAnswerHash make up the
         * app-lock credential set that resetLock(false) removes; a new app-lock credential key has
         * to be added to that branch as well.
         */
        val pinHash = stringPreferencesKey("pinHash")
        val passwordHash = stringPreferencesKey("passwordHash")
        val patternHash = stringPreferencesKey("patternHash")
        val securityQuestion = stringPreferencesKey("securityQuestion")
        val securityAnswerHash = stringPreferencesKey("securityAnswerHash")
        val lastAnnouncementDismissedId = stringPreferencesKey("lastAnnouncementDismissedId")
        val lastChangelogShown = stringPreferencesKey("lastChangelogShown")
        /**
         * The vault keys from here down are the set that setVaultCustomLock writes and
         * resetLock(true) clears; both lists have to change together.
         */
        val vaultUseCustomLock = booleanPreferencesKey("vaultUseCustomLock")
        val vaultLockType = stringPreferencesKey("vaultLockType")
        val vaultPinHash = stringPreferencesKey("vaultPinHash")
        val vaultPasswordHash = stringPreferencesKey("vaultPasswordHash")
        val vaultPatternHash = stringPreferencesKey("vaultPatternHash")
        val vaultSecurityQuestion = stringPreferencesKey("vaultSecurityQuestion")
        val vaultSecurityAnswerHash = stringPreferencesKey("vaultSecurityAnswerHash")
    }
}
