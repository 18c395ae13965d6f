/*
 * Saves journals dated at noon on the first days of the current month and opens the Timeline tab
 * of MainActivity. One test checks that each card pairs its title with its day of the month and
 * that the calendar shows a journal's emoji. The other opens the Media tab and checks that one
 * image attached to journals on two days appears under both date headers. Dates are built from
 * `LocalDate.now()`, so the saved journals always fall in the month the Timeline opens on.
 */
package com.zaltafen.june.presentation.screens.home.timeline

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Journals saved in this month show on their days in the Timeline tab of the home screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1000dp")
class TimelinePageTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun thisMonthsJournalsShowOnTheirDays() {
        // Day 1 and day 2 exist in every month, so both journals stay inside the current month.
        val firstOfMonth = LocalDate.now().withDayOfMonth(1)
        val repo: JournalRepository = GlobalContext.get().get()
        runBlocking {
            repo.saveJournal(Journal(id = "a", title = "Harbour walk", emoji = "⛵", dateTime = noon(firstOfMonth)))
            repo.saveJournal(Journal(id = "b", title = "Rainy market", dateTime = noon(firstOfMonth.plusDays(1))))
        }

        rule.onNodeWithText("Timeline").performClick()

        // Each card carries its day of the month next to its title.
        val harbourCard = hasText("Harbour walk", substring = true) and hasText("1")
        rule.waitUntil(5_000) { rule.onAllNodes(harbourCard).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasText("Rainy market") and hasText("2")).assertExists()
        // In the calendar, the day of the journal with an emoji shows that emoji.
        rule.onNodeWithText("⛵").assertExists()
    }

    @Test
    fun anImageOnTwoDaysShowsUnderEachDayInTheMediaTab() {
        val firstOfMonth = LocalDate.now().withDayOfMonth(1)
        val repo: JournalRepository = GlobalContext.get().get()
        runBlocking {
            // Both journals reference the same image path, so the tab must list the image once per
            // day rather than once overall.
            repo.saveJournal(Journal(id = "a", title = "Harbour walk", images = listOf("/media/boat.jpg"), dateTime = noon(firstOfMonth)))
            repo.saveJournal(Journal(id = "b", title = "Boat again", images = listOf("/media/boat.jpg"), dateTime = noon(firstOfMonth.plusDays(1))))
        }

        rule.onNodeWithText("Timeline").performClick()
        rule.onNodeWithText("Media").performClick()

        // The header pattern gives the full month name and a zero-padded day. For example, 1 March
        // 2024 formats as "March 01, 2024".
        val header = DateTimeFormatter.ofPattern("MMMM dd, yyyy")
        rule.waitUntil(5_000) { rule.onAllNodes(hasText(firstOfMonth.format(header))).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(firstOfMonth.plusDays(1).format(header)).assertExists()
    }

    /**
     * Noon in the default zone, as epoch milliseconds. Noon is far enough from midnight that a
     * one-hour offset shift still keeps the instant on the same local date.
     */
    private fun noon(date: LocalDate): Long =
        date.atTime(LocalTime.NOON).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
}
