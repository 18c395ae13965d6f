/*
 * Renders the cloud-sync settings row and its switch from a held sync-settings state, routing row
 * clicks through SyncActions and switch changes straight to the view model's toggleSync. The
 * `enabled` flag both gates the switch and decides whether a row click does anything.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CloudSync
import androidx.compose.material3.Icon
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.presentation.screens.settings.components.SettingsItem

class SyncEnableControls(
    private val enabled: Boolean,
    private val vm: SyncVM,
    private val state: State<SyncSettingsState>,
) {
    @Composable
    fun enableCloudSyncItem() {
        SettingsItem(
            title = stringResource(R.string.enable_cloud_sync),
            leadingContent = @Composable { Icon(Icons.Rounded.CloudSync, contentDescription = null) },
            trailingContent = @Composable { syncSwitch() },
            onClick = remember(enabled, vm) {
                {
                    // A new SyncActions is built for each click; it calls toggleSync(true) only
                    // when `enabled` is true, so tapping the row while disabled does nothing and
                    // never turns sync off.
                    SyncActions(vm, enabled)()
                }
            },
        )
    }

    @Composable
    private fun syncSwitch() {
        Switch(
            checked = state.value.isEnabled,
            onCheckedChange = remember(vm) { { checked: Boolean -> vm.toggleSync(checked) } },
            enabled = enabled,
        )
    }
}
