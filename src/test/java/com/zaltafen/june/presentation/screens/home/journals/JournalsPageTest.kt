/*
 * Seeds three journals at known ages and checks the home feed in MainActivity. It checks that they
 * are drawn newest first by comparing their on-screen positions. Typing "Harbour" into search must
 * hide the non-matching entry, and adding the Bookmarked filter must then hide the rest. Each wait
 * goes through `shown()` and `rule.waitUntil`, because the list, the search and the filters all
 * update asynchronously.
 */
package com.zaltafen.june.presentation.screens.home.journals

import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
// Tall enough that the whole feed is laid out at once.
@Config(qualifiers = "h1600dp")
class JournalsPageTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    /**
     * Returns false rather than throwing when no node carries the text. That makes it usable both
     * inside `waitUntil` and for negative checks.
     */
    private fun shown(text: String) = rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun feedListsJournalsNewestFirstAndSearchAndFiltersNarrowIt() {
        val repo: JournalRepository = GlobalContext.get().get()
        // The journals are saved out of date order: 3 days old, 1 hour old, then 2 days old. Any
        // correct ordering therefore has to come from `dateTime`, not from insertion order.
        val now = System.currentTimeMillis()
        runBlocking {
            repo.saveJournal(Journal(id = "", title = "Harbour walk", content = "Grey sea", dateTime = now - 3 * DAY))
            repo.saveJournal(Journal(id = "", title = "Lisbon trams", content = "Tram 28", dateTime = now - HOUR, isBookmarked = true))
            repo.saveJournal(Journal(id = "", title = "Harbour swim", content = "Cold", dateTime = now - 2 * DAY))
        }

        rule.waitUntil(10_000) { shown("Lisbon trams") && shown("Harbour walk") && shown("Harbour swim") }
        // Reads each title's top edge in root coordinates, where a smaller value is higher on
        // screen. Newest first expects Lisbon (1 h) above Harbour swim (2 d), which is above
        // Harbour walk (3 d).
        val tops = listOf("Lisbon trams", "Harbour swim", "Harbour walk")
            .map { rule.onNodeWithText(it).fetchSemanticsNode().boundsInRoot.top }
        assertTrue("newest first: $tops", tops[0] < tops[1] && tops[1] < tops[2])

        rule.onNodeWithContentDescription("Search").performClick()
        // `onNode` requires exactly one match, so the search field must be the only node with a
        // set-text action at this point.
        rule.onNode(hasSetTextAction()).performTextInput("Harbour")
        // Typing is debounced on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        // Only "Lisbon trams" lacks "Harbour", so its disappearance shows the query has applied.
        // Both Harbour titles must still be shown.
        rule.waitUntil(10_000) { !shown("Lisbon trams") }
        assertTrue(shown("Harbour walk") && shown("Harbour swim"))

        // The bookmarked filter on top of "Harbour" leaves nothing.
        rule.onNodeWithText("Bookmarked").performClick()
        // The only bookmarked journal is "Lisbon trams", which the query already excludes.
        // Combining the two filters therefore leaves no entries.
        rule.waitUntil(10_000) { !shown("Harbour walk") && !shown("Harbour swim") }
    }

    private companion object {
        /**
         * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
         */
        const val HOUR = 3_600_000L
        /**
         * 24 × 3,600,000 = 86,400,000 ms.
         */
        const val DAY = 24 * HOUR
    }
}
