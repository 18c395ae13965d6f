package com.zaltafen.june.core.domain.reminder;

/**
 * Declares nothing, so any class can implement it freely.
 */
public interface ReminderScheduler {
}
