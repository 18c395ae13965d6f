/*
 * Provides the Compose pieces of the home timeline: a month calendar grid, its day tiles, a tab
 * host, an empty-state page, a date column and a month strip item. TimelineCalendarPage groups
 * journals by local date, lays the month out as rows of seven cells and hands each day's entry
 * count, first emoji and corner shape to CalendarDayTile, whose taps are routed to onJournalsClick
 * or onDateClick. TimelineTabs keeps one interaction source per tab and passes everything on to
 * TimelineTabsContent with overscroll turned off. MonthStripItem works out the chevron animation
 * and colour, then delegates its layout.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.common

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.LocalOverscrollFactory
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.DaysOfWeekHeader
import com.zaltafen.june.presentation.components.JunePlaceholderPage
import com.zaltafen.june.presentation.screens.home.timeline.TimelineTab
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

// ---------------------------------------------------------------------------
// Calendar month grid
// ---------------------------------------------------------------------------

@Composable
public fun TimelineCalendarPage(
  month: YearMonth,
  selectedDate: LocalDate?,
  journals: List<Journal>,
  startOfWeek: DayOfWeek?,
  onJournalsClick: (LocalDate, List<Journal>) -> Unit,
  onDateClick: (LocalDate) -> Unit
) {
  // The grid is only rebuilt when the month or the week start changes; otherwise the remembered
  // list is reused across recompositions.
  val days = remember(month, startOfWeek) { FileUtils.getDaysInMonthGrid(month, startOfWeek) }
  // Splits the grid into rows of seven. If the grid length is not a multiple of seven, the last
  // row is shorter, and the getOrNull below fills its missing cells.
  val weeks = remember(days) { days.chunked(7) }
  // Keyed on the journals list, so the grouping is recomputed only when a different list arrives.
  // Every day present as a key has at least one entry.
  val journalsByDate = remember(journals) {
    journals.groupBy { journal -> FileUtils.toLocalDate(journal.dateTime) }
  }

  Column(modifier = Modifier.fillMaxWidth()) {
    DaysOfWeekHeader(
      Modifier.padding(bottom = 4.dp),
      startOfWeek,
      MaterialTheme.typography.labelSmall
    )
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
      weeks.forEach { week ->
        Row(
          modifier = Modifier.fillMaxWidth(),
          horizontalArrangement = Arrangement.spacedBy(2.dp)
        ) {
          for (index in 0 until 7) {
            // Null slots and indexes past the end of a short row both become empty spacers, so the
            // seven columns stay aligned.
            val day = week.getOrNull(index)
            if (day != null) {
              val dayEntries = journalsByDate[day]
              val count = dayEntries?.size ?: 0
              val hasEntries = count > 0
              // The first non-null emoji among the day's entries replaces the day number on the
              // tile.
              val label = dayEntries?.firstNotNullOfOrNull { it.emoji }

              // Neighbouring days with entries in the same week get tighter inner corners
              val joinsPrevious = hasEntries && index != 0 &&
                !journalsByDate[day.minusDays(1)].isNullOrEmpty()
              val joinsNext = hasEntries && index != 6 &&
                !journalsByDate[day.plusDays(1)].isNullOrEmpty()
              val startRadius = if (joinsPrevious) 8.dp else 16.dp
              val endRadius = if (joinsNext) 8.dp else 16.dp
              val shape = RoundedCornerShape(
                topStart = startRadius,
                topEnd = endRadius,
                bottomEnd = endRadius,
                bottomStart = startRadius
              )

              // Each of the seven cells has weight 1f, so all columns share the row width equally.
              Box(modifier = Modifier.weight(1f)) {
                // A day with entries opens them; a day without, or a long press, starts a new
                // entry on that day.
                CalendarDayTile(
                  date = day,
                  count = count,
                  label = label,
                  shape = shape,
                  onClick = { if (dayEntries != null) onJournalsClick(day, dayEntries) else onDateClick(day) },
                  onLongClick = { onDateClick(day) }
                )
              }
            } else {
              Spacer(modifier = Modifier.weight(1f))
            }
          }
        }
      }
    }
  }
}

@Composable
public fun TimelineTabs(
  style: TimelineTab,
  allJournals: List<Journal>,
  onStyleSelected: (TimelineTab) -> Unit,
  modifier: Modifier,
  bottomPadding: Dp,
  is24Hour: Boolean,
  scrollToDate: LocalDate?,
  onScrollToDateConsumed: () -> Unit,
  onBookmarkToggle: (String) -> Unit,
  onOptionsClick: (Journal) -> Unit
) {
  // Creates one source per TimelineTab entry. remember keeps the same sources for as long as this
  // call stays in composition.
  val interactionSources = remember { List(TimelineTab.entries.size) { MutableInteractionSource() } }
  // Providing null as the overscroll factory disables the overscroll effect for all scrollables
  // inside the tab content.
  CompositionLocalProvider(LocalOverscrollFactory provides null) {
    TimelineTabsContent(
      modifier,
      style,
      interactionSources,
      onStyleSelected,
      allJournals,
      bottomPadding,
      is24Hour,
      scrollToDate,
      onScrollToDateConsumed,
      onBookmarkToggle,
      onOptionsClick
    )
  }
}

// ---------------------------------------------------------------------------
// Calendar day tile
// ---------------------------------------------------------------------------

@Composable
public fun CalendarDayTile(
  date: LocalDate,
  count: Int,
  label: String?,
  shape: RoundedCornerShape,
  onClick: () -> Unit,
  onLongClick: () -> Unit
) {
  // Reads the clock on every composition, so the today marker only moves when this tile
  // recomposes.
  val isToday = date == LocalDate.now()
  val isClickable = count > 0

  val backgroundColor: Color
  val contentColor: Color
  val isBold: Boolean

  // Having entries takes priority over being today for the fill and text colours. Today still gets
  // its border from todayModifier below.
  if (isClickable) {
    backgroundColor = MaterialTheme.colorScheme.secondaryContainer
    contentColor = MaterialTheme.colorScheme.onSecondaryContainer
    isBold = true
  } else if (isToday) {
    backgroundColor = Color.Transparent
    contentColor = MaterialTheme.colorScheme.primary
    isBold = true
  } else {
    backgroundColor = Color.Transparent
    contentColor = MaterialTheme.colorScheme.onSurface
    isBold = false
  }

  // The border uses the same shape as the clip, so a joined tile's outline follows its tighter
  // inner corners.
  val todayModifier = if (isToday) {
    Modifier.border(1.5.dp, MaterialTheme.colorScheme.primary, shape)
  } else {
    Modifier
  }

  Box(
    modifier = Modifier
      .fillMaxWidth()
      .height(40.dp)
      .then(todayModifier)
      .clip(shape)
      .background(backgroundColor)
      .combinedClickable(
        hapticFeedbackEnabled = false,
        onLongClick = onLongClick,
        onClick = onClick
      ),
    contentAlignment = Alignment.Center
  ) {
    // An emoji label is drawn without contentColor or bold weight. Only the numeric day uses the
    // colours chosen above.
    if (label != null) {
      Text(
        text = label,
        fontSize = 20.sp,
        textAlign = TextAlign.Center
      )
    } else {
      Text(
        text = date.dayOfMonth.toString(),
        style = MaterialTheme.typography.labelMedium,
        color = contentColor,
        fontWeight = if (isBold) FontWeight.Bold else FontWeight.Normal
      )
    }
  }
}
// ---------------------------------------------------------------------------
// Empty state helper
// ---------------------------------------------------------------------------

@Composable
public fun EmptyStateMessage(message: String) {
  // The message becomes the placeholder's title, and 100 dp of bottom padding lifts it above the
  // bottom of the page.
  JunePlaceholderPage(
    title = message,
    modifier = Modifier.padding(bottom = 100.dp)
  )
}

// ---------------------------------------------------------------------------
// Date column (day of month + short month)
// ---------------------------------------------------------------------------

@Composable
public fun TimelineDateColumn(
  timestamp: Long,
  modifier: Modifier = Modifier
) {
  // Padding is applied after the width, so the 8 dp end gap sits inside the 48 dp. That leaves 40
  // dp for the text.
  Column(
    modifier = modifier
      .width(48.dp)
      .padding(end = 8.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Text(
      text = FileUtils.toDayOfMonth(timestamp),
      style = MaterialTheme.typography.titleMedium,
      color = MaterialTheme.colorScheme.onSurface,
      fontWeight = FontWeight.Bold
    )
    Text(
      text = FileUtils.toShortMonth(timestamp),
      style = MaterialTheme.typography.labelSmall,
      color = MaterialTheme.colorScheme.primary,
      fontWeight = FontWeight.Bold,
      letterSpacing = 1.sp
    )
  }
}

@Composable
public fun MonthStripItem(
  text: String,
  isSelected: Boolean,
  isExpanded: Boolean,
  onClick: () -> Unit,
) {
  val haptic = LocalHapticFeedback.current
  // Animates the chevron between 0 and -180 degrees. The State itself is passed on rather than its
  // value, so the animation is read where it is used.
  val rotation = animateFloatAsState(
    targetValue = if (isExpanded) -180f else 0f,
    label = "Chevron Rotation"
  )

  val contentColor =
    if (isSelected) MaterialTheme.colorScheme.onPrimaryContainer
    else MaterialTheme.colorScheme.onSurfaceVariant

  // An Unspecified minimum size lifts the Material minimum touch-target size for this item and its
  // children.
  CompositionLocalProvider(
    LocalMinimumInteractiveComponentSize provides Dp.Unspecified
  ) {
    // MonthStripItemLambda0 returns a composable function, which the trailing () invokes
    // immediately inside the provider scope.
    MonthStripItemLambda0(isSelected, haptic, onClick, text, contentColor, isExpanded, rotation)()
  }
}
