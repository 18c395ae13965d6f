package com.zaltafen.june.core.data.reminder;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.zaltafen.june.core.domain.reminder.ReminderScheduler;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.Set;

/**
 * Concrete implementation of [ReminderScheduler] using [AlarmManager].
 *
 * Scheduling strategy:
 * A one-shot alarm is set for the next matching [LocalTime] on any of the chosen days.
 * An empty set of days cancels the pending alarm.
 *
 * Exact alarm permission:
 * On API 31+ (Android 12) an exact alarm is only set when [AlarmManager.canScheduleExactAlarms]
 * allows it; otherwise the call is degraded to [AlarmManager.setAndAllowWhileIdle] (inexact but
 * still fires, possibly late).
 */
public final class ReminderSchedulerImpl implements ReminderScheduler {

    public static final ReminderSchedulerImpl$Companion Companion = new ReminderSchedulerImpl$Companion();
    private static final int REMINDER_REQUEST_CODE = 1001;
    private static final String ACTION_SHOW_REMINDER = "com.zaltafen.june.ACTION_SHOW_REMINDER";

    public final Context context;
    public final AlarmManager alarmManager;

    public ReminderSchedulerImpl(Context context) {
        this.context = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Only one reminder is pending at a time. Every call reuses the same PendingIntent, so a new
     * alarm replaces the previous one.
     */
    public final void scheduleReminder(LocalTime time, Set days) {
        // An empty day set cancels the alarm instead of scheduling one.
        if (days.isEmpty()) {
            alarmManager.cancel(createReminderIntent());
            return;
        }

        LocalDateTime now = LocalDateTime.now();
        LocalDate today = now.toLocalDate();
        LocalDateTime todayAtTime = today.atTime(time);
        long triggerAtMillis;
        // isAfter is strict, so when now equals the reminder time exactly, a later day is chosen.
        if (days.contains(today.getDayOfWeek()) && todayAtTime.isAfter(now)) {
            triggerAtMillis = todayAtTime.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        } else {
            // Look ahead up to a week for the next selected day; fall back to tomorrow.
            triggerAtMillis = todayAtTime.plusDays(1L).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
            // Offsets 1 to 7 cover every weekday, so any selected DayOfWeek is found. Offset 7 is
            // today's weekday next week: Monday 21:00 with only Monday at 20:00 gives next Monday
            // 20:00.
            for (int offset = 1; offset < 8; offset++) {
                LocalDate candidate = today.plusDays(offset);
                if (days.contains(candidate.getDayOfWeek())) {
                    triggerAtMillis = candidate.atTime(time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
                    break;
                }
            }
        }

        PendingIntent broadcast = createReminderIntent();
        // canScheduleExactAlarms exists only from API 31, so the version check must run first.
        // Below 31 the inexact path is always used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, broadcast);
            return;
        }
        alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, broadcast);
    }

    @Override
    public void schedule(String timeOfDay, Set<? extends java.time.DayOfWeek> daysOfWeek) {
        scheduleReminder(LocalTime.parse(timeOfDay), daysOfWeek);
    }

    @Override
    public void cancel() {
        alarmManager.cancel(createReminderIntent());
    }

    private PendingIntent createReminderIntent() {
        Intent intent = new Intent(ACTION_SHOW_REMINDER);
        // Restricting the intent to this package makes the broadcast explicit.
        intent.setPackage(context.getPackageName());
        // The same request code, action and package on every call let cancel match the scheduled
        // alarm. FLAG_IMMUTABLE is required from API 31.
        return PendingIntent.getBroadcast(context, REMINDER_REQUEST_CODE, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
