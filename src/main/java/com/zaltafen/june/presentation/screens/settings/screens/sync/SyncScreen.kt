/*
 * Renders the cloud sync settings screen from the shared SyncVM. Its state is collected into
 * Compose state, read once per recomposition as s, and drawn as a LazyColumn of status, enable
 * switch, provider chips, WebDAV fields, action buttons, and general and advanced sections. User
 * input goes back either as direct SyncVM calls or through the helper objects SyncStateActions,
 * SyncRepairActions, SyncEnableControls and SyncTestButtons, each built fresh around the same vm.
 * One-shot messages from vm.effects appear as toasts. The confirmation dialogs and the analysis
 * sheet live outside the Scaffold in SyncDialogs, and each one shows while its own state flag is
 * set.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync

import android.widget.Toast
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonGroup
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.JuneSelectableTabChip
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.sync.SyncAnalysis
import com.zaltafen.june.core.domain.sync.SyncStatus
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.settings.screens.sync.components.SyncOverviewSheet
import com.zaltafen.june.presentation.screens.settings.screens.sync.sections.SyncAdvancedSection
import com.zaltafen.june.presentation.screens.settings.screens.sync.sections.SyncGeneralSettings
import com.zaltafen.june.presentation.screens.settings.screens.sync.sections.WebDavConfigSection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.compose.koinInject

/** Cloud sync settings (Route.SyncSettings). */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SyncScreen() {
    // SyncVM is a Koin single: injected rather than owned by a ViewModelStore, so clearing a
    // store never cancels the scope of the shared instance.
    val vm: SyncVM = koinInject()
    val navigator: AppNavigator = koinInject()
    val state = vm.state.collectAsState()
    val context = LocalContext.current

    // Keyed on vm, so collection restarts only if a different instance is injected. It runs for as
    // long as the screen stays in composition, and each emitted effect becomes one short toast of
    // its message.
    LaunchedEffect(vm) {
        vm.effects.collect { Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show() }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.cloud_sync)) },
                navigationIcon = {
                    IconButton(onClick = { navigator.navigateBack() }) {
                        Icon(painterResource(R.drawable.arrow_back_24px), null)
                    }
                },
            )
        },
    ) { padding ->
        val s = state.value
        // Busy covers both Preparing and Syncing. It is passed negated to SyncEnableControls and
        // unchanged to SyncButtons.
        val busy = s.status is SyncStatus.Syncing || s.status is SyncStatus.Preparing
        LazyColumn(
            modifier = Modifier.padding(padding).fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            item { SyncStatusCard(s) }
            item { SyncEnableControls(!busy, vm, state).enableCloudSyncItem() }
            item { ProviderChips(s, vm) }
            // The WebDAV fields appear only while the selected provider string equals
            // SyncSettingsState.WEBDAV; other providers get no configuration section here.
            if (s.selectedProvider == SyncSettingsState.WEBDAV) {
                item {
                    // The fields are editable only while the config is unlocked, and remotePath,
                    // customHeader and alias are always passed as null.
                    WebDavConfigSection(
                        url = s.url, username = s.username, password = s.password,
                        isEnabled = !s.isConfigLocked, status = s.status,
                        remotePath = null, customHeader = null, alias = null,
                        onUrlChanged = vm::onUrlChanged, onUsernameChanged = vm::onUsernameChanged,
                        onPasswordChanged = vm::onPasswordChanged,
                        onAction = {
                            // Locking changed settings while sync is on asks before syncing with the new server.
                            if (!s.isConfigLocked && s.isEnabled) SyncStateActions(vm).showConfigAlert()
                            else SyncStateActions(vm).toggleConfigLock()
                        },
                    )
                }
            }
            item { SyncButtons(vm, state, busy) }
            item {
                // The wifi-only flag goes in as isEnabled and the auto-sync flag as isActive, and
                // the two callbacks toggle those same two settings.
                SyncGeneralSettings(
                    visible = true, isEnabled = s.syncOnlyOnWifi, isActive = s.isAutoSyncOn,
                    onSettingChanged = vm::toggleWifiOnly, onPreferenceChanged = vm::toggleBackup,
                )
            }
            item {
                // The callbacks are wired as follows: onSyncNow toggles advanced options,
                // onResetSync refreshes the analysis, onDisconnect raises the repair confirmation,
                // onRemoveData raises the rebuild confirmation, and onToggle shows or hides the
                // analysis details sheet.
                SyncAdvancedSection(
                    visible = true, isEnabled = s.showAdvancedOptions, isActive = s.isAnalyzing,
                    status = s.status, analysis = s.analysis, progress = s.progress,
                    onSyncNow = { SyncStateActions(vm).toggleAdvancedOptions() },
                    onResetSync = { SyncStateActions(vm).refreshAnalysis() },
                    onDisconnect = { vm.showRepairConfirmation(true) },
                    onRemoveData = { vm.showRebuildManifestConfirmation(true) },
                    onToggle = vm::showAnalysisDetails,
                )
            }
        }
    }
    // Composed after the Scaffold and reading the same State object, so each dialog appears or
    // disappears as its flag in the state changes.
    SyncDialogs(vm, state)
}

