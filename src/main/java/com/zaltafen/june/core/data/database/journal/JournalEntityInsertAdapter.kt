/*
 * Writes one journal into the journals table with insert-or-replace semantics. bind fills the 22
 * placeholders of createQuery in the same column order. Plain fields bind directly. Nullable
 * fields bind SQL NULL when absent. Lists and nested objects go through the DAO's type converters
 * and are stored as text. The four flags are stored as 1 or 0.
 */
package com.zaltafen.june.core.data.database.journal

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class JournalEntityInsertAdapter(@JvmField val dao: JournalDao_Impl) : EntityInsertAdapter<JournalEntity>() {
    /**
     * Placeholder indexes are 1-based and must match the column order in createQuery; inserting a
     * column anywhere shifts every later index, so both must change together.
     */
    override fun bind(statement: SQLiteStatement, entity: JournalEntity) {
        val t = entity as JournalEntity
        statement.bindText(1, t.id)
        statement.bindText(2, t.title)
        statement.bindText(3, t.content)
        val _emoji = t.emoji
        if (_emoji == null) {
            statement.bindNull(4)
        } else {
            statement.bindText(4, _emoji)
        }
        // The images list always produces text, so this column is never NULL.
        statement.bindText(5, dao.__journalTypeConverters.fromImagesList(t.images))
        // The converter may return null for the location, and then the column is stored as NULL.
        val _location = dao.__journalTypeConverters.fromJournalLocation(t.location)
        if (_location == null) {
            statement.bindNull(6)
        } else {
            statement.bindText(6, _location)
        }
        val _songDetails = dao.__journalTypeConverters.fromSongDetails(t.songDetails)
        if (_songDetails == null) {
            statement.bindNull(7)
        } else {
            statement.bindText(7, _songDetails)
        }
        statement.bindText(8, dao.__journalTypeConverters.fromAudiosList(t.audios))
        // Tags are a list of strings and go through the same list converter as images, so both
        // columns share one text format.
        statement.bindText(9, dao.__journalTypeConverters.fromImagesList(t.tags))
        statement.bindLong(10, t.createdAt)
        val _updatedAt = t.updatedAt
        if (_updatedAt == null) {
            statement.bindNull(11)
        } else {
            statement.bindLong(11, _updatedAt)
        }
        statement.bindLong(12, t.dateTime)
        // Booleans have no SQLite type of their own, so true is stored as 1 and false as 0, which
        // the range query reads back as nonzero being true.
        statement.bindLong(13, if (t.isBookmarked) 1L else 0L)
        statement.bindLong(14, if (t.isArchived) 1L else 0L)
        statement.bindLong(15, if (t.isDraft) 1L else 0L)
        statement.bindLong(16, if (t.isLocked) 1L else 0L)
        val _theme = dao.__journalTypeConverters.fromJournalTheme(t.theme)
        if (_theme == null) {
            statement.bindNull(17)
        } else {
            statement.bindText(17, _theme)
        }
        val _font = t.font
        if (_font == null) {
            statement.bindNull(18)
        } else {
            statement.bindText(18, _font)
        }
        val _fontVariation = dao.__journalTypeConverters.fromFontVariationConfig(t.fontVariation)
        if (_fontVariation == null) {
            statement.bindNull(19)
        } else {
            statement.bindText(19, _fontVariation)
        }
        val _deletedAt = t.deletedAt
        if (_deletedAt == null) {
            statement.bindNull(20)
        } else {
            statement.bindLong(20, _deletedAt)
        }
        val _syncedAt = t.syncedAt
        if (_syncedAt == null) {
            statement.bindNull(21)
        } else {
            statement.bindLong(21, _syncedAt)
        }
        val _cloudId = t.cloudId
        if (_cloudId == null) {
            statement.bindNull(22)
        } else {
            statement.bindText(22, _cloudId)
        }
    }

    override fun createQuery(): String {
        // OR REPLACE means a uniqueness conflict, such as an existing row with the same key,
        // deletes the old row before the new one is inserted, instead of failing.
        return "INSERT OR REPLACE INTO `journals` (`id`,`title`,`content`,`emoji`,`images`,`location`,`songDetails`,`audios`,`tags`,`createdAt`,`updatedAt`,`dateTime`,`isBookmarked`,`isArchived`,`isDraft`,`isLocked`,`theme`,`font`,`fontVariation`,`deletedAt`,`syncedAt`,`cloudId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    }
}
