package com.zaltafen.june.presentation.components

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TimePicker
import androidx.compose.material3.rememberTimePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.core.utils.FileUtils
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/**
 * Picks a time of day starting at [initialDateTime] (epoch millis; now when null) and reports it
 * as today's date at the chosen time, in epoch millis. Built for [JuneDateTimePickerMode.TIME_ONLY],
 * the reminder screen's mode; not built yet: the date modes and the editor's parameters.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JuneDateTimePicker(
    initialDateTime: Long?,
    mode: JuneDateTimePickerMode,
    is24h: Boolean,
    onTimeSelected: (Long) -> Unit,
    onDismiss: () -> Unit,
) {
    val initial = initialDateTime?.let { Instant.ofEpochMilli(it).atZone(ZoneId.systemDefault()).toLocalTime() } ?: LocalTime.now()
    val state = rememberTimePickerState(initial.hour, initial.minute, is24h)
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                FileUtils.combineDateAndTime(LocalDate.now(), LocalTime.of(state.hour, state.minute))?.let(onTimeSelected)
            }) { Text(stringResource(R.string.action_confirm)) }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) }
        },
        text = { TimePicker(state) },
    )
}
