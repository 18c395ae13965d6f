/*
 * Drives the data and sync screen: each row either sends a SettingsAction to the Koin-provided
 * SettingsVM or opens a system document picker whose result becomes such an action. Results come
 * back through vm.state, and each operation's status is drawn under its row by StatusText for
 * backup operations or by OpText for async ones. An export finishes in two steps: the view model
 * publishes exportedFile, an effect opens a create-document picker named after it, and the chosen
 * URI goes to saveExportedFile. Automatic backup options are read directly from the view model's
 * autoBackupPrefs flows, while two local flags control the create-backup and app-import sheets.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import com.zaltafen.june.presentation.components.sheets.LinkActionButtons
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.backup.BackupOperationStatus
import com.zaltafen.june.core.domain.model.enums.AutoBackupInterval
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.settings.SettingsAction
import com.zaltafen.june.presentation.screens.settings.SettingsState
import com.zaltafen.june.presentation.screens.settings.SettingsVM
import com.zaltafen.june.presentation.utils.AsyncOp
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject

/**
 * Route.SyncBackupSettings: backup to a ZIP and restore from one, the Markdown archive and
 * imports, import from other apps, restoring settings, and the automatic backup (folder,
 * interval, charging, run now). Finished exports are saved where the user picks.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SyncBackupSettingsScreen() {
    val vm: SettingsVM = koinInject()
    val navigator: AppNavigator = koinInject()
    // collectAsState recomposes the screen each time the view model emits a new SettingsState.
    val state by vm.state.collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // These sheet flags live only in this composition, so they reset if the screen leaves
    // composition.
    var showCreateBackup by remember { mutableStateOf(false) }
    var showAppImport by remember { mutableStateOf(false) }

    // The picker is offered the ZIP type; when the user cancels, the callback receives null, and
    // that null is passed on to saveExportedFile unchanged.
    val saveLauncher = rememberLauncherForActivityResult(ActivityResultContracts.CreateDocument("application/zip")) { uri ->
        vm.saveExportedFile(uri)
    }
    // Keyed on exportedFile, so the save picker opens once for each new file and suggests that
    // file's name; when the value turns null, the effect restarts and does nothing.
    LaunchedEffect(state.exportedFile) {
        state.exportedFile?.let { saveLauncher.launch(it.name) }
    }
    val restoreLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        scope.launch {
            // Restore reads a file path, so the picked document is copied into the cache first.
            val copy = withContext(Dispatchers.IO) {
                // Any failure, including the NullPointerException from !! when openInputStream
                // returns null, is caught and turned into null, and then no restore action is
                // sent.
                runCatching {
                    // The copy always uses the same cache file name, so each restore overwrites
                    // the previous copy.
                    File(context.cacheDir, "restore.zip").also { target ->
                        context.contentResolver.openInputStream(uri)!!.use { input -> target.outputStream().use { input.copyTo(it) } }
                    }
                }.getOrNull()
            }
            // After the IO block returns, the action is sent from the scope's own context with the
            // path of the cached copy.
            if (copy != null) vm.onAction(SettingsAction.OnRestoreJournals(copy.path))
        }
    }
    val settingsLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        scope.launch {
            val json = withContext(Dispatchers.IO) {
                // The whole document is read into memory and decoded as UTF-8; if reading fails,
                // the result is null and no action is sent.
                runCatching { context.contentResolver.openInputStream(uri)!!.use { it.readBytes().toString(Charsets.UTF_8) } }.getOrNull()
            }
            if (json != null) vm.onAction(SettingsAction.OnRestoreSettings(json))
        }
    }
    // With a multi-select result, a single ZIP goes to the archive import and anything else goes
    // to the file import. For example, picking only a.zip sends OnImportMarkdownZip, while picking
    // a.zip together with b.md sends both URIs to OnImportMarkdownFiles.
    val markdownLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenMultipleDocuments()) { uris ->
        val single = uris.singleOrNull()
        when {
            // A cancelled pick returns an empty list, which is ignored.
            uris.isEmpty() -> Unit
            single != null && isZip(context, single) -> vm.onAction(SettingsAction.OnImportMarkdownZip(single))
            else -> vm.onAction(SettingsAction.OnImportMarkdownFiles(uris))
        }
    }
    // A cancelled pick gives null, and no import is started.
    val appImportLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) vm.onAction(SettingsAction.OnAppImport(uri))
    }
    val folderLauncher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocumentTree()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        // The grant is kept so the scheduled backups can still write there after a restart.
        runCatching {
            // takePersistableUriPermission throws if the provider offers no persistable grant;
            // runCatching ignores that, so the folder is still stored and backup is enabled even
            // without the lasting grant.
            context.contentResolver.takePersistableUriPermission(
                uri,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION,
            )
        }
        // The folder is stored before the toggle, and picking a folder always switches automatic
        // backup on, so the switch's ask-for-a-folder path ends with backup enabled.
        vm.onAction(SettingsAction.OnAutoBackupFolderSelected(uri))
        vm.onAction(SettingsAction.OnAutoBackupToggle(true))
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.data_and_sync)) },
                navigationIcon = {
                    IconButton(onClick = { navigator.navigateBack() }) {
                        Icon(painterResource(R.drawable.arrow_back_24px), stringResource(R.string.action_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            SectionTitle(stringResource(R.string.backup))
            ListItem(
                headlineContent = { Text(stringResource(R.string.create_backup)) },
                supportingContent = { StatusText(state.backupStatus) },
                modifier = Modifier.clickable {
                    // Counts are requested just before the sheet opens; until they arrive,
                    // preBackupCounts can be null, and the sheet then shows its rows without
                    // numbers.
                    vm.onAction(SettingsAction.LoadPreBackupCounts)
                    showCreateBackup = true
                },
            )
            ListItem(
                headlineContent = { Text(stringResource(R.string.restore_backup)) },
                supportingContent = { StatusText(state.restoreStatus) },
                modifier = Modifier.clickable {
                    // The wildcard type lets any file be chosen, so a ZIP that a provider reports
                    // under another type can still be picked.
                    restoreLauncher.launch(arrayOf("application/zip", "application/octet-stream", "*/*"))
                },
            )
            ListItem(
                headlineContent = { Text(stringResource(R.string.restore_settings)) },
                supportingContent = { OpText(state.restoreSettingsState) },
                modifier = Modifier.clickable {
                    settingsLauncher.launch(arrayOf("application/json", "text/plain", "*/*"))
                },
            )

            SectionTitle(stringResource(R.string.markdown))
            // Clicks are disabled while this operation is Loading, so a second tap cannot start a
            // parallel export; the import rows below follow the same rule.
            ListItem(
                headlineContent = { Text(stringResource(R.string.export_markdown_archive)) },
                supportingContent = { OpText(state.exportMarkdownState) },
                modifier = Modifier.clickable(enabled = state.exportMarkdownState !is AsyncOp.Loading) {
                    // An export from this row always includes media, audios and songs; only the
                    // full backup sheet offers choices.
                    vm.onAction(SettingsAction.OnExportMarkdown(includeMedia = true, includeAudios = true, includeSongs = true))
                },
            )
            ListItem(
                headlineContent = { Text(stringResource(R.string.import_markdown)) },
                supportingContent = { OpText(state.importMarkdownState) },
                modifier = Modifier.clickable(enabled = state.importMarkdownState !is AsyncOp.Loading) {
                    markdownLauncher.launch(arrayOf("text/markdown", "text/plain", "application/zip", "*/*"))
                },
            )
            ListItem(
                headlineContent = { Text(stringResource(R.string.import_other_apps)) },
                supportingContent = { OpText(state.appImportState) },
                modifier = Modifier.clickable(enabled = state.appImportState !is AsyncOp.Loading) { showAppImport = true },
            )

            SectionTitle(stringResource(R.string.auto_backup))
            // Launching with null opens the folder picker without an initial location.
            AutoBackupItems(state, vm, onPickFolder = { folderLauncher.launch(null) })
        }
    }

    // The import sheet lists the apps it reads, then goes on to the file picker.
    if (showAppImport) LinkActionButtons({ showAppImport = false }, { appImportLauncher.launch(arrayOf("*/*")) }, 1)()
    // The sheet closes itself before the export action is sent, so progress is then shown under
    // the create backup row.
    if (showCreateBackup) {
        CreateBackupSheet(state, onDismiss = { showCreateBackup = false }) { media, audios, songs, settings, mapKeys ->
            showCreateBackup = false
            // The five flags are passed in the order the sheet gives them; mapKeys has already
            // been combined with settings there.
            vm.onAction(SettingsAction.OnExportJournals(media, audios, songs, settings, mapKeys))
        }
    }
}

