/*
 * Backs the vault screen by working out whether the vault is protected, using the privacy
 * DataStore and the app lock flow. It takes the unlock state from the lock session view model and
 * exposes the locked journals as a StateFlow.
 */
package com.zaltafen.june.presentation.screens.settings.screens.vault

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltafen.june.core.data.preferences.PrivacyPreferencesImpl
import com.zaltafen.june.core.data.preferences.PrivacyPreferencesImpl.Companion.vaultLockType as KEY_PASSWORD_TYPE
import com.zaltafen.june.core.data.preferences.PrivacyPreferencesImpl.Companion.vaultUseCustomLock as KEY_PASSWORD_ENABLED
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.presentation.screens.settings.screens.lock.LockSessionVM
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class VaultVM(
    val journalRepository: JournalRepository,
    val lockSessionVM: LockSessionVM,
    prefs: PrivacyPreferences,
): ViewModel() {

    /**
     * This cast throws ClassCastException unless prefs is the DataStore-backed implementation,
     * which the raw keys below require.
     */
    private val impl = prefs as PrivacyPreferencesImpl
    private val dataStore = impl.dataStore
    /**
     * This is true when a custom lock is enabled and a lock type is stored, or when app lock is
     * on. For example, enabled with no stored type and app lock off gives false. Null means the
     * value is not yet computed, since Eagerly starts collecting at creation.
     */
    val isVaultProtected: StateFlow<Boolean?> = combine(
        dataStore.data.map { it[KEY_PASSWORD_ENABLED] ?: false },
        dataStore.data.map { it[KEY_PASSWORD_TYPE] },
        impl.appLockFlow
    ) { passwordEnabled, passwordType, appLockEnabled  -> (passwordEnabled && passwordType != null) || appLockEnabled
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val isVaultUnlocked = lockSessionVM.isVaultUnlocked

    val lockedJournals = journalRepository
        .getLockedJournals()
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(2),
            initialValue = emptyList()
        )

    fun toggleBookmark(journalId: String){
        viewModelScope.launch {
            journalRepository.toggleBookmark(journalId)
        }
    }

}
