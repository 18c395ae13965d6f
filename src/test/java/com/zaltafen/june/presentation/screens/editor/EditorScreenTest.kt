/*
 * Robolectric UI tests for the journal editor's save, exit, draft, formatting and options paths,
 * run against the real MainActivity. New entries are written by tapping "New journal" and typing.
 * Stored entries are seeded through JournalRepository and opened with AppNavigator. Results are
 * read back through JournalDao, including deleted rows, so drafts and soft deletes stay visible.
 * Each test waits on the DAO or on the "Timeline" text for asynchronous saves and navigation, and
 * tearDown stops Koin after each test.
 */
package com.zaltafen.june.presentation.screens.editor

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextInputSelection
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextRange
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.data.database.journal.JournalDao
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EditorScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * A getter, so the DAO is looked up in the current Koin context on every access rather than
     * once when the test object is built.
     */
    private val dao: JournalDao get() = GlobalContext.get().get()

    /**
     * Titles of every stored row, deleted ones included. An empty list therefore means the row was
     * removed outright, not only marked deleted.
     */
    private fun storedTitles() = runBlocking { dao.getAllJournalsIncludingDeleted().map { it.title } }

    @After
    fun tearDown() = stopKoin()

    /**
     * Opens a new entry, fills title and body, then closes it. For an unsaved new entry, closing
     * shows the exit sheet, which the "Save entry" check confirms.
     */
    private fun writeNewEntry() {
        rule.onNodeWithContentDescription("New journal").performClick()
        rule.onNodeWithText("Add title").performTextInput("Lisbon")
        rule.onNodeWithText("Start writing").performTextInput("Tram 28 at dawn")
        rule.onNodeWithContentDescription("Close").performClick()
        rule.onNodeWithText("Save entry").assertExists()
    }

    @Test
    fun newEntrySavedOnExitIsStored() {
        writeNewEntry()
        // Several nodes carry "Save"; the last is the exit sheet's button.
        rule.onAllNodesWithText("Save").onLast().performClick()
        rule.waitUntil(5_000) { storedTitles().isNotEmpty() }

        // single() also fails the test if more than one row was written.
        val journal = runBlocking { dao.getAllJournalsIncludingDeleted().single() }
        assertEquals("Lisbon", journal.title)
        assertEquals("Tram 28 at dawn", journal.content)
        // The sheet's save is an autosave: a new entry is kept as a draft.
        assertEquals(true, journal.isDraft)
        // The sheet's save closes the editor.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Timeline").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun boldFromTheToolbarIsSavedAsMarkdown() {
        rule.onNodeWithContentDescription("New journal").performClick()
        rule.onNodeWithText("Add title").performTextInput("Tide")
        rule.onNodeWithText("Start writing").performTextInput("Low tide")
        // Range 4 to 8 selects "tide" in "Low tide" (L=0, o=1, w=2, space=3, t=4 … e=7), so Bold
        // wraps only that word.
        rule.onNodeWithText("Low tide").performTextInputSelection(TextRange(4, 8))
        rule.onNodeWithContentDescription("Bold").performClick()
        rule.onNodeWithContentDescription("Close").performClick()
        rule.onAllNodesWithText("Save").onLast().performClick()
        rule.waitUntil(5_000) { storedTitles().isNotEmpty() }

        assertEquals("Low **tide**", runBlocking { dao.getAllJournalsIncludingDeleted().single().content })
    }

    @Test
    fun discardRemovesTheAutosavedDraft() {
        writeNewEntry()
        // 5 s after the last edit the entry is autosaved as a draft.
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS)
        // The wait ends only once exactly one row, titled "Lisbon", exists.
        rule.waitUntil(5_000) { storedTitles() == listOf("Lisbon") }
        assertEquals(true, runBlocking { dao.getAllJournalsIncludingDeleted().single().isDraft })

        // The exit sheet is still open, so its Discard applies to the autosaved draft. The row
        // must vanish even from the list that includes deleted rows.
        rule.onNodeWithText("Discard").performClick()
        rule.waitUntil(5_000) { storedTitles().isEmpty() }
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Timeline").fetchSemanticsNodes().isNotEmpty() }
    }

    @Test
    fun draftLeavesWithoutTheExitSheetAndStaysADraft() {
        val repo: JournalRepository = GlobalContext.get().get()
        runBlocking { repo.saveJournal(Journal(id = "d1", title = "Sintra", content = "Fog", isDraft = true)) }
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Editor(journalId = "d1"))
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Sintra").fetchSemanticsNodes().isNotEmpty() }
        // Only the title is changed, so the check can tell an edit that was stored on leaving from
        // the seeded value.
        rule.onNodeWithText("Sintra").performTextReplacement("Sintra hills")
        rule.onNodeWithContentDescription("Close").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Timeline").fetchSemanticsNodes().isNotEmpty() }
        // No exit sheet may have appeared on the way out for a draft.
        assertEquals(0, rule.onAllNodesWithText("Save entry").fetchSemanticsNodes().size)
        val journal = runBlocking { dao.getJournalById("d1")!! }
        assertEquals("Sintra hills", journal.title)
        assertEquals(true, journal.isDraft)
    }

    @Test
    fun openedEntryShowsItsFieldsAndIsLockedBookmarkedThenDeleted() {
        val repo: JournalRepository = GlobalContext.get().get()
        runBlocking { repo.saveJournal(Journal(id = "j1", title = "Porto", content = "Bridges")) }
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Editor(journalId = "j1"))
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Porto").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Bridges").assertExists()

        // The bar's Lock, then the options sheet (More options): bookmark, and delete after confirming.
        rule.onNodeWithContentDescription("Lock").performClick()
        rule.waitUntil(5_000) { runBlocking { dao.getJournalById("j1")!!.isLocked } }
        rule.onNodeWithContentDescription("More options").performClick()
        rule.onNodeWithText("Bookmark").performClick()
        rule.waitUntil(5_000) { runBlocking { dao.getJournalById("j1")!!.isBookmarked } }
        // The first "Delete" is in the options sheet; the second confirms it in the dialog that
        // follows.
        rule.onNodeWithText("Delete").performClick()
        rule.onNodeWithText("Delete").performClick()
        // Deleting sets deletedAt on the row rather than removing it, so the row is still found by
        // id.
        rule.waitUntil(5_000) { runBlocking { dao.getJournalById("j1")!!.deletedAt != null } }
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Timeline").fetchSemanticsNodes().isNotEmpty() }
    }
}