/**
 * Builds the automatic backup rows from two sources: SettingsState supplies the folder, the
 * enabled flag and the run status, while autoBackupPrefs flows supply the interval, charging,
 * retention and include options, each collected with a default that is shown until the flow's
 * first emission.
 */
@Composable
private fun AutoBackupItems(state: SettingsState, vm: SettingsVM, onPickFolder: () -> Unit) {
    // WEEKLY and false are only the values shown before the stored preferences emit.
    val interval by vm.autoBackupPrefs.interval.collectAsState(AutoBackupInterval.WEEKLY)
    val requireCharging by vm.autoBackupPrefs.isRequireCharging().collectAsState(false)
    // With no folder, the supporting line is left out; otherwise it shows the URI's last path
    // segment, or the raw string when that segment is null.
    ListItem(
        headlineContent = { Text(stringResource(R.string.auto_backup)) },
        supportingContent = state.autoBackupFolderUri?.let { { Text(Uri.parse(it).lastPathSegment ?: it) } },
        trailingContent = {
            Switch(
                checked = state.isAutoBackupEnabled,
                onCheckedChange = { on ->
                    // Turning it on asks for the folder first when none is chosen yet.
                    if (on && state.autoBackupFolderUri == null) onPickFolder() else vm.onAction(SettingsAction.OnAutoBackupToggle(on))
                },
            )
        },
    )
    ListItem(
        headlineContent = { Text(stringResource(R.string.backup_folder)) },
        modifier = Modifier.clickable(onClick = onPickFolder),
    )
    ListItem(
        headlineContent = { Text(stringResource(R.string.schedule)) },
        supportingContent = {
            Text(
                stringResource(
                    when (interval) {
                        AutoBackupInterval.DAILY -> R.string.interval_daily
                        AutoBackupInterval.WEEKLY -> R.string.interval_weekly
                        AutoBackupInterval.MONTHLY -> R.string.interval_monthly
                    }
                )
            )
        },
        modifier = Modifier.clickable {
            val all = AutoBackupInterval.entries
            // Each tap moves to the next enum entry, wrapping around with modulo, so the last
            // entry goes back to the first.
            vm.onAction(SettingsAction.OnAutoBackupIntervalChange(all[(all.indexOf(interval) + 1) % all.size]))
        },
    )
    val retention by vm.autoBackupPrefs.retentionCount.collectAsState(5)
    ListItem(
        headlineContent = { Text(stringResource(R.string.keep_backups)) },
        supportingContent = { Text(if (retention <= 0) stringResource(R.string.all) else retention.toString()) },
        modifier = Modifier.clickable {
            // The same stops as the first-commit options sheet; 0 keeps every backup.
            val stops = listOf(1, 3, 5, 10, 0)
            // indexOf returns -1 for a stored value not in the list, such as 7, so the next tap
            // lands on stops[0], which is 1. For example, the taps go 5, 10, 0 (shown as all),
            // then back to 1.
            vm.onAction(SettingsAction.OnAutoBackupRetentionChange(stops[(stops.indexOf(retention) + 1) % stops.size]))
        },
    )
    val includeMedia by vm.autoBackupPrefs.includeMedia.collectAsState(true)
    val includeAudios by vm.autoBackupPrefs.includeAudios.collectAsState(true)
    val includeSongs by vm.autoBackupPrefs.includeSongs.collectAsState(true)
    val includeSettings by vm.autoBackupPrefs.includeSettings.collectAsState(true)
    // Each include switch writes through at once; there is no confirm step.
    IncludeRow(stringResource(R.string.media), includeMedia) { vm.onAction(SettingsAction.OnAutoBackupIncludeMediaToggle(it)) }
    IncludeRow(stringResource(R.string.audios), includeAudios) { vm.onAction(SettingsAction.OnAutoBackupIncludeAudiosToggle(it)) }
    IncludeRow(stringResource(R.string.songs), includeSongs) { vm.onAction(SettingsAction.OnAutoBackupIncludeSongsToggle(it)) }
    IncludeRow(stringResource(R.string.include_settings), includeSettings) { vm.onAction(SettingsAction.OnAutoBackupIncludeSettingsToggle(it)) }
    ListItem(
        headlineContent = { Text(stringResource(R.string.require_charging)) },
        trailingContent = {
            Switch(checked = requireCharging, onCheckedChange = { vm.onAction(SettingsAction.OnAutoBackupRequireChargingToggle(it)) })
        },
    )
    // Running a backup now is disabled until a folder is set, because the click handler needs a
    // folder to write to.
    ListItem(
        headlineContent = { Text(stringResource(R.string.auto_backup_now)) },
        supportingContent = { StatusText(state.autoBackupStatus) },
        modifier = Modifier.clickable(enabled = state.autoBackupFolderUri != null) {
            vm.onAction(SettingsAction.OnTriggerAutoBackupNow)
        },
    )
}

