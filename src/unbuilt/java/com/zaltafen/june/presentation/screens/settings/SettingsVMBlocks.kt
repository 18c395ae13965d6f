package com.zaltafen.june.presentation.screens.settings

import com.zaltafen.june.core.data.repository.JournalRepositoryImpl

/**
 * Requires repo to be JournalRepositoryImpl at runtime, or the cast throws; every journal is
 * marked deleted with one shared timestamp.
 */
private suspend fun SettingsVM.softDeleteAllJournalsBlock() {
    (repo as JournalRepositoryImpl).journalDao.softDeleteAllJournals(System.currentTimeMillis())
}

private suspend fun SettingsVM.loadPreBackupCountsBlock() { loadPreBackupCounts() }

private suspend fun SettingsVM.collectBackupStatus() = backupCoordinator.backupStatus.collect { s ->
        }

private suspend fun SettingsVM.collectRestoreStatus() = backupCoordinator.restoreStatus.collect { s ->
        }

private suspend fun SettingsVM.collectAutoBackupStatus() = autoBackupManager.status.collect { s ->
        }

/**
 * Suspends for as long as the flow emits; each value replaces only hasMapApiKeys.
 */
private suspend fun SettingsVM.collectHasExportableMapKeys() = settingsBackupRepo.hasExportableMapKeys().collect { has ->
                _uiState.value = _uiState.value.copy(
                    hasMapApiKeys = has,
                )
            }

/**
 * Passes respectDebounce = true to the auto-backup call.
 */
private suspend fun SettingsVM.performAutoBackupBlock() { autoBackupManager.performAutoBackup(respectDebounce = true) }
