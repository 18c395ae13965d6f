/*
 * Runs one automatic backup as a WorkManager background job. The worker gets an AutoBackupManager
 * from Koin and calls performAutoBackup once per run. It then turns the returned Result, or a
 * thrown exception, into a WorkManager outcome, asking for a retry until the attempt count reaches
 * 3.
 */
package com.zaltafen.june.core.data.backup

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zaltafen.june.core.domain.backup.AutoBackupManager
import com.zaltafen.june.core.domain.logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AutoBackupWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params), KoinComponent {

    /**
     * Resolved lazily through Koin on first access, so a definition must be registered before
     * doWork runs.
     */
    private val autoBackupManager: AutoBackupManager by inject()

    companion object {}

    override suspend fun doWork(): Result {
        // WorkManager counts from 0, so runs 0, 1 and 2 may retry and run 3 ends in failure, which
        // makes four runs at most.
        val attempt = runAttemptCount
        AppLogger.d(AppLogger.Category.BACKUP, "AutoBackupWorker", "Starting AutoBackupWorker. Attempt: $attempt")
        
        return try {
            val result = autoBackupManager.performAutoBackup()
            if (result.isSuccess) {
                AppLogger.d(AppLogger.Category.BACKUP, "AutoBackupWorker", "AutoBackupWorker completed successfully.")
                Result.success()
            } else {
                // A failed Result with no exception is logged as "Unknown error".
                val error = result.exceptionOrNull()
                AppLogger.w(AppLogger.Category.BACKUP, "AutoBackupWorker", "AutoBackupWorker failed: ${error?.message ?: "Unknown error"}. Attempt: $attempt")
                
                if (attempt < 3) {
                    Result.retry()
                } else {
                    Result.failure()
                }
            }
        } catch (e: Exception) {
            AppLogger.e(AppLogger.Category.BACKUP, "AutoBackupWorker", "AutoBackupWorker encountered exception. Attempt: $attempt", e)
            if (attempt < 3) {
                Result.retry()
            } else {
                Result.failure()
            }
        }
    }
}
