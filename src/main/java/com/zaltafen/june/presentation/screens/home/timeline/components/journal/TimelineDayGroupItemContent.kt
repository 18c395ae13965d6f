/*
 * Draws one journal of a day group as a lazy list item. It picks the journal at the given index
 * and gets its shape from rememberJournalGroupShape using index and totalCount. The modifier fills
 * the width, pads below the last card and animates item changes. The journal's id is bound into
 * remembered no-argument callbacks, and everything goes to TimelineJournalCard.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.journal

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.presentation.components.journal.rememberJournalGroupShape

class TimelineDayGroupItemContent(
    val items: List<Journal>,
    val totalCount: Int,
    val modifier: Modifier,
    val onToggleBookmark: (String) -> Unit,
    val onJournalClick: (String) -> Unit,
    val is24Hour: Boolean,
    val isHighlighted: Boolean,
    val onLongClick: (String) -> Unit,
) {
    @Composable
    fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // index must lie within items, or this throws.
        val journal = items[index]
        val shape = rememberJournalGroupShape(index, totalCount)
        // Only the last card of the day gets space below it.
        val isLast = index == totalCount - 1
        // with(scope) is needed because animateItem is only available inside LazyItemScope.
        val itemModifier =
            with(scope) {
                modifier
                    .fillMaxWidth()
                    .padding(bottom = if (isLast) 6.dp else 0.dp)
                    .animateItem()
            }
        // Keying on journal rebuilds each callback whenever the journal value changes, so the id
        // it passes stays current.
        val toggleBookmark =
            remember(
                onToggleBookmark,
                journal,
            ) { { onToggleBookmark(journal.id) } }
        val openJournal =
            remember(
                onJournalClick,
                journal,
            ) { { onJournalClick(journal.id) } }
        val longClick =
            remember(
                onLongClick,
                journal,
            ) { { onLongClick(journal.id) } }
        TimelineJournalCard(
            journal,
            itemModifier,
            shape,
            is24Hour,
            isHighlighted,
            onToggleBookmark = toggleBookmark,
            onJournalClick = openJournal,
            onLongClick = longClick,
        )
    }
}
