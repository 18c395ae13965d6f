/*
 * Renders one journal of a day's group as a lazy list row, picking either a highlighted card or an
 * expanded regular card. The class captures the group's journals, count and handlers once. invoke
 * is then called for each row index from a LazyItemScope, and the row's shape, bottom gap and
 * placement animation all derive from that index.
 */
package com.zaltafen.june.presentation.screens.home.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.presentation.components.journal.HighlightJournalCard
import com.zaltafen.june.presentation.components.journal.JournalCard
import com.zaltafen.june.presentation.components.journal.rememberJournalGroupShape

internal class DayJournalGroupItemContent(
    private val items: List<Journal>,
    private val totalCount: Int,
    private val recentJournalId: String?,
    private val allowMediaHighlight: Boolean,
    private val modifier: Modifier,
    private val onActionClick: ((Journal) -> Unit)?,
    private val onToggleBookmark: ((String) -> Unit)?,
    private val onJournalClick: ((Journal) -> Unit)?,
    private val is24Hour : Boolean,
    @param:DrawableRes private val actionIcon: Int?,
    private val onLongClick: (Journal) -> Unit,
) {


    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        // The index must be below items.size, or this throws.
        val journal = items[index]
        // The shape depends on the position within totalCount, not on items.size.
        val shape = rememberJournalGroupShape(index = index, totalItems = totalCount)
        // When allowMediaHighlight is true, every row is highlighted; a null recentJournalId never
        // matches a journal id.
        val shouldHighlight = journal.id == recentJournalId || allowMediaHighlight
        // Example: with totalCount 3, index 2 is the last row, so it gets a 6dp bottom gap.
        val isLastInGroup = index == totalCount - 1

        // The receiver is needed because animateItem is only available inside LazyItemScope.
        val composedModifier = with(item) {
            modifier
                .fillMaxWidth(1f)
                .padding(bottom = if (isLastInGroup) 6.dp else 0.dp)
                .animateItem()
        }

        // Both branches bind the same handlers: null handlers stay null, and the others are
        // wrapped to pass this journal or its id.
        if (shouldHighlight) {
            HighlightJournalCard(
                journal = journal,
                modifier = composedModifier,
                shape = shape,
                is24Hour = is24Hour,
                onActionClick = onActionClick?.let { { it(journal) } },
                onToggleBookmark = onToggleBookmark?.let { { it(journal.id) } },
                onClick = onJournalClick?.let { { it(journal) } },
                onLongClick = { onLongClick(journal) },
                actionIcon = actionIcon

            )
        } else {
            JournalCard(
                journal = journal,
                modifier = composedModifier,
                shape = shape,
                is24Hour = is24Hour,
                expandedContent = true,
                actionIcon = actionIcon,
                onActionClick = onActionClick?.let { { it(journal) } },
                onToggleBookmark = onToggleBookmark?.let { { it(journal.id) } },
                onClick = onJournalClick?.let { { it(journal) } },
                onLongClick = { onLongClick(journal) }
            )
        }
    }
}
