package com.zaltafen.june.presentation.screens.settings.screens.sync.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.sync.SyncAnalysis
import com.zaltafen.june.core.domain.sync.SyncStatus
import com.zaltafen.june.presentation.screens.settings.components.SettingsItem
import com.zaltafen.june.presentation.screens.settings.screens.sync.components.SyncAnalysisSection
import com.zaltafen.june.presentation.screens.settings.tiles.SwitchRow

/**
 * The sync overview: a row that opens or closes it ([onSyncNow], open while [isEnabled]), the
 * analysis card ([isActive] while a scan runs; a tap on it shows the changes through [onToggle]),
 * refresh ([onResetSync]), repair ([onDisconnect]) and rebuild manifest ([onRemoveData]), and the
 * progress of a running sync.
 */
@Composable
fun SyncAdvancedContent(
    onSyncNow: () -> Unit,
    isEnabled: Boolean,
    analysis: SyncAnalysis?,
    isActive: Boolean,
    onToggle: (Boolean) -> Unit,
    onResetSync: () -> Unit,
    status: SyncStatus,
    onDisconnect: () -> Unit,
    onRemoveData: () -> Unit,
    progress: Float,
) {
    SettingsItem(
        title = stringResource(R.string.sync_overview),
        trailingContent = {
            Icon(painterResource(R.drawable.keyboard_arrow_down_24px), null, Modifier.rotate(if (isEnabled) 180f else 0f))
        },
        onClick = onSyncNow,
    )
    if (status is SyncStatus.Syncing) {
        LinearProgressIndicator(progress = { progress }, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
    }
    if (!isEnabled) return
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        SyncAnalysisSection(syncAnalysis = analysis, isScanning = isActive, onShowDetails = { onToggle(true) }, onRefresh = onResetSync)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            TextButton(onClick = onRemoveData) { Text(stringResource(R.string.rebuild_manifest)) }
            TextButton(onClick = onDisconnect) { Text(stringResource(R.string.repair_sync)) }
        }
    }
}

/** Wi-Fi only ([isEnabled], [onSettingChanged]) and automatic sync ([isActive], [onPreferenceChanged]). */
@Composable
fun SyncGeneralSettingsContent(
    isEnabled: Boolean,
    onSettingChanged: (Boolean) -> Unit,
    isActive: Boolean,
    onPreferenceChanged: (Boolean) -> Unit,
) {
    Column {
        SwitchRow(stringResource(R.string.wifi_only_sync), checked = isEnabled, onCheckedChange = onSettingChanged)
        SwitchRow(stringResource(R.string.automatic_sync), checked = isActive, onCheckedChange = onPreferenceChanged)
    }
}

/**
 * The WebDAV server fields, editable while [isEnabled]; the lock button runs [onAction]. While
 * [expanded], the remote path, header and alias are listed below when they are set.
 */
@Composable
fun WebDavConfigSectionContent(
    isBusy: Boolean,
    isEnabled: Boolean,
    url: String?,
    onUrlChanged: (String) -> Unit,
    remotePath: String?,
    username: String?,
    onUsernameChanged: (String) -> Unit,
    customHeader: String?,
    password: String?,
    onPasswordChanged: (String) -> Unit,
    alias: String?,
    onAction: () -> Unit,
    expanded: Boolean,
    onExpandedChanged: (Boolean) -> Unit,
) {
    val editable = isEnabled && !isBusy
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("WebDAV server", style = MaterialTheme.typography.titleSmall, modifier = Modifier.weight(1f))
            IconButton(onClick = onAction, modifier = Modifier.testTag("sync_config_lock")) {
                Icon(painterResource(if (isEnabled) R.drawable.lock_open_right_24px else R.drawable.lock_24px), null)
            }
        }
        OutlinedTextField(
            value = url.orEmpty(), onValueChange = onUrlChanged, enabled = editable, singleLine = true,
            label = { Text("Server URL") },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
            modifier = Modifier.fillMaxWidth().testTag("sync_url"),
        )
        OutlinedTextField(
            value = username.orEmpty(), onValueChange = onUsernameChanged, enabled = editable, singleLine = true,
            label = { Text("Username") }, modifier = Modifier.fillMaxWidth().testTag("sync_user"),
        )
        OutlinedTextField(
            value = password.orEmpty(), onValueChange = onPasswordChanged, enabled = editable, singleLine = true,
            label = { Text("Password") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password),
            modifier = Modifier.fillMaxWidth().testTag("sync_password"),
        )
        val extras = listOfNotNull(remotePath, customHeader, alias)
        if (extras.isNotEmpty()) {
            TextButton(onClick = { onExpandedChanged(!expanded) }) { Text(if (expanded) "Less" else "More") }
            if (expanded) extras.forEach { Text(it, style = MaterialTheme.typography.bodySmall) }
        }
    }
}
