/*
 * Works on four journals from the current month. Three have a place, two of them sharing one, and
 * the fourth has none. It first checks the pure `journalsWithPlace` and `groupJournalsByLocation`
 * functions directly. It then saves the same journals and drives the Map tab of the Timeline in
 * MainActivity. The map pill is identified by a day number next to the uppercased short month, and
 * the Next and Previous buttons step it between located journals. The expand control's content
 * description flips to "Collapse map".
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.map

import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.core.utils.FileUtils
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Timeline's Map tab for this month: journals with a place become markers (one per place), the
 * pill steps from the newest journal to older ones, and the expand button hides the calendar. The
 * map itself can't draw here (no MapLibre native library); the tab shows without it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class TimelineMapTabTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun monthsPlacesBecomeMarkersAndThePillStepsThroughThem() {
        val first = LocalDate.now().withDayOfMonth(1)
        val port = JournalLocation(43.2965, 5.3698, name = "Old Port")
        val journals = listOf(
            Journal(id = "a", title = "Harbour walk", location = port, dateTime = noon(first)),
            Journal(id = "b", title = "Fish market", location = port, dateTime = noon(first.plusDays(1))),
            Journal(id = "c", title = "Museum", location = JournalLocation(43.2980, 5.3610, name = "Mucem"), dateTime = noon(first.plusDays(2))),
            Journal(id = "d", title = "At home", dateTime = noon(first.plusDays(3))),
        )
        // Journal "d" has no location and is filtered out. The remaining three form two groups:
        // Old Port with a and b, and Mucem with c. The expected order lists Mucem first.
        val groups = groupJournalsByLocation(journalsWithPlace(journals))
        assertEquals(listOf("Mucem", "Old Port"), groups.map { it.location.name })
        assertEquals(listOf(1, 2), groups.map { it.journals.size })

        val repo: JournalRepository = GlobalContext.get().get()
        // Saved only after the grouping checks, using the same list, so the screen shows exactly
        // the journals grouped above.
        runBlocking { journals.forEach { repo.saveJournal(it) } }
        rule.onNodeWithText("Timeline").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Map")).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Map").performClick()
        // The "Next" control appearing is what signals that the located journals have loaded into
        // the tab.
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription("Next")).fetchSemanticsNodes().isNotEmpty() }

        // Uppercased with Locale.ROOT, so the expected month text does not depend on the default
        // locale's casing rules.
        val month = FileUtils.toShortMonth(noon(first)).uppercase(Locale.ROOT)
        // Matches the pill's day number only when a sibling node shows the month. This keeps
        // calendar day numbers elsewhere on screen from matching.
        fun pillShows(day: Int) = rule.onAllNodes(hasText("$day") and hasAnySibling(hasText(month)))
            .fetchSemanticsNodes().isNotEmpty()
        // Day 3 is "Museum", the newest journal with a place. "At home" on day 4 is newer but has
        // no location, so it is skipped.
        assertEquals(true, pillShows(3))
        // Next moves to older journals: day 2 ("Fish market"), then day 1 ("Harbour walk").
        // Previous then steps back to day 2.
        rule.onNodeWithContentDescription("Next").performClick()
        rule.waitUntil(5_000) { pillShows(2) }
        rule.onNodeWithContentDescription("Next").performClick()
        rule.waitUntil(5_000) { pillShows(1) }
        rule.onNodeWithContentDescription("Previous").performClick()
        rule.waitUntil(5_000) { pillShows(2) }

        rule.onNodeWithContentDescription("Expand map").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasContentDescription("Collapse map")).fetchSemanticsNodes().isNotEmpty() }
    }

    private fun noon(date: LocalDate): Long =
        date.atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
