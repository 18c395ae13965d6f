package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.PrimaryTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * A date and/or time picker dialog (Material3 DatePicker and TimePicker). With [mode] BOTH the
 * dialog has a Date and a Time tab and opens on [initialTabIndex] (0 date, 1 time). OK sends the
 * picked day at the picked time as epoch millis in the device time zone; dismissing keeps the old
 * value.
 *
 * Written at source level (the first commit's picker is missing). [weekStartsOn] is taken but
 * Material3's DatePicker lays out weeks by the locale, which has no setting for it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JuneDateTimePicker(
    initialMillis: Long,
    mode: JuneDateTimePickerMode,
    weekStartsOn: DayOfWeek,
    is24Hour: Boolean,
    initialTabIndex: Int,
    onDateTimeSelected: (Long) -> Unit,
    onDismiss: () -> Unit,
) {
    val initial = remember(initialMillis) {
        Instant.ofEpochMilli(initialMillis).atZone(ZoneId.systemDefault()).toLocalDateTime()
    }
    // DatePicker works in UTC midnights.
    val dateState = rememberDatePickerState(
        initialSelectedDateMillis = initial.toLocalDate().atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli(),
    )
    val timeState = rememberTimePickerState(initial.hour, initial.minute, is24Hour)
    var tab by remember {
        mutableIntStateOf(
            when (mode) {
                JuneDateTimePickerMode.DATE_ONLY -> 0
                JuneDateTimePickerMode.TIME_ONLY -> 1
                JuneDateTimePickerMode.BOTH -> initialTabIndex.coerceIn(0, 1)
            },
        )
    }

    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    val date = dateState.selectedDateMillis
                        ?.let { Instant.ofEpochMilli(it).atZone(ZoneOffset.UTC).toLocalDate() }
                        ?: initial.toLocalDate()
                    val time = if (mode == JuneDateTimePickerMode.DATE_ONLY) {
                        initial.toLocalTime()
                    } else {
                        LocalTime.of(timeState.hour, timeState.minute)
                    }
                    onDateTimeSelected(
                        LocalDateTime.of(date, time).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    )
                },
            ) { Text(stringResource(android.R.string.ok)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.action_cancel)) }
        },
    ) {
        if (mode == JuneDateTimePickerMode.BOTH) {
            PrimaryTabRow(selectedTabIndex = tab) {
                Tab(selected = tab == 0, onClick = { tab = 0 }, text = { Text("Date") })
                Tab(selected = tab == 1, onClick = { tab = 1 }, text = { Text("Time") })
            }
        }
        if (tab == 0) {
            DatePicker(state = dateState, title = null, headline = null, showModeToggle = false)
        } else {
            Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) {
                TimePicker(state = timeState)
            }
        }
    }
}

/**
 * The time-of-day form the reminder screen calls: the picker above on its time tab, starting at
 * [initialDateTime] (now when null).
 */
@Composable
fun JuneDateTimePicker(
    initialDateTime: Long?,
    mode: JuneDateTimePickerMode,
    is24h: Boolean,
    onTimeSelected: (Long) -> Unit,
    onDismiss: () -> Unit,
) = JuneDateTimePicker(
    initialMillis = initialDateTime ?: System.currentTimeMillis(),
    mode = mode,
    weekStartsOn = DayOfWeek.MONDAY,
    is24Hour = is24h,
    initialTabIndex = 1,
    onDateTimeSelected = onTimeSelected,
    onDismiss = onDismiss,
)
