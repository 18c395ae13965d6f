/*
 * Runs the journal DAO on the app's real Room database as resolved from Koin. A helper builds
 * complete journal entities that differ only in id, timestamp and tags. One test checks tag
 * linkage on reads. The other checks how a soft delete with a deletedAt time moves a row out of
 * the date-range feed and into the deleted lists, and that hard delete removes it.
 */
package com.zaltafen.june.core.data.database

import com.zaltafen.june.core.data.database.journal.JournalDao
import com.zaltafen.june.core.data.database.journal.JournalEntity
import com.zaltafen.june.core.data.database.journal.JournalTagCrossRef
import com.zaltafen.june.core.data.database.journal.TagEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The journal DAO on the app's real Room database, as Koin hands it to the app. */
@RunWith(RobolectricTestRunner::class)
class JournalDaoTest {
    /**
     * Resolved from the global Koin context on each access rather than stored.
     */
    private val dao: JournalDao get() = GlobalContext.get().get()

    @After
    fun tearDown() = stopKoin()

    /**
     * Every nullable field is null and every flag false; createdAt, updatedAt and dateTime all
     * take the same value, so only dateTime ordering matters in the tests.
     */
    private fun journal(id: String, dateTime: Long, tags: List<String> = emptyList()) = JournalEntity(
        id = id, title = "Title $id", content = "Body", emoji = null, images = emptyList(), location = null,
        songDetails = null, audios = emptyList(), tags = tags, createdAt = dateTime, updatedAt = dateTime,
        dateTime = dateTime, isBookmarked = false, isArchived = false, isDraft = false, isLocked = false,
        theme = null, font = null, fontVariation = null, deletedAt = null, syncedAt = null, cloudId = null,
    )

    @Test
    fun journalWithTagsIsReadBackByIdAndByTag() = runBlocking {
        // The tag list on the row, the tag row and the journal-tag link are inserted separately;
        // the DAO is not asked to derive one from another.
        dao.insertJournal(journal("a", 1_000, listOf("trip")))
        dao.insertTags(listOf(TagEntity("trip")))
        dao.insertJournalTagCrossRefs(listOf(JournalTagCrossRef("a", "trip")))

        assertEquals(listOf("trip"), dao.getJournalById("a")!!.tags)
        assertEquals(listOf("a"), dao.getJournalsByTag("trip").map { it.id })
    }

    @Test
    fun softDeletedJournalLeavesFeedAndRangeButIsInBin() = runBlocking {
        // dateTimes 1000, 2000 and 9000; out lies beyond any range queried below.
        dao.insertJournals(listOf(journal("old", 1_000), journal("new", 2_000), journal("out", 9_000)))
        dao.softDeleteJournal("old", deletedAt = 5_000)

        // The range 1000..2000 would cover old and new; old is missing only because it is
        // soft-deleted, and new at exactly 2000 shows the upper bound is inclusive.
        assertEquals(listOf("new"), dao.getJournalsInRange(1_000, 2_000).first().map { it.id })
        assertEquals(listOf("old"), dao.getDeletedJournalsList().map { it.id })
        // With deletedAt 5000, a cutoff of 6000 returns the row but a cutoff of 5000 does not, so
        // the comparison is strictly before.
        assertEquals(listOf("old"), dao.getJournalsDeletedBefore(6_000).map { it.id })
        assertEquals(emptyList<String>(), dao.getJournalsDeletedBefore(5_000).map { it.id })

        // Hard delete removes the row entirely, so lookup by id returns null even though the row
        // was in the bin.
        dao.hardDeleteJournal("old")
        assertNull(dao.getJournalById("old"))
    }
}
