/*
 * Maps each JournalDao method onto Room's helpers, so a caller gets either a one-shot result from
 * performSuspending or a Flow from createFlow that is tied to the tables it names. Most journal
 * reads and the entity writes hand their SQL to query and writer objects built with this DAO and
 * an integer argument. Search, counts, sync checks, metadata and tombstone reads prepare their SQL
 * inline. Single-statement writes share the execute helper. Batch sync updates reuse the
 * interface's default loop inside one outer transaction. The fields below are created once per DAO
 * instance and hold no per-call data.
 */
package com.zaltafen.june.core.data.database.journal

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.zaltafen.june.core.data.database.converters.JournalTypeConverters
import com.zaltafen.june.core.domain.model.SyncStatusUpdate

import kotlinx.coroutines.flow.Flow

/**
 * Hand-joined stand-in for the code Room generates for [JournalDao]. The query bodies live in the
 * pieces beside this file (JournalQueryLambda, JournalDaoQuery, JournalRangeQueryOrWaveformDraw,
 * JournalTagOrSongStatement, JournalDaoEntityWriter, JournalDaoBatchWriter, JournalDaoSyncMarker)
 * and are run here on a connection of [__db]. Reads use the reader pool, writes run in a
 * transaction, and flows re-query when one of the tables they read changes.
 */
