/*
 * Draws the parts the journals page shows around its feed: a sideways-scrolling row of filter
 * chips, a loading skeleton and an empty-state panel. The chip row gets each toggle's current
 * value as a parameter and wires clicks to the matching `JournalsVM` toggle method. A click
 * changes the view model's flow, and the new value comes back through the caller's parameters. The
 * empty panel picks its icon, text and button from `hasActiveFilters`. It either clears filters
 * through the view model or opens the editor through `AppNavigator`.
 */
package com.zaltafen.june.presentation.screens.home.journals

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route

/** One search filter button: [prefix] ("is:" or "has:") before the label. */
data class SearchFilter(
    val prefix: String,
    val label: String,
    val checked: Boolean,
    val onToggle: () -> Unit,
)

/**
 * The filter row under the search bar, scrolling sideways, in the order bookmarked, draft, media,
 * music, location.
 */
@Composable
fun SearchFilters(
    vm: JournalsVM,
    isBookmarked: Boolean,
    isDraft: Boolean,
    hasMedia: Boolean,
    hasSong: Boolean,
    hasLocation: Boolean,
) {
    /**
     * The list is rebuilt on each recomposition from the passed flags. Each entry pairs a flag
     * with its own toggle method, for example `hasSong` with `toggleSongFilter`. The list order is
     * the on-screen order.
     */
    val filters = listOf(
        SearchFilter("is:", stringResource(R.string.bookmarked), isBookmarked, vm::toggleBookmarkFilter),
        SearchFilter("is:", stringResource(R.string.draft), isDraft, vm::toggleDraftFilter),
        SearchFilter("has:", stringResource(R.string.media), hasMedia, vm::toggleMediaFilter),
        SearchFilter("has:", stringResource(R.string.music), hasSong, vm::toggleSongFilter),
        SearchFilter("has:", stringResource(R.string.location), hasLocation, vm::toggleLocationFilter),
    )
    /**
     * `horizontalScroll` lets the five chips overflow a narrow screen instead of being squeezed.
     * The padding comes after the scroll, so it scrolls with the chips.
     */
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .horizontalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // Each chip shows its prefix dimmed to 60% alpha of `onSurfaceVariant`, then the label
        // after a 2 dp gap. Selected chips switch to the tertiary container colors.
        filters.forEach { filter ->
            FilterChip(
                selected = filter.checked,
                onClick = filter.onToggle,
                label = {
                    Text(filter.prefix, color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.6f))
                    Text(filter.label, modifier = Modifier.padding(start = 2.dp))
                },
                colors = FilterChipDefaults.filterChipColors(
                    containerColor = MaterialTheme.colorScheme.surfaceContainerLow,
                    selectedContainerColor = MaterialTheme.colorScheme.tertiaryContainer,
                    selectedLabelColor = MaterialTheme.colorScheme.onTertiaryContainer,
                ),
            )
        }
    }
}

/** Grey placeholder cards shown while the feed loads. */
@Composable
fun FeedSkeletonList() {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // Draws four boxes: the first is 160 dp tall and the other three 96 dp, with 2 dp gaps.
        // That makes 160 + 3×96 + 3×2 = 454 dp in total.
        repeat(4) { index ->
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(if (index == 0) 160.dp else 96.dp)
                    .background(MaterialTheme.colorScheme.surfaceContainerHigh, RoundedCornerShape(20.dp)),
            )
        }
    }
}

/**
 * Shown when the feed is empty: with filters on it offers to clear them, otherwise to write a new
 * journal.
 */
@Composable
fun EmptyJournals(hasActiveFilters: Boolean, vm: JournalsVM, navigator: AppNavigator) {
    Column(
        Modifier.fillMaxWidth().padding(horizontal = 32.dp, vertical = 64.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // `search_off` signals that filters hid the entries, and `book_5` that there are none at
        // all.
        Icon(
            painterResource(if (hasActiveFilters) R.drawable.search_off_24px else R.drawable.book_5_24px),
            contentDescription = null,
            modifier = Modifier.size(48.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(stringResource(R.string.no_entries), style = MaterialTheme.typography.titleMedium)
        // `hasActiveFilters` counts only the five toggles. A text-only search with no results
        // therefore takes the new-journal branch.
        if (hasActiveFilters) {
            Text(
                stringResource(R.string.no_entries_filter_desc),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
            // Resets the query as well as the toggles.
            Button(onClick = vm::resetAllFilters) { Text(stringResource(R.string.clear_filters)) }
        } else {
            // Opens the editor with the current time as `dateTime`. Unlike the home screen's
            // new-entry button, this ignores the auto-time preference and never attaches a tag.
            Button(onClick = { navigator.navigateTo(Route.Editor(dateTime = System.currentTimeMillis())) }) {
                Text(stringResource(R.string.new_journal))
            }
        }
    }
}
