/*
 * Builds the settings screen's top bar and its main list. Every sheet and dialog flag except the
 * permissions sheet is owned by the caller and changed through its callback. These callbacks are
 * packed into a SettingsTriggers value and provided to the tiles through LocalSettingsTriggers.
 * The search string picks the body: the fixed section, credits and permissions rows when empty, a
 * no-results message when nothing matched, and otherwise the filtered tiles under category
 * headers. The update row reads the internet permission flow and either opens the no-internet
 * dialog or calls the checker, with callbacks for update data, an up-to-date toast and errors.
 */
package com.zaltafen.june.presentation.screens.settings

import com.zaltafen.june.presentation.utils.FossUpdateChecker
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.components.color.ColorTab
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.settings.components.SettingTile
import com.zaltafen.june.presentation.screens.settings.components.SettingsTilesKt
import com.zaltafen.june.presentation.screens.settings.components.SettingsTriggers
import com.zaltafen.june.presentation.screens.settings.components.sheets.PermissionsInfoBottomSheet
import com.zaltafen.june.presentation.screens.settings.tiles.LicenseTileTriggerLambda
import com.zaltafen.june.presentation.screens.settings.tiles.SettingRow

/**
 * The settings top bar: back, the title and the Plus button, which opens the Plus sheet (in the
 * primary colour once Plus is unlocked).
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsTopAppBar(
    topAppBarScrollBehavior: TopAppBarScrollBehavior,
    onBack: () -> Unit,
    onPlusClick: () -> Unit,
    isPlusUnlocked: Boolean,
) {
    TopAppBar(
        title = { Text(stringResource(R.string.label_settings)) },
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(painterResource(R.drawable.arrow_back_24px), stringResource(R.string.action_back))
            }
        },
        actions = {
            IconButton(onClick = onPlusClick) {
                Icon(
                    painterResource(R.drawable.flower_24px_fill),
                    "Plus",
                    tint = if (isPlusUnlocked) MaterialTheme.colorScheme.primary else LocalContentColor.current,
                )
            }
        },
        scrollBehavior = topAppBarScrollBehavior,
    )
}

/**
 * The settings hub: the search field, then either the settings sections (empty query) or the
 * matching tiles grouped by category, and the licence, credits, libraries, changelog, update check
 * and permissions rows. It provides the triggers that open the screen's sheets; the update check
 * asks [checker] and answers through the update callbacks (no internet, a newer release, an error).
 * Not built yet: the move-all-to-bin row.
 */
