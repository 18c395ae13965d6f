/*
 * Schedules the one background sync job through WorkManager and cancels it by the same unique
 * name. enqueue picks a network constraint and passes the full-revalidation flag as input data. It
 * then sets a start delay and an exponential retry backoff, and queues the request under that
 * unique name with KEEP. A second enqueue while one is pending is therefore dropped, even if it
 * asked to run immediately; cancel stops work under that name.
 */
package com.zaltafen.june.core.data.sync;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.zaltafen.june.core.domain.logging.AppLogger;
import com.zaltafen.june.core.domain.sync.SyncScheduler;

import java.util.concurrent.TimeUnit;

public final class WorkManagerSyncScheduler implements SyncScheduler {

    public final Context context;

    public WorkManagerSyncScheduler(Context context) {
        this.context = context;
    }

    @Override
    public final void enqueue(boolean onlyWifi, boolean immediate, boolean isFullRevalidation) {
        AppLogger.INSTANCE.d(AppLogger.Category.SYNC, "SyncWorker", "Enqueuing SyncWorker. onlyWifi: " + onlyWifi + ", immediate: " + immediate + ", isFullRevalidation: " + isFullRevalidation);
        // The Wi-Fi restriction only applies to deferred syncs; immediate ones run on any connection
        NetworkType networkType = onlyWifi && !immediate ? NetworkType.UNMETERED : NetworkType.CONNECTED;
        // Each call builds a fresh one-time request for SyncWorker, and the network type chosen
        // above is its only constraint.
        OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(SyncWorker.class).setConstraints(new Constraints.Builder().setRequiredNetworkType(networkType).build());
        Data data = new Data.Builder().putBoolean("is_full_revalidation", isFullRevalidation).build();
        builder.setInputData(data);
        // Deferred syncs wait 3 seconds before starting and immediate ones start at once; failed
        // runs retry after 1 minute, with the wait growing exponentially.
        long j = 3L;
        if (immediate) {
            j = 0;
        }
        builder.setInitialDelay(j, TimeUnit.SECONDS).setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1L, TimeUnit.MINUTES);
        // KEEP leaves an already pending sync in place instead of replacing it
        WorkManager.Companion.getInstance(context).enqueueUniqueWork("com.zaltafen.june.sync_worker", ExistingWorkPolicy.KEEP, builder.build());
    }

    @Override
    public final void cancel() {
        // Uses the same unique name as enqueue, so the pending or running sync is the one stopped.
        WorkManager.Companion.getInstance(context).cancelUniqueWork("com.zaltafen.june.sync_worker");
    }
}
