/*
 * Renders the home timeline: a clickable month title, a calendar pager that can collapse, and tabs
 * listing the month's non-draft journals, all fed by state flows from TimelineVM. The calendar's
 * visible height lives in calendarHeightPx, and an Animatable mirrors it. A nested-scroll
 * connection shrinks the calendar as the list scrolls up and grows it from leftover downward
 * scroll, then on fling settles it open or shut around half height. Pager pages map to months
 * relative to vm.initialPage and YearMonth.now(), and two effects keep the settled page and
 * vm.currentMonth in step. Two nullable journal states drive the options and export sheets.
 */
package com.zaltafen.june.presentation.screens.home.timeline

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalLocale
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.components.InfiniteMonthStrip
import com.zaltafen.june.presentation.components.journal.ExportJournalSheet
import com.zaltafen.june.presentation.components.journal.JournalOptionsSheet
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import com.zaltafen.june.presentation.screens.home.timeline.components.common.TimelineCalendarPage
import com.zaltafen.june.presentation.screens.home.timeline.components.common.TimelineTabs
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun TimelinePage(
    vm: TimelineVM = koinViewModel()
) {
    // The navigator is injected by Koin and opens the editor from the calendar callbacks.
    val navigator: AppNavigator = koinInject()
    val timeFormat by vm.timeFormat.collectAsStateWithLifecycle()
    val is24Hour = timeFormat == TimeFormat.TWENTY_FOUR_HOUR
    val currentMonth by vm.currentMonth.collectAsStateWithLifecycle()
    val journals by vm.journalsInMonth.collectAsStateWithLifecycle()
    val isCalendarExpanded by vm.isCalendarExpanded.collectAsStateWithLifecycle()
    val startOfWeek by vm.startOfWeek.collectAsStateWithLifecycle()
    val selectedTab by vm.selectedTab.collectAsStateWithLifecycle()
    // This page index stands for the current month, so page p shows YearMonth.now() plus (p -
    // initialPage) months.
    val initialPage = vm.initialPage

    // Starts at today and changes only when a calendar day is tapped, and it is passed to every
    // composed calendar page.
    var selectedDate by remember {
        mutableStateOf(LocalDate.now())
    }

    val density = LocalDensity.current

    val coroutineScope = rememberCoroutineScope()

    // The journal whose options sheet is requested; the sheet's dismiss and export callbacks set
    // it back to null.
    var optionsJournal by remember {
        mutableStateOf<Journal?>(null)
    }

    var exportJournal by remember {
        mutableStateOf<Journal?>(null)
    }

    ExportJournalSheet(
        journal = exportJournal,
        onDismiss = { exportJournal = null }
    )

    // Looks the chosen journal up again by id in the latest month list, so the sheet sees fresh
    // fields such as a toggled bookmark; if the journal has left the list, the result is null.
    val currentOptionsJournal = remember(optionsJournal, journals) {
        optionsJournal?.id?.let { id -> journals.find { it.id == id } }
    }

    JournalOptionsSheet(
        journal = currentOptionsJournal,
        is24Hour = is24Hour,
        onDismiss = { optionsJournal = null },
        onBookmark = {
            currentOptionsJournal?.id?.let { vm.toggleBookmark(it) }
        },
        onDelete = {
            currentOptionsJournal?.let {
                // A journal already in the trash is removed for good, and any other journal is
                // only moved to the trash.
                if (it.isDeleted) {
                    vm.deleteJournalPermanently(it.id)
                } else {
                    vm.moveJournalToTrash(it.id)
                }
            }
        },
        onEncrypt = { currentOptionsJournal?.id?.let { vm.onJournalEncrypt(it) } },
        onRestore = null,
        onExport = {
            exportJournal = currentOptionsJournal
            optionsJournal = null
        }
    )

    // Drafts are dropped once here, so neither the calendar pages nor the tabs show them.
    val filteredJournals = journals.filter { !it.isDraft }

    // Rows in the month grid: chunked(7).size rounds up, so 35 cells give 5 rows and 36 to 42 give
    // 6.
    val weekCount = remember(currentMonth, startOfWeek) {
        FileUtils.getDaysInMonthGrid(currentMonth, startOfWeek).chunked(7).size
    }

    // 44dp per week row plus 24dp
    val calendarHeight = remember(weekCount) {
        (weekCount * 44 + 24f).dp
    }
    // With 5 rows the height is 5*44+24 = 244dp, which is 488px at density 2.0.
    val maxCalendarHeightPx = with(density) { calendarHeight.toPx() }

    // Only the first composition uses this, to seed the two remembered height holders below.
    val initialHeight = if (isCalendarExpanded) maxCalendarHeightPx else 0f

    // The one height that layout reads; drag handlers and both animations all write to it.
    var calendarHeightPx by remember {
        mutableFloatStateOf(initialHeight)
    }

    // Remembered without keys, so later changes to initialHeight don't reset it, and its value is
    // the start point for every animateTo.
    val heightAnimatable = remember {
        Animatable(initialHeight)
    }

    // Restarts when the flag flips or the max height changes, for example when the new month needs
    // a different number of rows, and copies each animation frame into calendarHeightPx.
    LaunchedEffect(isCalendarExpanded, maxCalendarHeightPx) {
        heightAnimatable.animateTo(
            targetValue = if (isCalendarExpanded) maxCalendarHeightPx else 0f,
            animationSpec = spring(
                dampingRatio = Spring.DampingRatioNoBouncy,
                stiffness = Spring.StiffnessLow
            )
        ) {
            calendarHeightPx = value
        }
    }

    // Rebuilt when these keys change so that the handlers clamp to the current max and onPostFling
    // compares with the current flag instead of captured old values.
    val nestedScrollConnection = remember(isCalendarExpanded, maxCalendarHeightPx) {
        object : NestedScrollConnection {
            override fun onPreScroll(
                available: androidx.compose.ui.geometry.Offset,
                source: NestedScrollSource
            ): androidx.compose.ui.geometry.Offset {
                val delta = available.y
                // Upward scroll goes to the calendar before the list while any calendar is
                // visible. With height 100 and delta -30, the new height is 70 and -30 is
                // consumed. With height 10, the height clamps to 0 and the full -30 is still
                // returned.
                if (delta < 0) { // Scrolling UP
                    val potentialHeight = calendarHeightPx + delta
                    if (calendarHeightPx > 0) {
                        val newHeight = potentialHeight.coerceIn(0f, maxCalendarHeightPx)
                        if (newHeight != calendarHeightPx) {
                            calendarHeightPx = newHeight
                            // Snapping keeps the Animatable equal to the dragged height, so a
                            // later animateTo starts from here and not from an old value.
                            coroutineScope.launch { heightAnimatable.snapTo(newHeight) }
                            return androidx.compose.ui.geometry.Offset(0f, delta)
                        }
                    }
                }
                return androidx.compose.ui.geometry.Offset.Zero
            }

            override fun onPostScroll(
                consumed: androidx.compose.ui.geometry.Offset,
                available: androidx.compose.ui.geometry.Offset,
                source: NestedScrollSource
            ): androidx.compose.ui.geometry.Offset {
                val delta = available.y
                // This runs after the list has taken its share, so only downward scroll the list
                // couldn't use, such as when it is at its top, opens the calendar.
                if (delta > 0) { // Dragging list DOWN
                    if (calendarHeightPx < maxCalendarHeightPx) {
                        val newHeight = (calendarHeightPx + delta).coerceIn(0f, maxCalendarHeightPx)
                        if (newHeight != calendarHeightPx) {
                            calendarHeightPx = newHeight
                            coroutineScope.launch { heightAnimatable.snapTo(newHeight) }
                            return androidx.compose.ui.geometry.Offset(0f, delta)
                        }
                    }
                }
                return androidx.compose.ui.geometry.Offset.Zero
            }

            /**
             * The calendar settles to the nearer end. With a max of 488px the threshold is 244, so
             * a height of 300 expands and 200 collapses.
             */
            override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
                val threshold = maxCalendarHeightPx / 2f
                val shouldExpand = calendarHeightPx > threshold

                val targetHeight = if (shouldExpand) maxCalendarHeightPx else 0f

                // Writing the VM flag recomposes the page and restarts the effect above, which
                // runs the animation. When the flag would not change, that effect won't rerun, so
                // the else branch animates here directly.
                if (shouldExpand != isCalendarExpanded) {
                    // Update state to trigger animation (isCalendarExpanded = true)
                    // Or to hide (isCalendarExpanded = false)
                    vm._isCalendarExpanded.value = shouldExpand
                } else {
                    // Revert to current state visually if mismatch didn't trigger VM update
                    coroutineScope.launch {
                        heightAnimatable.animateTo(
                            targetValue = targetHeight,
                            animationSpec = spring(
                                dampingRatio = Spring.DampingRatioNoBouncy,
                                stiffness = Spring.StiffnessLow
                            )
                        ) { calendarHeightPx = value }
                    }
                }

                // The default NestedScrollConnection implementation reports Velocity.Zero as
                // consumed.
                return super.onPostFling(consumed, available)
            }
        }
    }

    // A page count of Int.MAX_VALUE lets the user page a very long way in both directions from
    // initialPage.
    val pagerState = rememberPagerState(initialPage = initialPage) { Int.MAX_VALUE }
    val haptic = LocalHapticFeedback.current
    var showMonthPicker by remember {
        mutableStateOf(false)
    }

    // currentMonth is read through its state delegate, so each settled page is compared with the
    // latest month even though the effect is keyed only on pagerState.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.settledPage }.collect { page ->
            val selectedMonth = YearMonth.now().plusMonths((page - vm.initialPage).toLong())
            if (selectedMonth != currentMonth) {
                vm.updateCurrentMonth(selectedMonth)
                haptic.performHapticFeedback(HapticFeedbackType.ContextClick)
                showMonthPicker = false
            }
        }
    }

    // This is the reverse direction: a month set elsewhere moves the pager. If it is March and
    // currentMonth is May, the target is initialPage+2. Once that page settles it maps back to
    // May, so the check at 232 fails and the two effects don't loop.
    LaunchedEffect(currentMonth) {
        val targetPage = vm.initialPage + ChronoUnit.MONTHS.between(YearMonth.now(), currentMonth).toInt()
        if (pagerState.currentPage != targetPage) {
            showMonthPicker = false
            pagerState.animateScrollToPage(targetPage)
        }
    }

    // A one-shot request: it is set when a tapped day has several journals, and the tabs clear it
    // through onScrollToDateConsumed.
    var scrollToDate by remember { mutableStateOf<LocalDate?>(null) }

    // The connection sits on the whole column, so scrolls from the tabs' list pass through it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .nestedScroll(nestedScrollConnection)
    ) {
        val locale = LocalLocale.current.platformLocale

        InfiniteMonthStrip(
            currentMonth,
            Modifier.padding(vertical = 12.dp),
            null,
            {},
            { month: YearMonth ->
                Text(
                    text = month.month.getDisplayName(TextStyle.FULL, locale).uppercase(locale),
                    modifier = Modifier.clickable {
                        // Tapping the month name only flips the VM flag, and the height effect
                        // then animates the change.
                        vm._isCalendarExpanded.value = !isCalendarExpanded
                    }
                )
            }
        )

        // The box takes the current height and clips, and the negative translation slides the
        // calendar up so its bottom edge stays in view. With a max of 488 and a height of 200,
        // translationY is -288.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(with(density) { calendarHeightPx.toDp() })
                .clipToBounds()
                .graphicsLayer { translationY = calendarHeightPx - maxCalendarHeightPx }
        ) {
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 12.dp)
                    .padding(top = 12.dp),
                verticalAlignment = Alignment.Top,
            ) { page ->
                val pageMonth = YearMonth.now().plusMonths((page - vm.initialPage).toLong())
                // Only the current page and its two neighbours compose a calendar, and pages
                // farther away stay empty.
                val diff = kotlin.math.abs(pagerState.currentPage - page)

                if (diff <= 1) {
                    // Smart filter: only provide journals to the visible/target page to eliminate row animation
                    val pageJournals = if (pageMonth == currentMonth) filteredJournals else emptyList()

                    // A tap on a day with exactly one journal opens that journal in the editor,
                    // and any other count asks the tabs to scroll to the date. A tap on a day
                    // without journals opens a new entry for that date.
                    TimelineCalendarPage(
                        month = pageMonth,
                        selectedDate = selectedDate,
                        journals = pageJournals,
                        startOfWeek = startOfWeek,
                        onJournalsClick = { date: LocalDate, dayJournals: List<Journal> ->
                            selectedDate = date
                            if (dayJournals.size == 1) {
                                navigator.navigateTo(Route.Editor(journalId = dayJournals.first().id))
                            } else {
                                scrollToDate = date
                            }
                        },
                        onDateClick = { date ->
                            selectedDate = date
                            navigator.navigateTo(
                                Route.Editor(
                                    dateTime = FileUtils.combineDateAndTime(date, null)
                                )
                            )
                        },
                    )
                }
            }
        }

        // Timeline Tabs
        TimelineTabs(
            style = selectedTab,
            allJournals = filteredJournals,
            onStyleSelected = { vm._selectedTab.value = it },
            modifier = Modifier.weight(1f),
            bottomPadding = 100.dp,
            is24Hour = is24Hour,
            scrollToDate = scrollToDate,
            onScrollToDateConsumed = { scrollToDate = null },
            onBookmarkToggle = { vm.toggleBookmark(it) },
            onOptionsClick = { journal -> optionsJournal = journal }
        )
    }
}