/** Options of a full backup with the counts of what each one adds. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun CreateBackupSheet(
    state: SettingsState,
    onDismiss: () -> Unit,
    onExport: (Boolean, Boolean, Boolean, Boolean, Boolean) -> Unit,
) {
    // The choices start with everything selected except map keys, and they exist only while the
    // sheet is composed, so reopening the sheet resets them.
    var media by remember { mutableStateOf(true) }
    var audios by remember { mutableStateOf(true) }
    var songs by remember { mutableStateOf(true) }
    var settings by remember { mutableStateOf(true) }
    var mapKeys by remember { mutableStateOf(false) }
    val counts = state.preBackupCounts
    // skipPartiallyExpanded makes the sheet open straight to its full height.
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp).padding(bottom = 24.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(stringResource(R.string.create_backup), style = MaterialTheme.typography.headlineSmall, fontWeight = FontWeight.Bold)
            // The journal total line appears only once the counts have loaded.
            counts?.let { Text(pluralJournals(it.totalJournals), style = MaterialTheme.typography.bodyMedium) }
            CheckRow(stringResource(R.string.media), counts?.totalMedia, media) { media = it }
            CheckRow(stringResource(R.string.audios), counts?.totalAudios, audios) { audios = it }
            CheckRow(stringResource(R.string.songs), counts?.totalSongs, songs) { songs = it }
            CheckRow(stringResource(R.string.include_settings), null, settings) { settings = it }
            // The API-key option appears only when keys exist and settings are included.
            if (state.hasMapApiKeys && settings) CheckRow(stringResource(R.string.include_api_keys), null, mapKeys) { mapKeys = it }
            // If keys were checked and settings were then unchecked, the hidden row still holds
            // mapKeys true, but `mapKeys && settings` sends false.
            Button(onClick = { onExport(media, audios, songs, settings, mapKeys && settings) }, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.create_backup))
            }
        }
    }
}

/**
 * The checkbox has no handler of its own, so the whole row is the one click target and flips the
 * value. A null count shows only the label; for example, Media with 12 shows "Media (12)", and 0
 * shows "(0)".
 */
