/*
 * Draws the connection-test and sync buttons of a button group from the shared settings state.
 * When `enabled` is true, the test button is disabled and the sync button becomes a cancel button
 * in error colors. Otherwise the sync button is disabled while a connection test runs. Clicks go
 * to SyncStateActions.testConnection and SyncActions.syncOrCancel. `sources` must hold at least
 * two interaction sources: index 0 for the test button and index 1 for the sync button.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonGroupScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R

class SyncTestButtons(
    private val enabled: Boolean,
    private val sources: List<MutableInteractionSource>,
    private val scope: ButtonGroupScope,
    private val vm: SyncVM,
    private val state: State<SyncSettingsState>,
) {
    @Composable
    fun testConnectionButton() {
        FilledTonalButton(
            onClick = remember(vm) { { SyncStateActions(vm).testConnection() } },
            enabled = !enabled,
            shape = CircleShape,
            interactionSource = sources[0],
            modifier = with(scope) {
                // The buttons split the group's width by weight, 1 against 1.8, so the test button
                // gets about 36 percent (1/2.8). animateWidth ties each button's width animation
                // to its own interaction source.
                Modifier
                    .weight(1f)
                    .fillMaxHeight()
                    .animateWidth(sources[0])
            },
            contentPadding = PaddingValues(horizontal = 16.dp),
            content = {
                if (state.value.isTestingConnection) {
                    CircularProgressIndicator(modifier = Modifier.size(18.dp), strokeWidth = 2.dp)
                } else {
                    Text(stringResource(R.string.test_connection))
                }
            },
        )
    }

    @Composable
    fun syncButton() {
        Button(
            onClick = remember(enabled, vm) { { SyncActions(vm, enabled).syncOrCancel() } },
            enabled = enabled || !state.value.isTestingConnection,
            shape = CircleShape,
            colors = if (enabled) {
                // The two positional arguments are containerColor and contentColor, so the cancel
                // label is drawn in the error color on the highest surface container.
                ButtonDefaults.buttonColors(
                    MaterialTheme.colorScheme.surfaceContainerHighest,
                    MaterialTheme.colorScheme.error,
                )
            } else {
                ButtonDefaults.buttonColors()
            },
            interactionSource = sources[1],
            modifier = with(scope) {
                Modifier
                    .weight(1.8f)
                    .fillMaxHeight()
                    .animateWidth(sources[1])
            },
            contentPadding = PaddingValues(horizontal = 16.dp),
            content = { Text(stringResource(if (enabled) R.string.cancel else R.string.sync_now)) },
        )
    }
}
