/*
 * Builds the developer settings screen and the console log screen. Each logging switch collects
 * its stored flag and pushes it into AppLogger.enabledCategories. On a toggle it updates AppLogger
 * at once and then saves. Sync, backup and database saves go through DeveloperLoggingToggle with
 * modes 0, 1 and 2; billing saves go through SyncPreferences directly. The console screen keeps
 * its lines in a remembered state that is given to SettingsScreenLambda4. The resulting function
 * runs on entry and is passed to the refresh and clear actions, while the list and the copy button
 * read whatever the state holds.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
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
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.logging.AppLogger
import com.zaltafen.june.core.data.preferences.SyncPreferencesImpl
import com.zaltafen.june.core.domain.preferences.SyncPreferences
import com.zaltafen.june.presentation.components.JuneBackButton
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.settings.SettingsScreenLambda4
import com.zaltafen.june.presentation.screens.settings.tiles.SettingRow
import com.zaltafen.june.presentation.screens.settings.tiles.SwitchRow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

/**
 * Route.DeveloperSettings: the logging switches, one per AppLogger category (kept in the sync
 * preferences and applied to AppLogger at once), and the way to the console logs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DeveloperSettingsScreen() {
    val navigator: AppNavigator = koinInject()
    val syncPrefs: SyncPreferences = koinInject()
    // The scope is tied to this screen's composition, so a save still running is cancelled when
    // the screen leaves.
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.developer_options)) },
                navigationIcon = { JuneBackButton(onClick = { navigator.navigateBack() }) },
            )
        },
    ) { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            Text(
                stringResource(R.string.logging),
                modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 4.dp),
                style = MaterialTheme.typography.titleSmall,
                color = MaterialTheme.colorScheme.primary,
            )
            // The cast requires the injected SyncPreferences to be SyncPreferencesImpl; any other
            // implementation throws ClassCastException here. The last argument picks the flag that
            // is written: 0 is sync, 1 is backup, 2 is database.
            LoggingSwitch("Sync", AppLogger.Category.SYNC, syncPrefs.syncLoggingEnabled, DeveloperLoggingToggle(scope, syncPrefs as SyncPreferencesImpl, 0))
            LoggingSwitch("Backup", AppLogger.Category.BACKUP, syncPrefs.backupLoggingEnabled, DeveloperLoggingToggle(scope, syncPrefs as SyncPreferencesImpl, 1))
            LoggingSwitch("Database", AppLogger.Category.DATABASE, syncPrefs.databaseLoggingEnabled, DeveloperLoggingToggle(scope, syncPrefs as SyncPreferencesImpl, 2))
            // Billing has a setter on the interface, so it saves directly, without the cast or a
            // mode number.
            LoggingSwitch("Billing", AppLogger.Category.BILLING, syncPrefs.billingLoggingEnabled) {
                scope.launch { syncPrefs.setBillingLoggingEnabled(it) }
            }
            SettingRow(stringResource(R.string.console_logs), onClick = { navigator.navigateTo(Route.ConsoleLogs) })
        }
    }
}

/** One category switch; the stored flag is also what AppLogger keeps lines for. */
@Composable
private fun LoggingSwitch(title: String, category: AppLogger.Category, flag: Flow<Boolean>, onSave: (Boolean) -> Unit) {
    // The value starts as false until the flow's first emission, so the switch can show off
    // briefly before the stored value arrives.
    val enabled by flag.collectAsState(false)
    // Keeps AppLogger in step with the stored value whenever it changes. This includes the initial
    // false, which is applied before the first emission.
    LaunchedEffect(enabled) { AppLogger.enabledCategories[category] = enabled }
    SwitchRow(title, null, enabled) {
        // AppLogger is updated before the save, so logging changes even while the write is
        // pending; once the flow emits, the effect above writes the same value again.
        AppLogger.enabledCategories[category] = it
        onSave(it)
    }
}

/**
 * Route.ConsoleLogs: the lines AppLogger kept (enabled categories only), with refresh, copy and
 * clear.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConsoleLogsScreen() {
    val navigator: AppNavigator = koinInject()
    val context = LocalContext.current
    // Typed Any? and cast to List<String> below. It starts empty, so the first composition shows
    // no lines.
    val logsState = remember { mutableStateOf<Any?>(emptyList<String>()) }
    @Suppress("UNCHECKED_CAST")
    val logs = logsState.value as List<String>
    // Created once; the same function runs on entry and is shared by the refresh and clear
    // buttons.
    val snapshotLogs = remember { SettingsScreenLambda4(18, logsState) }
    // Runs once each time the screen enters composition, not on recomposition.
    LaunchedEffect(Unit) { snapshotLogs() }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.console_logs)) },
                navigationIcon = { JuneBackButton(onClick = { navigator.navigateBack() }) },
                actions = {
                    IconButton(onClick = refreshLogsAction(snapshotLogs, context)) {
                        Icon(painterResource(R.drawable.restart_24px), stringResource(R.string.refresh))
                    }
                    IconButton(onClick = { copyLogs(context, logs) }) {
                        Icon(painterResource(R.drawable.content_copy_24px), stringResource(R.string.action_copy))
                    }
                    IconButton(onClick = clearLogsAction(snapshotLogs, context)) {
                        Icon(painterResource(R.drawable.delete_24px), "Clear")
                    }
                },
            )
        },
    ) { padding ->
        LazyColumn(Modifier.fillMaxSize().padding(padding)) {
            consoleLogEntries(logs)
        }
    }
}

/** One kept log line, in a monospace face. */
@Composable
fun ConsoleLogItem(line: String) {
    // Each line gets its own Text, so a long line wraps instead of scrolling sideways.
    Text(
        line,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 4.dp),
        style = MaterialTheme.typography.bodySmall,
        fontFamily = FontFamily.Monospace,
    )
}

/**
 * Copies the lines currently held in state, joined with newlines, rather than taking a fresh
 * snapshot. The toast reuses the copy label as its message.
 */
private fun copyLogs(context: Context, logs: List<String>) {
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    clipboard.setPrimaryClip(ClipData.newPlainText("June logs", logs.joinToString("\n")))
    Toast.makeText(context, R.string.action_copy, Toast.LENGTH_SHORT).show()
}
