/*
 * Applies a vault lock choice: kind 0 clears the vault's custom-lock flag in the data store, and
 * any other kind stores a biometric custom lock with its five other arguments null.
 */
package com.zaltafen.june.presentation.screens.settings.screens


import androidx.datastore.preferences.core.edit

import com.zaltafen.june.core.data.preferences.PrivacyPreferencesImpl
import com.zaltafen.june.core.domain.model.enums.LockType

suspend fun saveVaultLock(preferences: PrivacyPreferencesImpl, kind: Int) {
    when (kind) {
        0 -> preferences.dataStore.edit { it[PrivacyPreferencesImpl.vaultUseCustomLock] = false }
        else -> preferences.setVaultCustomLock(
            LockType.BIOMETRIC,
            null,
            null,
            null,
            null,
            null,
        )
    }
}
