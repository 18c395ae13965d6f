package com.zaltafen.june.core.data.backup;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.zaltafen.june.core.domain.backup.AutoBackupScheduler;
import com.zaltafen.june.core.domain.logging.AppLogger;
import com.zaltafen.june.core.domain.model.enums.AutoBackupInterval;

import java.util.concurrent.TimeUnit;

/**
 * Runs the backup worker as unique periodic work under one fixed name, which cancel and schedule
 * must share.
 */
public final class WorkManagerAutoBackupScheduler implements AutoBackupScheduler {
    public final Context context;

    public WorkManagerAutoBackupScheduler(Context context) {
        this.context = context;
    }

    @Override
    public final void cancel() {
        AppLogger.d(AppLogger.Category.BACKUP, "AutoBackupScheduler", "Cancelling auto backup work");
        // Must match the unique name used in schedule, or cancel will miss the work.
        // Runs on WorkManager's background executor, so the work may still exist when this method
        // returns.
        WorkManager.getInstance(context).cancelUniqueWork("com.zaltafen.june.auto_backup_worker");
    }

    @Override
    public final void schedule(AutoBackupInterval autoBackupInterval, boolean requireCharging) {
        autoBackupInterval.getClass();
        AppLogger.d(AppLogger.Category.BACKUP, "AutoBackupScheduler", "Scheduling auto backup. Interval: " + autoBackupInterval.name() + " (" + autoBackupInterval.getDays() + " days), requireCharging: " + requireCharging);
        // Only the charging requirement follows the argument. The other constraints are fixed, and
        // the content-URI trigger set is empty.
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                .setRequiresCharging(requireCharging)
                .setRequiresStorageNotLow(true)
                .build();
        long days = autoBackupInterval.getDays();
        // Repeat interval is the day count in milliseconds. For example, 7 days gives 604,800,000
        // ms.
        // Exponential backoff after a failed run: about 15, 30, then 60 minutes.
        PeriodicWorkRequest periodicWorkRequest = new PeriodicWorkRequest.Builder(AutoBackupWorker.class, days, TimeUnit.DAYS)
                .setConstraints(constraints)
                .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 15L, TimeUnit.MINUTES)
                .build();
        // REPLACE drops any existing schedule. Each call restarts the interval from now and
        // applies the new constraints.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork("com.zaltafen.june.auto_backup_worker", ExistingPeriodicWorkPolicy.REPLACE, periodicWorkRequest);
    }
}
