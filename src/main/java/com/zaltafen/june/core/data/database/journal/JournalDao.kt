package com.zaltafen.june.core.data.database.journal

import androidx.room.Dao
import androidx.room.Transaction

import com.zaltafen.june.core.domain.model.SyncStatusUpdate

import kotlinx.coroutines.flow.Flow

/**
 * Data access for the journals, tags, journal_tag_cross_ref and deleted_journal_tombstones tables.
 * "Visible" journals are those with deletedAt IS NULL AND isLocked = 0. Flows emit again whenever a
 * table they read changes. Implemented by JournalDao_Impl.
 */
@Dao
interface JournalDao {

    // ---- journals: whole-table reads ----

    /** Visible journals, newest dateTime first (home feed). */
    fun getJournals(): Flow<List<JournalEntity>>

    /** Same rows as [getJournals], read once. */
    suspend fun getJournalsList(): List<JournalEntity>

    /** Every row, deleted and locked included, newest first (backup, media lookup). */
    suspend fun getAllJournalsIncludingDeleted(): List<JournalEntity>

    /** Journals in the bin, most recently changed first. */
    fun getDeletedJournals(): Flow<List<JournalEntity>>

    /** Same rows as [getDeletedJournals], read once. */
    suspend fun getDeletedJournalsList(): List<JournalEntity>

    /** Locked (vault) journals that are not deleted, newest first. */
    fun getLockedJournals(): Flow<List<JournalEntity>>

    /** Number of locked journals that are not deleted. */
    fun getLockedJournalCount(): Flow<Int>

    /** The newest journal that is not deleted (locked included), or null. */
    suspend fun getLatestJournal(): JournalEntity?

    suspend fun getJournalById(id: String): JournalEntity?

    /** Visible journals with dateTime in [start, end] (both inclusive), newest first. */
    fun getJournalsInRange(start: Long, end: Long): Flow<List<JournalEntity>>

    /** Visible journals whose title contains [query]. */
    suspend fun searchJournalsByTitle(query: String): List<JournalEntity>

    /**
     * Visible journals matching the search text (title, content, tags, month name, year, day,
     * location, song) and the optional filters; a null filter is ignored.
     */
    fun searchJournals(
        query: String?,
        isBookmarked: Boolean?,
        isDraft: Boolean?,
        hasImages: Boolean?,
        hasLocation: Boolean?,
        hasSong: Boolean?,
    ): Flow<List<JournalEntity>>

    /** Journals in the bin since before [threshold]. */
    suspend fun getJournalsDeletedBefore(threshold: Long): List<JournalEntity>

    /** Journals changed more than [tolerance] ms after their last sync, or never synced. */
    suspend fun getJournalsToSync(tolerance: Long): List<JournalEntity>

    suspend fun hasUnsyncedJournals(tolerance: Long): Boolean

    fun observeHasUnsyncedJournals(tolerance: Long): Flow<Boolean>

    suspend fun getAllJournalMetadata(): List<JournalMetadataEntity>

    // ---- journals: writes ----

    suspend fun insertJournal(journal: JournalEntity)

    suspend fun insertJournals(journals: List<JournalEntity>)

    suspend fun updateJournal(journal: JournalEntity)

    suspend fun updateJournals(journals: List<JournalEntity>)

    suspend fun softDeleteJournal(id: String, deletedAt: Long)

    suspend fun softDeleteAllJournals(deletedAt: Long)

    suspend fun restoreJournal(id: String, updatedAt: Long)

    suspend fun restoreAllJournals(updatedAt: Long)

    suspend fun hardDeleteJournal(id: String)

    suspend fun updateSyncStatus(id: String, cloudId: String, syncedAt: Long)

    /** Stores cloud id and sync time for each update, in one transaction. */
    @Transaction
    suspend fun updateSyncStatusBatch(updates: List<SyncStatusUpdate>) {
        for (update in updates) {
            updateSyncStatus(update.id, update.cloudId, update.syncedAt)
        }
    }

    // ---- tags ----

    suspend fun insertTags(tags: List<TagEntity>)

    suspend fun insertJournalTagCrossRefs(crossRefs: List<JournalTagCrossRef>)

    suspend fun deleteTagsForJournal(id: String)

    suspend fun deleteCrossRefsForTag(tagName: String)

    suspend fun deleteAllCrossRefs()

    suspend fun deleteTag(name: String)

    suspend fun deleteOrphanTags()

    /** Visible journals carrying [tagName] (no order). */
    suspend fun getJournalsByTag(tagName: String): List<JournalEntity>

    /** Every journal carrying [tagName], deleted and locked included. */
    suspend fun getAllJournalsByTag(tagName: String): List<JournalEntity>

    /** Visible journals carrying [tagName], newest first. */
    fun observeJournalsByTag(tagName: String): Flow<List<JournalEntity>>

    /** Tag names starting with [prefix] used by a visible journal, most recently used first. */
    fun getTagSuggestions(prefix: String): Flow<List<String>>

    /** Tags with the number of visible journals carrying them. */
    fun getTagCounts(): Flow<List<TagCount>>

    /** Adds [tagName] to every journal that carries [masterTag]. */
    suspend fun copyTagLinks(tagName: String, masterTag: String)

    suspend fun renameTagRow(newTagName: String, oldTagName: String)

    suspend fun renameTagLinks(newTag: String, oldTag: String)

    // ---- tombstones ----

    suspend fun insertTombstone(tombstone: DeletedJournalTombstone)

    suspend fun getAllTombstones(): List<DeletedJournalTombstone>

    suspend fun deleteTombstone(id: String)

    suspend fun hasTombstones(): Boolean

    fun observeHasTombstones(): Flow<Boolean>
}
