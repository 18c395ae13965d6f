package com.zaltafen.june.core.data.sync

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.zaltafen.june.MainActivityFlowCollector
import com.zaltafen.june.core.domain.logging.AppLogger
import com.zaltafen.june.core.domain.sync.SyncManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlin.coroutines.coroutineContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Background sync scheduled by [WorkManagerSyncScheduler]; runs one [SyncManager.sync] while sync
 * is on, retrying (with the scheduler's backoff) up to three attempts.
 */
class SyncWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params), KoinComponent {
    private val syncManager: SyncManager by inject()

    override suspend fun doWork(): Result {
        if (!syncManager.syncPrefs.syncEnabled.first()) return Result.success()
        val fullRevalidation = inputData.getBoolean("is_full_revalidation", false)
        AppLogger.d(AppLogger.Category.SYNC, "SyncWorker", "Running sync (attempt $runAttemptCount)")
        // Progress and result notifications while the app may be in the background.
        val notifications = CoroutineScope(coroutineContext).launch {
            syncManager.status.collect(MainActivityFlowCollector(SyncNotificationHelper(applicationContext), 8))
        }
        val result = try { syncManager.sync(fullRevalidation) } finally { notifications.cancel() }
        return when {
            result.isSuccess -> Result.success()
            runAttemptCount < 2 -> Result.retry()
            else -> Result.failure()
        }
    }
}
