/*
 * Posts auto-backup notifications on one low-importance channel, which the constructor registers
 * before anything is posted. A running backup shows an ongoing, silent progress notification under
 * id 300. Success and failure each cancel it and post a result notification under id 301 that
 * clears on tap, so a newer result replaces an older one. All three open the app's launch activity
 * when tapped, if the package has one.
 */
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

public final class AutoBackupNotificationHelper {
    public static final AutoBackupNotificationHelper$Companion Companion = new AutoBackupNotificationHelper$Companion();
    public final Context context;
    /**
     * Taken from the given context; used for creating the channel, posting and cancelling.
     */
    public final NotificationManager notificationManager;

    public AutoBackupNotificationHelper(Context context) {
        this.context = context;
        Object systemService = context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getClass() forces a NullPointerException here if no notification service is returned,
        // before the cast.
        systemService.getClass();
        this.notificationManager = (NotificationManager) systemService;
        // Creating a channel that already exists only updates its name and description, so
        // building this helper again is harmless.
        NotificationChannel notificationChannel = new NotificationChannel("auto_backup_channel", context.getString(R.string.auto_backup), NotificationManager.IMPORTANCE_LOW);
        notificationChannel.setDescription(context.getString(R.string.auto_backup_channel_desc));
        this.notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Builds the tap action from the package's launch intent. It returns null when there is none,
     * and callers then post without a content intent.
     */
    public final PendingIntent getPendingIntent() {
        Context context = this.context;
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (launchIntentForPackage != null) {
            // A tap starts the app fresh. Request code 0 is shared by all three notifications.
            launchIntentForPackage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // FLAG_UPDATE_CURRENT reuses a matching pending intent and refreshes its extras, while
            // FLAG_IMMUTABLE stops the receiving side from altering it.
            return PendingIntent.getActivity(context, 0, launchIntentForPackage, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        }
        return null;
    }

    public final void showFailureNotification(String message) {
        // Removes the progress notification first, so a failed run leaves no ongoing bar behind.
        this.notificationManager.cancel(300);
        PendingIntent pendingIntent = getPendingIntent();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "auto_backup_channel");
        builder.setSmallIcon(R.drawable.ic_stat_notification);
        builder.setContentTitle(this.context.getString(R.string.auto_backup_failed_title));
        builder.setContentText(message);
        builder.setAutoCancel(true);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        Notification notification = builder.build();
        notification.getClass();
        this.notificationManager.notify(301, notification);
    }

    public final void showProgressNotification(int percent, String message) {
        // Throws NullPointerException when message is null, before anything is posted.
        message.getClass();
        PendingIntent pendingIntent = getPendingIntent();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "auto_backup_channel");
        builder.setSmallIcon(R.drawable.ic_stat_notification);
        builder.setContentTitle(this.context.getString(R.string.auto_backup_running));
        builder.setContentText(message);
        // Clamps to 0..100: 150 shows a full bar and -5 shows an empty one.
        int progress = RangesKt.coerceIn(percent, 0, 100);
        boolean indeterminate = false;
        // The raw percent, not the clamped value, picks the mode. Exactly 0 gives an indeterminate
        // bar, while -5 clamps to 0 but still shows a determinate empty bar.
        if (percent == 0) {
            indeterminate = true;
        }
        builder.setProgress(100, progress, indeterminate);
        // Ongoing keeps the user from swiping it away, and silent keeps each update from sounding
        // or vibrating. Repeated calls replace the single notification under id 300.
        builder.setOngoing(true);
        builder.setSilent(true);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        Notification notification = builder.build();
        notification.getClass();
        this.notificationManager.notify(300, notification);
    }

    public final void showSuccessNotification(String fileName) {
        fileName.getClass();
        this.notificationManager.cancel(300);
        PendingIntent pendingIntent = getPendingIntent();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "auto_backup_channel");
        builder.setSmallIcon(R.drawable.ic_stat_notification);
        builder.setContentTitle(this.context.getString(R.string.auto_backup_success_title));
        // The backup file name is formatted into the success message resource.
        builder.setContentText(this.context.getString(R.string.auto_backup_success_msg, fileName));
        builder.setAutoCancel(true);
        builder.setSilent(true);
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }
        Notification notification = builder.build();
        notification.getClass();
        this.notificationManager.notify(301, notification);
    }
}
