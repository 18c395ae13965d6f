/*
 * Shows the Timeline's journals as one LazyColumn. The list is bucketed by calendar day, and each
 * day adds one keyed item per journal, drawn by the content that TimelineDayGroupItemContent
 * builds for that day. Taps open the editor through the injected AppNavigator, while bookmark and
 * long-press events go back to the caller by journal id or journal. A non-null selectedDate starts
 * an effect that scrolls to the first item of that day, keeps the day highlighted for 1.5 seconds
 * and then asks the caller to clear the date. TimelineJournalCard renders a single journal, with
 * its time formatted in the device's time zone.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.journal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaltafen.june.R
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.home.timeline.components.common.TimelineDateColumn
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.delay
import org.koin.compose.koinInject

/**
 * The month's journals, one group of cards per day in the list's order (newest first). When
 * [selectedDate] is set, the list scrolls to that day and highlights it for a moment, then
 * [onSelectedDateReset] clears it.
 */
@Composable
fun TimelineJournalsTab(
    journals: List<Journal>,
    bottomPadding: Dp,
    is24Hour: Boolean,
    selectedDate: LocalDate?,
    onSelectedDateReset: () -> Unit,
    onBookmarkToggle: (String) -> Unit,
    onOptionsClick: (Journal) -> Unit,
) {
    // Only the click lambdas use the navigator, so navigation happens on a tap and not during
    // composition.
    val navigator: AppNavigator = koinInject()
    // groupBy keeps the order in which each day first appears, so a newest-first list gives
    // newest-first days. The map is rebuilt only when a different journals list arrives.
    val dayGroups = remember(journals) { journals.groupBy { FileUtils.toLocalDate(it.dateTime) } }
    val listState = rememberLazyListState()

    // Restarts, and cancels any pending delay, whenever the selected date or the grouping changes.
    // A reset to null also restarts it, and it then exits at once.
    LaunchedEffect(selectedDate, dayGroups) {
        if (selectedDate == null) return@LaunchedEffect
        // Each day takes as many items as it has journals.
        var index = 0
        // Adds up the sizes of all days before the selected one to get the flat index of that
        // day's first item. Example: days 5 Mar (2 journals), 3 Mar (1) and 1 Mar (3) with
        // selectedDate 1 Mar give index 2 + 1 = 3.
        for ((date, dayJournals) in dayGroups) {
            if (date == selectedDate) break
            index += dayJournals.size
        }
        // When the date has no journals, the loop ran past every day and index equals the total
        // count, so no scroll happens. The timer and the reset still run.
        if (dayGroups.containsKey(selectedDate)) listState.animateScrollToItem(index)
        // While the delay runs, the matching day is drawn highlighted, because isHighlighted
        // compares each day with selectedDate. Clearing the date afterwards ends the highlight.
        delay(1500)
        onSelectedDateReset()
    }

    LazyColumn(
        state = listState,
        modifier = Modifier.fillMaxSize(),
        contentPadding = PaddingValues(top = 8.dp, bottom = bottomPadding),
    ) {
        // Runs for every day on each recomposition. The lambdas capture this day's journals, so a
        // long press looks its journal up by id within the day only and does nothing if the id
        // isn't found.
        dayGroups.forEach { (date, dayJournals) ->
            val content = TimelineDayGroupItemContent(
                items = dayJournals,
                totalCount = dayJournals.size,
                modifier = Modifier.padding(horizontal = 16.dp),
                onToggleBookmark = onBookmarkToggle,
                onJournalClick = { id -> navigator.navigateTo(Route.Editor(journalId = id)) },
                is24Hour = is24Hour,
                isHighlighted = date == selectedDate,
                onLongClick = { id -> dayJournals.find { it.id == id }?.let(onOptionsClick) },
            )
            // Keys are journal ids, so ids must be unique across the whole list, because Compose
            // rejects duplicate keys. The index passed on is the position within this day, not
            // within the list.
            items(count = dayJournals.size, key = { dayJournals[it].id }) { index ->
                content.invoke(this, index)
            }
        }
    }
}

/**
 * One journal of a day: the date column, the title with the time, and a bookmark button. A long
 * press opens the journal's options.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TimelineJournalCard(
    journal: Journal,
    modifier: Modifier,
    shape: Shape,
    is24Hour: Boolean,
    isHighlighted: Boolean,
    onToggleBookmark: () -> Unit,
    onJournalClick: () -> Unit,
    onLongClick: () -> Unit,
) {
    // Formatted once per timestamp and clock setting. The epoch milliseconds are placed in the
    // system default zone, so the 24-hour pattern gives e.g. 14:05 and the 12-hour one 2:05 PM,
    // with the AM/PM marker in the default locale.
    val time = remember(journal.dateTime, is24Hour) {
        Instant.ofEpochMilli(journal.dateTime).atZone(ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern(if (is24Hour) "HH:mm" else "h:mm a"))
    }
    Card(
        modifier = modifier.combinedClickable(onClick = onJournalClick, onLongClick = onLongClick),
        shape = shape,
        colors = CardDefaults.cardColors(
            containerColor = if (isHighlighted) MaterialTheme.colorScheme.secondaryContainer
            else MaterialTheme.colorScheme.surfaceContainer
        ),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The row aligns its children to the top, but the date column overrides that to sit in
            // the vertical middle.
            TimelineDateColumn(journal.dateTime, Modifier.align(Alignment.CenterVertically))
            Column(modifier = Modifier.weight(1f)) {
                // listOfNotNull drops a null emoji, and a blank title falls back to the content. A
                // journal with no emoji and no title therefore shows the start of its body, cut to
                // two lines.
                Text(
                    text = listOfNotNull(journal.emoji, journal.title.ifBlank { journal.content })
                        .joinToString(" "),
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.height(3.dp))
                Text(
                    text = time,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The icon only mirrors journal.isBookmarked. The toggle is handled by the caller, so
            // the icon changes once a new journal value is passed in.
            IconButton(onClick = onToggleBookmark) {
                Icon(
                    painter = painterResource(
                        if (journal.isBookmarked) R.drawable.bookmark_added_24px_fill else R.drawable.bookmark_24px
                    ),
                    contentDescription = stringResource(R.string.bookmark),
                )
            }
            Spacer(Modifier.width(4.dp))
        }
    }
}
