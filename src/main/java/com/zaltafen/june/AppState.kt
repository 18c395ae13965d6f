package com.zaltafen.june

import com.zaltafen.june.core.domain.model.AppTheme
import com.zaltafen.june.core.domain.sync.SyncStatus

/** App-wide state MainVM combines for the host: theme, lock, sync and network switches. */
data class AppState(
    val theme: AppTheme,
    val appLockEnabled: Boolean,
    val stateLoading: Boolean,
    val syncStatus: SyncStatus,
    val syncEnabled: Boolean,
    val internetAllowed: Boolean,
    val showUpdateAppFonts: Boolean,
)
