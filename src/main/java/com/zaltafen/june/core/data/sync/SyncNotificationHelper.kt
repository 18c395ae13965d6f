/*
 * Posts sync notifications on a single channel that is created when the helper is built. Progress
 * uses PROGRESS_ID as an ongoing notification. Success and failure cancel it and post an
 * auto-cancelling result under RESULT_ID. lastReportedPercent is shared by all three methods and
 * goes back to -1 after each result, so the first progress of the next sync is posted.
 */
package com.zaltafen.june.core.data.sync

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import com.zaltafen.june.R

/**
 * Sync progress and result notifications (low importance channel). Tapping one opens the app on
 * the sync settings (OPEN_SYNC_SETTINGS extra).
 */
class SyncNotificationHelper(private val context: Context) {
    private val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    /** Last percentage shown, so equal updates are not posted again; -1 before the first. */
    var lastReportedPercent = -1

    init {
        val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.cloud_sync), NotificationManager.IMPORTANCE_LOW)
        notificationManager.createNotificationChannel(channel)
    }

    private fun contentIntent(): PendingIntent? {
        // Without a launch intent, the notifications are posted with no tap action.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return null
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        intent.putExtra("OPEN_SYNC_SETTINGS", true)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every notification,
        // and FLAG_IMMUTABLE keeps its extras fixed.
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    private fun builder(title: String, text: String) = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.drawable.ic_stat_notification)
        .setContentTitle(title)
        .setContentText(text)
        .also { b -> contentIntent()?.let { b.setContentIntent(it) } }

    fun showProgressNotification(message: String, percent: Int, indeterminate: Boolean) {
        // Indeterminate updates are always posted. A determinate update is dropped when its
        // percent equals the last one shown, for example 40 after 40.
        if (!indeterminate && percent == lastReportedPercent) return
        lastReportedPercent = percent
        val notification = builder("Syncing", message)
            .setOngoing(true)
            .setOnlyAlertOnce(true)
            .setProgress(100, percent, indeterminate)
            .build()
        notificationManager.notify(PROGRESS_ID, notification)
    }

    fun showSuccessNotification() {
        // The ongoing progress notification cannot be swiped away, so it is removed explicitly
        // before the result is posted.
        notificationManager.cancel(PROGRESS_ID)
        lastReportedPercent = -1
        notificationManager.notify(RESULT_ID, builder("Sync complete", "Your journal is up to date").setAutoCancel(true).build())
    }

    fun showFailureNotification(message: String) {
        notificationManager.cancel(PROGRESS_ID)
        lastReportedPercent = -1
        notificationManager.notify(RESULT_ID, builder("Sync failed", message).setAutoCancel(true).build())
    }

    companion object {
        const val CHANNEL_ID = "sync_channel"
        const val PROGRESS_ID = 400
        const val RESULT_ID = 401
    }
}
