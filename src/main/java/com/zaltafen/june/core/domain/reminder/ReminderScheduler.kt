package com.zaltafen.june.core.domain.reminder

import java.time.DayOfWeek

/**
 * Schedules the daily journaling reminder. The members are the ones ReminderVM calls (by name,
 * so this is a Kotlin interface).
 */
interface ReminderScheduler {
    /** Sets the next reminder at timeOfDay ("HH:mm") on one of daysOfWeek; no days cancels it. */
    fun schedule(timeOfDay: String, daysOfWeek: Set<DayOfWeek>)

    /** Cancels the pending reminder, if any. */
    fun cancel()
}
