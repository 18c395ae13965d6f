/*
 * Builds the settings screen: it takes its view model, billing handler, navigator and update
 * checker from Koin, and keeps every sheet, dialog and search flag as remembered local state.
 * SettingsContent gets each flag with a setter lambda, so clicks inside the content change state
 * owned here. That state then decides which overlays are composed after the Scaffold. The search
 * query is matched against the settings tiles, and only the matches are passed down. Update-check
 * flags move from the content through the callbacks into one UpdateBottomSheet, which clears them
 * again on dismiss.
 */
package com.zaltafen.june.presentation.screens.settings

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.R
import com.zaltafen.june.billing.BillingHandlerImpl
import com.zaltafen.june.presentation.components.JuneActionSheet
import com.zaltafen.june.presentation.components.color.ColorTab
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.plus.PlusSheetControllerKt.LocalPlusSheetController
import com.zaltafen.june.presentation.screens.settings.components.tiles
import com.zaltafen.june.presentation.screens.settings.components.sheets.AboutLibrariesBottomSheet
import com.zaltafen.june.presentation.screens.settings.components.sheets.ChangelogBottomSheet
import com.zaltafen.june.presentation.screens.settings.components.sheets.FontCreditsBottomSheet
import com.zaltafen.june.presentation.screens.settings.components.sheets.LicenseBottomSheet
import com.zaltafen.june.presentation.screens.settings.components.sheets.MapCreditsBottomSheet
import com.zaltafen.june.presentation.screens.settings.components.sheets.ThemeCustomizationSheet
import com.zaltafen.june.presentation.screens.settings.components.sheets.UpdateBottomSheet
import com.zaltafen.june.presentation.screens.settings.components.sheets.UpdateSheetState
import com.zaltafen.june.presentation.utils.FossUpdateChecker
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

