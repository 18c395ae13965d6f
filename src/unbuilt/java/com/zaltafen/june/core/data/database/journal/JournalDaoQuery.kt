package com.zaltafen.june.core.data.database.journal

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.domain.model.SongDetails

/**
 * Reads full journal rows for one of two filters. Threshold is bound as the only parameter, and
 * its meaning depends on operation: a cutoff time for 0, a tolerance added to syncedAt otherwise.
 */
class JournalDaoQuery(
  private val threshold: Long,
  private val impl: JournalDao_Impl,
  private val operation: Int,
) : (SQLiteConnection) -> List<JournalEntity> {
  public override fun invoke(_connection: SQLiteConnection): List<JournalEntity> {
    when (operation) {
      // Journals deleted before the threshold
      0 -> {
        // The comparison is strict, and rows with a NULL deletedAt never match. For example,
        // threshold 1000 returns a row with deletedAt 999 but not one with 1000.
        val _sql: String = "SELECT * FROM journals WHERE deletedAt IS NOT NULL AND deletedAt < ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, threshold)
          // Columns are looked up by name, so their order in the table does not matter. A missing
          // column throws before any row is read.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
          val _columnIndexOfEmoji: Int = getColumnIndexOrThrow(_stmt, "emoji")
          val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
          val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
          val _columnIndexOfSongDetails: Int = getColumnIndexOrThrow(_stmt, "songDetails")
          val _columnIndexOfAudios: Int = getColumnIndexOrThrow(_stmt, "audios")
          val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
          val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
          val _columnIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_stmt, "isBookmarked")
          val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
          val _columnIndexOfIsDraft: Int = getColumnIndexOrThrow(_stmt, "isDraft")
          val _columnIndexOfIsLocked: Int = getColumnIndexOrThrow(_stmt, "isLocked")
          val _columnIndexOfTheme: Int = getColumnIndexOrThrow(_stmt, "theme")
          val _columnIndexOfFont: Int = getColumnIndexOrThrow(_stmt, "font")
          val _columnIndexOfFontVariation: Int = getColumnIndexOrThrow(_stmt, "fontVariation")
          val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
          val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "syncedAt")
          val _columnIndexOfCloudId: Int = getColumnIndexOrThrow(_stmt, "cloudId")
          val _result: MutableList<JournalEntity> = mutableListOf()
          // Each step moves to the next row. With no matching rows, the loop never runs and an
          // empty list is returned, never null.
          while (_stmt.step()) {
            val _item: JournalEntity
            val _tmpId: String
            // Id, title and content are read with no null check, so the mapping relies on these
            // columns holding a value in every row.
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpContent: String
            _tmpContent = _stmt.getText(_columnIndexOfContent)
            val _tmpEmoji: String?
            if (_stmt.isNull(_columnIndexOfEmoji)) {
              _tmpEmoji = null
            } else {
              _tmpEmoji = _stmt.getText(_columnIndexOfEmoji)
            }
            val _tmpImages: List<String>
            val _tmp: String
            // Images, audios and tags are read as text with no null check, and the converters turn
            // them into lists.
            _tmp = _stmt.getText(_columnIndexOfImages)
            _tmpImages = impl.__journalTypeConverters.toImagesList(_tmp)
            val _tmpLocation: JournalLocation?
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfLocation)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfLocation)
            }
            // For a NULL column the converter is given null, so the converter decides what a
            // missing location becomes.
            _tmpLocation = impl.__journalTypeConverters.toJournalLocation(_tmp_1)
            val _tmpSongDetails: SongDetails?
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfSongDetails)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfSongDetails)
            }
            _tmpSongDetails = impl.__journalTypeConverters.toSongDetails(_tmp_2)
            val _tmpAudios: List<JournalAudio>
            val _tmp_3: String
            _tmp_3 = _stmt.getText(_columnIndexOfAudios)
            _tmpAudios = impl.__journalTypeConverters.toAudiosList(_tmp_3)
            val _tmpTags: List<String>
            val _tmp_4: String
            _tmp_4 = _stmt.getText(_columnIndexOfTags)
            _tmpTags = impl.__journalTypeConverters.toImagesList(_tmp_4)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            val _tmpUpdatedAt: Long?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
            }
            val _tmpDateTime: Long
            _tmpDateTime = _stmt.getLong(_columnIndexOfDateTime)
            val _tmpIsBookmarked: Boolean
            val _tmp_5: Int
            // Flags are stored as integers, and any non-zero value reads as true. For example, 0
            // gives false, while 1 and 2 both give true.
            _tmp_5 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
            _tmpIsBookmarked = _tmp_5 != 0
            val _tmpIsArchived: Boolean
            val _tmp_6: Int
            _tmp_6 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
            _tmpIsArchived = _tmp_6 != 0
            val _tmpIsDraft: Boolean
            val _tmp_7: Int
            _tmp_7 = _stmt.getLong(_columnIndexOfIsDraft).toInt()
            _tmpIsDraft = _tmp_7 != 0
            val _tmpIsLocked: Boolean
            val _tmp_8: Int
            _tmp_8 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
            _tmpIsLocked = _tmp_8 != 0
            val _tmpTheme: JournalTheme?
            val _tmp_9: String?
            if (_stmt.isNull(_columnIndexOfTheme)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getText(_columnIndexOfTheme)
            }
            _tmpTheme = impl.__journalTypeConverters.toJournalTheme(_tmp_9)
            val _tmpFont: String?
            if (_stmt.isNull(_columnIndexOfFont)) {
              _tmpFont = null
            } else {
              _tmpFont = _stmt.getText(_columnIndexOfFont)
            }
            val _tmpFontVariation: FontVariationConfig?
            val _tmp_10: String?
            if (_stmt.isNull(_columnIndexOfFontVariation)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _stmt.getText(_columnIndexOfFontVariation)
            }
            _tmpFontVariation = impl.__journalTypeConverters.toFontVariationConfig(_tmp_10)
            val _tmpDeletedAt: Long?
            if (_stmt.isNull(_columnIndexOfDeletedAt)) {
              _tmpDeletedAt = null
            } else {
              _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
            }
            val _tmpSyncedAt: Long?
            if (_stmt.isNull(_columnIndexOfSyncedAt)) {
              _tmpSyncedAt = null
            } else {
              _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
            }
            val _tmpCloudId: String?
            if (_stmt.isNull(_columnIndexOfCloudId)) {
              _tmpCloudId = null
            } else {
              _tmpCloudId = _stmt.getText(_columnIndexOfCloudId)
            }
            // Arguments are positional and must follow the JournalEntity constructor order. Adding
            // or moving a field means changing this call and the one in the other branch.
            _item = JournalEntity(_tmpId,_tmpTitle,_tmpContent,_tmpEmoji,_tmpImages,_tmpLocation,_tmpSongDetails,_tmpAudios,_tmpTags,_tmpCreatedAt,_tmpUpdatedAt,_tmpDateTime,_tmpIsBookmarked,_tmpIsArchived,_tmpIsDraft,_tmpIsLocked,_tmpTheme,_tmpFont,_tmpFontVariation,_tmpDeletedAt,_tmpSyncedAt,_tmpCloudId)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closing in finally releases the statement when a converter throws partway through the
          // rows; the rows read so far are then lost.
          _stmt.close()
        }
      }
      // Journals updated more than the given tolerance after their last sync, or never synced
      else -> {
        // When syncedAt is NULL, syncedAt + ? is NULL and the comparison is never true, so the OR
        // is what includes never-synced rows. For example, with threshold 5000 and syncedAt 10000,
        // updatedAt 15001 matches but 15000 does not. A synced row whose updatedAt is NULL never
        // matches.
        val _sql: String = "SELECT * FROM journals WHERE (updatedAt > (syncedAt + ?) OR syncedAt IS NULL)"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // The tolerance is added to syncedAt inside SQL, so it must use the same time unit as
          // the stored timestamps.
          _stmt.bindLong(_argIndex, threshold)
          // This column lookup and the row mapping below repeat the first branch. Any schema
          // change has to be made in both places to keep the two results identical.
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
          val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
          val _columnIndexOfEmoji: Int = getColumnIndexOrThrow(_stmt, "emoji")
          val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
          val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
          val _columnIndexOfSongDetails: Int = getColumnIndexOrThrow(_stmt, "songDetails")
          val _columnIndexOfAudios: Int = getColumnIndexOrThrow(_stmt, "audios")
          val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
          val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
          val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
          val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
          val _columnIndexOfIsBookmarked: Int = getColumnIndexOrThrow(_stmt, "isBookmarked")
          val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
          val _columnIndexOfIsDraft: Int = getColumnIndexOrThrow(_stmt, "isDraft")
          val _columnIndexOfIsLocked: Int = getColumnIndexOrThrow(_stmt, "isLocked")
          val _columnIndexOfTheme: Int = getColumnIndexOrThrow(_stmt, "theme")
          val _columnIndexOfFont: Int = getColumnIndexOrThrow(_stmt, "font")
          val _columnIndexOfFontVariation: Int = getColumnIndexOrThrow(_stmt, "fontVariation")
          val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
          val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "syncedAt")
          val _columnIndexOfCloudId: Int = getColumnIndexOrThrow(_stmt, "cloudId")
          val _result: MutableList<JournalEntity> = mutableListOf()
          while (_stmt.step()) {
            val _item: JournalEntity
            val _tmpId: String
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpContent: String
            _tmpContent = _stmt.getText(_columnIndexOfContent)
            val _tmpEmoji: String?
            if (_stmt.isNull(_columnIndexOfEmoji)) {
              _tmpEmoji = null
            } else {
              _tmpEmoji = _stmt.getText(_columnIndexOfEmoji)
            }
            val _tmpImages: List<String>
            val _tmp_11: String
            _tmp_11 = _stmt.getText(_columnIndexOfImages)
            _tmpImages = impl.__journalTypeConverters.toImagesList(_tmp_11)
            val _tmpLocation: JournalLocation?
            val _tmp_12: String?
            if (_stmt.isNull(_columnIndexOfLocation)) {
              _tmp_12 = null
            } else {
              _tmp_12 = _stmt.getText(_columnIndexOfLocation)
            }
            _tmpLocation = impl.__journalTypeConverters.toJournalLocation(_tmp_12)
            val _tmpSongDetails: SongDetails?
            val _tmp_13: String?
            if (_stmt.isNull(_columnIndexOfSongDetails)) {
              _tmp_13 = null
            } else {
              _tmp_13 = _stmt.getText(_columnIndexOfSongDetails)
            }
            _tmpSongDetails = impl.__journalTypeConverters.toSongDetails(_tmp_13)
            val _tmpAudios: List<JournalAudio>
            val _tmp_14: String
            _tmp_14 = _stmt.getText(_columnIndexOfAudios)
            _tmpAudios = impl.__journalTypeConverters.toAudiosList(_tmp_14)
            val _tmpTags: List<String>
            val _tmp_15: String
            _tmp_15 = _stmt.getText(_columnIndexOfTags)
            _tmpTags = impl.__journalTypeConverters.toImagesList(_tmp_15)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            val _tmpUpdatedAt: Long?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
            }
            val _tmpDateTime: Long
            _tmpDateTime = _stmt.getLong(_columnIndexOfDateTime)
            val _tmpIsBookmarked: Boolean
            val _tmp_16: Int
            _tmp_16 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
            _tmpIsBookmarked = _tmp_16 != 0
            val _tmpIsArchived: Boolean
            val _tmp_17: Int
            _tmp_17 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
            _tmpIsArchived = _tmp_17 != 0
            val _tmpIsDraft: Boolean
            val _tmp_18: Int
            _tmp_18 = _stmt.getLong(_columnIndexOfIsDraft).toInt()
            _tmpIsDraft = _tmp_18 != 0
            val _tmpIsLocked: Boolean
            val _tmp_19: Int
            _tmp_19 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
            _tmpIsLocked = _tmp_19 != 0
            val _tmpTheme: JournalTheme?
            val _tmp_20: String?
            if (_stmt.isNull(_columnIndexOfTheme)) {
              _tmp_20 = null
            } else {
              _tmp_20 = _stmt.getText(_columnIndexOfTheme)
            }
            _tmpTheme = impl.__journalTypeConverters.toJournalTheme(_tmp_20)
            val _tmpFont: String?
            if (_stmt.isNull(_columnIndexOfFont)) {
              _tmpFont = null
            } else {
              _tmpFont = _stmt.getText(_columnIndexOfFont)
            }
            val _tmpFontVariation: FontVariationConfig?
            val _tmp_21: String?
            if (_stmt.isNull(_columnIndexOfFontVariation)) {
              _tmp_21 = null
            } else {
              _tmp_21 = _stmt.getText(_columnIndexOfFontVariation)
            }
            _tmpFontVariation = impl.__journalTypeConverters.toFontVariationConfig(_tmp_21)
            val _tmpDeletedAt: Long?
            if (_stmt.isNull(_columnIndexOfDeletedAt)) {
              _tmpDeletedAt = null
            } else {
              _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
            }
            val _tmpSyncedAt: Long?
            if (_stmt.isNull(_columnIndexOfSyncedAt)) {
              _tmpSyncedAt = null
            } else {
              _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
            }
            val _tmpCloudId: String?
            if (_stmt.isNull(_columnIndexOfCloudId)) {
              _tmpCloudId = null
            } else {
              _tmpCloudId = _stmt.getText(_columnIndexOfCloudId)
            }
            _item = JournalEntity(_tmpId,_tmpTitle,_tmpContent,_tmpEmoji,_tmpImages,_tmpLocation,_tmpSongDetails,_tmpAudios,_tmpTags,_tmpCreatedAt,_tmpUpdatedAt,_tmpDateTime,_tmpIsBookmarked,_tmpIsArchived,_tmpIsDraft,_tmpIsLocked,_tmpTheme,_tmpFont,_tmpFontVariation,_tmpDeletedAt,_tmpSyncedAt,_tmpCloudId)
            _result.add(_item)
          }
          return _result
        } finally {
          // Closing in finally releases the statement on every exit, including an exception from
          // getColumnIndexOrThrow.
          _stmt.close()
        }
      }
    }
  }
}