@Composable
private fun SyncStatusCard(s: SyncSettingsState) {
    // A lastSyncTime of zero or below counts as never synced. Otherwise the epoch millis are
    // formatted in the device locale: a 24-hour HH:mm clock when timeFormat is TWENTY_FOUR_HOUR,
    // and a 12-hour h:mm clock with an AM/PM marker otherwise.
    val last = if (s.lastSyncTime > 0) {
        val pattern = if (s.timeFormat == TimeFormat.TWENTY_FOUR_HOUR) "d MMM yyyy, HH:mm" else "d MMM yyyy, h:mm a"
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(s.lastSyncTime))
    } else null
    // While syncing with a known total, the prefix adds uploadCount and downloadCount: 3 uploads
    // and 2 downloads out of 10 give (5/10) before the current operation. With a total of 0 only
    // the operation text shows, and Idle reads as on or off from isEnabled.
    val text = when (val st = s.status) {
        is SyncStatus.Preparing -> "Preparing…"
        is SyncStatus.Syncing ->
            if (st.totalOperations > 0) "(${st.uploadCount + st.downloadCount}/${st.totalOperations}) ${st.currentOperation}"
            else st.currentOperation
        is SyncStatus.Success -> "Up to date"
        is SyncStatus.Dirty -> "Changes waiting to sync"
        is SyncStatus.Error -> "Sync failed: ${st.message}"
        is SyncStatus.Idle -> if (s.isEnabled) "Sync is on" else "Sync is off"
    }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(text, style = MaterialTheme.typography.titleMedium, modifier = Modifier.testTag("sync_status"))
        Text(
            if (last != null) "Last synced $last" else "Never synced",
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        // A running sync shows its progress in the overview section (SyncAdvancedContent).
        if (s.status is SyncStatus.Preparing) {
            // This bar takes no progress value, so it runs indeterminate, and it appears only
            // during Preparing.
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth().padding(top = 8.dp))
        }
    }
}

@Composable
private fun ProviderChips(s: SyncSettingsState, vm: SyncVM) {
    // Builds one chip per entry in availableProviders, compared as plain strings against
    // selectedProvider. Only the selected chip shows its icon, and tapping any chip passes its
    // provider string to vm.selectProvider.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp).padding(top = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for (provider in s.availableProviders) {
            // Only "GoogleDrive" gets a spaced label and the drive icon.
            val label = if (provider == "GoogleDrive") "Google Drive" else provider
            val icon = if (provider == "GoogleDrive") R.drawable.drive_export_24px else R.drawable.cloud_24px
            JuneSelectableTabChip(
                provider, label, s.selectedProvider == provider, vm::selectProvider,
                icon = painterResource(icon), showIcon = s.selectedProvider == provider,
            )
        }
    }
}

