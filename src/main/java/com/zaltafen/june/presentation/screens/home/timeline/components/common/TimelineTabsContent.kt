/*
 * Lays out the timeline's tab bar and the chosen tab in a column: a horizontally scrolling row of
 * filter chips, one per TimelineTab entry, and below it a box that fills the remaining height with
 * the selected tab. The caller holds the selection, with style as the current tab and
 * onStyleSelected reporting taps. The Journals tab gets the list as given, along with the date to
 * scroll to and its callbacks. The other tabs get an ArrayList copy and the bottom padding only.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.common

import com.zaltafen.june.presentation.screens.home.timeline.components.media.TimelineMediaTab
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3ExpressiveApi
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ToggleButton
import androidx.compose.material3.ToggleButtonDefaults
import androidx.compose.material3.ToggleButtonShapes
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import com.zaltafen.june.R
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.presentation.screens.home.timeline.TimelineTab
import com.zaltafen.june.presentation.screens.home.timeline.components.audio.TimelineAudioTab
import com.zaltafen.june.presentation.screens.home.timeline.components.audio.TimelineMusicTab
import com.zaltafen.june.presentation.screens.home.timeline.components.journal.TimelineJournalsTab
import com.zaltafen.june.presentation.screens.home.timeline.components.map.TimelineMapTab
import java.time.LocalDate

/**
 * The tab chips and, below them, the selected tab's content for the month's journals.
 * [scrollToDate] is a day picked on the calendar that the Journals tab scrolls to.
 */
@Composable
fun TimelineTabsContent(
    modifier: Modifier,
    style: TimelineTab,
    interactionSources: List<MutableInteractionSource>,
    onStyleSelected: (TimelineTab) -> Unit,
    allJournals: List<Journal>,
    bottomPadding: Dp,
    is24Hour: Boolean,
    scrollToDate: LocalDate?,
    onScrollToDateConsumed: () -> Unit,
    onBookmarkToggle: (String) -> Unit,
    onOptionsClick: (Journal) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        // horizontalScroll lets the chips scroll sideways when they don't fit the width. The
        // padding sits inside the scroll, so it scrolls along with them.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(horizontal = 16.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // interactionSources is indexed by each tab's ordinal, so it must hold at least as
            // many entries as TimelineTab has. A shorter list throws IndexOutOfBoundsException.
            TimelineTab.entries.forEach { tab ->
                FilterChip(
                    selected = tab == style,
                    onClick = { onStyleSelected(tab) },
                    label = { Text(stringResource(tab.labelRes)) },
                    leadingIcon = {
                        Icon(painterResource(tab.iconRes), contentDescription = null, modifier = Modifier.size(18.dp))
                    },
                    interactionSource = interactionSources[tab.ordinal],
                )
            }
        }
        // weight(1f) gives the selected tab all of the height left under the chip row.
        Box(modifier = Modifier.weight(1f)) {
            // A new ArrayList copy of allJournals is made on each recomposition of this box and
            // passed to the Audio, Music, Map and Media tabs.
            val journals = ArrayList(allJournals)
            // Exactly one tab is composed at a time. Switching style removes the previous tab from
            // composition, so its remembered state is dropped.
            when (style) {
                // Only this tab receives scrollToDate and the bookmark and options callbacks, and
                // the other tabs ignore the day picked on the calendar.
                TimelineTab.Journals -> TimelineJournalsTab(
                    journals = allJournals,
                    bottomPadding = bottomPadding,
                    is24Hour = is24Hour,
                    selectedDate = scrollToDate,
                    onSelectedDateReset = onScrollToDateConsumed,
                    onBookmarkToggle = onBookmarkToggle,
                    onOptionsClick = onOptionsClick,
                )
                TimelineTab.Audio -> TimelineAudioTab(journals, bottomPadding)
                // The Music tab's view model parameter is left to its default koinViewModel()
                // instance.
                TimelineTab.Music -> TimelineMusicTab(journals, bottomPadding)
                TimelineTab.Map -> TimelineMapTab(journals, bottomPadding)
                TimelineTab.Media -> TimelineMediaTab(journals, bottomPadding)
            }
        }
    }
}

