/*
 * Holds the reminder settings state and applies changes to it. Four preference flows are merged
 * into one state flow. Each action writes the new value to JournalPreferences in viewModelScope.
 * While the reminder is on, the action then reschedules through ReminderScheduler, and turning the
 * reminder off cancels the schedule instead.
 */
package com.zaltafen.june.presentation.screens.settings.screens.reminder

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zaltafen.june.core.data.preferences.JournalPreferencesImpl
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.reminder.ReminderScheduler
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.LocalTime

class ReminderVM(
    val journalPreferences: JournalPreferences,
    val reminderScheduler: ReminderScheduler,
) : ViewModel() {
    /**
     * The cast requires journalPreferences to be a JournalPreferencesImpl, since its dataStore is
     * read directly, and any other implementation throws here. Upstream stays collected for 5 s
     * after the last subscriber leaves. Until the first emission, the state is off, 20:00, all
     * seven days, 12-hour.
     */
    val state = with(journalPreferences as JournalPreferencesImpl) {
        combine(
            dataStore.data.map { it.componentReminder },
            dataStore.data.map { it.reminderTimeOfDay },
            dataStore.data.map { it.reminderDaysOfWeek },
            timeFormat()
        ) { enabled, time, days, is24h ->
            ReminderSettingsState(
                isEnabled = enabled,
                time = time,
                days = days,
                timeFormat = is24h
            )
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5_000),
        initialValue = ReminderSettingsState(
            isEnabled = false,
            time = "20:00",
            days = DayOfWeek.values().toSet(),
            timeFormat = TimeFormat.TWELVE_HOUR
        )
    )

    fun toggleReminder(isEnable: Boolean) {
        viewModelScope.launch {
            // The preference is written first, and scheduling then takes time and days from the
            // current state.
            journalPreferences.setComponentReminder(isEnable)
            if (isEnable) {
                reminderScheduler.schedule(
                    timeOfDay = state.value.time,
                    daysOfWeek = state.value.days
                )
            } else {
                reminderScheduler.cancel()
            }
        }
    }

    fun setTimeOfDay(hour: Int, minute: Int) {
        viewModelScope.launch {
            // With zero seconds, LocalTime.toString gives "HH:mm", e.g. hour 7 and minute 5 give
            // "07:05"; out-of-range values throw.
            val time = LocalTime.of(hour, minute).toString()
            journalPreferences.setReminderTimeOfDay(time)
            if (state.value.isEnabled) {
                // Passes the new string, not state.value.time, which changes only once the
                // DataStore flow emits.
                reminderScheduler.schedule(
                    timeOfDay = time,
                    daysOfWeek = state.value.days
                )
            }
        }
    }

    fun toggleDay(day: DayOfWeek) {
        viewModelScope.launch {
            val days = state.value.days
            // e.g. {MONDAY, TUESDAY} toggled with TUESDAY gives {MONDAY}; removing the last day
            // saves, and may schedule, an empty set.
            val newDays = if (day in days) days - day else days + day
            journalPreferences.setReminderDaysOfWeek(newDays)
            if (state.value.isEnabled) {
                reminderScheduler.schedule(
                    timeOfDay = state.value.time,
                    daysOfWeek = newDays
                )
            }
        }
    }
}
