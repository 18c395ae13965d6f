/*
 * Builds a Sync & Backup settings screen around a SyncVM obtained with koinViewModel, whose state
 * is collected lifecycle-aware and read through state.value throughout. The layout switches on
 * isEnabled. While sync is off it shows a guide, a setup section with a local-only entry, and
 * general settings. While sync is on it shows the Online Drive switch, general settings, a
 * collapsible Actions group and one card per available backup. Backups are loaded once when the
 * screen enters composition. A restore chosen from a card passes through a confirmation dialog
 * into viewModel.restoreBackup, and any URI emitted on restoreEvent is handed to
 * BackupRestoreService. Network actions are gated by LocalInternetAllowed.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync

import android.widget.Toast
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.sync.SyncStatus
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.settings.components.SettingSection
import com.zaltafen.june.presentation.screens.settings.screens.sync.sections.SyncGeneralSettings
import com.zaltafen.june.presentation.screens.settings.screens.sync.sections.SyncStatusCard
import com.zaltafen.june.presentation.theme.LocalInternetAllowed
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@OptIn(ExperimentalMaterial3Api::class, ExperimentalFoundationApi::class)
@Composable
fun SyncScreen() {
    val viewModel: SyncVM = koinViewModel()
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED and
    // resumes with the latest value, so a backgrounded screen does no recomposition work from
    // state changes.
    val state = viewModel.state.collectAsStateWithLifecycle()
    val navigator: AppNavigator = koinInject()
    val context = LocalContext.current
    // With enterAlwaysScrollBehavior the top bar collapses as the list scrolls up and reappears on
    // any downward scroll. It only works because the Scaffold's nestedScroll modifier feeds it the
    // list's scroll events.
    val scrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    val listState = rememberLazyListState()
    // When this composition local reports internet not allowed, the refresh button does nothing,
    // the Online Drive switch is disabled, and the upload and restore tiles show a toast instead
    // of acting.
    val internetAllowed = LocalInternetAllowed.current
    // A non-null value opens the restore confirmation dialog for that backup. It is held with
    // remember, not rememberSaveable, so a configuration change closes the dialog.
    var selectedBackup by remember { mutableStateOf<BackupItem?>(null) }

    // Animates the caret between 0 and 180 degrees as advanced options open and close, so the down
    // arrow points up while the section is expanded.
    val iconRotation by animateFloatAsState(
        targetValue = if (state.value.showAdvancedOptions) 180f else 0f,
        label = "Caret Rotation"
    )

    // Keyed on Unit, so it runs once each time the screen enters composition. loadBackups is
    // called before collect because collecting restoreEvent suspends for as long as the effect
    // lives. Each emitted string is parsed with toUri and passed with the context to
    // BackupRestoreService.startRestore.
    LaunchedEffect(Unit) {
        viewModel.loadBackups()
        viewModel.restoreEvent.collect { backupUri ->
            BackupRestoreService.startRestore(context, backupUri.toUri())
        }
    }

    Scaffold(
        modifier = Modifier.nestedScroll(scrollBehavior.nestedScrollConnection),
        topBar = {
            MediumTopAppBar(
                title = { Text("Sync & Backup") },
                navigationIcon = {
                    IconButton(onClick = { navigator.popBackStack() }) {
                        Icon(painterResource(Material3R.drawable.material_symbols__arrow_back), null)
                    }
                },
                actions = {
                    AnimatedVisibility(visible = state.value.isEnabled) {
                        // The refresh action exists only while sync is enabled, and a tap while
                        // internet is not allowed is ignored with no toast.
                        IconButton(
                            onClick = {
                                if (internetAllowed) viewModel.fetchRemoteBackup()
                            }
                        ) {
                            Icon(painterResource(Material3R.drawable.material_symbols__refresh), null)
                        }
                    }
                },
                scrollBehavior = scrollBehavior,
                colors = TopAppBarDefaults.topAppBarColors(
                    containerColor = MaterialTheme.colorScheme.surface,
                    titleContentColor = MaterialTheme.colorScheme.onSurface
                )
            )
        }
    ) { paddingValues ->

        selectedBackup?.let { backup ->
            AlertDialog(
                onDismissRequest = { selectedBackup = null },
                title = { Text("Restore Backup?") },
                text = {
                    Text(
                        "Are you sure you want to restore from this backup? All current data, preferences, and downloaded items will be replaced."
                    )
                },
                confirmButton = {
                    TextButton(onClick = {
                        selectedBackup = null
                        viewModel.restoreBackup(
                            backup
                        )
                    }) {
                        // This confirm button clears selectedBackup before calling restoreBackup,
                        // so the dialog closes on the same click. Its label uses the error color,
                        // matching the warning that current data will be replaced.
                        Text("Restore", color = MaterialTheme.colorScheme.error)
                    }
                },
                dismissButton = {
                    TextButton(onClick = { selectedBackup = null }) {
                        Text("Cancel")
                    }
                }
            )
        }

        // rememberLazyListState keeps the scroll position. Below the sticky header the items run
        // in this order: guide, setup or Online Drive section, Advanced Settings header, general
        // settings, actions, then backup cards.
        LazyColumn(
            state = listState,
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            contentPadding = PaddingValues(bottom = 24.dp)
        ) {
            // The status card stays pinned while the list scrolls. Its gradient runs surface,
            // surface, transparent, so the upper two thirds are opaque and the lower third fades,
            // letting content show under its bottom edge. isSyncing is true only when sync is
            // enabled and internet is allowed.
            stickyHeader {
                SyncStatusCard(
                    modifier = Modifier.background(
                        Brush.verticalGradient(
                            listOf(
                                MaterialTheme.colorScheme.surface,
                                MaterialTheme.colorScheme.surface,
                                Color.Transparent
                            )
                        )
                    ),
                    status = state.value.status,
                    lastSyncTime = state.value.lastSyncTime,
                    isSyncing = state.value.isEnabled && internetAllowed,
                    is24Hour = state.value.timeFormat == TimeFormat.TWENTY_FOUR_HOUR,
                    24.dp
                )
            }

            item {
                AnimatedVisibility(visible = !state.value.isEnabled) {
                    // The guide shows only while sync is disabled and animates out when sync is
                    // turned on.
                    SyncGuideSection()
                }
            }

            item {
                // AnimatedContent animates between the two branches whenever isEnabled flips. The
                // disabled branch shows setup with a local-only entry that hands the default
                // download folder to enterLocalOnlyMode. The enabled branch shows the Online Drive
                // header with its switch and an empty body.
                AnimatedContent(
                    targetState = !state.value.isEnabled
                ) { disabled ->
                    if (disabled) {
                        SettingSection(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            title = "Set up Backup & Sync"
                        ) {
                            AppModeTile(
                                onEnterLocalOnly = {
                                    viewModel.enterLocalOnlyMode(getDefaultDownloadFolder(context))
                                }
                            )
                        }
                    } else {
                        // The header's indicator takes the primary color while the status is
                        // Syncing and is fully transparent otherwise.
                        SettingSection(
                            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 10.dp),
                            header = {
                                SettingLabel(
                                    "Online Drive",
                                    indicatorColor = if (state.value.status is SyncStatus.Syncing) MaterialTheme.colorScheme.primary
                                    else LocalContentColor.current.copy(alpha = 0f),
                                    trailing = {
                                        AnimatedVisibility(
                                            visible = state.value.isEnabled,
                                            enter = fadeIn() + scaleIn(spring(dampingRatio = 0.75f), initialScale = 0.8f),
                                            exit = fadeOut() + scaleOut(targetScale = 0.8f)
                                        ) {
                                            // The switch sends the new checked value to
                                            // setEnabled, is drawn at 85 percent size, and is
                                            // disabled whenever internet use is not allowed.
                                            Switch(
                                                checked = state.value.isEnabled,
                                                onCheckedChange = {
                                                    viewModel.setEnabled(it)
                                                },
                                                modifier = Modifier
                                                    .padding(end = 8.dp)
                                                    .scale(0.85f),
                                                thumbContent = {
                                                    AnimatedContent(targetState = state.value.isEnabled) { eState ->
                                                        when (eState) {
                                                            true -> Icon(
                                                                painterResource(MR.drawable.ic_sync),
                                                                modifier = Modifier.size(12.dp),
                                                                contentDescription = null
                                                            )

                                                            false -> Icon(
                                                                painterResource(MR.drawable.ic_sync),
                                                                modifier = Modifier.size(12.dp),
                                                                contentDescription = null
                                                            )
                                                        }
                                                    }
                                                },
                                                enabled = internetAllowed
                                            )
                                        }
                                    }
                                )
                            }
                        ) {}
                    }
                }
            }

            item {
                // Modifier order matters here. The outer padding sets the gap, clip rounds the
                // ripple to 16 dp corners, clickable makes the whole header toggle advanced
                // options, and the final start padding insets the title inside the clickable area.
                SettingSection(
                    modifier = Modifier
                        .padding(horizontal = 16.dp, vertical = 10.dp)
                        .clip(RoundedCornerShape(16.dp))
                        .clickable {
                            viewModel.toggleAdvancedOptions()
                        }
                        .padding(start = 16.dp),
                    title = "Advanced Settings",
                    trailing = {
                        Icon(
                            painterResource(Material3R.drawable.material_symbols__keyboard_arrow_down),
                            modifier = Modifier.rotate(iconRotation),
                            contentDescription = null
                        )
                    },
                    titleTextStyle = MaterialTheme.typography.titleMedium
                ) {}
            }

            item {
                // Shown only while sync is enabled. It expands and fades in, and shrinks and
                // fades out.
                AnimatedVisibility(
                    visible = state.value.isEnabled,
                    enter = fadeIn() + expandVertically(),
                    exit = fadeOut() + shrinkVertically()
                ) {
                    // isSyncOn combines isEnabled with internet permission, so while this section
                    // shows with sync on it follows internetAllowed.
                    SettingSection {
                        SyncGeneralSettings(
                            isSyncOn = state.value.isEnabled && internetAllowed,
                            enableBackup = state.value.isAutoSyncOn,
                            syncOnlyOnWifi = state.value.syncOnlyOnWifi,
                            onSwitchBackup = viewModel::toggleBackup,
                            onSwitchNetwork = viewModel::toggleWifiOnly
                        )
                    }
                }
            }

            // Shown only while sync is disabled. isSyncOn is false whenever sync is off or internet use
            // is not allowed.
            item {
                if (!state.value.isEnabled) SyncGeneralSettings(
                    isSyncOn = state.value.isEnabled && internetAllowed,
                    enableBackup = state.value.isAutoSyncOn,
                    syncOnlyOnWifi = state.value.syncOnlyOnWifi,
                    onSwitchBackup = viewModel::toggleBackup,
                    onSwitchNetwork = viewModel::toggleWifiOnly
                )
            }

            // Actions appear only when sync is enabled and advanced options are open; the outer
            // and inner AnimatedVisibility each animate their own condition.
            item {
                AnimatedVisibility(visible = state.value.isEnabled) {
                    Column {
                        AnimatedVisibility(visible = state.value.showAdvancedOptions) {
                            Column {
                                SettingsGroup(
                                    modifier = Modifier.padding(
                                        start = 16.dp,
                                        end = 16.dp,
                                        top = 0.dp
                                    ),
                                    title = "Actions"
                                ) {
                                    // With internet allowed, this starts syncNow(false) unless an
                                    // upload is already pending. It shows progress while either
                                    // settings or downloads are uploading, so it also reflects a
                                    // run started from the media tile.
                                    MainButtonTile(
                                        icon = MR.drawable.ic_upload,
                                        title = "Backup Data Now",
                                        subtitle = "Upload settings, favorites and optionally media",
                                        onClick = {
                                            if (internetAllowed) {
                                                if (!state.value.isUploadingPending)
                                                    viewModel.syncNow(false)
                                            } else Toast.makeText(
                                                context,
                                                "No Internet Connectivity!",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        },
                                        progress = if (state.value.isUploadingSettings || state.value.isUploadingDownloads) state.value.progress
                                        else null,
                                        style = ButtonStyle.Filled,
                                        position = Position.Top
                                    )
                                    // syncNow(true) runs here with no pending-upload check, and
                                    // this tile shows progress only while downloads are uploading.
                                    MainButtonTile(
                                        icon = MR.drawable.ic_upload,
                                        title = "Backup Data & Media Now",
                                        subtitle = "Upload settings, favorites and optionally media",
                                        onClick = {
                                            if (internetAllowed) {
                                                viewModel.syncNow(true)
                                            } else Toast.makeText(
                                                context,
                                                "No Internet Connectivity!",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        },
                                        progress = if (state.value.isUploadingDownloads) state.value.progress
                                        else null,
                                        style = ButtonStyle.Filled,
                                        position = Position.Middle
                                    )
                                    // Restores the first entry of availableBackups directly,
                                    // without the confirmation dialog that backup cards use. An
                                    // empty list makes the tap do nothing, and progress shows
                                    // while data is downloading.
                                    MainButtonTile(
                                        icon = MR.drawable.ic_restart,
                                        title = "Restore Data",
                                        subtitle = "Re-download backup",
                                        onClick = {
                                            if (internetAllowed) {
                                                if (state.value.availableBackups.isNotEmpty())
                                                    viewModel.restoreBackup(state.value.availableBackups[0])
                                            } else Toast.makeText(
                                                context,
                                                "No Internet Connectivity!",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                        },
                                        progress = if (state.value.isDownloadingData) state.value.progress
                                        else null,
                                        style = ButtonStyle.Tonal,
                                        position = Position.Middle
                                    )
                                    // Unlike the other tiles, this one is not gated on internet;
                                    // it passes the context to openFolderPicker.
                                    MainButtonTile(
                                        icon = MR.drawable.ic_cloud,
                                        title = "Choose Backup Location",
                                        subtitle = "Select a folder on your device",
                                        trailing = {
                                            Icon(
                                                painterResource(MR.drawable.ic_folder),
                                                contentDescription = null
                                            )
                                        },
                                        onClick = { viewModel.openFolderPicker(context) },
                                        style = ButtonStyle.Tonal,
                                        position = Position.Bottom
                                    )
                                }

                                // Shows the current syncFrequency and forwards each selection to
                                // changeSyncFrequency.
                                AutoSyncSelector(
                                    state.value.syncFrequency
                                ) { viewModel.changeSyncFrequency(it) }

                                // An empty-bodied SettingSection used only to show its description
                                // text.
                                SettingSection(
                                    modifier = Modifier.padding(horizontal = 16.dp),
                                    description = "Tip: Disable auto-sync to prevent background work when on mobile data."
                                ) {}
                            }
                        }
                    }
                }
            }

            // LazyColumn requires every key to be unique, so each backup's createdTime must
            // produce a distinct title from getBackupTitle. A repeated key throws when the list is
            // laid out.
            itemsIndexed(
                state.value.availableBackups,
                key = { index, backup: BackupItem ->
                    viewModel.getBackupTitle(backup.createdTime)
                }
            ) { index, item ->
                AnimatedVisibility(visible = state.value.isEnabled) {
                    // Each card hides with the rest of the enabled layout and formats its size and
                    // title through the view model. Its restore tap only sets selectedBackup,
                    // which opens the confirmation dialog above.
                    BackupCard(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .padding(horizontal = 16.dp),
                        backup = item,
                        formatSize = viewModel::getBackupSize,
                        formatTitle = viewModel::getBackupTitle,
                        onRestoreClick = { selectedBackup = item }
                    )
                }
            }
        }
    }
}
