/*
 * Holds every TimelineJournalCard argument as fields, including a JournalCardColors. It implements
 * the composable no-argument function type, so the card can be passed around as a lambda and drawn
 * later by calling invoke.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.journal

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.presentation.components.journal.JournalCardColors

class TimelineJournalCardLambda2(
    val journal: Journal,
    val modifier: Modifier,
    val shape: Shape,
    val is24Hour: Boolean,
    val isHighlighted: Boolean,
    val onToggleBookmark: () -> Unit,
    val onJournalClick: () -> Unit,
    val onLongClick: () -> Unit,
    val colors: JournalCardColors,
) : @Composable () -> Unit {
    /**
     * Forwards every stored field to TimelineJournalCard unchanged.
     */
    @Composable
    override fun invoke() {
        TimelineJournalCard(
            journal,
            modifier,
            shape,
            is24Hour,
            isHighlighted,
            onToggleBookmark = onToggleBookmark,
            onJournalClick = onJournalClick,
            onLongClick = onLongClick,
            colors = colors,
        )
    }
}
