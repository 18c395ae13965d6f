/*
 * Stores journals through JournalDao and turns every row it reads into the domain model with
 * asDomain. Writes that touch more than one table go through runInTransaction, which wraps Room's
 * withTransaction, so a journal row, its cross refs and its tag rows change together. saveJournal
 * and updateJournalsBatch share replaceTagLinks. renameTag and deleteTag instead rewrite the cross
 * refs directly and then patch the tags column of each affected journal. The members after the
 * overrides are not part of JournalRepository, so callers need this concrete type to reach them.
 */
package com.zaltafen.june.core.data.repository

import androidx.room.withTransaction

import com.zaltafen.june.core.data.database.journal.DeletedJournalTombstone
import com.zaltafen.june.core.data.database.journal.JournalDao
import com.zaltafen.june.core.data.database.journal.JournalDatabase
import com.zaltafen.june.core.data.database.journal.JournalTagCrossRef
import com.zaltafen.june.core.data.database.journal.TagEntity
import com.zaltafen.june.core.data.database.journal.asDomain
import com.zaltafen.june.core.data.database.journal.asEntity
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.SyncStatusUpdate
import com.zaltafen.june.core.domain.repository.JournalRepository

import java.time.YearMonth
import java.time.ZoneId
import java.util.UUID

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Room-backed [JournalRepository]. The tags of a journal live twice: in its tags column and as
 * rows of journal_tag_cross_ref (plus the tags table); every write here keeps the two in step.
 * Deleting a synced journal for good leaves a tombstone so that sync can delete the cloud copy.
 */
