/*
 * Memberless class; ReminderSchedulerImpl exposes one instance through its public static Companion
 * field.
 */
package com.zaltafen.june.core.data.reminder;

public final class ReminderSchedulerImpl$Companion {
}
