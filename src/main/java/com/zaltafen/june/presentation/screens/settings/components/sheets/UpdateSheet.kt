/*
 * Holds the settings sheets that need more than a static list: the theme picker, the open-source
 * library list with a licence sheet per library, the changelog, and the update prompts.
 * ThemeCustomizationSheet reads and writes theme settings through the settings view model. The
 * library sheet, the changelog and the update-available sheet share the private ListSheet, which
 * places a title item ahead of the lazy content. UpdateBottomSheet is driven entirely by
 * UpdateSheetState: each field switches on one dialog or sheet, and several can show at once. This
 * code never clears a field itself, so each dismiss callback must clear its own field or that
 * prompt stays.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.materialkolor.PaletteStyle
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.util.withContext
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.presentation.components.color.ColorTab
import com.zaltafen.june.presentation.components.color.ThemePanel
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.editor.components.emoji.LibraryListItemContent
import com.zaltafen.june.presentation.screens.settings.SettingsAction
import com.zaltafen.june.presentation.screens.settings.screens.VersionEntryItem
import com.zaltafen.june.presentation.screens.settings.screens.consoleLogSections
import com.zaltafen.june.presentation.screens.settings.tiles.settingsVmState
import com.zaltafen.june.presentation.utils.StartupManager
import org.koin.compose.viewmodel.koinViewModel

/**
 * The app theme's sheet: [ThemePanel] over the stored seed colour and palette style, opened on
 * [initialTab]; its switch is Material You. Every change is saved through SettingsVM.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThemeCustomizationSheet(initialTab: ColorTab, onDismiss: () -> Unit) {
    // settingsVmState returns the view model and a state whose value holds the current settings;
    // appTheme is re-read from it on every recomposition.
    val (vm, state) = settingsVmState()
    val appTheme = state.value.appTheme
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
        ThemePanel(
            theme = JournalTheme(appTheme.seedColor, appTheme.style.name),
            onThemeChange = { theme ->
                theme?.let {
                    // A null theme is ignored. Otherwise the seed colour and the palette are sent
                    // as two separate actions, seed colour first.
                    vm.onAction(SettingsAction.OnSeedColorChange(it.primaryColor))
                    vm.onAction(SettingsAction.OnPaletteChange(PaletteStyle.valueOf(it.style)))
                }
            },
            bottomPadding = 360.dp,
            tab = initialTab,
            title = stringResource(R.string.material_theme),
            flag = appTheme.materialTheme,
            onSelect = { vm.onAction(SettingsAction.OnMaterialThemeToggle(it)) },
            enableTabs = true,
        )
    }
}

/**
 * The open-source libraries the app ships (res/raw/aboutlibraries.json); a tapped row shows that
 * library's licence.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AboutLibrariesBottomSheet(onVisibilityChange: (Boolean) -> Unit) {
    val context = LocalContext.current
    val uriHandler = LocalUriHandler.current
    // Builds the library list once from the bundled metadata. remember has no key, so a changed
    // context does not rebuild the list.
    val libraries = remember { Libs.Builder().withContext(context).build().libraries }
    // Null means no licence sheet is shown. The holder is passed to the row content, and
    // dismissing the licence sheet resets it to null.
    val selectedLibrary = remember { mutableStateOf<Library?>(null) }
    // The rows are rebuilt only when the library list changes, so uriHandler is the one captured
    // by the composition that first built them.
    val rows = remember(libraries) { LibraryListItemContent(libraries, libraries, uriHandler, selectedLibrary) }
    ListSheet(stringResource(R.string.about_libraries), { onVisibilityChange(false) }) {
        // Rows are addressed by index alone, with no key.
        items(libraries.size) { rows.Content(it) }
    }
    // While a library is selected, its licence sheet is composed on top of the list sheet, and
    // both sheets are present at once.
    selectedLibrary.value?.let { library ->
        val license = library.licenses.firstOrNull()
        // Only the first licence is used. The text falls back from the full licence content, to
        // the licence name, to the unknown-licence string, and a missing version shows as an empty
        // string.
        val details = AboutLibrariesSheetLambda(
            0, library.name, library.artifactVersion.orEmpty(),
            license?.licenseContent ?: license?.name ?: stringResource(R.string.unknown_license),
        )
        // Dismissing clears the selection, which removes this sheet on the next recomposition.
        ModalBottomSheet(onDismissRequest = { selectedLibrary.value = null }) {
            @Suppress("UNCHECKED_CAST")
            (details as @Composable ColumnScope.() -> Unit)()
        }
    }
}

/** The shipped changelog (res/raw/whats_changed.json), newest version first. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangelogBottomSheet(onVisibilityChange: (Boolean) -> Unit) {
    // versionEntries is a list read from the StartupManager view model on each composition; it is
    // not collected as a flow.
    val entries = koinViewModel<StartupManager>().versionEntries
    ListSheet(stringResource(R.string.changelog), { onVisibilityChange(false) }) {
        // Each row receives the whole list plus its own index, not just its own entry.
        itemsIndexed(entries) { index, _ -> VersionEntryItem(entries, index) }
    }
}

/** A bottom sheet with a title over a lazy list. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun ListSheet(title: String, onDismiss: () -> Unit, content: LazyListScope.() -> Unit) {
    // No sheet state is passed, so this sheet keeps the default that allows a half-open stop,
    // unlike the theme and language sheets.
    ModalBottomSheet(onDismissRequest = onDismiss) {
        // The title is the first lazy item, so it scrolls away with the list instead of staying
        // pinned.
        LazyColumn(Modifier.fillMaxWidth(), contentPadding = PaddingValues(start = 16.dp, end = 16.dp, bottom = 24.dp)) {
            item { Text(title, Modifier.padding(bottom = 16.dp), style = MaterialTheme.typography.titleLarge) }
            content()
        }
    }
}

/** Which update prompt shows; each is dismissed on its own. */
data class UpdateSheetState(
    val showNoInternetDialog: Boolean,
    val updateAvailableData: Triple<String, String, String>?,
    val isUpdateDownloading: Boolean,
    val updateError: String?,
    val isUpdateSuccess: Boolean,
)

