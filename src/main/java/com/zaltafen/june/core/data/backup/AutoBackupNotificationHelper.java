package com.zaltafen.june.core.data.backup;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationCompat;

import com.zaltafen.june.R;

import kotlin.ranges.RangesKt;

/**
 * Posts auto-backup notifications on one low-importance channel. Progress uses id 300 and results
 * use id 301, so a result never overwrites the running bar.
 */
public final class AutoBackupNotificationHelper {
    public static final AutoBackupNotificationHelper$Companion Companion = new AutoBackupNotificationHelper$Companion();
    public final Context context;
    public final NotificationManager notificationManager;

    public AutoBackupNotificationHelper(Context context) {
        this.context = context;
        Object systemService = context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Null check: throws here if the notification service is missing.
        systemService.getClass();
        this.notificationManager = (NotificationManager) systemService;
        // Creating a channel that already exists only updates its name and description, so
        // building this helper again is harmless.
        NotificationChannel notificationChannel = new NotificationChannel("auto_backup_channel", context.getString(R.string.auto_backup), NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription(context.getString(R.string.auto_backup_channel_desc));
        this.notificationManager.createNotificationChannel(notificationChannel);
    }

    public final PendingIntent getPendingIntent() {
        Context context = this.context;
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntentForPackage != null) {
            // A tap starts the app fresh. Request code 0 is shared by all three notifications.
            launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            return PendingIntent.getActivity(context, 0, launchIntentForPackage, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        // Null when the package has no launch activity. The notification is then posted without a
        // tap action.
        return null;
    }

    public final void showFailureNotification(String str) {
        // Removes the progress bar first so it does not stay next to the failure.
        this.notificationManager.cancel(300);
        PendingIntent pendingIntent = getPendingIntent();
        NotificationCompat.Builder notificationCompat$Builder = new NotificationCompat.Builder(this.context, "auto_backup_channel");
        notificationCompat$Builder.setSmallIcon(R.drawable.ic_stat_notification);
        notificationCompat$Builder.setContentTitle(this.context.getString(R.string.auto_backup_failed_title));
        notificationCompat$Builder.setContentText(str);
        // FLAG_AUTO_CANCEL: the notification is dismissed when tapped.
        notificationCompat$Builder.setAutoCancel(true);
        if (pendingIntent != null) {
            notificationCompat$Builder.setContentIntent(pendingIntent);
        }
        Notification build = notificationCompat$Builder.build();
        build.getClass();
        this.notificationManager.notify(301, build);
    }

    public final void showProgressNotification(int i, String str) {
        str.getClass();
        PendingIntent pendingIntent = getPendingIntent();
        NotificationCompat.Builder notificationCompat$Builder = new NotificationCompat.Builder(this.context, "auto_backup_channel");
        notificationCompat$Builder.setSmallIcon(R.drawable.ic_stat_notification);
        notificationCompat$Builder.setContentTitle(this.context.getString(R.string.auto_backup_running));
        notificationCompat$Builder.setContentText(str);
        // Progress is clamped to 0..100. Only an exact 0 shows an indeterminate bar, so a negative
        // value shows a determinate bar at 0.
        int coerceIn = RangesKt.coerceIn(i, 0, 100);
        boolean indeterminate = false;
        if (i == 0) {
            indeterminate = true;
        }
        notificationCompat$Builder.setProgress(100, coerceIn, indeterminate);
        // FLAG_ONGOING_EVENT: the user cannot swipe the bar away while it runs.
        notificationCompat$Builder.setOngoing(true);
        // Silent, so repeated progress updates do not alert each time.
        notificationCompat$Builder.setSilent(true);
        if (pendingIntent != null) {
            notificationCompat$Builder.setContentIntent(pendingIntent);
        }
        Notification build = notificationCompat$Builder.build();
        build.getClass();
        this.notificationManager.notify(300, build);
    }

    public final void showSuccessNotification(String str) {
        str.getClass();
        this.notificationManager.cancel(300);
        PendingIntent pendingIntent = getPendingIntent();
        NotificationCompat.Builder notificationCompat$Builder = new NotificationCompat.Builder(this.context, "auto_backup_channel");
        notificationCompat$Builder.setSmallIcon(R.drawable.ic_stat_notification);
        notificationCompat$Builder.setContentTitle(this.context.getString(R.string.auto_backup_success_title));
        // The backup detail in str is formatted into the success message resource.
        notificationCompat$Builder.setContentText(this.context.getString(R.string.auto_backup_success_msg, str));
        notificationCompat$Builder.setAutoCancel(true);
        notificationCompat$Builder.setSilent(true);
        if (pendingIntent != null) {
            notificationCompat$Builder.setContentIntent(pendingIntent);
        }
        Notification build = notificationCompat$Builder.build();
        build.getClass();
        this.notificationManager.notify(301, build);
    }
}
