/*
 * Merges theme, app lock, sync and network preferences with the sync manager's status into one
 * StateFlow of AppState for the app's UI to observe. Until every source has emitted once,
 * subscribers see a loading placeholder built from the theme passed in.
 */
package com.zaltafen.june

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltafen.june.core.data.preferences.JournalPreferencesImpl
import com.zaltafen.june.core.domain.model.AppTheme
import com.zaltafen.june.core.domain.model.getAppThemeFlow
import com.zaltafen.june.core.domain.preferences.FontPreferences
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.core.domain.preferences.SyncPreferences
import com.zaltafen.june.core.domain.preferences.ThemePreferences
import com.zaltafen.june.core.domain.sync.SyncManager
import com.zaltafen.june.core.domain.sync.SyncStatus
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class MainVM(
    startTheme: AppTheme,
    themePreferences: ThemePreferences,
    privacyPreferences: PrivacyPreferences,
    fontPreferences: FontPreferences,
    syncManager: SyncManager,
    syncPreferences: SyncPreferences,
    journalPreferences: JournalPreferences
) : ViewModel() {

    /**
     * With six flows, combine passes the lambda an array of latest values in argument order, so
     * the casts below depend on this order. The journal preferences must be a
     * JournalPreferencesImpl for the cast, and a missing SHOW_UPDATE_APP_FONTS key counts as
     * false.
     */
    val state = combine(
        getAppThemeFlow(themePreferences, fontPreferences),
        privacyPreferences.appLockFlow,
        syncManager.status,
        syncPreferences.syncEnabled,
        privacyPreferences.isInternetAllowedFlow,
        (journalPreferences as JournalPreferencesImpl).dataStore.data.map { preferences ->
            preferences[JournalPreferencesImpl.SHOW_UPDATE_APP_FONTS] ?: false
        },
    ) {
        // Any combined emission means all sources have reported, so stateLoading becomes false.
        // WhileSubscribed(2) stops collecting the sources 2 ms after the last subscriber leaves.
        AppState(
            theme = it[0] as AppTheme,
            appLockEnabled = it[1] as Boolean,
            stateLoading = false,
            syncStatus = it[2] as SyncStatus,
            syncEnabled = it[3] as Boolean,
            internetAllowed = it[4] as Boolean,
            showUpdateAppFonts = it[5] as Boolean,
        )
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(2),
        initialValue = AppState(
            theme = startTheme, appLockEnabled = false, stateLoading = true,
            internetAllowed = true, syncEnabled = false,
            syncStatus = SyncStatus.Idle,
            showUpdateAppFonts = false
        )
    )
}
