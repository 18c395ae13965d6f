/*
 * Immutable snapshot of reminder settings that ReminderVM emits and the screen renders.
 */
package com.zaltafen.june.presentation.screens.settings.screens.reminder

import com.zaltafen.june.core.domain.model.enums.TimeFormat
import java.time.DayOfWeek

data class ReminderSettingsState(
    val isEnabled: Boolean,
    val time: String,
    val days: Set<DayOfWeek>,
    val timeFormat: TimeFormat
)
