/*
 * Saves three tagged journals, opens the Tags tab in MainActivity and renames the "trip" tag to
 * "travel" through its menu and dialog. Each step waits on text via `waitForText`, because the tab
 * loads and updates asynchronously. The result is checked twice: on screen, where the chip label
 * and count move to the new name, and in the repository, where `getJournalsByTag` must list both
 * entries under "travel" and none under "trip".
 */
package com.zaltafen.june.presentation.screens.home.tags

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The Tags tab of the home screen, driven through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class TagsPageTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so every use resolves against the Koin context of the currently running test.
     */
    private val repo: JournalRepository get() = GlobalContext.get().get()

    @After
    fun tearDown() = stopKoin()

    /**
     * Polls for up to 10 s until some node's text equals `text`. It returns normally once one
     * exists and fails on timeout.
     */
    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun renamingATagOnTheTagsTabMovesItsEntries() {
        runBlocking {
            // "trip" is on j1 and j2, giving the "trip (2)" label. The "@ana" and "work" tags each
            // have one entry.
            repo.saveJournal(Journal(id = "j1", title = "Lisbon", dateTime = 1_700_000_000_000, tags = listOf("trip")))
            repo.saveJournal(Journal(id = "j2", title = "Porto", dateTime = 1_700_100_000_000, tags = listOf("trip", "@ana")))
            repo.saveJournal(Journal(id = "j3", title = "Standup", dateTime = 1_700_200_000_000, tags = listOf("work")))
        }
        rule.onNodeWithText("Tags").performClick()
        // Spaces is the first category; its most used tag is selected and its entries listed.
        waitForText("trip (2)")
        waitForText("Porto")

        rule.onNodeWithText("trip (2)").performClick()
        rule.onNodeWithText("Rename").performClick()
        waitForText("Rename tag")
        rule.onNode(hasSetTextAction()).performTextReplacement("travel")
        // The tag menu's "Rename" has been used already. This matcher excludes any node that also
        // carries the dialog title, so that only the dialog's confirm button matches.
        rule.onNode(hasText("Rename") and !hasText("Rename tag")).performClick()

        waitForText("travel (2)")
        // "Lisbon" (j1) has to be listed again under the renamed tag, showing that both former
        // "trip" entries moved.
        waitForText("Lisbon")
        rule.onNodeWithText("trip (2)").assertDoesNotExist()
        runBlocking {
            // The renamed tag holds exactly j1 and j2, and the old tag returns an empty list
            // rather than leftover links.
            assertEquals(setOf("j1", "j2"), repo.getJournalsByTag("travel").first().map { it.id }.toSet())
            assertEquals(emptyList<String>(), repo.getJournalsByTag("trip").first().map { it.id })
        }
    }
}
