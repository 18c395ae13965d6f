/*
 * Suspend extensions that hold SettingsVM work and mirror backup, restore, auto-backup and map-key
 * flows into its _uiState; each collector suspends until its coroutine is cancelled.
 */
package com.zaltafen.june.presentation.screens.settings

import com.zaltafen.june.core.data.repository.JournalRepositoryImpl
import kotlinx.coroutines.flow.update

/**
 * Reaches the DAO through the concrete repository class, so any other repo type makes the cast
 * throw ClassCastException; the current epoch-millisecond time is passed to the soft-delete.
 */
internal suspend fun SettingsVM.softDeleteAllJournalsBlock() {
    (repo as JournalRepositoryImpl).journalDao.softDeleteAllJournals(System.currentTimeMillis())
}

internal suspend fun SettingsVM.loadPreBackupCountsBlock() { loadPreBackupCounts() }

/**
 * Typed Nothing because collecting this status flow never completes normally; each emission
 * replaces only backupStatus.
 */
internal suspend fun SettingsVM.collectBackupStatus(): Nothing = backupCoordinator.backupStatus.collect { s ->
            _uiState.update { it.copy(backupStatus = s) }
        }

internal suspend fun SettingsVM.collectRestoreStatus(): Nothing = backupCoordinator.restoreStatus.collect { s ->
            _uiState.update { it.copy(restoreStatus = s) }
        }

internal suspend fun SettingsVM.collectAutoBackupStatus(): Nothing = autoBackupManager.status.collect { s ->
            _uiState.update { it.copy(autoBackupStatus = s) }
        }

/**
 * Each emission overwrites only hasMapApiKeys in the state.
 */
internal suspend fun SettingsVM.collectHasExportableMapKeys() = settingsRepo.hasExportableMapKeys().collect { has ->
                _uiState.value = _uiState.value.copy(
                    hasMapApiKeys = has,
                )
            }

// Not built yet: AutoBackupManager.performAutoBackup has no debounce.
// /**
//  * Passes respectDebounce = true to the auto-backup call.
//  */
// private suspend fun SettingsVM.performAutoBackupBlock() { autoBackupManager.performAutoBackup(respectDebounce = true) }
