/*
 * A single (Any?) -> Any? function whose behaviour is chosen by classId, with the captured string
 * value fed into whichever operation that branch runs. Most branches treat the argument as a
 * SQLiteConnection. They prepare one SQL statement, bind value to its only placeholder, step it
 * and close it in a finally block. They return Unit, a changed-row count, a nullable scalar, a
 * nullable entity or a list of strings. The other branches set semantics, add a lazy-list item,
 * build a composite key or join strings. Branches cast p0 without checking, so the caller must
 * pass the argument type that the chosen classId expects, or a ClassCastException is thrown.
 */
package coil.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.material3.SheetDefaultsLambda4
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.room.Room
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkTypeConverters
import coil.util._Bitmaps
import com.zaltafen.june.presentation.screens.editor.components.emoji.EmojiDisplayEntry

/** One-argument function that captures a single string [value]; [classId] selects what it does. */
class UtilsLambda1(private val value: String, private val classId: Int) : (Any?) -> Any? {
    /**
     * Dispatches on classId, and the return type differs by branch, so callers must cast the
     * result to what their classId produces. Any classId without its own branch falls through to
     * the string-joining else branch.
     */
    override fun invoke(p0: Any?): Any? {
        return when (classId) {
            0 -> {
                // Sets both semantics properties on the receiver so accessibility services read
                // value as the description of an image; the branch returns Unit.
                val it = p0 as SemanticsPropertyReceiver
                it.contentDescription = value
                it.role = Role.Companion.Image
                Unit
            }
            21 -> {
                val it = p0 as LazyListIntervalContent
                // Adds exactly one item to the lazy list, whose composable content wraps a
                // SheetDefaultsLambda4 built from value and 4; the branch returns Unit.
                it.item(content = composableLambdaInstance(-439703927, true, SheetDefaultsLambda4(value, 4)) as @Composable LazyItemScope.() -> Unit)
                Unit
            }
            2 -> {
                val it = p0 as SQLiteConnection
                // Sets state to 5 and stop_reason to 1 or -256 for the row whose id is value; the
                // CASE reads the state before this update, because SQLite evaluates every SET
                // expression against the old row.
                val sql: String = "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    // SQLite placeholder indexes start at 1, so index 1 is the single ? in the
                    // statement.
                    _stmt.bindText(_argIndex, value)
                    _stmt.step()
                    // The count from Room.getTotalChangedRows is read while the statement is still
                    // open and becomes the branch result.
                    Room.getTotalChangedRows(it)
                } finally {
                    // Closing in finally releases the prepared statement even when bindText or
                    // step throws.
                    _stmt.close()
                }
            }
            4 -> {
                val it = p0 as SQLiteConnection
                // Adds one to run_attempt_count for the row with id value and, like branch 2,
                // returns the changed-row count.
                val sql: String = "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    _stmt.step()
                    Room.getTotalChangedRows(it)
                } finally {
                    _stmt.close()
                }
            }
            5 -> {
                // Stays null unless a row exists and its state column is non-null.
                var _result: WorkInfo.State? = null
                val it = p0 as SQLiteConnection
                val sql: String = "SELECT state FROM workspec WHERE id=?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    // step returns false when no row has this id, which leaves the result null.
                    if (_stmt.step()) {
                        val _tmpStatus: Int?
                        if (_stmt.isNull(0)) {
                            _tmpStatus = null
                        } else {
                            // The column is read as a Long and narrowed to Int before conversion.
                            _tmpStatus = _stmt.getLong(0).toInt()
                        }
                        if (_tmpStatus != null) {
                            // WorkTypeConverters.intToState maps the stored integer to a
                            // WorkInfo.State.
                            _result = WorkTypeConverters.intToState(_tmpStatus)
                        }
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            18 -> {
                val it = p0 as SQLiteConnection
                // Removes every song_library row whose contentHash equals value; it returns Unit
                // and reports no count.
                val sql: String = "DELETE FROM song_library WHERE contentHash = ?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            1 -> {
                val it = p0 as SQLiteConnection
                // Adds one to generation for the row with id value and returns Unit.
                val sql: String = "UPDATE workspec SET generation=generation+1 WHERE id=?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            6 -> {
                var _result: Long? = null
                val it = p0 as SQLiteConnection
                // The result is null both when no row matches and when the column holds NULL, so
                // callers cannot tell those two cases apart.
                val sql: String = "SELECT schedule_requested_at FROM workspec WHERE id=?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    if (_stmt.step()) {
                        if (_stmt.isNull(0)) {
                            _result = null
                        } else {
                            _result = _stmt.getLong(0)
                        }
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            10 -> {
                val it = p0 as SQLiteConnection
                // Removes every cross-reference row that points at the tag named value.
                val sql: String = "DELETE FROM journal_tag_cross_ref WHERE tagName = ?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            7 -> {
                val it = p0 as SQLiteConnection
                // Deletes every worktag row for the work spec id value.
                val sql: String = "DELETE FROM worktag WHERE work_spec_id=?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            11 -> {
                val it = p0 as SQLiteConnection
                // Deletes the tag whose name equals value.
                val sql: String = "DELETE FROM tags WHERE name = ?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            12 -> {
                val it = p0 as SQLiteConnection
                // Deletes the journal row whose id equals value and returns Unit.
                val sql: String = "DELETE FROM journals WHERE id = ?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            15 -> {
                val it = p0 as SQLiteConnection
                // Runs the same DELETE on journals as branch 12.
                val sql: String = "DELETE FROM journals WHERE id = ?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            16 -> {
                val it = p0 as SQLiteConnection
                // Filters on id, the column that the tag query in branch 13 joins to journals.id,
                // so this removes every tag link of one journal. Branch 10 filters on tagName
                // instead.
                val sql: String = "DELETE FROM journal_tag_cross_ref WHERE id = ?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            14 -> {
                val it = p0 as SQLiteConnection
                // Deletes the tombstone row with id value.
                val sql: String = "DELETE FROM deleted_journal_tombstones WHERE id = ?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            17 -> {
                // Null unless the query yields a row.
                var _result: com.zaltafen.june.core.data.database.song.SongLibraryEntity? = null
                val it = p0 as SQLiteConnection
                val sql: String = "SELECT * FROM song_library WHERE contentHash = ?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    // Column indexes are looked up by name once, before stepping, so the SELECT *
                    // mapping does not depend on the table's column order.
                    val _columnIndexOfContentHash: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "contentHash")
                    val _columnIndexOfLocalPath: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "localPath")
                    val _columnIndexOfLocalArtPath: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "localArtPath")
                    val _columnIndexOfSourceUrl: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "sourceUrl")
                    val _columnIndexOfSourceType: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfTitle: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfArtistName: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "artistName")
                    val _columnIndexOfAlbumName: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "albumName")
                    val _columnIndexOfGenre: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "genre")
                    val _columnIndexOfThumbnailUrl: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "thumbnailUrl")
                    val _columnIndexOfAddedAt: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "addedAt")
                    if (_stmt.step()) {
                        val _tmpContentHash: kotlin.String
                        // contentHash, localPath, sourceType, title, artistName and addedAt are
                        // read without a null check, so a NULL in any of them is not mapped to a
                        // Kotlin null.
                        _tmpContentHash = _stmt.getText(_columnIndexOfContentHash)
                        val _tmpLocalPath: kotlin.String
                        _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath)
                        val _tmpLocalArtPath: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfLocalArtPath)) {
                            _tmpLocalArtPath = null
                        } else {
                            _tmpLocalArtPath = _stmt.getText(_columnIndexOfLocalArtPath)
                        }
                        val _tmpSourceUrl: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfSourceUrl)) {
                            _tmpSourceUrl = null
                        } else {
                            _tmpSourceUrl = _stmt.getText(_columnIndexOfSourceUrl)
                        }
                        val _tmpSourceType: kotlin.String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpTitle: kotlin.String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpArtistName: kotlin.String
                        _tmpArtistName = _stmt.getText(_columnIndexOfArtistName)
                        val _tmpAlbumName: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfAlbumName)) {
                            _tmpAlbumName = null
                        } else {
                            _tmpAlbumName = _stmt.getText(_columnIndexOfAlbumName)
                        }
                        val _tmpGenre: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfGenre)) {
                            _tmpGenre = null
                        } else {
                            _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                        }
                        val _tmpThumbnailUrl: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
                            _tmpThumbnailUrl = null
                        } else {
                            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                        }
                        val _tmpAddedAt: Long
                        _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
                        // Arguments are positional and must follow the order of the entity
                        // constructor's parameters.
                        _result = com.zaltafen.june.core.data.database.song.SongLibraryEntity(_tmpContentHash,_tmpLocalPath,_tmpLocalArtPath,_tmpSourceUrl,_tmpSourceType,_tmpTitle,_tmpArtistName,_tmpAlbumName,_tmpGenre,_tmpThumbnailUrl,_tmpAddedAt)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            19 -> {
                var _result: com.zaltafen.june.core.data.database.song.SongLibraryEntity? = null
                val it = p0 as SQLiteConnection
                // Uses the same mapping as branch 17 but matches on sourceUrl; LIMIT 1 yields at
                // most one row even when several songs share the URL.
                val sql: String = "SELECT * FROM song_library WHERE sourceUrl = ? LIMIT 1"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    val _columnIndexOfContentHash: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "contentHash")
                    val _columnIndexOfLocalPath: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "localPath")
                    val _columnIndexOfLocalArtPath: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "localArtPath")
                    val _columnIndexOfSourceUrl: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "sourceUrl")
                    val _columnIndexOfSourceType: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfTitle: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfArtistName: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "artistName")
                    val _columnIndexOfAlbumName: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "albumName")
                    val _columnIndexOfGenre: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "genre")
                    val _columnIndexOfThumbnailUrl: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "thumbnailUrl")
                    val _columnIndexOfAddedAt: Int = _Bitmaps.getColumnIndexOrThrow(_stmt, "addedAt")
                    if (_stmt.step()) {
                        val _tmpContentHash: kotlin.String
                        _tmpContentHash = _stmt.getText(_columnIndexOfContentHash)
                        val _tmpLocalPath: kotlin.String
                        _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath)
                        val _tmpLocalArtPath: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfLocalArtPath)) {
                            _tmpLocalArtPath = null
                        } else {
                            _tmpLocalArtPath = _stmt.getText(_columnIndexOfLocalArtPath)
                        }
                        val _tmpSourceUrl: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfSourceUrl)) {
                            _tmpSourceUrl = null
                        } else {
                            _tmpSourceUrl = _stmt.getText(_columnIndexOfSourceUrl)
                        }
                        val _tmpSourceType: kotlin.String
                        _tmpSourceType = _stmt.getText(_columnIndexOfSourceType)
                        val _tmpTitle: kotlin.String
                        _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                        val _tmpArtistName: kotlin.String
                        _tmpArtistName = _stmt.getText(_columnIndexOfArtistName)
                        val _tmpAlbumName: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfAlbumName)) {
                            _tmpAlbumName = null
                        } else {
                            _tmpAlbumName = _stmt.getText(_columnIndexOfAlbumName)
                        }
                        val _tmpGenre: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfGenre)) {
                            _tmpGenre = null
                        } else {
                            _tmpGenre = _stmt.getText(_columnIndexOfGenre)
                        }
                        val _tmpThumbnailUrl: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfThumbnailUrl)) {
                            _tmpThumbnailUrl = null
                        } else {
                            _tmpThumbnailUrl = _stmt.getText(_columnIndexOfThumbnailUrl)
                        }
                        val _tmpAddedAt: Long
                        _tmpAddedAt = _stmt.getLong(_columnIndexOfAddedAt)
                        // Only the first matching row is mapped; the statement is not stepped
                        // again.
                        _result = com.zaltafen.june.core.data.database.song.SongLibraryEntity(_tmpContentHash,_tmpLocalPath,_tmpLocalArtPath,_tmpSourceUrl,_tmpSourceType,_tmpTitle,_tmpArtistName,_tmpAlbumName,_tmpGenre,_tmpThumbnailUrl,_tmpAddedAt)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            3 -> {
                val it = p0 as SQLiteConnection
                // Returns the ids of work specs tagged value whose state is not 2, 3 or 5; the
                // subquery collects the tagged ids from worktag.
                val sql: String = "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    val _result: kotlin.collections.MutableList<kotlin.String>
                    _result = mutableListOf()
                    // Collects every row in query order; an empty list comes back when nothing
                    // matches.
                    while (_stmt.step()) {
                        val _item: kotlin.String
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            8 -> {
                val it = p0 as SQLiteConnection
                // DISTINCT keeps each tag once, even when worktag holds repeated rows for work
                // spec id value.
                val sql: String = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    val _result: kotlin.collections.MutableList<kotlin.String>
                    _result = mutableListOf()
                    while (_stmt.step()) {
                        val _item: kotlin.String
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            9 -> {
                val it = p0 as SQLiteConnection
                // Lists the work spec ids that carry tag value, with no state filter and no
                // removal of duplicates.
                val sql: String = "SELECT work_spec_id FROM worktag WHERE tag=?"
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    val _result: kotlin.collections.MutableList<kotlin.String>
                    _result = mutableListOf()
                    while (_stmt.step()) {
                        val _item: kotlin.String
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            13 -> {
                val it = p0 as SQLiteConnection
                // Autocompletes tag names. LIKE ? || '%' matches names that start with value, so
                // value "wo" matches "work" and "words". SQLite LIKE ignores ASCII case, and % or
                // _ inside value act as wildcards. Only links to journals with deletedAt NULL and
                // isLocked 0 count. GROUP BY returns each name once, ordered by its newest journal
                // dateTime, then createdAt, then name.
                val sql: String = "\n        SELECT t.name \n        FROM tags t\n        INNER JOIN journal_tag_cross_ref ref ON t.name = ref.tagName\n        INNER JOIN journals j ON ref.id = j.id\n        WHERE t.name LIKE ? || '%' AND j.deletedAt IS NULL AND j.isLocked = 0\n        GROUP BY t.name\n        ORDER BY MAX(j.dateTime) DESC, MAX(j.createdAt) DESC, t.name ASC\n    "
                val _stmt: SQLiteStatement = it.prepare(sql)
                try {
                    val _argIndex: Int = 1
                    _stmt.bindText(_argIndex, value)
                    val _result: kotlin.collections.MutableList<kotlin.String>
                    _result = mutableListOf()
                    while (_stmt.step()) {
                        val _item: kotlin.String
                        _item = _stmt.getText(0)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            20 -> {
                val it = p0 as EmojiDisplayEntry
                // Joins value and the entry's emoji key with an underscore, e.g. value "row" and
                // key "smile" give "row_smile".
                value + "_" + it.emoji.key
            }
            else -> {
                // Every classId without its own branch lands here, so p0 must be a String.
                val it = p0 as String
                // Blank input is not appended; the longer of it and value is returned, and ties go
                // to it. With value "ab", "   " returns "   " and " " returns "ab". A non-blank
                // "x" gives "abx".
                if (it.isBlank()) {
                    if (it.length >= value.length)
                        it
                    else
                        value
                } else {
                    "$value$it"
                }
            }
        }
    }
}
