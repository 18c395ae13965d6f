/*
 * Builds one (Any) -> Any callback whose classId picks one of several unrelated jobs. These are:
 * returning fixed markup styles or numbers, measuring or cutting prefixes from regex MatchResults,
 * setting options on a kotlinx.serialization JsonBuilder, or running SQL on a SQLiteConnection to
 * get counts, booleans or row lists. Each case casts input to the type it needs, so the wrong
 * input type throws ClassCastException. Every statement is prepared and closed inside `use` within
 * the same call. Cases 0 to 28 each have a branch, so only a negative classId or one above 28
 * reaches the else.
 */
package com.zaltafen.hyphen.ui.link

import androidx.sqlite.SQLiteConnection

import androidx.room.util.getColumnIndexOrThrow

import com.zaltafen.june.core.data.database.journal.DeletedJournalTombstone
import com.zaltafen.june.core.data.database.journal.JournalMetadataEntity
import com.zaltafen.june.core.data.database.journal.TagCount

import kotlin.text.MatchResult

internal class InlineLinkLambda3(private val classId: Int = 0) :
    (Any) -> Any {
    override operator fun invoke(input: Any): Any =
        when (classId) {
            1 -> com.zaltafen.hyphen.model.MarkupStyle.CheckboxUnchecked
            // Needs a pattern with at least two groups; for example, if group 2 captured "##", the
            // result is 2 + 3 = 5.
            2 -> (input as MatchResult).groupValues[2].length + 3
            3 -> 4
            4 -> com.zaltafen.hyphen.model.MarkupStyle.H4
            5 -> 5
            6 -> com.zaltafen.hyphen.model.MarkupStyle.H5
            7 -> 6
            9 -> ""
            // Counts the leading spaces and tabs of the match and adds 6; for example, a match
            // starting with two spaces gives 8.
            10 -> (input as MatchResult).value.takeWhile { it == ' ' || it == '\t' }.length + 6
            // Keeps the indent plus the next six characters of the match; substring throws if the
            // match is shorter than that.
            11 -> (input as MatchResult).let { result ->
                result.value.substring(0, result.value.takeWhile { it == ' ' || it == '\t' }.length + 6)
            }
            12 -> com.zaltafen.hyphen.model.MarkupStyle.CheckboxChecked
            13 -> (input as MatchResult).value.takeWhile { it == ' ' || it == '\t' }.length + 6
            14 -> (input as MatchResult).let { result ->
                result.value.substring(0, result.value.takeWhile { it == ' ' || it == '\t' }.length + 6)
            }
            15 -> Unit
            16 -> Unit
            // ignoreUnknownKeys lets decoding skip JSON fields that the target class does not
            // declare.
            17 -> (input as kotlinx.serialization.json.JsonBuilder).let { it.ignoreUnknownKeys = true }
            18 -> (input as kotlinx.serialization.json.JsonBuilder).let { it.ignoreUnknownKeys = true }
            // encodeDefaults writes properties even when they still hold their default values.
            19 -> (input as kotlinx.serialization.json.JsonBuilder).let {
                it.prettyPrint = true
                it.ignoreUnknownKeys = true
                it.encodeDefaults = true
            }
            20 -> (input as kotlinx.serialization.json.JsonBuilder).let {
                it.ignoreUnknownKeys = true
                // Tolerate a null where the Kotlin schema says non-null.
                it.coerceInputValues = true
            }
            21 -> com.zaltafen.june.core.data.database.converters.JournalTypeConverters.configureJson(input as kotlinx.serialization.json.JsonBuilder)
            // Counts journals that are locked and not deleted; if no row comes back, the result is
            // 0.
            22 -> (input as SQLiteConnection).prepare("SELECT COUNT(*) FROM journals WHERE deletedAt IS NULL AND isLocked = 1").use {
                if (it.step()) it.getLong(0).toInt() else 0
            }

            // Column indexes are looked up by name once before the loop, and getColumnIndexOrThrow
            // throws if a column is missing; an empty table yields an empty list.
            23 -> (input as SQLiteConnection).prepare("SELECT * FROM deleted_journal_tombstones").use {
                val _columnIndexOfId = getColumnIndexOrThrow(it, "id")
                val _columnIndexOfDeletedAt = getColumnIndexOrThrow(it, "deletedAt")
                val _result = mutableListOf<DeletedJournalTombstone>()
                while (it.step()) {
                    val _item: DeletedJournalTombstone
                    val _tmpId: String
                    _tmpId = it.getText(_columnIndexOfId)
                    val _tmpDeletedAt: Long
                    _tmpDeletedAt = it.getLong(_columnIndexOfDeletedAt)
                    _item = DeletedJournalTombstone(_tmpId,_tmpDeletedAt)
                    _result.add(_item)
                }
                _result
            }

            // EXISTS returns 1 or 0, which is turned into true or false here.
            24 -> (input as SQLiteConnection).prepare("SELECT EXISTS(SELECT 1 FROM deleted_journal_tombstones)").use {
                if (it.step()) it.getLong(0).toInt() != 0 else false
            }

            25 -> (input as SQLiteConnection).prepare("SELECT EXISTS(SELECT 1 FROM deleted_journal_tombstones)").use {
                if (it.step()) it.getLong(0).toInt() != 0 else false
            }

            // A single step runs the DELETE, removing every tag that no cross-reference row names.
            26 -> (input as SQLiteConnection).prepare("DELETE FROM tags WHERE name NOT IN (SELECT DISTINCT tagName FROM journal_tag_cross_ref)").use {
                it.step()
                Unit
            }

            // The inner joins keep only tags that have at least one unlocked, non-deleted journal,
            // so no tag comes back with a count of 0.
            27 -> (input as SQLiteConnection).prepare("\n        SELECT t.name, COUNT(ref.id) as count\n        FROM tags t\n        INNER JOIN journal_tag_cross_ref ref ON t.name = ref.tagName\n        INNER JOIN journals j ON ref.id = j.id\n        WHERE j.deletedAt IS NULL AND j.isLocked = 0\n        GROUP BY t.name\n    ").use {
                val _result = mutableListOf<TagCount>()
                while (it.step()) {
                    _result.add(
                        TagCount(
                            name = it.getText(0),
                            count = it.getLong(1).toInt()
                        )
                    )
                }
                _result
            }

            // Columns 4 to 7 are checked with isNull before they are read and become null when
            // empty; columns 0 to 3 are read as non-null.
            28 -> (input as SQLiteConnection).prepare("SELECT id, dateTime, title, createdAt, updatedAt, deletedAt, syncedAt, cloudId FROM journals").use { stmt ->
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

            8 -> 0
            // The default classId only checks that input is a Boolean, throwing otherwise, and
            // returns Unit.
            0 -> (input as Boolean).run { }
            else -> (input as SQLiteConnection).prepare("DELETE FROM journal_tag_cross_ref").use {
                it.step()
                Unit
            }
        }
}