@Composable
fun SettingsContent(
    innerPadding: PaddingValues,
    onBack: () -> Unit,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    showMoveAllSheet: Boolean,
    onShowMoveAllSheet: (Boolean) -> Unit,
    colorSheetTab: ColorTab?,
    onColorSheetTab: (ColorTab?) -> Unit,
    showLicenseSheet: Boolean,
    onLicenseSheet: (Boolean) -> Unit,
    showMapSheet: Boolean,
    onMapSheet: (Boolean) -> Unit,
    showFontSheet: Boolean,
    onFontSheet: (Boolean) -> Unit,
    showAboutSheet: Boolean,
    onAboutSheet: (Boolean) -> Unit,
    showChangelogSheet: Boolean,
    onChangelogSheet: (Boolean) -> Unit,
    checker: FossUpdateChecker,
    showNoInternetDialog: Boolean,
    onNoInternetDialog: (Boolean) -> Unit,
    onUpdateAvailableData: (Triple<String, String, String>?) -> Unit,
    isUpdateDownloading: Boolean,
    onIsUpdateDownloading: (Boolean) -> Unit,
    onUpdateError: (String?) -> Unit,
    context: Context,
    isUpdateSuccess: Boolean,
    onIsUpdateSuccess: (Boolean) -> Unit,
    navigator: AppNavigator,
    isPlusUnlocked: Boolean,
    filteredResults: List<SettingTile>,
    search: String,
    onSearch: (String) -> Unit,
    tapCount: Long,
    onTapCount: (Long) -> Unit,
) {
    // The section rows in SettingsScreenLambda43's order of routes: each clears focus and hides
    // the keyboard before navigating.
    val sections = listOf(
        R.string.general, R.string.editor, R.string.appearance, R.string.privacy_and_security,
        R.string.data_and_sync, R.string.bin, R.string.about,
    )
    // Title, subtitle and the LicenseTileTriggerLambda id of each credits row.
    val credits = listOf(
        Triple(R.string.license, R.string.gpl_license_desc, 0),
        Triple(R.string.about_libraries, R.string.about_libraries_desc, 1),
        Triple(R.string.changelog, R.string.changelog_desc, 2),
        Triple(R.string.check_for_updates_desc, null, 3),
        Triple(R.string.font_credits, R.string.font_credits_desc, 5),
        Triple(R.string.map_credits, R.string.map_credits_desc, 6),
    )
    // Collected with true as the starting value, so the update check treats internet as allowed
    // until the preference has been read.
    val internetAllowed by checker.privacyPreferences.isInternetAllowedFlow().collectAsState(true)
    // Read here because stringResource is composable and cannot be called inside the lambda that
    // shows the toast.
    val upToDate = stringResource(R.string.up_to_date)
    // The arguments are positional, so their order must match SettingsTriggers' parameters. Each
    // sheet trigger only sets the caller's flag to true, and the tap trigger reports the count
    // plus one.
    val triggers = SettingsTriggers(
        { onShowMoveAllSheet(true) }, { tab: ColorTab -> onColorSheetTab(tab) }, { onLicenseSheet(true) }, { onMapSheet(true) },
        { onAboutSheet(true) }, { onFontSheet(true) }, { onChangelogSheet(true) },
        {
            // With internet off the checker is never called. Otherwise its callbacks report new
            // update data, show the up-to-date toast, or pass on an error message.
            if (!internetAllowed) onNoInternetDialog(true)
            else checker.checkForUpdates(context, onUpdateAvailableData, { Toast.makeText(context, upToDate, Toast.LENGTH_SHORT).show() }, onUpdateError)
        },
        { onTapCount(tapCount + 1) }, 0,
    )
    // Unlike the other sheets, this one is owned here. The sheet writes its visibility back
    // through the lambda.
    var showPermissionsSheet by remember { mutableStateOf(false) }
    if (showPermissionsSheet) {
        PermissionsInfoBottomSheet { showPermissionsSheet = it }
    }
    // Everything inside reads the triggers from this provider, including the credits rows and the
    // search-result tiles.
    CompositionLocalProvider(SettingsTilesKt.LocalSettingsTriggers provides triggers) {
    LazyColumn(Modifier.fillMaxSize(), contentPadding = innerPadding) {
        item {
            // The query is owned by the caller. Each keystroke goes to onSearch, and the matching
            // tiles arrive back as filteredResults.
            OutlinedTextField(
                value = search,
                onValueChange = onSearch,
                placeholder = { Text(stringResource(R.string.search)) },
                leadingIcon = { Icon(painterResource(R.drawable.search_24px), null) },
                singleLine = true,
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            )
        }
        when {
            // Only an empty query shows the full menu. A query made of spaces goes to the filtered
            // branches.
            search.isEmpty() -> {
                // The index, not the title, tells SettingsScreenLambda43 which section to open, so
                // reordering sections changes where each row leads.
                itemsIndexed(sections) { index, title ->
                    val open = remember(navigator) { SettingsScreenLambda43(focusManager, keyboardController, navigator, index) }
                    SettingRow(stringResource(title), onClick = open)
                }
                // The credits rows open their sheets through the screen's triggers.
                items(credits) { (title, subtitle, classId) ->
                    val trigger = LicenseTileTriggerLambda(SettingsTilesKt.LocalSettingsTriggers.current, classId)
                    // A null subtitle, as on the update row, leaves that row with a title only.
                    SettingRow(stringResource(title), subtitle?.let { stringResource(it) }, onClick = { trigger.invoke() })
                }
                // Sets the local flag read above, which shows the sheet on the next composition.
                item {
                    SettingRow(
                        stringResource(R.string.permissions_info_title),
                        stringResource(R.string.permissions_info_desc),
                        onClick = { showPermissionsSheet = true },
                    )
                }
            }
            // Reached only with a non-empty query that matched no tiles.
            filteredResults.isEmpty() -> item {
                Text(
                    stringResource(R.string.no_results),
                    modifier = Modifier.padding(16.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            else -> filteredResults.groupBy { it.category }.forEach { (category, categoryTiles) ->
                item(key = "header_$category") {
                    // groupBy keeps the categories in the order in which their first tile appears
                    // in filteredResults.
                    Text(
                        category,
                        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 4.dp),
                        style = MaterialTheme.typography.titleSmall,
                        color = MaterialTheme.colorScheme.primary,
                    )
                }
                // Header keys carry the header_ prefix to set them apart from tile keys. Tile keys
                // must be unique across all categories, since every category shares one
                // LazyColumn.
                items(categoryTiles, key = { it.key }) { it.content() }
            }
        }
    }
    }
}
