/*
 * Handles the reminder broadcast in two steps: it shows the notification first, then reschedules
 * in the background. The notification is shown only when notifications are enabled for the app,
 * but rescheduling happens either way. Rescheduling runs on an IO coroutine kept alive with
 * goAsync, reads one snapshot each of the reminder time and days from JournalPreferences, and
 * hands them to ReminderScheduler.schedule before finishing the pending result.
 */
package com.zaltafen.june.core.data.reminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.zaltafen.june.MainActivity
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.reminder.ReminderScheduler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Takes the alarm that [ReminderSchedulerImpl] sets (ACTION_SHOW_REMINDER): posts the journaling
 * reminder when notifications are allowed (a tap opens the app), then sets the next alarm from the
 * stored time and days, since each alarm fires once.
 */
class ReminderReceiver : BroadcastReceiver(), KoinComponent {
    /**
     * Both dependencies are resolved lazily by Koin on first use, so Koin must already be started
     * when the first broadcast arrives.
     */
    private val journalPreferences: JournalPreferences by inject()
    private val reminderScheduler: ReminderScheduler by inject()

    override fun onReceive(context: Context, intent: Intent) {
        // The enabled check gates only the notification, so reminders still get rescheduled and
        // resume once notifications are turned back on.
        if (NotificationManagerCompat.from(context).areNotificationsEnabled()) showNotification(context)
        // goAsync lets onReceive return while the coroutine is still running; without it the
        // process could be stopped before schedule completes.
        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            reminderScheduler.schedule(journalPreferences.reminderTimeOfDay.first(), journalPreferences.reminderDaysOfWeek.first())
            pendingResult.finish()
        }
    }

    private fun showNotification(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel with an id that already exists leaves the user's settings for it in
        // place, so this call can run on every alarm.
        val channel = NotificationChannel(CHANNEL_ID, context.getString(R.string.journaling_reminders), NotificationManager.IMPORTANCE_DEFAULT)
        notificationManager.createNotificationChannel(channel)
        val intent = Intent(context, MainActivity::class.java)
        // NEW_TASK is needed to start an activity from a receiver's context, and CLEAR_TASK
        // replaces any task the app already has open.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle("Time to write")
            .setContentText("Take a moment for today's journal entry")
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE))
            .setAutoCancel(true)
            .build()
        // The fixed id means a new reminder replaces an earlier unread one instead of stacking.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    companion object {
        const val CHANNEL_ID = "reminder_channel"
        const val NOTIFICATION_ID = 500
    }
}
