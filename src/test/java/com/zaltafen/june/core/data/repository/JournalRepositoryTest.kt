/*
 * Writes journals through the JournalRepository that Koin builds for the app, then checks the
 * results through the JournalDao. The repository is responsible for tag links, renames and
 * deletion, and the tests confirm they land in the tables the DAO queries. Both members are
 * resolved anew on each access from the global Koin context, which is stopped after every test.
 */
package com.zaltafen.june.core.data.repository

import com.zaltafen.june.core.data.database.journal.JournalDao
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.repository.JournalRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The repository as Koin builds it for the app, read back through the DAO the screens use. */
@RunWith(RobolectricTestRunner::class)
class JournalRepositoryTest {
    private val repo: JournalRepository get() = GlobalContext.get().get()
    private val dao: JournalDao get() = GlobalContext.get().get()

    @After
    fun tearDown() = stopKoin()

    @Test
    fun savedJournalWithTagsIsReadBackThroughTheDao() = runBlocking {
        // saveJournal returns the stored id, used for the lookup; one tag starts with @ and must
        // link like a plain tag.
        val id = repo.saveJournal(Journal(id = "j1", title = "Lisbon", tags = listOf("trip", "@ana")))

        assertEquals("Lisbon", dao.getJournalById(id)!!.title)
        assertEquals(listOf("j1"), dao.getJournalsByTag("trip").map { it.id })
        assertEquals(listOf("j1"), dao.getJournalsByTag("@ana").map { it.id })
    }

    @Test
    fun renamedTagMovesItsEntries() = runBlocking {
        repo.saveJournal(Journal(id = "j1", tags = listOf("trip")))
        // After the rename, entries appear under the new tag only; the old tag returns an empty
        // list rather than failing.
        repo.renameTag("trip", "travel")

        assertEquals(listOf("j1"), repo.getJournalsByTag("travel").first().map { it.id })
        assertEquals(emptyList<String>(), repo.getJournalsByTag("trip").first().map { it.id })
    }

    @Test
    fun softDeleteThenPurgeRemovesTheJournal() = runBlocking {
        repo.saveJournal(Journal(id = "j1"))
        // A soft delete hides the row from the normal list and shows it in the deleted list.
        repo.softDeleteJournal("j1")
        assertEquals(emptyList<String>(), dao.getJournalsList().map { it.id })
        assertEquals(listOf("j1"), dao.getDeletedJournalsList().map { it.id })

        // Purges a journal deleted moments earlier; the including-deleted query proves the row is
        // gone, not merely hidden.
        repo.cleanupDeletedJournals()
        assertEquals(emptyList<String>(), dao.getAllJournalsIncludingDeleted().map { it.id })
    }
}
