package com.zaltafen.june.core.data.backup;

import android.content.Context;

import androidx.room.TransactionExecutor;
import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest$Builder;
import androidx.work.PeriodicWorkRequest;
import androidx.work.SystemClock;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkerUpdater$$ExternalSyntheticLambda0;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.NetworkRequestCompat;

import coil.util._Lifecycles;

import com.zaltafen.hyphen.ui.link.LinkDropdownKt$$ExternalSyntheticLambda3;
import com.zaltafen.june.core.domain.backup.AutoBackupScheduler;
import com.zaltafen.june.core.domain.logging.AppLogger;
import com.zaltafen.june.core.domain.logging.AppLogger$Category;
import com.zaltafen.june.core.domain.model.enums.AutoBackupInterval;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;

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
        AppLogger.INSTANCE.d(AppLogger$Category.BACKUP, "AutoBackupScheduler", "Cancelling auto backup work");
        WorkManager.Companion companion = WorkManager.Companion;
        Context context = this.context;
        companion.getClass();
        WorkManagerImpl workManagerImpl = WorkManagerImpl.getInstance$1(context);
        SystemClock systemClock = workManagerImpl.mConfiguration.tracer;
        // Must match the unique name used in schedule, or cancel will miss the work.
        String operationName = "CancelWorkByName_".concat("com.zaltafen.june.auto_backup_worker");
        TransactionExecutor transactionExecutor = workManagerImpl.mWorkTaskExecutor.mBackgroundExecutor;
        transactionExecutor.getClass();
        // Runs on WorkManager's background executor, so the work may still exist when this method
        // returns.
        _Lifecycles.launchOperation(systemClock, operationName, transactionExecutor, new LinkDropdownKt$$ExternalSyntheticLambda3("com.zaltafen.june.auto_backup_worker", 3, workManagerImpl));
    }

    @Override
    public final void schedule(AutoBackupInterval autoBackupInterval, boolean requireCharging) {
        autoBackupInterval.getClass();
        AppLogger.INSTANCE.d(AppLogger$Category.BACKUP, "AutoBackupScheduler", "Scheduling auto backup. Interval: " + autoBackupInterval.name() + " (" + autoBackupInterval.getDays() + " days), requireCharging: " + requireCharging);
        NetworkRequestCompat networkRequestCompat = new NetworkRequestCompat(null);
        NetworkType networkType = NetworkType.NOT_REQUIRED;
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        Set set = CollectionsKt.toSet(linkedHashSet);
        // Only the charging requirement follows the argument. The other constraints are fixed, and
        // the content-URI trigger set is empty.
        Constraints constraints = new Constraints(networkRequestCompat, networkType, requireCharging, false, false, true, -1L, -1L, set);
        long days = autoBackupInterval.getDays();
        TimeUnit timeUnit = TimeUnit.DAYS;
        timeUnit.getClass();
        OneTimeWorkRequest$Builder oneTimeWorkRequest$Builder = new OneTimeWorkRequest$Builder(1, AutoBackupWorker.class);
        // Repeat interval is the day count in milliseconds. For example, 7 days gives 604,800,000
        // ms.
        oneTimeWorkRequest$Builder.workSpec.setPeriodic(timeUnit.toMillis(days));
        oneTimeWorkRequest$Builder.workSpec.constraints = constraints;
        BackoffPolicy backoffPolicy = BackoffPolicy.EXPONENTIAL;
        backoffPolicy.getClass();
        TimeUnit.MINUTES.getClass();
        oneTimeWorkRequest$Builder.backoffCriteriaSet = true;
        WorkSpec workSpec = oneTimeWorkRequest$Builder.workSpec;
        workSpec.backoffPolicy = backoffPolicy;
        // Exponential backoff after a failed run: about 15, 30, then 60 minutes.
        workSpec.setBackoffDelayDuration(TimeUnit.MINUTES.toMillis(15L));
        PeriodicWorkRequest periodicWorkRequest = (PeriodicWorkRequest) oneTimeWorkRequest$Builder.build();
        WorkManager.Companion companion = WorkManager.Companion;
        Context context = this.context;
        companion.getClass();
        WorkManagerImpl workManagerImpl = WorkManagerImpl.getInstance$1(context);
        // REPLACE drops any existing schedule. Each call restarts the interval from now and
        // applies the new constraints.
        ExistingPeriodicWorkPolicy existingPeriodicWorkPolicy = ExistingPeriodicWorkPolicy.REPLACE;
        SystemClock systemClock = workManagerImpl.mConfiguration.tracer;
        String operationName = "enqueueUniquePeriodic_".concat("com.zaltafen.june.auto_backup_worker");
        TransactionExecutor transactionExecutor = workManagerImpl.mWorkTaskExecutor.mBackgroundExecutor;
        transactionExecutor.getClass();
        _Lifecycles.launchOperation(systemClock, operationName, transactionExecutor, new WorkerUpdater$$ExternalSyntheticLambda0(workManagerImpl, 0, periodicWorkRequest));
    }
}