/** Test connection and sync now / cancel, side by side. */
@OptIn(ExperimentalMaterial3ExpressiveApi::class)
@Composable
private fun SyncButtons(vm: SyncVM, state: State<SyncSettingsState>, busy: Boolean) {
    // Two interaction sources, one per button, remembered so every recomposition hands
    // SyncTestButtons the same two objects.
    val sources = remember { List(2) { MutableInteractionSource() } }
    ButtonGroup(
        overflowIndicator = {},
        modifier = Modifier.fillMaxWidth().height(44.dp).padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // SyncTestButtons needs the ButtonGroup scope (this), so it is built inside the group.
        // Both items use customItem with empty menu content, and the overflow indicator is empty
        // too.
        val buttons = SyncTestButtons(busy, sources, this, vm, state)
        customItem(buttonGroupContent = { buttons.testConnectionButton() }, menuContent = {})
        customItem(buttonGroupContent = { buttons.syncButton() }, menuContent = {})
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SyncDialogs(vm: SyncVM, state: State<SyncSettingsState>) {
    // Each dialog is gated by its own flag and checked independently, so two set flags compose two
    // dialogs at once.
    val s = state.value
    val context = LocalContext.current
    val analysis = s.analysis
    // Copying analysis to a local lets the null check smart-cast it. The sheet needs both the
    // details flag and a non-null analysis, and closing it clears the flag.
    if (s.showAnalysisDetails && analysis != null) {
        SyncOverviewSheet(analysis, null) { vm.showAnalysisDetails(false) }
    }
    if (s.showProviderSwitchDialog) {
        // GoogleDrive is shown as Google Drive and any other pending name is used as is. A null
        // pendingProvider falls back to Cloud Target, since the elvis binds only to the else
        // branch.
        val name = if (s.pendingProvider == "GoogleDrive") "Google Drive" else s.pendingProvider ?: "Cloud Target"
        ConfirmDialog(
            title = stringResource(R.string.switch_provider_title),
            text = stringResource(R.string.switch_provider_desc, name),
            confirm = stringResource(R.string.switch_provider),
            onDismiss = { SyncStateActions(vm)() },
            onConfirm = { SyncStateActions(vm).confirmProviderSwitch() },
        )
    }
    // Confirming hides this dialog first and then runs the same repair call as the repair
    // confirmation below; both go through a fresh SyncRepairActions.
    if (s.showRebuildManifestConfirmationDialog) {
        ConfirmDialog(
            title = stringResource(R.string.rebuild_manifest),
            text = stringResource(R.string.rebuild_manifest_desc),
            confirm = stringResource(R.string.action_rebuild),
            onDismiss = { vm.showRebuildManifestConfirmation(false) },
            onConfirm = {
                vm.showRebuildManifestConfirmation(false)
                SyncRepairActions(vm, context).repair()
            },
        )
    }
    // Raised by the WebDAV lock action when unlocked settings are locked while sync is on.
    // Confirming invokes SyncRepairActions itself rather than its repair method, and dismissing
    // goes through dismissConfigAlert.
    if (s.isShowingConfigAlert) {
        ConfirmDialog(
            title = "Apply server settings?",
            text = "Sync checks every entry against the server set here.",
            confirm = stringResource(R.string.sync_now),
            onDismiss = { SyncStateActions(vm).dismissConfigAlert() },
            onConfirm = { SyncRepairActions(vm, context)() },
        )
    }
    if (s.showRepairConfirmationDialog) {
        ConfirmDialog(
            title = stringResource(R.string.repair_sync_title),
            text = stringResource(R.string.repair_sync_desc),
            confirm = stringResource(R.string.repair_sync),
            onDismiss = { vm.showRepairConfirmation(false) },
            onConfirm = {
                vm.showRepairConfirmation(false)
                SyncRepairActions(vm, context).repair()
            },
        )
    }
}

/**
 * A tap outside, a back press and the Cancel button all call onDismiss, so every dismissal runs
 * the same handler the caller supplied.
 */
@Composable
private fun ConfirmDialog(title: String, text: String, confirm: String, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirm) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}
