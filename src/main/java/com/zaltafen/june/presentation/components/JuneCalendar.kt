/*
 * Provides a horizontal month strip and a weekday header for calendar screens. The strip is a
 * LazyRow with 13 items per year, a label followed by twelve months. Both its starting position
 * and its scroll effect compute a month's index from that layout. The header names seven days in
 * the current locale, starting from a chosen first day.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLocale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import java.time.DayOfWeek
import java.time.YearMonth
import java.time.format.TextStyle as JavaTextStyle

/**
 * A horizontal strip of months, each year led by its label: years [startYear] (100 years before
 * [currentMonth] when null) to 100 years after it, so it reads as endless both ways. The strip
 * scrolls to [currentMonth] whenever it changes.
 */
@Composable
fun InfiniteMonthStrip(
    currentMonth: YearMonth,
    modifier: Modifier = Modifier,
    startYear: Int? = null,
    yearContent: @Composable (String) -> Unit = {},
    monthContent: @Composable (YearMonth) -> Unit,
) {
    val firstYear = startYear ?: (currentMonth.year - 100)
    // Keyed on both ends, so moving to another year rebuilds the range. For 2024 with no startYear
    // it runs 1924..2124, which is 201 years or 2613 items.
    val years = remember(firstYear, currentMonth.year) { firstYear..(currentMonth.year + 100) }
    val density = LocalDensity.current
    // Each year takes 13 items, its label and then its months.
    val listState = rememberLazyListState(
        initialFirstVisibleItemIndex = (currentMonth.year - firstYear) * 13 + currentMonth.monthValue
    )

    // The effect runs again on each change of currentMonth and animates rather than jumps. The
    // index is the year offset times 13 plus monthValue, which steps past the year label. For
    // example, March 2024 with firstYear 1924 gives 100*13+3 = 1303; item 1300 is the 2024 label,
    // so 1303 is March.
    LaunchedEffect(currentMonth) {
        // The same index and 44dp offset as InfiniteMonthStripEffects.scrollToMonth.
        val index = (currentMonth.year - firstYear) * 13 + currentMonth.monthValue
        // Converted with the current density, so the offset is 44dp on any screen. Passed negated,
        // it places the target month 44dp in from the start edge instead of flush against it.
        val offsetPx = with(density) { 44.dp.toPx() }.toInt()
        // maxOf keeps the index at 0 or above when firstYear lies after currentMonth's year.
        listState.animateScrollToItem(maxOf(0, index), -offsetPx)
    }

    LazyRow(
        state = listState,
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        for (year in years) {
            val yearLabel = YearLabelItemLambda(yearContent, year)
            item(key = "year_$year", contentType = "year") { yearLabel.invoke(this, 0) }
            // Keys join year and month number, for example month_2024_3, and are unique across the
            // strip. contentType lets year labels and months reuse only items of their own kind.
            items(count = 12, key = { "month_${year}_${it + 1}" }, contentType = { "month" }) { index ->
                monthContent(YearMonth.of(year, index + 1))
            }
        }
    }
}

/** The seven short weekday names, starting on [firstDayOfWeek] (Sunday when null). */
@Composable
fun DaysOfWeekHeader(
    modifier: Modifier = Modifier,
    firstDayOfWeek: DayOfWeek?,
    textStyle: TextStyle,
) {
    // Day names come from the platform locale, so they follow the app's language. SHORT gives
    // abbreviated names.
    val locale = LocalLocale.current.platformLocale
    val first = firstDayOfWeek ?: DayOfWeek.SUNDAY
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(2.dp)) {
        // DayOfWeek.plus wraps around the week: starting at SATURDAY, offsets 0..6 give Saturday
        // through Friday. Each name gets weight 1f, so the seven columns share the width evenly.
        for (offset in 0L until 7L) {
            Text(
                text = first.plus(offset).getDisplayName(JavaTextStyle.SHORT, locale),
                modifier = Modifier.weight(1f),
                style = textStyle,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
            )
        }
    }
}
