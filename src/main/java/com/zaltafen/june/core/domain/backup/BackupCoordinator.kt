/*
 * Runs backup and restore jobs in a shared application scope and publishes their progress through
 * two independent state flows. A start call cancels any earlier job of the same kind and launches
 * a new one on the IO dispatcher. Each repository's progress callback writes straight into the
 * matching flow, and the final Result becomes a Success or Error status. The optional callback
 * then receives the same outcome. The status stays at Success or Error until a reset method sets
 * it back to Idle.
 */
package com.zaltafen.june.core.domain.backup

import com.zaltafen.june.core.domain.logging.AppLogger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Coordinator that runs backup and restore operations in the application scope
 * and keeps their state for UI observation.
 */
class BackupCoordinator(
    private val exportRepo: ExportRepo,
    private val restoreRepo: RestoreRepo,
    private val appScope: CoroutineScope,
) {
    // Backup state tracking
    private val _backupStatus = MutableStateFlow<BackupOperationStatus>(BackupOperationStatus.Idle)
    /**
     * Read-only view of the backup state. It starts at Idle and shows InProgress, then Success or
     * Error, for the latest launched backup.
     */
    val backupStatus: StateFlow<BackupOperationStatus> = _backupStatus

    private val _restoreStatus = MutableStateFlow<BackupOperationStatus>(BackupOperationStatus.Idle)
    /**
     * Tracked separately from the backup status, so a restore and a backup can each report state
     * at the same time.
     */
    val restoreStatus: StateFlow<BackupOperationStatus> = _restoreStatus

    // Active job references for cancellation tracking
    private var activeBackupJob: Job? = null
    /**
     * Each of these holds the most recently launched job and is never cleared, because cancelling
     * a job that has already completed has no effect.
     */
    private var activeRestoreJob: Job? = null

    /**
     * Start a backup operation in the application scope.
     * Returns the Job so it can be awaited or cancelled.
     */
    fun startBackup(
        includeMedia: Boolean = true,
        includeAudios: Boolean = true,
        includeSongFiles: Boolean = true,
        includeSettings: Boolean = true,
        includeMapKeys: Boolean = false,
        onComplete: ((Result<File>) -> Unit)? = null,
    ): Job {
        // Requests cancellation of an earlier backup before a new one starts; cancel() returns
        // without waiting for that job to stop.
        activeBackupJob?.cancel()

        // The job is launched in appScope rather than the caller's scope, so it outlives the
        // caller. onComplete also runs on this IO thread, so UI work in it must switch threads.
        return appScope.launch(Dispatchers.IO) {
            // Observers move off Idle, or off a previous Success or Error, before exportData sends
            // its first progress update.
            _backupStatus.value = BackupOperationStatus.InProgress("Preparing", 0, 100, 0f, "")

            AppLogger.d(AppLogger.Category.BACKUP, "BackupCoordinator", "Starting backup in ApplicationScope")

            // Each progress value replaces the status outright, so observers see only the latest
            // step.
            val result =
                exportRepo.exportData(
                    includeMedia = includeMedia,
                    includeAudios = includeAudios,
                    includeSongFiles = includeSongFiles,
                    includeSettings = includeSettings,
                    includeMapKeys = includeMapKeys,
                ) { progress ->
                    _backupStatus.value = progress
                }

            result.onSuccess { file ->
                AppLogger.d(AppLogger.Category.BACKUP, "BackupCoordinator", "Backup completed: ${file.name}")
                _backupStatus.value = BackupOperationStatus.Success("Backup created successfully")
                onComplete?.invoke(Result.success(file))
            }.onFailure { error ->
                AppLogger.e(AppLogger.Category.BACKUP, "BackupCoordinator", "Backup failed", error)
                // When localizedMessage is null, the fixed text "Backup failed" is shown instead.
                _backupStatus.value = BackupOperationStatus.Error(error.localizedMessage ?: "Backup failed", error)
                onComplete?.invoke(Result.failure(error))
            }
        }.also { activeBackupJob = it }
    }

    /**
     * Start a restore operation in the application scope.
     * Returns the Job so it can be awaited or cancelled.
     */
    fun startRestore(
        path: String,
        onComplete: ((Result<BackupSummary>) -> Unit)? = null,
    ): Job {
        activeRestoreJob?.cancel()

        return appScope.launch(Dispatchers.IO) {
            // This mirrors the backup flow: it starts at step 0 of 100 before restoreData reports
            // progress.
            _restoreStatus.value = BackupOperationStatus.InProgress("Preparing", 0, 100, 0f, "")

            AppLogger.d(AppLogger.Category.BACKUP, "BackupCoordinator", "Starting restore in ApplicationScope")

            val result =
                restoreRepo.restoreData(path) { progress ->
                    _restoreStatus.value = progress
                }

            result.onSuccess { summary ->
                AppLogger.d(AppLogger.Category.BACKUP, "BackupCoordinator", "Restore succeeded: $summary")
                // The summary travels with the Success status, so observers get it without needing
                // the callback.
                _restoreStatus.value = BackupOperationStatus.Success("Restore complete", summary)
                onComplete?.invoke(Result.success(summary))
            }.onFailure { error ->
                AppLogger.e(AppLogger.Category.BACKUP, "BackupCoordinator", "Restore failed", error)
                _restoreStatus.value = BackupOperationStatus.Error(error.localizedMessage ?: "Restore failed", error)
                onComplete?.invoke(Result.failure(error))
            }
        }.also { activeRestoreJob = it }
    }

    /**
     * Get pre-backup metadata
     */
    suspend fun getPreBackupCounts(): PreBackupCounts = exportRepo.getPreBackupCounts()

    /**
     * Reset backup status to idle
     */
    fun resetBackupStatus() {
        // Resetting is the only way back to Idle. Nothing stops this from running while a job is
        // still active.
        _backupStatus.value = BackupOperationStatus.Idle
    }

    /**
     * Reset restore status to idle
     */
    fun resetRestoreStatus() {
        _restoreStatus.value = BackupOperationStatus.Idle
    }
}