// ─── Screen entry point (Koin) ────────────────────────────────────────────────

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SettingsScreen() {
    val viewModel: SettingsVM = koinViewModel()

    // Collection pauses while the lifecycle is below STARTED, and each new state recomposes the
    // screen and reruns the search filter, since state is one of its keys.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Remembered against the view model, so children get the same function reference on every
    // recomposition; it is rebuilt only if a different view model instance arrives.
    val onAction = remember(viewModel) { viewModel::onAction }
    val navigator: AppNavigator = koinInject()

    val billingHandler: BillingHandlerImpl = koinInject()
    // Drives the Plus state shown in the top bar and is also passed to the content.
    val isPlusUnlocked by billingHandler.isPlus.collectAsStateWithLifecycle()

    // The same behavior object feeds the Scaffold's nestedScroll modifier and the top bar, so
    // scrolling the content collapses or reveals the bar.
    val topAppBarScrollBehavior = TopAppBarDefaults.enterAlwaysScrollBehavior()
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // Raw query text, written only through onSearch and read by the filter below.
    var search         by remember { mutableStateOf("") }
    var showMoveAllSheet  by remember { mutableStateOf(false) }
    var colorSheetTab       by remember { mutableStateOf<ColorTab?>(null) }
    var showLicenseSheet    by remember { mutableStateOf(false) }
    var showMapSheet        by remember { mutableStateOf(false) }
    var showFontSheet       by remember { mutableStateOf(false) }
    var showAboutSheet      by remember { mutableStateOf(false) }
    var showChangelogSheet  by remember { mutableStateOf(false) }

    // Owned here and changed only through onTapCount; this function passes it down but never reads
    // it itself.
    var tapCount by remember { mutableLongStateOf(0) }

    // foss dependencies.
    val fossUpdateChecker: FossUpdateChecker = koinInject()
    var showNoInternetDialog by remember { mutableStateOf(false) }
    // Null means no update prompt is shown; onDismissUpdate sets it back to null.
    var updateAvailableData by remember { mutableStateOf<Triple<String, String, String>?>(null) }
    var isUpdateDownloading by remember { mutableStateOf(false) }
    var updateError by remember { mutableStateOf<String?>(null) }
    var isUpdateSuccess by remember { mutableStateOf(false) }

    val context = LocalContext.current

    // Search results
    val allTiles = tiles

    // Keyed on state as well as the query because tile subtitles are computed from state, so a
    // subtitle match can change without the query changing.
    val filteredResults = remember(search, allTiles, state) {
        // Trimming and lowercasing make matching case-insensitive and ignore outer spaces: "
        // Theme " becomes "theme". A query of only spaces trims to empty and gives an empty result
        // list.
        val q = search.trim().lowercase()
        if (q.isEmpty()) {
            emptyList()
        } else {
            // A tile is kept if the query is a substring of its title, subtitle, category or any
            // keyword. The ABOUT_HEADER and DEVELOPER keys are always left out, even when they
            // match. For example, "dark" keeps a tile whose keywords contain "Dark mode".
            allTiles.filter { item ->
                if (item.key == "ABOUT_HEADER" || item.key == "DEVELOPER") return@filter false
                val titleMatch    = item.title.lowercase().contains(q)
                // The subtitle can be null; the safe-call chain ending in == true makes a null
                // subtitle count as no match instead of failing.
                val subtitleMatch = item.subtitle.invoke(context, state)?.lowercase()?.contains(q) == true
                val categoryMatch = item.category.lowercase().contains(q)
                val keywordMatch  = item.keywords.any { it.lowercase().contains(q) }

                titleMatch || subtitleMatch || categoryMatch || keywordMatch
            }
        }
    }

    val plusSheetController = LocalPlusSheetController.current
    // Opens the Plus sheet through the controller from the composition local; the top bar uses it.
    val onPlusClick = { plusSheetController.show() }
    // Both onBack lambdas clear focus and hide the soft keyboard before going back, so a focused
    // search field does not leave the keyboard open over the previous screen.
    Scaffold(
        modifier = Modifier.nestedScroll(topAppBarScrollBehavior.nestedScrollConnection),
        topBar = {
            SettingsTopAppBar(
                topAppBarScrollBehavior = topAppBarScrollBehavior,
                onBack = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    navigator.navigateBack()
                },
                onPlusClick = onPlusClick,
                isPlusUnlocked = isPlusUnlocked
            )
        },

        content = { innerPadding ->
            SettingsContent(
                innerPadding = innerPadding,
                onBack = {
                    focusManager.clearFocus()
                    keyboardController?.hide()
                    navigator.navigateBack()
                },

                focusManager        = focusManager,
                keyboardController  = keyboardController,

                showMoveAllSheet    = showMoveAllSheet,
                onShowMoveAllSheet  = { showMoveAllSheet = it },
                colorSheetTab       = colorSheetTab,
                onColorSheetTab     = { colorSheetTab = it },

                showLicenseSheet    = showLicenseSheet,
                onLicenseSheet      = { showLicenseSheet = it },

                showMapSheet        = showMapSheet,
                onMapSheet          = { showMapSheet = it },

                showFontSheet       = showFontSheet,
                onFontSheet         = { showFontSheet = it },

                showAboutSheet      = showAboutSheet,
                onAboutSheet        = { showAboutSheet = it },

                showChangelogSheet  = showChangelogSheet,
                onChangelogSheet    = { showChangelogSheet = it },

                checker = fossUpdateChecker,

                showNoInternetDialog = showNoInternetDialog,
                onNoInternetDialog = { showNoInternetDialog = it },

                onUpdateAvailableData = { updateAvailableData = it },

                isUpdateDownloading = isUpdateDownloading,
                onIsUpdateDownloading = { isUpdateDownloading = it },
                onUpdateError = { updateError = it },
                context = context,
                isUpdateSuccess = isUpdateSuccess,
                onIsUpdateSuccess = { isUpdateSuccess = it },

                navigator           = navigator,
                isPlusUnlocked      = isPlusUnlocked,

                filteredResults     = filteredResults,
                search              = search,
                onSearch            = { search = it },
                tapCount            = tapCount,
                onTapCount          = { tapCount = it },
            )
        }
    )

    // Confirming sends MoveAllToBin to the view model and then closes the sheet; dismissing only
    // closes it.
    if (showMoveAllSheet) {
        JuneActionSheet(
            onDismiss            = { showMoveAllSheet = false },
            onConfirm            = {
                onAction(SettingsAction.MoveAllToBin)
                showMoveAllSheet = false
            },
            icon                 = R.drawable.delete_24px,
            title                = stringResource(R.string.move_all_to_bin),
            description          = stringResource(R.string.move_all_to_bin_desc),
            // JuneActionSheet names these confirmText / isDestructive and has no primaryId.
            // primaryId            = stringResource(R.string.action_delete),
            confirmText          = stringResource(R.string.move_all_to_bin),
            isDestructive        = true,
        )
    }

    // One nullable value both opens the theme sheet and picks its first tab; dismissing sets it to
    // null, which removes the sheet.
    colorSheetTab?.let { tab ->
        ThemeCustomizationSheet(
            initialTab = tab,
            onDismiss  = { colorSheetTab = null },
        )
    }
    // Each credits sheet gets a setter for its own flag, and the sheet reports visibility through
    // it. Passing false removes that sheet from composition.
    if (showLicenseSheet) {
        LicenseBottomSheet { s -> showLicenseSheet = s }
    }
    if (showMapSheet) {
        MapCreditsBottomSheet { s -> showMapSheet = s }
    }
    if (showFontSheet) {
        FontCreditsBottomSheet { s -> showFontSheet = s }
    }
    if (showAboutSheet) {
        AboutLibrariesBottomSheet { s -> showAboutSheet = s }
    }
    if (showChangelogSheet) {
        ChangelogBottomSheet { s -> showChangelogSheet = s }
    }

    // Composed on every pass, not behind a flag. It receives the five update flags in a new
    // UpdateSheetState each recomposition and decides what to show from them. Each dismiss
    // callback resets only its own flag.
    UpdateBottomSheet(
        state = UpdateSheetState(
            showNoInternetDialog = showNoInternetDialog,
            updateAvailableData  = updateAvailableData,
            isUpdateDownloading  = isUpdateDownloading,
            updateError          = updateError,
            isUpdateSuccess      = isUpdateSuccess,
        ),
        onDismissNoInternet  = { showNoInternetDialog = false },
        onDismissUpdate      = { updateAvailableData = null },
        onDismissDownloading = { isUpdateDownloading = false },
        onDismissError       = { updateError = null },
        onDismissSuccess     = { isUpdateSuccess = false },
        navigator            = navigator,
    )

}
