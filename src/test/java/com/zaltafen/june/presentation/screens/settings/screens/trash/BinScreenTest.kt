/*
 * Seeds two journals and soft-deletes both through the repository, then opens the bin screen and
 * works it through the UI. Restoring "Porto" must clear its deletedAt in the database. "Empty bin"
 * must then remove "Braga" outright while the restored row stays. The DAO is read directly so the
 * checks look at the stored rows, not at the repository.
 */
package com.zaltafen.june.presentation.screens.settings.screens.trash

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.zaltafen.june.MainActivity
import com.zaltafen.june.core.data.database.journal.JournalDao
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.navigation.Route
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Binned entries are listed in the bin; restore brings one back, "Empty bin" deletes the rest. */
@RunWith(RobolectricTestRunner::class)
class BinScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = stopKoin()

    private fun waitForText(text: String) = rule.waitUntil(10_000) {
        rule.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun softDeletedEntryShowsInTheBinAndRestoreBringsItBack() {
        val repo: JournalRepository = GlobalContext.get().get()
        val dao: JournalDao = GlobalContext.get().get()
        runBlocking {
            repo.saveJournal(Journal(id = "j1", title = "Porto", dateTime = 1_700_000_000_000))
            repo.saveJournal(Journal(id = "j2", title = "Braga", dateTime = 1_700_100_000_000))
            // Both are soft-deleted, so both are expected in the bin list.
            repo.softDeleteJournal("j1")
            repo.softDeleteJournal("j2")
        }
        GlobalContext.get().get<AppNavigator>().navigateTo(Route.Bin)
        waitForText("Porto")
        waitForText("Braga")

        rule.onNodeWithText("Porto").performClick()
        waitForText("Restore")
        rule.onNodeWithText("Restore").performClick()
        // UI waits only: a Room query blocking the main thread can hold up the VM's write.
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Porto")).fetchSemanticsNodes().isEmpty() }
        // The row must still exist, since the !! throws if it is gone, and its deletion mark must
        // be cleared.
        assertNull(runBlocking { dao.getJournalById("j1")!!.deletedAt })

        // Only "Braga" is left in the bin at this point.
        rule.onNodeWithText("Empty bin").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(hasText("Braga")).fetchSemanticsNodes().isEmpty() }
        // Emptying removes the row itself rather than marking it.
        assertNull(runBlocking { dao.getJournalById("j2") })
        // Restored before the bin was emptied, so its row is left in place.
        assertNotNull(runBlocking { dao.getJournalById("j1") })
    }
}
