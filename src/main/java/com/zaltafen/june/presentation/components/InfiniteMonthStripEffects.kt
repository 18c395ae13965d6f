/*
 * Runs the month strip's scroll side effects: one call animates the list to a month's item, and
 * the other publishes the first visible month and a matching theme after a short wait.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.JournalTheme
import java.time.YearMonth
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.delay

internal class InfiniteMonthStripEffects {

    suspend fun scrollToMonth(
        month: YearMonth,
        startYear: Int,
        density: Density,
        listState: LazyListState,
        isProgrammaticScroll: MutableState<Boolean>
    ) {
        // Each year takes 13 items: a year label followed by its twelve months.
        val index = (month.year - startYear) * 13 + month.monthValue
        // For example, with startYear 2020, March 2021 maps to 1*13+3 = 16; the negative 44dp
        // offset stops that item 44dp inside the list start.
        val offsetPx = with(density) { 44.dp.toPx() }.toInt()
        // The flag marks the scroll as code-driven; finally clears it even if the animation is
        // cancelled or throws.
        isProgrammaticScroll.value = true
        try {
            listState.animateScrollToItem(maxOf(0, index), -offsetPx)
        } finally {
            isProgrammaticScroll.value = false
        }
    }

    suspend fun syncCurrentMonth(
        firstVisibleItemIndex: MutableState<Int?>,
        currentMonth: MutableState<Int>,
        onThemeChange: MutableState<(JournalTheme) -> Unit>,
        selectedThemeFilter: MutableState<String?>
    ) {
        // Returns at once when no visible index is known.
        val month = firstVisibleItemIndex.value ?: return
        delay(35.milliseconds)
        currentMonth.value = month
        onThemeChange.value(JournalTheme(month, selectedThemeFilter.value.orEmpty()))
    }
}