class JournalRepositoryImpl(
    dao: JournalDao,
    val database: JournalDatabase,
) : JournalRepository {

    val journalDao: JournalDao = dao

    /**
     * The single clock for updatedAt and deletion stamps. renameTag and deleteTag read it once, so
     * every journal they touch gets the same updatedAt.
     */
    private fun now(): Long = System.currentTimeMillis()

    override fun getJournals(): Flow<List<Journal>> = journalDao.getJournals().map { it.asDomain() }

    override suspend fun getJournalById(id: String): Journal? = journalDao.getJournalById(id)?.asDomain()

    override suspend fun getJournalByMediaFileName(fileName: String): Journal? {
        // Matches either a stored value equal to the name or a path whose last segment is the
        // name, so "a.jpg" matches both "a.jpg" and "/files/media/a.jpg".
        fun matches(path: String) = path == fileName || path.substringAfterLast('/') == fileName
        // Scans every journal, including those in the bin and the vault, and returns the first one
        // holding the file; it does not filter by any query.
        return journalDao.getAllJournalsIncludingDeleted()
            .firstOrNull { j -> j.images.any(::matches) || j.audios.any { matches(it.path) } }
            ?.asDomain()
    }

    override suspend fun saveJournal(journal: Journal): String {
        // The id is fixed before the transaction, so the row, the cross refs and the return value
        // all use the same id.
        val stored = if (journal.id.isBlank()) journal.copy(id = UUID.randomUUID().toString()) else journal
        runInTransaction {
            journalDao.insertJournal(stored.asEntity())
            replaceTagLinks(stored.id, stored.tags)
        }
        return stored.id
    }

    override suspend fun updateJournal(journal: Journal) {
        // Goes through saveJournal, so the tag links are rewritten too; a blank id would still get
        // a new UUID, but the id is not returned here.
        saveJournal(journal)
    }

    /** Makes the cross refs of [journalId] equal to [tags] and drops tags no journal uses any more. */
    private suspend fun replaceTagLinks(journalId: String, tags: List<String>) {
        // Old links go first, so tags that were removed from the list lose their cross ref before
        // the new set is written.
        journalDao.deleteTagsForJournal(journalId)
        // A repeated tag would otherwise give duplicate cross refs. For example, ["a","a","b"]
        // gives two refs.
        val distinct = tags.distinct()
        if (distinct.isNotEmpty()) {
            journalDao.insertTags(distinct.map { TagEntity(it) })
            journalDao.insertJournalTagCrossRefs(distinct.map { JournalTagCrossRef(journalId, it) })
        }
        // Runs on every save, so a tag that was dropped from its last journal disappears from the
        // tags table right away.
        journalDao.deleteOrphanTags()
    }

    override suspend fun toggleBookmark(id: String) {
        // An unknown id is ignored without error. Only the flag and updatedAt change, and tag
        // links are left alone.
        val journal = journalDao.getJournalById(id) ?: return
        // Bumping updatedAt makes the change count for getJournalsToSync, which compares it with
        // the last sync.
        journalDao.updateJournal(journal.copy(isBookmarked = !journal.isBookmarked, updatedAt = now()))
    }

    override suspend fun toggleLock(id: String) {
        val journal = journalDao.getJournalById(id) ?: return
        journalDao.updateJournal(journal.copy(isLocked = !journal.isLocked, updatedAt = now()))
    }

    override suspend fun softDeleteJournal(id: String) = journalDao.softDeleteJournal(id, now())

    override suspend fun restoreJournal(id: String) = journalDao.restoreJournal(id, now())

    override suspend fun restoreAllJournals(now: Long) = journalDao.restoreAllJournals(now)

    override suspend fun hardDeleteJournal(id: String) {
        runInTransaction {
            // Read inside the transaction so the tombstone decision and the delete see the same
            // row; a missing row gets no tombstone.
            val existing = journalDao.getJournalById(id)
            // Only a journal that reached the cloud needs a tombstone.
            if (existing?.syncedAt != null) {
                journalDao.insertTombstone(DeletedJournalTombstone(id))
            }
            // Tag links are removed before the journal row itself.
            journalDao.deleteTagsForJournal(id)
            // Orphan tags are not removed here; cleanupDeletedJournals does that once after its
            // loop.
            journalDao.hardDeleteJournal(id)
        }
    }

    override suspend fun cleanupDeletedJournals(olderThan: Long) {
        runInTransaction {
            // Each hardDeleteJournal opens its own runInTransaction, which here runs within this
            // outer block, and each may write a tombstone.
            for (journal in journalDao.getJournalsDeletedBefore(olderThan)) {
                hardDeleteJournal(journal.id)
            }
            // One orphan sweep covers the tags freed by every journal deleted above. With the
            // default of Long.MAX_VALUE, the whole bin is emptied.
            journalDao.deleteOrphanTags()
        }
    }

    override fun getDeletedJournals(): Flow<List<Journal>> = journalDao.getDeletedJournals().map { it.asDomain() }

    override fun getLockedJournals(): Flow<List<Journal>> = journalDao.getLockedJournals().map { it.asDomain() }

    override fun getLockedJournalCount(): Flow<Int> = journalDao.getLockedJournalCount()

    override fun getJournalsInRange(start: Long, end: Long): Flow<List<Journal>> =
        journalDao.getJournalsInRange(start, end).map { it.asDomain() }

    override fun getJournalsForMonth(year: Int, month: Int): Flow<List<Journal>> {
        val zone = ZoneId.systemDefault()
        val yearMonth = YearMonth.of(year, month)
        // Start is local midnight on the first day of the month. YearMonth.of throws for a month
        // outside 1-12.
        val start = yearMonth.atDay(1).atStartOfDay(zone).toInstant().toEpochMilli()
        // The first instant of the next month minus 1 ms keeps the range inclusive without
        // reaching the next month. For month 12, plusMonths rolls over into January of the next
        // year.
        val end = yearMonth.plusMonths(1).atDay(1).atStartOfDay(zone).toInstant().toEpochMilli() - 1
        return getJournalsInRange(start, end)
    }

    override fun searchJournals(
        query: String?,
        isBookmarked: Boolean?,
        isDraft: Boolean?,
        hasImages: Boolean?,
        hasLocation: Boolean?,
        hasSong: Boolean?,
    ): Flow<List<Journal>> =
        journalDao.searchJournals(query?.trim(), isBookmarked, isDraft, hasImages, hasLocation, hasSong)
            .map { it.asDomain() }

    /**
     * Trimmed so that leading or trailing spaces typed in the field do not prevent a prefix match.
     */
    override fun getTagSuggestions(query: String): Flow<List<String>> = journalDao.getTagSuggestions(query.trim())

    override fun getTagCounts(): Flow<Map<String, Int>> =
        journalDao.getTagCounts().map { counts -> counts.associate { it.name to it.count } }

    override fun getJournalsByTag(tag: String): Flow<List<Journal>> =
        journalDao.observeJournalsByTag(tag).map { it.asDomain() }

    override suspend fun renameTag(oldName: String, newName: String) {
        // A blank new name or an unchanged name does nothing and writes nothing.
        if (oldName == newName || newName.isBlank()) return
        runInTransaction {
            val stamp = now()
            // Read before the links are moved, since afterwards no journal would carry oldName.
            val affected = journalDao.getAllJournalsByTag(oldName)
            // The new tag row must exist before cross refs can point at it.
            journalDao.insertTags(listOf(TagEntity(newName)))
            // OR IGNORE in copyTagLinks keeps journals that already carry newName from failing.
            journalDao.copyTagLinks(newName, oldName)
            journalDao.deleteCrossRefsForTag(oldName)
            journalDao.deleteTag(oldName)
            // distinct merges the names when a journal already had newName. For example,
            // ["x","old","new"] becomes ["x","new"].
            journalDao.updateJournals(
                affected.map { j ->
                    j.copy(tags = j.tags.map { if (it == oldName) newName else it }.distinct(), updatedAt = stamp)
                }
            )
        }
    }

    override suspend fun deleteTag(name: String) {
        runInTransaction {
            val stamp = now()
            // Fetched before the cross refs go, for the same reason as in renameTag.
            val affected = journalDao.getAllJournalsByTag(name)
            journalDao.deleteCrossRefsForTag(name)
            journalDao.deleteTag(name)
            journalDao.updateJournals(affected.map { j -> j.copy(tags = j.tags - name, updatedAt = stamp) })
        }
    }

    override suspend fun <R> runInTransaction(block: suspend () -> R): R = database.withTransaction(block)

    // ---- used through the implementation type (importers, sync) ----

    /** Inserts many journals with their tags; blank ids get a UUID first. */
    suspend fun insertJournalsBatch(journals: List<Journal>) {
        // Ids are assigned up front so the cross refs built below point at the stored rows.
        val withIds = journals.map { if (it.id.isBlank()) it.copy(id = UUID.randomUUID().toString()) else it }
        runInTransaction {
            journalDao.insertJournals(withIds.map { it.asEntity() })
            val tags = withIds.flatMap { it.tags }.distinct().map { TagEntity(it) }
            if (tags.isNotEmpty()) journalDao.insertTags(tags)
            // Only adds links; links of an already stored journal that are missing from its new
            // tags are left in place. Empty lists skip the DAO calls.
            val crossRefs = withIds.flatMap { j -> j.tags.distinct().map { JournalTagCrossRef(j.id, it) } }
            if (crossRefs.isNotEmpty()) journalDao.insertJournalTagCrossRefs(crossRefs)
        }
    }

    /** Updates many existing journals and replaces their tag links. */
    suspend fun updateJournalsBatch(journals: List<Journal>) {
        runInTransaction {
            // Rows are written first, then each journal's links are replaced one by one, and each
            // replacement sweeps orphan tags.
            journalDao.updateJournals(journals.map { it.asEntity() })
            for (journal in journals) {
                replaceTagLinks(journal.id, journal.tags)
            }
        }
    }

    /** Every journal, in the bin and in the vault too, newest first (backup and export). */
    suspend fun getAllJournals(): List<Journal> = journalDao.getAllJournalsIncludingDeleted().asDomain()

    /** Journals changed more than [tolerance] ms after their last sync, or never synced. */
    suspend fun getJournalsToSync(tolerance: Long): List<Journal> = journalDao.getJournalsToSync(tolerance).asDomain()

    /**
     * Tombstones are the rows hardDeleteJournal writes for journals that had a syncedAt.
     */
    suspend fun getAllTombstones(): List<DeletedJournalTombstone> = journalDao.getAllTombstones()

    suspend fun updateSyncStatusBatch(updates: List<SyncStatusUpdate>) = journalDao.updateSyncStatusBatch(updates)
}
