/*
 * Composables for the reminder on/off row: a settings row whose subtitle lists the chosen weekdays
 * and whose header holds a switch. The row click and the switch decide enabling the same way. On
 * Android 13 (API 33) and later they only request POST_NOTIFICATIONS, and the caller's permission
 * result callback does the actual enabling. On older versions they enable directly through
 * ReminderVM.
 */
package com.zaltafen.june.presentation.screens.settings.screens.reminder

import android.Manifest
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.presentation.screens.settings.components.SettingsItem
import java.time.format.TextStyle
import java.util.Locale

@Composable
internal fun ReminderSettingsItem(
    state: State<ReminderSettingsState>,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    vm: ReminderVM
) = SettingsItem(
    name = stringResource(R.string.journaling_reminders),
        icon = null,
        subItems = null,
        subItemsTitle = {
            Text(
                text = state.value.days.sorted()
                    .joinToString { it.getDisplayName(TextStyle.SHORT, Locale.getDefault()) }
            )
        },
        headerControlItem = {
            ReminderTimeSwitch(
                permissionLauncher = permissionLauncher,
                vm = vm,
                state = state
            )
        }, onClick = remember(state, permissionLauncher, vm) {{
        // state.value is read when the click happens, so the remembered lambda sees the current
        // flag; an enabled reminder is turned off without any permission step.
        when {
            state.value.isEnabled -> vm.toggleReminder(isEnable = false)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            else -> vm.toggleReminder(isEnable = true)
        }
    }},
        navigation = null
    )

@Composable
internal fun ReminderTimeSwitch(
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    vm: ReminderVM,
    state: State<ReminderSettingsState>,
) = Switch(checked = state.value.isEnabled, onCheckedChange = remember(permissionLauncher, vm) {{ checked ->
    if (checked) {
        // Unlike the row click, this lambda never reads state, which is why it is remembered
        // without a state key.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            vm.toggleReminder(true)
        }
    } else {
        vm.toggleReminder(false)
    }
}
})
