/*
 * Shows the journal feed as a lazy list of day groups, with a separate search mode that reveals
 * filter controls above the list. Journals and filter flags are collected from the view model as
 * lifecycle-aware state. Tapping an item stores it as local state, which opens an options sheet;
 * that sheet can hand the journal on to an export sheet. The list shows a skeleton while loading
 * and an empty state when the feed has no journals. Otherwise, when neither search nor filters are
 * active, it adds "Recently added" and "Older" headers around the groups.
 */
package com.zaltafen.june.presentation.screens.home.journals

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.journal.DayJournalGroupData
import com.zaltafen.june.presentation.components.journal.ExportJournalSheet
import com.zaltafen.june.presentation.components.journal.JournalOptionsSheet
import com.zaltafen.june.presentation.components.journal.dayJournalGroup
import com.zaltafen.june.presentation.navigation.AppNavigator
import org.koin.compose.koinInject

@Composable
fun JournalsPage(
    isExpanded: Boolean,
    isSearchActive: Boolean,
    vm: JournalsVM
) {
    val navigator: AppNavigator = koinInject()
    val timeFormat by vm.timeFormat.collectAsStateWithLifecycle()
    // Only TWENTY_FOUR_HOUR gives a 24-hour clock; any other format value gives the 12-hour clock.
    val is24Hour = timeFormat == TimeFormat.TWENTY_FOUR_HOUR
    val feedState by vm.feedUiState.collectAsStateWithLifecycle()
    val isBookmarked by vm.isBookmarked.collectAsStateWithLifecycle()
    val isDraft by vm.isDraft.collectAsStateWithLifecycle()
    val hasMedia by vm.hasMedia.collectAsStateWithLifecycle()
    val hasSong by vm.hasSong.collectAsStateWithLifecycle()
    val hasLocation by vm.hasLocation.collectAsStateWithLifecycle()
    val hasActiveFilters by vm.hasActiveFilters.collectAsStateWithLifecycle()

    // Home and search keep their own scroll states, so scrolling during a search leaves the home
    // position where it was when search closes.
    val homeListState = rememberLazyListState()
    val searchListState = rememberLazyListState()
    val currentListState = if (isSearchActive) searchListState else homeListState

    // While searching, jump back to the top when search opens or a filter changes
    LaunchedEffect(isSearchActive) {
        if (isSearchActive) searchListState.scrollToItem(0)
    }
    // Only these five flags restart the effect; hasActiveFilters is not a key, and the scroll is
    // skipped when search is inactive.
    LaunchedEffect(isBookmarked, isDraft, hasMedia, hasSong, hasLocation) {
        if (isSearchActive) searchListState.scrollToItem(0)
    }

    // Holds the journal whose options were requested; setting it back to null makes
    // selectedJournal null.
    var activeOptionsJournal by remember { mutableStateOf<Journal?>(null) }
    // Holds the journal to export, and is reset to null by the export sheet's dismiss callback.
    var showExportSheet by remember { mutableStateOf<Journal?>(null) }

    ExportJournalSheet(
        journal = showExportSheet,
        onDismiss = { showExportSheet = null }
    )

    val journals = feedState.journals
    // Re-resolve the selected journal from the latest feed so the options sheet
    // shows its current state instead of a stale snapshot.
    val selectedJournal = remember(activeOptionsJournal, journals) {
        // Looks the id up in the feed each time. If the journal has left the feed, for example
        // because it was filtered out, the result is null even though activeOptionsJournal is
        // still set.
        activeOptionsJournal?.id?.let { id ->
            feedState.journals.firstOrNull { it.id == id }
        }
    }

    // Every callback acts on the re-resolved journal. Delete doubles as restore when the journal
    // is already deleted. Export clears the options state first, then passes the journal captured
    // in this composition to the export sheet.
    JournalOptionsSheet(
        journal = selectedJournal,
        is24Hour = is24Hour,
        onDismiss = { activeOptionsJournal = null },
        onBookmarkToggle = {
            selectedJournal?.id?.let { vm.toggleBookmark(it) }
        },
        onDelete = {
            selectedJournal?.let { journal ->
                if (journal.isDeleted) vm.restoreJournal(journal.id) else vm.deleteJournal(journal.id)
            }
        },
        onLockToggle = {
            selectedJournal?.id?.let { vm.toggleLock(it) }
        },
        onExport = {
            activeOptionsJournal = null
            showExportSheet = selectedJournal
        },
    )

    // groupBy keeps keys in order of first appearance. A feed of A (Mon), B (Sun), C (Mon) gives
    // the groups Mon [A, C] and Sun [B], so group order follows feed order.
    val groupedJournals = remember(journals) {
        journals.groupBy { FileUtils.toLocalDate(it.dateTime) }
            .map { DayJournalGroupData(it.key, it.value) }
    }

    Surface(Modifier.fillMaxSize()) {
        Column(
            Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AnimatedVisibility(
                visible = isSearchActive,
                enter = expandVertically() + fadeIn(),
                exit = shrinkVertically() + fadeOut()
            ) {
                SearchFilters(
                    vm = vm,
                    isBookmarked = isBookmarked,
                    isDraft = isDraft,
                    hasMedia = hasMedia,
                    hasSong = hasSong,
                    hasLocation = hasLocation
                )
            }

            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(vertical = 16.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
                state = currentListState
            ) {
                // Loading takes precedence over empty, and empty takes precedence over the list.
                if (feedState.isLoading) {
                    item { FeedSkeletonList() }
                } else if (journals.isEmpty()) {
                    item { EmptyJournals(hasActiveFilters, vm, navigator) }
                } else {
                    val showSectionHeaders = isSearchActive || hasActiveFilters
                    // During search or with filters active, this is null. That removes both
                    // headers and passes no highlighted id to the day groups.
                    val firstJournalId = if (!showSectionHeaders) journals.firstOrNull()?.id else null

                    if (!showSectionHeaders && firstJournalId != null) {
                        item(key = "header_recent") {
                            SectionHeader("Recently added", modifier = Modifier.padding(horizontal = 16.dp))
                        }
                    }

                    // A plain local is enough here, because the item list is rebuilt from scratch
                    // on each run of this block. The flag makes "Older" appear at most once.
                    var historyHeaderShown = false

                    // The first group holds the feed's first journal at its head, because grouping
                    // keeps order. For groups Mon [A, C], Sun [B] and Sat [D], the items come out
                    // as: recent header, Mon, Older header, Sun, Sat.
                    groupedJournals.forEach { group ->
                        val isFirstGroup = firstJournalId != null && group.journals.firstOrNull()?.id == firstJournalId

                        if (!showSectionHeaders && !historyHeaderShown && !isFirstGroup && firstJournalId != null) {
                            // The group date is part of the key, so the key stays unique whichever
                            // group receives the header.
                            item(key = "header_more_${group.date}") {
                                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                                    Spacer(Modifier.height(32.dp))
                                    SectionHeader("Older", Modifier)
                                    Spacer(Modifier.height(8.dp))
                                }
                            }
                            historyHeaderShown = true
                        }

                        dayJournalGroup(
                            date = group.date,
                            journals = group.journals,
                            is24Hour = is24Hour,
                            selectedId = firstJournalId,
                            onBookmarkToggle = { vm.toggleBookmark(it.id) },
                            onOpen = { navigator.openJournal(it.id) },
                            onSelect = { activeOptionsJournal = it },
                            modifier = Modifier.padding(horizontal = 16.dp)
                        )
                    }
                }

                // Trailing space is 100.dp outside search and 16.dp during search.
                item { Spacer(Modifier.height(if (!isSearchActive) 100.dp else 16.dp)) }
            }
        }
    }
}

@Composable
fun SectionHeader(title: String, modifier: Modifier) {
    Text(
        text = title,
        style = MaterialTheme.typography.labelMedium,
        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.8f),
        modifier = modifier.padding(horizontal = 24.dp, vertical = 4.dp)
    )
}