/**
 * The update check's prompts: no internet (leads to the internet setting), a newer release as
 * (tag, release notes, page address) with a button to its page, the error, and the downloading
 * and success dialogs.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UpdateBottomSheet(
    state: UpdateSheetState,
    onDismissNoInternet: () -> Unit,
    onDismissUpdate: () -> Unit,
    onDismissDownloading: () -> Unit,
    onDismissError: () -> Unit,
    onDismissSuccess: () -> Unit,
    navigator: AppNavigator,
) {
    /**
     * Captured during composition so the download button's click lambda can open the release page.
     */
    val uriHandler = LocalUriHandler.current
    /**
     * The confirm button dismisses this dialog first and then navigates to the privacy and
     * security settings.
     */
    if (state.showNoInternetDialog) {
        AlertDialog(
            onDismissRequest = onDismissNoInternet,
            title = { Text(stringResource(R.string.no_internet)) },
            text = { Text(stringResource(R.string.no_internet_desc)) },
            confirmButton = {
                TextButton(onClick = { onDismissNoInternet(); navigator.navigateTo(Route.PrivacySecuritySettings) }) {
                    Text(stringResource(R.string.internet_access))
                }
            },
            dismissButton = { TextButton(onClick = onDismissNoInternet) { Text(stringResource(R.string.action_close)) } },
        )
    }
    /**
     * A non-null triple shows the sheet; it is destructured as tag, release notes and page
     * address.
     */
    state.updateAvailableData?.let { (tag, notes, url) ->
        ListSheet(stringResource(R.string.update_available), onDismissUpdate) {
            item { Text(tag, Modifier.padding(bottom = 16.dp), color = MaterialTheme.colorScheme.primary) }
            // The notes are split into lines and blank lines are dropped; the rest go to
            // consoleLogSections, which is called in this list's scope.
            consoleLogSections(notes.lines().filter { it.isNotBlank() })
            item {
                // Dismisses the sheet before opening the release page.
                Button(onClick = { onDismissUpdate(); uriHandler.openUri(url) }, Modifier.fillMaxWidth().padding(top = 16.dp)) {
                    Text(stringResource(R.string.download))
                }
            }
        }
    }
    /**
     * Shows an indeterminate progress bar; this composable receives no progress value to display.
     */
    if (state.isUpdateDownloading) {
        AlertDialog(
            onDismissRequest = onDismissDownloading,
            title = { Text(stringResource(R.string.downloading_update)) },
            text = { LinearProgressIndicator(Modifier.fillMaxWidth()) },
            confirmButton = { TextButton(onClick = onDismissDownloading) { Text(stringResource(R.string.action_close)) } },
        )
    }
    /**
     * Shows the error text exactly as given in the state.
     */
    state.updateError?.let { error ->
        AlertDialog(
            onDismissRequest = onDismissError,
            title = { Text(stringResource(R.string.update_check_failed)) },
            text = { Text(error) },
            confirmButton = { TextButton(onClick = onDismissError) { Text(stringResource(R.string.action_close)) } },
        )
    }
    /**
     * The success dialog has only a title and a close button, with no body text.
     */
    if (state.isUpdateSuccess) {
        AlertDialog(
            onDismissRequest = onDismissSuccess,
            title = { Text(stringResource(R.string.update_downloaded)) },
            confirmButton = { TextButton(onClick = onDismissSuccess) { Text(stringResource(R.string.action_close)) } },
        )
    }
}
