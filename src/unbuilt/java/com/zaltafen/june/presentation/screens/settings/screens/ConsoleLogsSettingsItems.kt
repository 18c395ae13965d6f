/*
 * Three settings rows start the Markdown export, the Markdown import and the import from other
 * apps. Each row reads its own AsyncOp field from SettingsState. A click only signals the caller:
 * it sets a MutableState flag the caller owns, calls the export callback, or launches the
 * registered picker. Whatever runs the operation must move the matching state to and from Loading
 * for the rows to lock and unlock.
 */
package com.zaltafen.june.presentation.screens.settings.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.presentation.screens.settings.SettingsState
import com.zaltafen.june.presentation.screens.settings.components.SettingsItem
import com.zaltafen.june.presentation.utils.AsyncOp
import kotlin.reflect.KFunction0

@Composable
fun ConsoleLogsSettingsItems(
    state: SettingsState,
    onExportMarkdown: KFunction0<Unit>,
    importMarkdownLauncher: ManagedActivityResultLauncher<Uri?, Uri?>,
    exportRequested: MutableState<Boolean>,
    showAppImportSheet: MutableState<Boolean>,
) {
    // Each action is disabled and shows a progress indicator while its operation is running
    val isExporting = state.exportMarkdownState is AsyncOp.Loading
    SettingsItem(
        title = stringResource(R.string.export_markdown_archive),
        subtitle = if (isExporting) stringResource(R.string.exporting) else null,
        leadingContent = { Icon(Icons.Default.Share, contentDescription = null) },
        trailingContent = if (isExporting) {
            { CircularProgressIndicator() }
        } else null,
        enabled = !isExporting,
        onClick = {
            if (!isExporting) {
                // The flag is set before the export call, so it is already true when
                // onExportMarkdown runs.
                exportRequested.value = true
                onExportMarkdown()
            }
        },
    )

    val isImporting = state.importMarkdownState is AsyncOp.Loading
    // The launcher takes a nullable Uri input and is launched with null. The picked Uri is
    // delivered to the callback registered with importMarkdownLauncher, not to this composable.
    SettingsItem(
        title = stringResource(R.string.import_markdown),
        subtitle = if (isImporting) stringResource(R.string.restoring) else null,
        leadingContent = { Icon(Icons.Default.Add, contentDescription = null) },
        trailingContent = if (isImporting) {
            { CircularProgressIndicator() }
        } else null,
        enabled = !isImporting,
        onClick = {
            if (!isImporting) importMarkdownLauncher.launch(null)
        },
    )

    val isAppImporting = state.appImportState is AsyncOp.Loading
    // Clicking only flips showAppImportSheet to true; showing and closing the sheet is up to
    // whoever reads that state.
    SettingsItem(
        title = stringResource(R.string.import_other_apps),
        subtitle = if (isAppImporting) stringResource(R.string.restoring) else null,
        leadingContent = { Icon(Icons.Default.AddCircle, contentDescription = null) },
        trailingContent = if (isAppImporting) {
            { CircularProgressIndicator() }
        } else null,
        enabled = !isAppImporting,
        onClick = {
            if (!isAppImporting) showAppImportSheet.value = true
        },
    )
}
