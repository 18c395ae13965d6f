/*
 * Builds the home screen and routes its buttons to the navigator and to the journals view model.
 * One `isSearchActive` flag drives the whole layout. While it is true, the top bar swaps its title
 * for a text field bound to `JournalsVM.searchQuery`, and the bottom bar and new-entry button
 * disappear. Swiping between pages is also turned off. Opening search first scrolls to the
 * Journals page. Closing it, by button or back press, hides the keyboard, drops focus and resets
 * every feed filter. The new-entry button reads the current page, the Tags view model's selected
 * tag and the auto-time preference only at click time.
 */
package com.zaltafen.june.presentation.screens.home

import android.os.SystemClock
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.home.journals.JournalsPage
import com.zaltafen.june.presentation.screens.home.journals.JournalsVM
import com.zaltafen.june.presentation.screens.home.tags.TagsPage
import com.zaltafen.june.presentation.screens.home.tags.TagsVM
import com.zaltafen.june.presentation.screens.home.timeline.TimelinePage
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

/**
 * The home screen: a pager over [HomeTab] with the bottom bar, the search bar of the journal feed,
 * the vault and settings buttons, and the new-entry button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen() {
    val navigator: AppNavigator = koinInject()
    val journalPreferences: JournalPreferences = koinInject()
    // This same `JournalsVM` instance is handed to `JournalsPage`, so the search field here and
    // the feed on that page share one query and one set of filters.
    val journalsVM: JournalsVM = koinViewModel()
    // Only `selectedPrimaryTag` is read from this view model here, for the new-entry button.
    val tagsVM: TagsVM = koinViewModel()
    val selectedTag = tagsVM.selectedPrimaryTag.collectAsState()
    // With `initial = true`, a new entry gets the current time until the preference flow has
    // emitted.
    val useCurrentTime = journalPreferences.isAutoTimeEnabled().collectAsState(initial = true)
    // The page count comes from the enum size, and a page index equals a `HomeTab` ordinal. The
    // bottom bar, the pager content and the new-entry button all rely on that mapping.
    val pagerState = rememberPagerState { HomeTab.entries.size }
    val scope = rememberCoroutineScope()
    val focusManager = LocalFocusManager.current
    val keyboardController = LocalSoftwareKeyboardController.current
    // `rememberSaveable` keeps search mode across configuration changes such as rotation; the
    // query itself lives in `journalsVM`.
    var isSearchActive by rememberSaveable { mutableStateOf(false) }
    // Holds the time of the last accepted vault click, in `elapsedRealtime` milliseconds. Starting
    // at 0 lets the first click through.
    val lastVaultClick = remember { mutableLongStateOf(0L) }

    // `clearFocus(true)` forces focus off the text field. `resetAllFilters` clears the query and
    // all five toggles, so leaving search also drops any filters chosen in the filter row.
    val closeSearch = {
        isSearchActive = false
        keyboardController?.hide()
        focusManager.clearFocus(true)
        journalsVM.resetAllFilters()
    }
    // Back closes search only while it is open; otherwise this handler is disabled and back goes
    // to the next handler.
    BackHandler(enabled = isSearchActive, onBack = closeSearch)

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    if (isSearchActive) {
                        // Collected only in this branch, so the query is observed only while the
                        // field is shown.
                        val query by journalsVM.searchQuery.collectAsState()
                        // Every keystroke goes straight to the view model. The feed update waits
                        // for the view model's debounce, except that an emptied query applies at
                        // once.
                        TextField(
                            value = query,
                            onValueChange = journalsVM::onSearchQueryChange,
                            placeholder = { Text(stringResource(R.string.search)) },
                            singleLine = true,
                            trailingIcon = {
                                // The clear button shows only for a non-empty query.
                                if (query.isNotEmpty()) {
                                    // Clears only the text; filter toggles stay on, unlike with
                                    // `closeSearch`.
                                    IconButton(onClick = { journalsVM.onSearchQueryChange("") }) {
                                        Icon(painterResource(R.drawable.close_24px), contentDescription = null)
                                    }
                                }
                            },
                        )
                    } else {
                        Text(stringResource(R.string.app_name))
                    }
                },
                actions = {
                    if (isSearchActive) {
                        IconButton(onClick = closeSearch) {
                            Icon(painterResource(R.drawable.close_24px), contentDescription = null)
                        }
                    } else {
                        // Scrolls to Journals because the search field filters that page's feed.
                        // Since swiping is off while searching, the pager stays there until search
                        // closes.
                        IconButton(onClick = {
                            isSearchActive = true
                            scope.launch { pagerState.animateScrollToPage(HomeTab.Journals.ordinal) }
                        }) {
                            Icon(painterResource(R.drawable.search_24px), stringResource(R.string.search))
                        }
                        // Example: a click at 10000 ms is accepted and stored. A second click at
                        // 10300 is only 300 ms later and is dropped. A click at 10500 passes.
                        // Focus and keyboard are cleared before navigating.
                        IconButton(onClick = {
                            // Ignore clicks that come within 500 ms of the previous one
                            val now = SystemClock.elapsedRealtime()
                            if (now - lastVaultClick.longValue >= 500L) {
                                lastVaultClick.longValue = now
                                focusManager.clearFocus()
                                keyboardController?.hide()
                                navigator.navigateTo(Route.Vault)
                            }
                        }) {
                            Icon(painterResource(R.drawable.vault), stringResource(R.string.vault))
                        }
                        // Unlike the vault button, this one has no repeat-click guard.
                        IconButton(onClick = { navigator.navigateTo(Route.Settings) }) {
                            Icon(painterResource(R.drawable.settings_24px), stringResource(R.string.settings))
                        }
                    }
                },
            )
        },
        bottomBar = {
            if (!isSearchActive) {
                NavigationBar {
                    // One item per `HomeTab`, in enum order. The item whose ordinal equals
                    // `currentPage` is selected and shows the filled icon.
                    HomeTab.entries.forEach { tab ->
                        val selected = pagerState.currentPage == tab.ordinal
                        NavigationBarItem(
                            selected = selected,
                            onClick = { scope.launch { pagerState.animateScrollToPage(tab.ordinal) } },
                            icon = {
                                Icon(
                                    painterResource(if (selected) tab.filledIconRes else tab.iconRes),
                                    stringResource(tab.labelRes),
                                )
                            },
                            label = { Text(stringResource(tab.labelRes)) },
                        )
                    }
                }
            }
        },
        floatingActionButton = {
            if (!isSearchActive) {
                // Example: on the Tags page with a tag selected and auto time on, it opens
                // `Route.Editor(null, now, listOf(tag))`. On Journals or Timeline, or with no tag
                // selected, no tag list is passed.
                FloatingActionButton(onClick = {
                    val tab = HomeTab.entries[pagerState.currentPage]
                    val tag = selectedTag.value
                    // A null timestamp is passed when the current time is not wanted.
                    val timestamp: Long? = if (useCurrentTime.value) System.currentTimeMillis() else null
                    navigator.navigateTo(
                        if (tab == HomeTab.Tags && tag != null) Route.Editor(null, timestamp, listOf(tag))
                        else Route.Editor(null, timestamp)
                    )
                }) {
                    Icon(painterResource(R.drawable.add_24px), stringResource(R.string.new_journal))
                }
            }
        },
    ) { padding ->
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.padding(padding),
            userScrollEnabled = !isSearchActive,
        ) { page ->
            when (HomeTab.entries[page]) {
                // `isExpanded` is always the negation of `isSearchActive`.
                HomeTab.Journals -> JournalsPage(isExpanded = !isSearchActive, isSearchActive = isSearchActive, vm = journalsVM)
                HomeTab.Timeline -> TimelinePage()
                HomeTab.Tags -> TagsPage()
            }
        }
    }
}
