/*
 * Builds the reminder settings screen: the on/off row, a tappable time line, a scrolling row of
 * weekday chips, and a time picker dialog shown while a local flag is set. All displayed values
 * come from ReminderVM's state flow, collected with lifecycle awareness, and every user action is
 * forwarded to the view model. The permission launcher created here is handed to the row, so on
 * newer Android versions enabling happens only after the notification permission result comes
 * back.
 */
package com.zaltafen.june.presentation.screens.settings.screens.reminder

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.JuneDateTimePicker
import com.zaltafen.june.presentation.components.JuneDateTimePickerMode
import com.zaltafen.june.presentation.components.TopBar
import com.zaltafen.june.presentation.navigation.AppNavigator
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ReminderScreen() {
    val vm: ReminderVM = koinViewModel()
    val state = vm.state.collectAsStateWithLifecycle()
    val appNavigator = koinInject<AppNavigator>()

    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    val showTimePicker = remember { mutableStateOf(false) }
    // The time format preference decides both the displayed pattern and whether the picker runs in
    // 24-hour mode.
    val is24h = state.value.timeFormat == TimeFormat.TWENTY_FOUR_HOUR

    // Turns the reminder on once the permission request comes back granted
    val permissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) vm.toggleReminder(true)
    }

    Scaffold(
        modifier = Modifier
            .nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
        TopBar(
            title = stringResource(R.string.reminders),
            scrollBehavior = scrollBehavior,
            onClick = {
                appNavigator.navigateBack()
            },
            isBackAvailable = true
        )}
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding)
        ) {
            ReminderSettingsItem(state,
                permissionLauncher
                , vm)

            // state.value.time must parse as ISO local time; e.g. "20:00" shows as "20:00" in
            // 24-hour mode and as "08:00 PM" with "hh:mm a" in an English locale.
            val timePattern = if (is24h) "HH:mm" else "hh:mm a"
            ListItem(
                headlineContent = {
                    Text(LocalTime.parse(state.value.time).format(DateTimeFormatter.ofPattern(timePattern)))
                },
                modifier = Modifier.clickable { showTimePicker.value = true }
            )

            // Keyed on vm, so the lambda is rebuilt only when the view model instance changes.
            val onDayClick = remember(vm) { { day: DayOfWeek -> vm.toggleDay(day) } }
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // Chips cover all seven days in enum order, Monday to Sunday, and a chip is
                // selected when its day is in the saved set, so an empty set leaves every chip
                // unselected.
                DayOfWeek.entries.forEach { day ->
                    FilterChip(
                        selected = day in state.value.days,
                        onClick = { onDayClick(day) },
                        label = { Text(day.getDisplayName(TextStyle.SHORT, Locale.getDefault())) }
                    )
                }
            }
        }
    }

    // The picker sits outside the Scaffold and is composed only while the flag is true; both
    // callbacks reset the flag to close it.
    if (showTimePicker.value) {
        // Recomputed only when the stored time string changes, pairing today's date with the saved
        // time so the picker opens on the current setting.
        val timeAsDate = remember(state.value.time) {
            FileUtils.combineDateAndTime(
                date = LocalDate.now(),
                time = LocalTime.parse(state.value.time)
            )
        }

        // The picker returns epoch milliseconds; converting them in the system zone recovers the
        // wall-clock time, and only hour and minute are passed on, so any seconds are dropped.
        val onTimeSelected = remember(vm) {
            { millis: Long ->
                val time = Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalTime()
                vm.setTimeOfDay(
                    hour = time.hour,
                    minute = time.minute
                )
                showTimePicker.value = false
            }
        }

        val onDismiss = remember {{ showTimePicker.value = false }}

        JuneDateTimePicker(
            initialDateTime = timeAsDate,
            mode = JuneDateTimePickerMode.TIME_ONLY,
            is24h = is24h,
            onTimeSelected = onTimeSelected,
            onDismiss = onDismiss
        )
    }
}