@Composable
private fun CheckRow(label: String, count: Int?, checked: Boolean, onChange: (Boolean) -> Unit) {
    ListItem(
        headlineContent = { Text(if (count != null) "$label ($count)" else label) },
        trailingContent = { Checkbox(checked = checked, onCheckedChange = null) },
        modifier = Modifier.clickable { onChange(!checked) },
    )
}

@Composable
private fun IncludeRow(label: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // Unlike CheckRow, the switch itself handles the change and passes the new value straight
    // through.
    ListItem(
        headlineContent = { Text(stringResource(R.string.include) + ": " + label) },
        trailingContent = { Switch(checked = checked, onCheckedChange = onChange) },
    )
}

@Composable
private fun SectionTitle(text: String) {
    Text(
        text,
        color = MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.labelLarge,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp),
    )
}

/** The running phase with a bar, or the final message; nothing while idle. */
@Composable
private fun StatusText(status: BackupOperationStatus) {
    // Each status case draws its own view: a phase with a bar while running, the message on
    // success or error, and nothing while Idle. The progress is passed as a lambda, so the bar
    // reads it when it draws.
    when (status) {
        is BackupOperationStatus.InProgress -> Column {
            Text(status.phase)
            LinearProgressIndicator(progress = { status.percentage }, modifier = Modifier.fillMaxWidth())
        }
        is BackupOperationStatus.Success -> Text(status.message)
        is BackupOperationStatus.Error -> Text(status.message, color = MaterialTheme.colorScheme.error)
        BackupOperationStatus.Idle -> Unit
    }
}

@Composable
private fun OpText(op: AsyncOp) {
    // Loading shows an indeterminate bar; an Error shows its message, or the cause's string when
    // the message is null; Success shows a fixed "done" text.
    when (op) {
        AsyncOp.Loading -> LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
        is AsyncOp.Error -> Text(op.message ?: op.cause.toString(), color = MaterialTheme.colorScheme.error)
        is AsyncOp.Success -> Text(stringResource(R.string.done))
        AsyncOp.Idle -> Unit
    }
}

/**
 * The wording is fixed English; 1 gives "1 journal", and 0 or 5 give "0 journals" or "5 journals".
 */
private fun pluralJournals(count: Int): String = if (count == 1) "1 journal" else "$count journals"

/**
 * A document counts as a ZIP when the provider reports exactly application/zip, or when its last
 * path segment ends in .zip in any letter case; a null segment never matches. For example,
 * Notes.ZIP reported as application/octet-stream still counts as a ZIP.
 */
private fun isZip(context: android.content.Context, uri: Uri): Boolean =
    context.contentResolver.getType(uri) == "application/zip" ||
        (uri.lastPathSegment ?: "").endsWith(".zip", ignoreCase = true)