@Suppress("UNCHECKED_CAST")
class JournalDao_Impl(
    @JvmField val __db: RoomDatabase,
) : JournalDao {

    /**
     * One converter instance per DAO; readJournalRows uses it to decode the images, location,
     * song, audio, tag, theme and font-variation columns.
     */
    @JvmField
    val __journalTypeConverters: JournalTypeConverters = JournalTypeConverters()

    /**
     * The DAO passes itself in while it is still being constructed, so at this point only the
     * fields declared above it have been initialised.
     */
    @JvmField
    val __insertAdapterOfJournalEntity: EntityInsertAdapter<JournalEntity> = JournalEntityInsertAdapter(this)

    @JvmField
    val __updateAdapterOfJournalEntity: EntityDeleteOrUpdateAdapter<JournalEntity> = JournalEntityUpdateAdapter(this)

    @JvmField
    val __insertAdapterOfTagEntity: EntityInsertAdapter<TagEntity> = object : EntityInsertAdapter<TagEntity>() {
        // OR IGNORE turns inserting an existing tag name into a no-op, so a batch that repeats
        // names already present still succeeds without a constraint error.
        override fun createQuery(): String = "INSERT OR IGNORE INTO `tags` (`name`) VALUES (?)"

        override fun bind(statement: SQLiteStatement, entity: TagEntity) {
            // Only the name is bound; it is the whole primary key of tags.
            statement.bindText(1, entity.name)
        }
    }

    @JvmField
    val __insertAdapterOfJournalTagCrossRef: EntityInsertAdapter<JournalTagCrossRef> =
        object : EntityInsertAdapter<JournalTagCrossRef>() {
            // The primary key is the pair (id, tagName), so OR IGNORE drops only exact duplicate
            // links, while one journal can still carry many tags.
            override fun createQuery(): String =
                "INSERT OR IGNORE INTO `journal_tag_cross_ref` (`id`,`tagName`) VALUES (?,?)"

            // Placeholder 1 is the journal id and placeholder 2 is the tag name, in the same order
            // as the column list.
            override fun bind(statement: SQLiteStatement, entity: JournalTagCrossRef) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.tagName)
            }
        }

    @JvmField
    val __insertAdapterOfDeletedJournalTombstone: EntityInsertAdapter<DeletedJournalTombstone> =
        object : EntityInsertAdapter<DeletedJournalTombstone>() {
            // OR REPLACE overwrites an existing tombstone with the same id, so recording a
            // deletion twice keeps the later deletedAt.
            override fun createQuery(): String =
                "INSERT OR REPLACE INTO `deleted_journal_tombstones` (`id`,`deletedAt`) VALUES (?,?)"

            override fun bind(statement: SQLiteStatement, entity: DeletedJournalTombstone) {
                statement.bindText(1, entity.id)
                statement.bindLong(2, entity.deletedAt)
            }
        }

    // ---- journals: whole-table reads (JournalQueryLambda) ----

    override fun getJournals(): Flow<List<JournalEntity>> =
        createFlow(__db, false, arrayOf("journals"), JournalQueryLambda(this, 0)) as Flow<List<JournalEntity>>

    /**
     * The Booleans are isReadOnly = true and inTransaction = false, as for every one-shot read in
     * this class.
     */
    override suspend fun getJournalsList(): List<JournalEntity> =
        performSuspending(__db, true, false, JournalQueryLambda(this, 6)) as List<JournalEntity>

    override suspend fun getAllJournalsIncludingDeleted(): List<JournalEntity> =
        performSuspending(__db, true, false, JournalQueryLambda(this, 1)) as List<JournalEntity>

    /**
     * Watches only journals, so any change to a journal row, including to its deletedAt, re-runs
     * the bin query.
     */
    override fun getDeletedJournals(): Flow<List<JournalEntity>> =
        createFlow(__db, false, arrayOf("journals"), JournalQueryLambda(this, 2)) as Flow<List<JournalEntity>>

    override suspend fun getDeletedJournalsList(): List<JournalEntity> =
        performSuspending(__db, true, false, JournalQueryLambda(this, 5)) as List<JournalEntity>

    override fun getLockedJournals(): Flow<List<JournalEntity>> =
        createFlow(__db, false, arrayOf("journals"), JournalQueryLambda(this, 3)) as Flow<List<JournalEntity>>

    /**
     * COUNT(*) always yields exactly one row, so the 0 fallback is reached only if step returns
     * false.
     */
    override fun getLockedJournalCount(): Flow<Int> =
        createFlow(__db, false, arrayOf("journals")) { _connection ->
            _connection.prepare("SELECT COUNT(*) FROM journals WHERE deletedAt IS NULL AND isLocked = 1").use {
                if (it.step()) it.getLong(0).toInt() else 0
            }
        }

    override suspend fun getLatestJournal(): JournalEntity? =
        performSuspending(__db, true, false, JournalQueryLambda(this, 4)) as JournalEntity?

    // ---- journals: single-parameter reads (JournalDaoQuery, JournalRangeQueryOrWaveformDraw) ----

    override suspend fun getJournalById(id: String): JournalEntity? =
        performSuspending(__db, true, false, JournalDaoQuery(id, this, 4)) as JournalEntity?

    override fun getJournalsInRange(start: Long, end: Long): Flow<List<JournalEntity>> =
        createFlow(__db, false, arrayOf("journals"), JournalRangeQueryOrWaveformDraw(start, end, this)) as Flow<List<JournalEntity>>

    override suspend fun searchJournalsByTitle(query: String): List<JournalEntity> =
        performSuspending(__db, true, false, JournalDaoQuery(query, this, 3)) as List<JournalEntity>

    override suspend fun getJournalsDeletedBefore(threshold: Long): List<JournalEntity> =
        performSuspending(__db, true, false, JournalDaoQuery(threshold, this, 0)) as List<JournalEntity>

    override suspend fun getJournalsToSync(tolerance: Long): List<JournalEntity> =
        performSuspending(__db, true, false, JournalDaoQuery(tolerance, this, 1)) as List<JournalEntity>

    /**
     * Watches journal_tag_cross_ref as well as journals, because the text search also looks for
     * matching tag names in the cross-reference table.
     */
    override fun searchJournals(
        query: String?,
        isBookmarked: Boolean?,
        isDraft: Boolean?,
        hasImages: Boolean?,
        hasLocation: Boolean?,
        hasSong: Boolean?,
    ): Flow<List<JournalEntity>> =
        createFlow(__db, false, arrayOf("journals", "journal_tag_cross_ref")) { connection ->
            // There are 26 placeholders. Positions 1 to 13 are the search text and 14 to 26 are the
            // five filters. Deleted or locked rows never match.
            val statement = connection.prepare("\n        SELECT * FROM journals \n        WHERE (\n            ? IS NULL OR ? = '' OR\n            title LIKE '%' || ? || '%' OR \n            content LIKE '%' || ? || '%' OR\n            id IN (\n                SELECT ref.id \n                FROM journal_tag_cross_ref ref \n                WHERE ref.tagName LIKE '%' || ? || '%'\n            ) OR\n        (\n            (CASE strftime('%m', dateTime / 1000, 'unixepoch')\n                WHEN '01' THEN 'January' WHEN '02' THEN 'February' WHEN '03' THEN 'March'\n                WHEN '04' THEN 'April'   WHEN '05' THEN 'May'      WHEN '06' THEN 'June'\n                WHEN '07' THEN 'July'    WHEN '08' THEN 'August'   WHEN '09' THEN 'September'\n                WHEN '10' THEN 'October' WHEN '11' THEN 'November' WHEN '12' THEN 'December'\n            END LIKE '%' || REPLACE(?, ',', '') || '%')\n            OR\n            (strftime('%Y', dateTime / 1000, 'unixepoch') LIKE '%' || REPLACE(?, ',', '') || '%')\n            OR\n            (strftime('%d', dateTime / 1000, 'unixepoch') LIKE '%' || REPLACE(?, ',', '') || '%')\n        ) OR\n        \n            (location LIKE '%\"name\":\"%' || ? || '%') OR\n            (location LIKE '%\"address\":\"%' || ? || '%') OR\n            (location LIKE '%\"locality\":\"%' || ? || '%') OR\n            (songDetails LIKE '%\"title\":\"%' || ? || '%') OR\n            (songDetails LIKE '%\"artistName\":\"%' || ? || '%')\n        )\n        AND (? IS NULL OR isBookmarked = ?)\n        AND (? IS NULL OR isDraft = ?)\n        \n        AND (? IS NULL OR (? = 1 AND images != '[]') OR (? = 0 AND images = '[]'))\n        \n        AND (? IS NULL OR (? = 1 AND location IS NOT NULL) OR (? = 0 AND location IS NULL))\n        \n        AND (? IS NULL OR (? = 1 AND songDetails IS NOT NULL) OR (? = 0 AND songDetails IS NULL))\n        AND deletedAt IS NULL\n        AND isLocked = 0\n        ORDER BY dateTime DESC, createdAt DESC\n    ")
            // The statement is not wrapped in use, so this try/finally closes it even if binding
            // or reading throws. The location and song matches only require the text to appear
            // somewhere after the quoted key in the stored text. For example, 'Park' matches any
            // location text that contains "name":" and, further on, Park.
            try {
                // The same text fills all 13 search placeholders. With null, the first test (? IS
                // NULL) is true for every row, and an empty string does the same through ? = ''.
                // Either way, every visible journal that passes the filters is returned.
                for (index in 1..13) {
                    // For date matching, dateTime is converted from milliseconds to seconds and
                    // its month, year and day are read in UTC, after commas are removed from the
                    // text. Because SQLite LIKE ignores ASCII case, 'mar' matches every journal
                    // whose UTC month is 03.
                    if (query == null) statement.bindNull(index) else statement.bindText(index, query)
                }
                // Each filter appears two or three times in the SQL, so the same flag is bound
                // once per occurrence. true binds 1, false binds 0 and null binds NULL, and NULL
                // makes that filter's ? IS NULL test pass so the filter is ignored.
                fun bindFlag(index: Int, flag: Boolean?) {
                    if (flag == null) statement.bindNull(index) else statement.bindLong(index, if (flag) 1L else 0L)
                }
                // isBookmarked and isDraft each use two placeholders: one for the NULL test and
                // one compared with the column.
                bindFlag(14, isBookmarked)
                bindFlag(15, isBookmarked)
                bindFlag(16, isDraft)
                bindFlag(17, isDraft)
                // hasImages uses three placeholders: the NULL test, the = 1 branch that needs
                // images to differ from the literal '[]', and the = 0 branch that needs exactly
                // '[]'. For example, hasImages = false keeps only rows whose images text is '[]'.
                bindFlag(18, hasImages)
                bindFlag(19, hasImages)
                bindFlag(20, hasImages)
                // hasLocation and hasSong test their column for NULL instead. For example, hasSong
                // = true keeps every row with a non-null songDetails.
                bindFlag(21, hasLocation)
                bindFlag(22, hasLocation)
                bindFlag(23, hasLocation)
                bindFlag(24, hasSong)
                bindFlag(25, hasSong)
                bindFlag(26, hasSong)
                // Rows arrive ordered by dateTime and then createdAt, both descending, so among
                // entries that share a dateTime the most recently created comes first.
                readJournalRows(statement)
            } finally {
                statement.close()
            }
        }

    /** Maps every remaining row of a `SELECT * FROM journals` statement, as the query pieces do. */
    private fun readJournalRows(statement: SQLiteStatement): List<JournalEntity> {
        // Columns are found by name, so SELECT * works whatever the table's column order is. A
        // missing column throws here, before any row is read.
        val idIndex = getColumnIndexOrThrow(statement, "id")
        val titleIndex = getColumnIndexOrThrow(statement, "title")
        val contentIndex = getColumnIndexOrThrow(statement, "content")
        val emojiIndex = getColumnIndexOrThrow(statement, "emoji")
        val imagesIndex = getColumnIndexOrThrow(statement, "images")
        val locationIndex = getColumnIndexOrThrow(statement, "location")
        val songDetailsIndex = getColumnIndexOrThrow(statement, "songDetails")
        val audiosIndex = getColumnIndexOrThrow(statement, "audios")
        val tagsIndex = getColumnIndexOrThrow(statement, "tags")
        val createdAtIndex = getColumnIndexOrThrow(statement, "createdAt")
        val updatedAtIndex = getColumnIndexOrThrow(statement, "updatedAt")
        val dateTimeIndex = getColumnIndexOrThrow(statement, "dateTime")
        val isBookmarkedIndex = getColumnIndexOrThrow(statement, "isBookmarked")
        val isArchivedIndex = getColumnIndexOrThrow(statement, "isArchived")
        val isDraftIndex = getColumnIndexOrThrow(statement, "isDraft")
        val isLockedIndex = getColumnIndexOrThrow(statement, "isLocked")
        val themeIndex = getColumnIndexOrThrow(statement, "theme")
        val fontIndex = getColumnIndexOrThrow(statement, "font")
        val fontVariationIndex = getColumnIndexOrThrow(statement, "fontVariation")
        val deletedAtIndex = getColumnIndexOrThrow(statement, "deletedAt")
        val syncedAtIndex = getColumnIndexOrThrow(statement, "syncedAt")
        val cloudIdIndex = getColumnIndexOrThrow(statement, "cloudId")
        val converters = __journalTypeConverters
        // These helpers return null for SQL NULL instead of calling the typed getter; they are
        // used only for the nullable columns.
        fun text(index: Int): String? = if (statement.isNull(index)) null else statement.getText(index)
        fun long(index: Int): Long? = if (statement.isNull(index)) null else statement.getLong(index)
        val journals = ArrayList<JournalEntity>()
        // Each step reads one row, and the loop ends when step returns false, so an empty result
        // gives an empty list.
        while (statement.step()) {
            // The NOT NULL columns (id, title, content, images, audios, tags, createdAt, dateTime
            // and the four flags) are read directly. The flags are stored as INTEGER, and any
            // non-zero value reads as true.
            journals.add(
                JournalEntity(
                    statement.getText(idIndex),
                    statement.getText(titleIndex),
                    statement.getText(contentIndex),
                    text(emojiIndex),
                    converters.toImagesList(statement.getText(imagesIndex)),
                    converters.toJournalLocation(text(locationIndex)),
                    converters.toSongDetails(text(songDetailsIndex)),
                    converters.toAudiosList(statement.getText(audiosIndex)),
                    converters.toImagesList(statement.getText(tagsIndex)),
                    statement.getLong(createdAtIndex),
                    long(updatedAtIndex),
                    statement.getLong(dateTimeIndex),
                    statement.getLong(isBookmarkedIndex).toInt() != 0,
                    statement.getLong(isArchivedIndex).toInt() != 0,
                    statement.getLong(isDraftIndex).toInt() != 0,
                    statement.getLong(isLockedIndex).toInt() != 0,
                    converters.toJournalTheme(text(themeIndex)),
                    text(fontIndex),
                    converters.toFontVariationConfig(text(fontVariationIndex)),
                    long(deletedAtIndex),
                    long(syncedAtIndex),
                    text(cloudIdIndex),
                )
            )
        }
        return journals
    }

    /**
     * Shared by the one-shot and observed checks so both apply the same rule: a row counts if
     * updatedAt exceeds syncedAt + tolerance, or if syncedAt is NULL. Example: updatedAt 10_500,
     * syncedAt 10_000 and tolerance 1_000 give 10_500 > 11_000, which is false, so the row is not
     * counted. Deleted and locked rows are not excluded.
     */
    private val unsyncedSql =
        "SELECT EXISTS(SELECT 1 FROM journals WHERE (updatedAt > (syncedAt + ?) OR syncedAt IS NULL))"

    /**
     * EXISTS lets SQLite stop at the first matching row instead of scanning for a count.
     */
    override suspend fun hasUnsyncedJournals(tolerance: Long): Boolean =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare(unsyncedSql).use {
                it.bindLong(1, tolerance)
                if (it.step()) it.getLong(0).toInt() != 0 else false
            }
        }

    /**
     * Re-evaluated whenever journals changes, so an edit, a soft delete or a sync update each
     * produce a new Boolean.
     */
    override fun observeHasUnsyncedJournals(tolerance: Long): Flow<Boolean> =
        createFlow(__db, false, arrayOf("journals")) { _connection ->
            _connection.prepare(unsyncedSql).use {
                it.bindLong(1, tolerance)
                if (it.step()) it.getLong(0).toInt() != 0 else false
            }
        }

    /**
     * Reads every row with no filter, so deleted and locked journals appear too. Nullable columns
     * are checked with isNull before they are read.
     */
    override suspend fun getAllJournalMetadata(): List<JournalMetadataEntity> =
        performSuspending(__db, true, false) { _connection ->
            // Columns are read by position, so the select list order must match the getter indices.
            _connection.prepare("SELECT id, dateTime, title, createdAt, updatedAt, deletedAt, syncedAt, cloudId FROM journals").use { stmt ->
                val result = mutableListOf<JournalMetadataEntity>()
                while (stmt.step()) {
                    result += JournalMetadataEntity(
                        id = stmt.getText(0),
                        dateTime = stmt.getLong(1),
                        title = stmt.getText(2),
                        createdAt = stmt.getLong(3),
                        updatedAt = if (stmt.isNull(4)) null else stmt.getLong(4),
                        deletedAt = if (stmt.isNull(5)) null else stmt.getLong(5),
                        syncedAt = if (stmt.isNull(6)) null else stmt.getLong(6),
                        cloudId = if (stmt.isNull(7)) null else stmt.getText(7),
                    )
                }
                result
            }
        }

    // ---- journals: writes ----

    override suspend fun insertJournal(journal: JournalEntity) {
        // Writes pass isReadOnly = false and inTransaction = true, so the statement runs inside a
        // transaction and its commit invalidates the tables it touched.
        performSuspending(__db, false, true, JournalDaoEntityWriter(this, journal, 0))
    }

    override suspend fun insertJournals(journals: List<JournalEntity>) {
        // The whole list is written within a single performSuspending transaction, so an exception
        // part-way through rolls back the rows already written.
        performSuspending(__db, false, true, JournalDaoBatchWriter(this, journals, 0))
    }

    override suspend fun updateJournal(journal: JournalEntity) {
        performSuspending(__db, false, true, JournalDaoEntityWriter(this, journal, 1))
    }

    override suspend fun updateJournals(journals: List<JournalEntity>) {
        performSuspending(__db, false, true, JournalDaoBatchWriter(this, journals, 4))
    }

    override suspend fun softDeleteJournal(id: String, deletedAt: Long) {
        // updatedAt is set to the deletion time too. Once deletedAt exceeds syncedAt by more than
        // the tolerance, the row therefore counts as unsynced under unsyncedSql.
        execute("UPDATE journals SET deletedAt = ?, updatedAt = ? WHERE id = ?", deletedAt, deletedAt, id)
    }

    override suspend fun softDeleteAllJournals(deletedAt: Long) {
        // Only rows not already in the bin are touched, so journals deleted earlier keep their
        // original deletedAt.
        execute("UPDATE journals SET deletedAt = ?, updatedAt = ? WHERE deletedAt IS NULL", deletedAt, deletedAt)
    }

    override suspend fun restoreJournal(id: String, updatedAt: Long) {
        // Restoring also moves updatedAt, so the restore counts for sync like any other edit.
        execute("UPDATE journals SET deletedAt = NULL, updatedAt = ? WHERE id = ?", updatedAt, id)
    }

    override suspend fun restoreAllJournals(updatedAt: Long) {
        // Rows outside the bin are left alone and keep their updatedAt.
        execute("UPDATE journals SET deletedAt = NULL, updatedAt = ? WHERE deletedAt IS NOT NULL", updatedAt)
    }

    override suspend fun hardDeleteJournal(id: String) {
        // The schema declares no foreign keys, so this statement does not remove cross-ref rows
        // for this id; deleteTagsForJournal removes them.
        execute("DELETE FROM journals WHERE id = ?", id)
    }

    override suspend fun updateSyncStatus(id: String, cloudId: String, syncedAt: Long) {
        // The writer takes its arguments as cloudId, id, syncedAt, which is not the order of this
        // method's parameters.
        performSuspending(__db, false, true, JournalDaoSyncMarker(cloudId, id, syncedAt))
    }

    override suspend fun updateSyncStatusBatch(updates: List<SyncStatusUpdate>) {
        // Wraps the interface's default loop in one transaction. Each nested updateSyncStatus call
        // runs within it, so an exception from any update rolls back the whole batch.
        performInTransactionSuspending(__db) { super.updateSyncStatusBatch(updates) }
    }

    // ---- tags ----

    override suspend fun insertTags(tags: List<TagEntity>) {
        performSuspending(__db, false, true, JournalDaoBatchWriter(this, tags, 1))
    }

    override suspend fun insertJournalTagCrossRefs(crossRefs: List<JournalTagCrossRef>) {
        performSuspending(__db, false, true, JournalDaoBatchWriter(this, crossRefs, 2))
    }

    override suspend fun deleteTagsForJournal(id: String) {
        // Removes every tag link of one journal. The tag rows themselves remain until
        // deleteOrphanTags runs.
        execute("DELETE FROM journal_tag_cross_ref WHERE id = ?", id)
    }

    override suspend fun deleteCrossRefsForTag(tagName: String) {
        execute("DELETE FROM journal_tag_cross_ref WHERE tagName = ?", tagName)
    }

    override suspend fun deleteAllCrossRefs() {
        execute("DELETE FROM journal_tag_cross_ref")
    }

    override suspend fun deleteTag(name: String) {
        // Removes only the row in tags. Its links in journal_tag_cross_ref are untouched unless
        // deleteCrossRefsForTag is also called.
        execute("DELETE FROM tags WHERE name = ?", name)
    }

    override suspend fun deleteOrphanTags() {
        // NOT IN is dependable here because tagName is NOT NULL in the schema; a NULL in the
        // subquery would make NOT IN match no rows. A link to a deleted or locked journal still
        // keeps its tag.
        execute("DELETE FROM tags WHERE name NOT IN (SELECT DISTINCT tagName FROM journal_tag_cross_ref)")
    }

    override suspend fun getJournalsByTag(tagName: String): List<JournalEntity> =
        performSuspending(__db, true, false, JournalDaoQuery(tagName, this, 0)) as List<JournalEntity>

    override suspend fun getAllJournalsByTag(tagName: String): List<JournalEntity> =
        performSuspending(__db, true, false, JournalDaoQuery(tagName, this, 1)) as List<JournalEntity>

    /**
     * Watches both tables, so adding or removing a link refreshes the list, not only editing a
     * journal.
     */
    override fun observeJournalsByTag(tagName: String): Flow<List<JournalEntity>> =
        createFlow(__db, false, arrayOf("journals", "journal_tag_cross_ref"), JournalDaoQuery(tagName, this, 2)) as Flow<List<JournalEntity>>

    /**
     * Only tags linked to at least one visible journal are suggested, each once because of GROUP
     * BY. The tag on the most recent journal (largest dateTime, then createdAt) comes first, and
     * ties are broken by name ascending.
     */
    override fun getTagSuggestions(prefix: String): Flow<List<String>> =
        createFlow(__db, false, arrayOf("tags", "journal_tag_cross_ref", "journals")) { _connection ->
            // The prefix is used with LIKE, so % or _ inside it act as wildcards.
            _connection.prepare("\n        SELECT t.name \n        FROM tags t\n        INNER JOIN journal_tag_cross_ref ref ON t.name = ref.tagName\n        INNER JOIN journals j ON ref.id = j.id\n        WHERE t.name LIKE ? || '%' AND j.deletedAt IS NULL AND j.isLocked = 0\n        GROUP BY t.name\n        ORDER BY MAX(j.dateTime) DESC, MAX(j.createdAt) DESC, t.name ASC\n    ").use {
                // An empty prefix turns into the pattern '%', which matches every tag name.
                it.bindText(1, prefix)
                val result = mutableListOf<String>()
                while (it.step()) {
                    result.add(it.getText(0))
                }
                result
            }
        }

    /**
     * The INNER JOINs leave out tags that have no visible journal rather than reporting them with
     * 0. The SQL has no ORDER BY, so the list comes back in whatever order SQLite produces.
     */
    override fun getTagCounts(): Flow<List<TagCount>> =
        createFlow(__db, false, arrayOf("tags", "journal_tag_cross_ref", "journals")) { _connection ->
            _connection.prepare("\n        SELECT t.name, COUNT(ref.id) as count\n        FROM tags t\n        INNER JOIN journal_tag_cross_ref ref ON t.name = ref.tagName\n        INNER JOIN journals j ON ref.id = j.id\n        WHERE j.deletedAt IS NULL AND j.isLocked = 0\n        GROUP BY t.name\n    ").use {
                val result = mutableListOf<TagCount>()
                while (it.step()) {
                    // COUNT(ref.id) counts links, which is one per journal because (id, tagName)
                    // is the cross-ref primary key.
                    result.add(TagCount(name = it.getText(0), count = it.getLong(1).toInt()))
                }
                result
            }
        }

    /**
     * The new tag name goes first and the existing one second; the two renames below use the same
     * order.
     */
    override suspend fun copyTagLinks(tagName: String, masterTag: String) {
        performSuspending(__db, false, true, JournalTagOrSongStatement(tagName, masterTag, 0))
    }

    override suspend fun renameTagRow(newTagName: String, oldTagName: String) {
        performSuspending(__db, false, true, JournalTagOrSongStatement(newTagName, oldTagName, 1))
    }

    override suspend fun renameTagLinks(newTag: String, oldTag: String) {
        performSuspending(__db, false, true, JournalTagOrSongStatement(newTag, oldTag, 2))
    }

    // ---- tombstones ----

    override suspend fun insertTombstone(tombstone: DeletedJournalTombstone) {
        // A single tombstone is passed to the batch writer as a one-element list, so it takes the
        // same transactional write path as the batch inserts.
        performSuspending(__db, false, true, JournalDaoBatchWriter(this, listOf(tombstone), 3))
    }

    /**
     * Columns are found by name, and with no ORDER BY the tombstones come back in SQLite's order.
     */
    override suspend fun getAllTombstones(): List<DeletedJournalTombstone> =
        performSuspending(__db, true, false) { _connection ->
            _connection.prepare("SELECT * FROM deleted_journal_tombstones").use {
                val _columnIndexOfId = getColumnIndexOrThrow(it, "id")
                val _columnIndexOfDeletedAt = getColumnIndexOrThrow(it, "deletedAt")
                val _result = mutableListOf<DeletedJournalTombstone>()
                while (it.step()) {
                    _result.add(DeletedJournalTombstone(it.getText(_columnIndexOfId), it.getLong(_columnIndexOfDeletedAt)))
                }
                _result
            }
        }

    override suspend fun deleteTombstone(id: String) {
        execute("DELETE FROM deleted_journal_tombstones WHERE id = ?", id)
    }

    /**
     * The one-shot and flow variants share tombstonesExist, so both always apply the same query.
     */
    override suspend fun hasTombstones(): Boolean =
        performSuspending(__db, true, false) { _connection -> tombstonesExist(_connection) }

    /**
     * Watches only deleted_journal_tombstones, so journal writes alone do not make it emit.
     */
    override fun observeHasTombstones(): Flow<Boolean> =
        createFlow(__db, false, arrayOf("deleted_journal_tombstones")) { _connection -> tombstonesExist(_connection) }

    private fun tombstonesExist(connection: SQLiteConnection): Boolean =
        connection.prepare("SELECT EXISTS(SELECT 1 FROM deleted_journal_tombstones)").use {
            // EXISTS yields 0 or 1.
            if (it.step()) it.getLong(0).toInt() != 0 else false
        }

    /** Runs one write statement in a transaction, binding String, Long or null arguments in order. */
    private suspend fun execute(sql: String, vararg args: Any?) {
        // Every statement passed here is a write, so this uses isReadOnly = false and
        // inTransaction = true. The commit invalidates the touched table and refreshes any flow
        // watching it.
        performSuspending(__db, false, true) { _connection ->
            _connection.prepare(sql).use { stmt ->
                args.forEachIndexed { i, arg ->
                    when (arg) {
                        // SQLite placeholders are numbered from 1, hence i + 1. Only String, Long
                        // and null are accepted; an Int such as 5 reaches the else branch and
                        // throws IllegalArgumentException.
                        null -> stmt.bindNull(i + 1)
                        is String -> stmt.bindText(i + 1, arg)
                        is Long -> stmt.bindLong(i + 1, arg)
                        else -> throw IllegalArgumentException("Unsupported argument type: ${arg::class}")
                    }
                }
                // One step runs an UPDATE or DELETE to completion. Its Boolean result is ignored
                // because these statements return no rows.
                stmt.step()
            }
        }
    }

    /**
     * The list is empty because the DAO constructs JournalTypeConverters itself rather than taking
     * one from the database builder. JournalDatabase_Impl reports this list for JournalDao.
     */
    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<kotlin.reflect.KClass<*>> = emptyList()
    }
}
