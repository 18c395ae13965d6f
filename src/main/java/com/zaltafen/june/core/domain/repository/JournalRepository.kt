package com.zaltafen.june.core.domain.repository

import com.zaltafen.june.core.domain.model.Journal

import kotlinx.coroutines.flow.Flow

/**
 * Journal storage as the app sees it. "Visible" journals are those neither in the bin nor locked
 * in the vault. Implemented by JournalRepositoryImpl.
 */
interface JournalRepository {

    /** Visible journals, newest dateTime first. */
    fun getJournals(): Flow<List<Journal>>

    suspend fun getJournalById(id: String): Journal?

    /** The journal (any state) that holds an image or audio file with this file name, or null. */
    suspend fun getJournalByMediaFileName(fileName: String): Journal?

    /**
     * Inserts or replaces the journal and its tag links. A blank id gets a new UUID. Returns the id
     * the journal was stored under.
     */
    suspend fun saveJournal(journal: Journal): String

    /** Same as [saveJournal]: writes the whole row and its tag links. */
    suspend fun updateJournal(journal: Journal)

    suspend fun toggleBookmark(id: String)

    /** Moves the journal into or out of the vault. */
    suspend fun toggleLock(id: String)

    /** Moves the journal to the bin. */
    suspend fun softDeleteJournal(id: String)

    /** Takes the journal out of the bin. */
    suspend fun restoreJournal(id: String)

    /** Takes every journal out of the bin, stamping updatedAt with [now]. */
    suspend fun restoreAllJournals(now: Long)

    /** Deletes the row and its tag links; a journal that was synced leaves a tombstone. */
    suspend fun hardDeleteJournal(id: String)

    /** Deletes for good every journal that went to the bin before [olderThan] (default: all). */
    suspend fun cleanupDeletedJournals(olderThan: Long = Long.MAX_VALUE)

    /** Journals in the bin, most recently changed first. */
    fun getDeletedJournals(): Flow<List<Journal>>

    /** Journals in the vault (locked, not deleted), newest first. */
    fun getLockedJournals(): Flow<List<Journal>>

    fun getLockedJournalCount(): Flow<Int>

    /** Visible journals whose dateTime lies in [start, end] (inclusive), newest first. */
    fun getJournalsInRange(start: Long, end: Long): Flow<List<Journal>>

    /** Visible journals of one calendar month ([month] 1-12) in the device time zone. */
    fun getJournalsForMonth(year: Int, month: Int): Flow<List<Journal>>

    /**
     * Visible journals matching the search text (title, content, tags, month name, year, day,
     * location, song) and the filters; a null filter is ignored.
     */
    fun searchJournals(
        query: String?,
        isBookmarked: Boolean? = null,
        isDraft: Boolean? = null,
        hasImages: Boolean? = null,
        hasLocation: Boolean? = null,
        hasSong: Boolean? = null,
    ): Flow<List<Journal>>

    /** Tag names starting with [query], most recently used first. */
    fun getTagSuggestions(query: String): Flow<List<String>>

    /** Tag name to number of visible journals carrying it. */
    fun getTagCounts(): Flow<Map<String, Int>>

    /** Visible journals carrying [tag], newest first. */
    fun getJournalsByTag(tag: String): Flow<List<Journal>>

    /** Renames a tag everywhere; if [newName] exists already the two tags are merged. */
    suspend fun renameTag(oldName: String, newName: String)

    /** Removes a tag from every journal and from the tag list. */
    suspend fun deleteTag(name: String)

    /** Runs [block] in one database transaction. */
    suspend fun <R> runInTransaction(block: suspend () -> R): R
}
