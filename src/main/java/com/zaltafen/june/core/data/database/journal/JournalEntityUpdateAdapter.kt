/*
 * Rewrites every column of an existing journal row, finding the row by its id. bind fills
 * placeholders 1 to 22 with the same values and order as the insert adapter. Placeholder 23 then
 * repeats the id for the WHERE clause. If no row has that id, the statement changes nothing.
 * Nullable values and converted objects are bound exactly as they are when inserting.
 */
package com.zaltafen.june.core.data.database.journal

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class JournalEntityUpdateAdapter(@JvmField val dao: JournalDao_Impl) : EntityDeleteOrUpdateAdapter<JournalEntity>() {
    /**
     * The first 22 indexes must keep the SET order of createQuery; the WHERE id is the extra 23rd
     * placeholder, so adding a column means moving it to the end.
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
        // Converted list columns always bind text, while converted optional objects below may bind
        // NULL.
        statement.bindText(5, dao.__journalTypeConverters.fromImagesList(t.images))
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
        statement.bindText(9, dao.__journalTypeConverters.fromImagesList(t.tags))
        statement.bindLong(10, t.createdAt)
        val _updatedAt = t.updatedAt
        if (_updatedAt == null) {
            statement.bindNull(11)
        } else {
            statement.bindLong(11, _updatedAt)
        }
        statement.bindLong(12, t.dateTime)
        // Flags become 1 or 0 so that queries such as isLocked = 0 in the range query can match
        // them.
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
        // The key is bound a second time because the WHERE clause needs its own placeholder; the
        // id in SET is rewritten to the same value.
        statement.bindText(23, t.id)
    }

    override fun createQuery(): String {
        // OR ABORT stops the statement on a constraint violation and undoes that statement's
        // changes, while leaving earlier statements of the same transaction in place.
        return "UPDATE OR ABORT `journals` SET `id` = ?,`title` = ?,`content` = ?,`emoji` = ?,`images` = ?,`location` = ?,`songDetails` = ?,`audios` = ?,`tags` = ?,`createdAt` = ?,`updatedAt` = ?,`dateTime` = ?,`isBookmarked` = ?,`isArchived` = ?,`isDraft` = ?,`isLocked` = ?,`theme` = ?,`font` = ?,`fontVariation` = ?,`deletedAt` = ?,`syncedAt` = ?,`cloudId` = ? WHERE `id` = ?"
    }
}
