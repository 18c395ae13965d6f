/*
 * Reads rows of the journals table into JournalEntity values, using one of several fixed queries
 * chosen by the integer classId given at construction. invoke receives an open SQLiteConnection
 * and prepares the chosen SQL. It looks up every column by name, steps through the result rows and
 * builds one JournalEntity per row, passing the text columns that hold structured values to the
 * converters held by the dao. Ids 0, 1, 2, 3, 5 and the fallback return a MutableList, which may
 * be empty, while id 4 returns one entity or null, so callers must cast the Any? result to match
 * the id they passed. Each branch closes its statement in a finally block, whether the mapping
 * completes or throws.
 */
package com.zaltafen.june.core.data.database.journal

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.domain.model.SongDetails

/**
 * The dao is used only to reach its __journalTypeConverters. classId never changes after
 * construction, so an instance always runs the same query. As a Function1 it can be passed
 * wherever a block taking a SQLiteConnection is expected. It never opens or closes the connection;
 * it only prepares and closes its own statement on it.
 */
class JournalQueryLambda(
  val dao: JournalDao_Impl,
  val classId: Int,
) : Function1<SQLiteConnection, Any?> {
  // classId selects the journals query; 4 yields a single entry, the others a list.
  public override fun invoke(__connection: SQLiteConnection): Any? = when (classId) {
    // Branch 0 returns entries that are not soft-deleted (deletedAt IS NULL) and not locked
    // (isLocked = 0), with the latest dateTime first.
    0 -> {
      // createdAt is used only to break ties on dateTime. For example, two rows that share
      // dateTime 1000 and have createdAt 5 and 7 come out with the createdAt 7 row first. The SQL
      // is prepared anew on every invoke, so no statement is reused between calls.
      val _stmt: SQLiteStatement = __connection.prepare("SELECT * FROM journals WHERE deletedAt IS NULL AND isLocked = 0 ORDER BY dateTime DESC, createdAt DESC")
      // The try covers all column lookups and row reads, so the finally below releases the
      // statement even when a lookup or a converter throws.
      try {
        // Indexes are found by column name rather than by position, so the mapping does not depend
        // on the column order that SELECT * returns. getColumnIndexOrThrow makes the whole call
        // fail if any of these names is missing from the result.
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
        // The list starts empty and stays empty when step() finds no rows, so no matching entries
        // gives an empty list, not null.
        val _result: MutableList<JournalEntity> = mutableListOf()
        // Each step() call moves to the next row and returns false after the last one, which ends
        // the loop. Every getText, getLong and isNull call below reads the current row.
        while (_stmt.step()) {
          val _item: JournalEntity
          // id, title and content are read without an isNull check, so the mapping treats these
          // columns as always holding text.
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          // Nullable plain columns all follow one pattern: check isNull first and set the Kotlin
          // value to null, otherwise read the stored value.
          val _tmpEmoji: String?
          if (_stmt.isNull(_columnIndexOfEmoji)) {
            _tmpEmoji = null
          } else {
            _tmpEmoji = _stmt.getText(_columnIndexOfEmoji)
          }
          // images is read as raw text with no null check and then turned into a List<String> by
          // toImagesList.
          val _tmp: String
          _tmp = _stmt.getText(_columnIndexOfImages)
          val _tmpImages: List<String>
          // The converters come from the dao given to the constructor, so every branch and every
          // row goes through the same converter object.
          _tmpImages = this@JournalQueryLambda.dao.__journalTypeConverters.toImagesList(_tmp)
          // For location the null check happens before conversion, so toJournalLocation receives
          // either the stored text or null. The converter decides what a null input becomes.
          val _tmpLocation: JournalLocation?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfLocation)
          }
          _tmpLocation = this@JournalQueryLambda.dao.__journalTypeConverters.toJournalLocation(_tmp_1)
          // songDetails uses the same check-null-then-convert pattern as location, through
          // toSongDetails.
          val _tmpSongDetails: SongDetails?
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfSongDetails)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfSongDetails)
          }
          _tmpSongDetails = this@JournalQueryLambda.dao.__journalTypeConverters.toSongDetails(_tmp_2)
          // audios is handled like images: it is read with no null check and decoded into a
          // List<JournalAudio> by toAudiosList.
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_columnIndexOfAudios)
          val _tmpAudios: List<JournalAudio>
          _tmpAudios = this@JournalQueryLambda.dao.__journalTypeConverters.toAudiosList(_tmp_3)
          // tags are decoded by toImagesList, the same string-list converter used for images, so
          // both columns are read with one stored format.
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_columnIndexOfTags)
          val _tmpTags: List<String>
          _tmpTags = this@JournalQueryLambda.dao.__journalTypeConverters.toImagesList(_tmp_4)
          // createdAt is read as a non-null Long; in this query it is the secondary sort key.
          val _tmpCreatedAt: Long
          _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
          // updatedAt may be NULL and then maps to a null Long. It plays no part in this branch's
          // ordering.
          val _tmpUpdatedAt: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt = null
          } else {
            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpDateTime: Long
          // dateTime is the primary sort key. A row with dateTime 2000 comes before one with 1500,
          // whatever their createdAt values.
          _tmpDateTime = _stmt.getLong(_columnIndexOfDateTime)
          // Flags are stored as integers. Any non-zero value becomes true: 0 gives false, while 1
          // or 2 give true.
          val _tmpIsBookmarked: Boolean
          val _tmp_5: Int
          // The Long is narrowed to Int before the comparison, and only zero versus non-zero of
          // that Int matters.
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
          // Given this query's WHERE isLocked = 0, the flag read here is false for every row of
          // branch 0.
          _tmp_8 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
          _tmpIsLocked = _tmp_8 != 0
          // theme is passed to toJournalTheme as text or null, in the same way as location.
          val _tmpTheme: JournalTheme?
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfTheme)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfTheme)
          }
          _tmpTheme = this@JournalQueryLambda.dao.__journalTypeConverters.toJournalTheme(_tmp_9)
          // font has no converter, so a NULL column simply gives a null String.
          val _tmpFont: String?
          if (_stmt.isNull(_columnIndexOfFont)) {
            _tmpFont = null
          } else {
            _tmpFont = _stmt.getText(_columnIndexOfFont)
          }
          // fontVariation goes through toFontVariationConfig after the same null check.
          val _tmpFontVariation: FontVariationConfig?
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfFontVariation)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfFontVariation)
          }
          _tmpFontVariation = this@JournalQueryLambda.dao.__journalTypeConverters.toFontVariationConfig(_tmp_10)
          // The WHERE clause requires deletedAt IS NULL, so in this branch _tmpDeletedAt is always
          // null.
          val _tmpDeletedAt: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt = null
          } else {
            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          // syncedAt is an optional Long, and a NULL column maps to null.
          val _tmpSyncedAt: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt = null
          } else {
            _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          // cloudId is optional text, read the same way as emoji and font.
          val _tmpCloudId: String?
          if (_stmt.isNull(_columnIndexOfCloudId)) {
            _tmpCloudId = null
          } else {
            _tmpCloudId = _stmt.getText(_columnIndexOfCloudId)
          }
          // The arguments are positional, so their order must match the 22 parameters of the
          // JournalEntity constructor exactly. Adding, removing or reordering a column means
          // changing this call and the matching call in every other branch.
          _item = JournalEntity(_tmpId,_tmpTitle,_tmpContent,_tmpEmoji,_tmpImages,_tmpLocation,_tmpSongDetails,_tmpAudios,_tmpTags,_tmpCreatedAt,_tmpUpdatedAt,_tmpDateTime,_tmpIsBookmarked,_tmpIsArchived,_tmpIsDraft,_tmpIsLocked,_tmpTheme,_tmpFont,_tmpFontVariation,_tmpDeletedAt,_tmpSyncedAt,_tmpCloudId)
          _result.add(_item)
        }
        // The list is the value of the try block and so of this branch; the finally runs after the
        // list has been produced.
        _result
      } finally {
        // Closing here frees the prepared statement on both the normal and the exceptional path.
        _stmt.close()
      }
    }
    // Branch 1 has no WHERE clause, so soft-deleted and locked entries come back together with
    // ordinary ones. The order is the same as in branch 0: dateTime first, then createdAt.
    1 -> {
      // With no filter, this query returns every row in the journals table.
      val _stmt: SQLiteStatement = __connection.prepare("SELECT * FROM journals ORDER BY dateTime DESC, createdAt DESC")
      try {
        // Each branch prepares its own statement, so column indexes are looked up again here and
        // are never shared between branches or between calls.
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
        // Suffixes such as _1 only keep local names distinct inside the single when expression.
        // The row mapping itself is the same as in branch 0.
        val _result_1: MutableList<JournalEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_1: JournalEntity
          val _tmpId_1: String
          _tmpId_1 = _stmt.getText(_columnIndexOfId)
          val _tmpTitle_1: String
          _tmpTitle_1 = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent_1: String
          _tmpContent_1 = _stmt.getText(_columnIndexOfContent)
          val _tmpEmoji_1: String?
          if (_stmt.isNull(_columnIndexOfEmoji)) {
            _tmpEmoji_1 = null
          } else {
            _tmpEmoji_1 = _stmt.getText(_columnIndexOfEmoji)
          }
          val _tmp_11: String
          _tmp_11 = _stmt.getText(_columnIndexOfImages)
          val _tmpImages_1: List<String>
          _tmpImages_1 = this@JournalQueryLambda.dao.__journalTypeConverters.toImagesList(_tmp_11)
          val _tmpLocation_1: JournalLocation?
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfLocation)
          }
          _tmpLocation_1 = this@JournalQueryLambda.dao.__journalTypeConverters.toJournalLocation(_tmp_12)
          val _tmpSongDetails_1: SongDetails?
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfSongDetails)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfSongDetails)
          }
          _tmpSongDetails_1 = this@JournalQueryLambda.dao.__journalTypeConverters.toSongDetails(_tmp_13)
          val _tmp_14: String
          _tmp_14 = _stmt.getText(_columnIndexOfAudios)
          val _tmpAudios_1: List<JournalAudio>
          _tmpAudios_1 = this@JournalQueryLambda.dao.__journalTypeConverters.toAudiosList(_tmp_14)
          val _tmp_15: String
          _tmp_15 = _stmt.getText(_columnIndexOfTags)
          val _tmpTags_1: List<String>
          _tmpTags_1 = this@JournalQueryLambda.dao.__journalTypeConverters.toImagesList(_tmp_15)
          val _tmpCreatedAt_1: Long
          _tmpCreatedAt_1 = _stmt.getLong(_columnIndexOfCreatedAt)
          // updatedAt may be null for any row here, as in branch 0, because nothing in this query
          // constrains it.
          val _tmpUpdatedAt_1: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt_1 = null
          } else {
            _tmpUpdatedAt_1 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpDateTime_1: Long
          _tmpDateTime_1 = _stmt.getLong(_columnIndexOfDateTime)
          val _tmpIsBookmarked_1: Boolean
          val _tmp_16: Int
          _tmp_16 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          _tmpIsBookmarked_1 = _tmp_16 != 0
          val _tmpIsArchived_1: Boolean
          val _tmp_17: Int
          _tmp_17 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
          _tmpIsArchived_1 = _tmp_17 != 0
          val _tmpIsDraft_1: Boolean
          val _tmp_18: Int
          _tmp_18 = _stmt.getLong(_columnIndexOfIsDraft).toInt()
          _tmpIsDraft_1 = _tmp_18 != 0
          // isLocked can be true or false in this branch, whereas branch 0 yields only false and
          // branch 3 yields only true.
          val _tmpIsLocked_1: Boolean
          val _tmp_19: Int
          _tmp_19 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
          _tmpIsLocked_1 = _tmp_19 != 0
          val _tmpTheme_1: JournalTheme?
          val _tmp_20: String?
          if (_stmt.isNull(_columnIndexOfTheme)) {
            _tmp_20 = null
          } else {
            _tmp_20 = _stmt.getText(_columnIndexOfTheme)
          }
          _tmpTheme_1 = this@JournalQueryLambda.dao.__journalTypeConverters.toJournalTheme(_tmp_20)
          val _tmpFont_1: String?
          if (_stmt.isNull(_columnIndexOfFont)) {
            _tmpFont_1 = null
          } else {
            _tmpFont_1 = _stmt.getText(_columnIndexOfFont)
          }
          val _tmpFontVariation_1: FontVariationConfig?
          val _tmp_21: String?
          if (_stmt.isNull(_columnIndexOfFontVariation)) {
            _tmp_21 = null
          } else {
            _tmp_21 = _stmt.getText(_columnIndexOfFontVariation)
          }
          _tmpFontVariation_1 = this@JournalQueryLambda.dao.__journalTypeConverters.toFontVariationConfig(_tmp_21)
          // Unlike branch 0, deletedAt can hold a Long here because the query does not filter on
          // it. A non-null value marks an entry that is soft-deleted.
          val _tmpDeletedAt_1: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt_1 = null
          } else {
            _tmpDeletedAt_1 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpSyncedAt_1: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt_1 = null
          } else {
            _tmpSyncedAt_1 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmpCloudId_1: String?
          if (_stmt.isNull(_columnIndexOfCloudId)) {
            _tmpCloudId_1 = null
          } else {
            _tmpCloudId_1 = _stmt.getText(_columnIndexOfCloudId)
          }
          // Uses the same 22-argument positional order as the constructor call in branch 0.
          _item_1 = JournalEntity(_tmpId_1,_tmpTitle_1,_tmpContent_1,_tmpEmoji_1,_tmpImages_1,_tmpLocation_1,_tmpSongDetails_1,_tmpAudios_1,_tmpTags_1,_tmpCreatedAt_1,_tmpUpdatedAt_1,_tmpDateTime_1,_tmpIsBookmarked_1,_tmpIsArchived_1,_tmpIsDraft_1,_tmpIsLocked_1,_tmpTheme_1,_tmpFont_1,_tmpFontVariation_1,_tmpDeletedAt_1,_tmpSyncedAt_1,_tmpCloudId_1)
          _result_1.add(_item_1)
        }
        // With no filter, the list holds one entity per row in the table.
        _result_1
      } finally {
        // The statement is closed whether or not the loop ran to the end.
        _stmt.close()
      }
    }
    // Branch 2 returns only soft-deleted entries (deletedAt IS NOT NULL) and orders them by
    // updatedAt rather than by dateTime.
    2 -> {
      // In SQLite, NULL sorts below every value, so with DESC any entry whose updatedAt is NULL
      // comes after all entries that have one. Rows with equal updatedAt have no tie-breaker, so
      // this query does not fix their relative order.
      val _stmt: SQLiteStatement = __connection.prepare("SELECT * FROM journals WHERE deletedAt IS NOT NULL ORDER BY updatedAt DESC")
      try {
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
        // The list is empty when no entry has been soft-deleted.
        val _result_2: MutableList<JournalEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_2: JournalEntity
          val _tmpId_2: String
          _tmpId_2 = _stmt.getText(_columnIndexOfId)
          val _tmpTitle_2: String
          _tmpTitle_2 = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent_2: String
          _tmpContent_2 = _stmt.getText(_columnIndexOfContent)
          val _tmpEmoji_2: String?
          if (_stmt.isNull(_columnIndexOfEmoji)) {
            _tmpEmoji_2 = null
          } else {
            _tmpEmoji_2 = _stmt.getText(_columnIndexOfEmoji)
          }
          val _tmp_22: String
          _tmp_22 = _stmt.getText(_columnIndexOfImages)
          val _tmpImages_2: List<String>
          _tmpImages_2 = this@JournalQueryLambda.dao.__journalTypeConverters.toImagesList(_tmp_22)
          val _tmpLocation_2: JournalLocation?
          val _tmp_23: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_23 = null
          } else {
            _tmp_23 = _stmt.getText(_columnIndexOfLocation)
          }
          _tmpLocation_2 = this@JournalQueryLambda.dao.__journalTypeConverters.toJournalLocation(_tmp_23)
          val _tmpSongDetails_2: SongDetails?
          val _tmp_24: String?
          if (_stmt.isNull(_columnIndexOfSongDetails)) {
            _tmp_24 = null
          } else {
            _tmp_24 = _stmt.getText(_columnIndexOfSongDetails)
          }
          _tmpSongDetails_2 = this@JournalQueryLambda.dao.__journalTypeConverters.toSongDetails(_tmp_24)
          val _tmp_25: String
          _tmp_25 = _stmt.getText(_columnIndexOfAudios)
          val _tmpAudios_2: List<JournalAudio>
          _tmpAudios_2 = this@JournalQueryLambda.dao.__journalTypeConverters.toAudiosList(_tmp_25)
          val _tmp_26: String
          _tmp_26 = _stmt.getText(_columnIndexOfTags)
          val _tmpTags_2: List<String>
          _tmpTags_2 = this@JournalQueryLambda.dao.__journalTypeConverters.toImagesList(_tmp_26)
          val _tmpCreatedAt_2: Long
          _tmpCreatedAt_2 = _stmt.getLong(_columnIndexOfCreatedAt)
          // updatedAt is the sort key of this branch, but it can still be null in the mapped
          // entity, as the ORDER BY note above explains.
          val _tmpUpdatedAt_2: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt_2 = null
          } else {
            _tmpUpdatedAt_2 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpDateTime_2: Long
          // dateTime is still read for each entity even though it does not affect this branch's
          // order.
          _tmpDateTime_2 = _stmt.getLong(_columnIndexOfDateTime)
          val _tmpIsBookmarked_2: Boolean
          val _tmp_27: Int
          _tmp_27 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          _tmpIsBookmarked_2 = _tmp_27 != 0
          val _tmpIsArchived_2: Boolean
          val _tmp_28: Int
          _tmp_28 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
          _tmpIsArchived_2 = _tmp_28 != 0
          val _tmpIsDraft_2: Boolean
          val _tmp_29: Int
          _tmp_29 = _stmt.getLong(_columnIndexOfIsDraft).toInt()
          _tmpIsDraft_2 = _tmp_29 != 0
          val _tmpIsLocked_2: Boolean
          val _tmp_30: Int
          _tmp_30 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
          _tmpIsLocked_2 = _tmp_30 != 0
          val _tmpTheme_2: JournalTheme?
          val _tmp_31: String?
          if (_stmt.isNull(_columnIndexOfTheme)) {
            _tmp_31 = null
          } else {
            _tmp_31 = _stmt.getText(_columnIndexOfTheme)
          }
          _tmpTheme_2 = this@JournalQueryLambda.dao.__journalTypeConverters.toJournalTheme(_tmp_31)
          val _tmpFont_2: String?
          if (_stmt.isNull(_columnIndexOfFont)) {
            _tmpFont_2 = null
          } else {
            _tmpFont_2 = _stmt.getText(_columnIndexOfFont)
          }
          val _tmpFontVariation_2: FontVariationConfig?
          val _tmp_32: String?
          if (_stmt.isNull(_columnIndexOfFontVariation)) {
            _tmp_32 = null
          } else {
            _tmp_32 = _stmt.getText(_columnIndexOfFontVariation)
          }
          _tmpFontVariation_2 = this@JournalQueryLambda.dao.__journalTypeConverters.toFontVariationConfig(_tmp_32)
          // The WHERE clause makes deletedAt non-null for every row here, so this always takes the
          // getLong path.
          val _tmpDeletedAt_2: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt_2 = null
          } else {
            _tmpDeletedAt_2 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpSyncedAt_2: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt_2 = null
          } else {
            _tmpSyncedAt_2 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmpCloudId_2: String?
          if (_stmt.isNull(_columnIndexOfCloudId)) {
            _tmpCloudId_2 = null
          } else {
            _tmpCloudId_2 = _stmt.getText(_columnIndexOfCloudId)
          }
          // Uses the same positional order as the other branches.
          _item_2 = JournalEntity(_tmpId_2,_tmpTitle_2,_tmpContent_2,_tmpEmoji_2,_tmpImages_2,_tmpLocation_2,_tmpSongDetails_2,_tmpAudios_2,_tmpTags_2,_tmpCreatedAt_2,_tmpUpdatedAt_2,_tmpDateTime_2,_tmpIsBookmarked_2,_tmpIsArchived_2,_tmpIsDraft_2,_tmpIsLocked_2,_tmpTheme_2,_tmpFont_2,_tmpFontVariation_2,_tmpDeletedAt_2,_tmpSyncedAt_2,_tmpCloudId_2)
          _result_2.add(_item_2)
        }
        // Entities arrive in updatedAt order, latest first.
        _result_2
      } finally {
        // The statement is released even if a converter throws partway through the rows.
        _stmt.close()
      }
    }
    // Branch 3 returns the locked non-deleted entries: deletedAt IS NULL and isLocked = 1, in the
    // same dateTime-then-createdAt order as branch 0.
    3 -> {
      // Rows with isLocked 0 belong to branch 0 and rows with isLocked 1 belong here. The flag
      // mapping below turns that 1 into true.
      val _stmt: SQLiteStatement = __connection.prepare("SELECT * FROM journals WHERE deletedAt IS NULL AND isLocked = 1 ORDER BY dateTime DESC, createdAt DESC")
      try {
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
        // The list is empty when no non-deleted entry is locked.
        val _result_3: MutableList<JournalEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_3: JournalEntity
          val _tmpId_3: String
          _tmpId_3 = _stmt.getText(_columnIndexOfId)
          val _tmpTitle_3: String
          _tmpTitle_3 = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent_3: String
          _tmpContent_3 = _stmt.getText(_columnIndexOfContent)
          val _tmpEmoji_3: String?
          if (_stmt.isNull(_columnIndexOfEmoji)) {
            _tmpEmoji_3 = null
          } else {
            _tmpEmoji_3 = _stmt.getText(_columnIndexOfEmoji)
          }
          val _tmp_33: String
          _tmp_33 = _stmt.getText(_columnIndexOfImages)
          val _tmpImages_3: List<String>
          _tmpImages_3 = this@JournalQueryLambda.dao.__journalTypeConverters.toImagesList(_tmp_33)
          val _tmpLocation_3: JournalLocation?
          val _tmp_34: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_34 = null
          } else {
            _tmp_34 = _stmt.getText(_columnIndexOfLocation)
          }
          _tmpLocation_3 = this@JournalQueryLambda.dao.__journalTypeConverters.toJournalLocation(_tmp_34)
          val _tmpSongDetails_3: SongDetails?
          val _tmp_35: String?
          if (_stmt.isNull(_columnIndexOfSongDetails)) {
            _tmp_35 = null
          } else {
            _tmp_35 = _stmt.getText(_columnIndexOfSongDetails)
          }
          _tmpSongDetails_3 = this@JournalQueryLambda.dao.__journalTypeConverters.toSongDetails(_tmp_35)
          val _tmp_36: String
          _tmp_36 = _stmt.getText(_columnIndexOfAudios)
          val _tmpAudios_3: List<JournalAudio>
          _tmpAudios_3 = this@JournalQueryLambda.dao.__journalTypeConverters.toAudiosList(_tmp_36)
          val _tmp_37: String
          _tmp_37 = _stmt.getText(_columnIndexOfTags)
          val _tmpTags_3: List<String>
          _tmpTags_3 = this@JournalQueryLambda.dao.__journalTypeConverters.toImagesList(_tmp_37)
          val _tmpCreatedAt_3: Long
          _tmpCreatedAt_3 = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt_3: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt_3 = null
          } else {
            _tmpUpdatedAt_3 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpDateTime_3: Long
          _tmpDateTime_3 = _stmt.getLong(_columnIndexOfDateTime)
          val _tmpIsBookmarked_3: Boolean
          val _tmp_38: Int
          _tmp_38 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          _tmpIsBookmarked_3 = _tmp_38 != 0
          val _tmpIsArchived_3: Boolean
          val _tmp_39: Int
          _tmp_39 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
          _tmpIsArchived_3 = _tmp_39 != 0
          val _tmpIsDraft_3: Boolean
          val _tmp_40: Int
          _tmp_40 = _stmt.getLong(_columnIndexOfIsDraft).toInt()
          _tmpIsDraft_3 = _tmp_40 != 0
          val _tmpIsLocked_3: Boolean
          val _tmp_41: Int
          // The WHERE clause makes _tmp_41 equal to 1 for each row, so _tmpIsLocked_3 is always
          // true in this branch.
          _tmp_41 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
          _tmpIsLocked_3 = _tmp_41 != 0
          val _tmpTheme_3: JournalTheme?
          val _tmp_42: String?
          if (_stmt.isNull(_columnIndexOfTheme)) {
            _tmp_42 = null
          } else {
            _tmp_42 = _stmt.getText(_columnIndexOfTheme)
          }
          _tmpTheme_3 = this@JournalQueryLambda.dao.__journalTypeConverters.toJournalTheme(_tmp_42)
          val _tmpFont_3: String?
          if (_stmt.isNull(_columnIndexOfFont)) {
            _tmpFont_3 = null
          } else {
            _tmpFont_3 = _stmt.getText(_columnIndexOfFont)
          }
          val _tmpFontVariation_3: FontVariationConfig?
          val _tmp_43: String?
          if (_stmt.isNull(_columnIndexOfFontVariation)) {
            _tmp_43 = null
          } else {
            _tmp_43 = _stmt.getText(_columnIndexOfFontVariation)
          }
          _tmpFontVariation_3 = this@JournalQueryLambda.dao.__journalTypeConverters.toFontVariationConfig(_tmp_43)
          val _tmpDeletedAt_3: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt_3 = null
          } else {
            // Never reached for rows of this query, because deletedAt IS NULL is required; the
            // Long stays null.
            _tmpDeletedAt_3 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpSyncedAt_3: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt_3 = null
          } else {
            _tmpSyncedAt_3 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmpCloudId_3: String?
          if (_stmt.isNull(_columnIndexOfCloudId)) {
            _tmpCloudId_3 = null
          } else {
            _tmpCloudId_3 = _stmt.getText(_columnIndexOfCloudId)
          }
          // Uses the same positional order as the other branches.
          _item_3 = JournalEntity(_tmpId_3,_tmpTitle_3,_tmpContent_3,_tmpEmoji_3,_tmpImages_3,_tmpLocation_3,_tmpSongDetails_3,_tmpAudios_3,_tmpTags_3,_tmpCreatedAt_3,_tmpUpdatedAt_3,_tmpDateTime_3,_tmpIsBookmarked_3,_tmpIsArchived_3,_tmpIsDraft_3,_tmpIsLocked_3,_tmpTheme_3,_tmpFont_3,_tmpFontVariation_3,_tmpDeletedAt_3,_tmpSyncedAt_3,_tmpCloudId_3)
          _result_3.add(_item_3)
        }
        // The locked entries, ordered by dateTime and then createdAt, both descending.
        _result_3
      } finally {
        _stmt.close()
      }
    }
    // Branch 4 fetches the single newest non-deleted entry, using the same dateTime-then-createdAt
    // order. It has no isLocked filter, so a locked entry can be the one returned.
    4 -> {
      // LIMIT 1 means at most one row comes back, so a single step() replaces the loop that the
      // list branches use.
      val _stmt: SQLiteStatement = __connection.prepare("SELECT * FROM journals WHERE deletedAt IS NULL ORDER BY dateTime DESC, createdAt DESC LIMIT 1")
      try {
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
        // Declared without a value and then assigned on both paths of the if below: a
        // JournalEntity when a row exists, null when there is no non-deleted entry.
        val _result_4: JournalEntity?
        if (_stmt.step()) {
          val _tmpId_4: String
          _tmpId_4 = _stmt.getText(_columnIndexOfId)
          val _tmpTitle_4: String
          _tmpTitle_4 = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent_4: String
          _tmpContent_4 = _stmt.getText(_columnIndexOfContent)
          val _tmpEmoji_4: String?
          if (_stmt.isNull(_columnIndexOfEmoji)) {
            _tmpEmoji_4 = null
          } else {
            _tmpEmoji_4 = _stmt.getText(_columnIndexOfEmoji)
          }
          val _tmp_44: String
          _tmp_44 = _stmt.getText(_columnIndexOfImages)
          val _tmpImages_4: List<String>
          _tmpImages_4 = this@JournalQueryLambda.dao.__journalTypeConverters.toImagesList(_tmp_44)
          val _tmpLocation_4: JournalLocation?
          val _tmp_45: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_45 = null
          } else {
            _tmp_45 = _stmt.getText(_columnIndexOfLocation)
          }
          _tmpLocation_4 = this@JournalQueryLambda.dao.__journalTypeConverters.toJournalLocation(_tmp_45)
          val _tmpSongDetails_4: SongDetails?
          val _tmp_46: String?
          if (_stmt.isNull(_columnIndexOfSongDetails)) {
            _tmp_46 = null
          } else {
            _tmp_46 = _stmt.getText(_columnIndexOfSongDetails)
          }
          _tmpSongDetails_4 = this@JournalQueryLambda.dao.__journalTypeConverters.toSongDetails(_tmp_46)
          val _tmp_47: String
          _tmp_47 = _stmt.getText(_columnIndexOfAudios)
          val _tmpAudios_4: List<JournalAudio>
          _tmpAudios_4 = this@JournalQueryLambda.dao.__journalTypeConverters.toAudiosList(_tmp_47)
          val _tmp_48: String
          _tmp_48 = _stmt.getText(_columnIndexOfTags)
          val _tmpTags_4: List<String>
          _tmpTags_4 = this@JournalQueryLambda.dao.__journalTypeConverters.toImagesList(_tmp_48)
          val _tmpCreatedAt_4: Long
          _tmpCreatedAt_4 = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt_4: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt_4 = null
          } else {
            _tmpUpdatedAt_4 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpDateTime_4: Long
          _tmpDateTime_4 = _stmt.getLong(_columnIndexOfDateTime)
          val _tmpIsBookmarked_4: Boolean
          val _tmp_49: Int
          _tmp_49 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          _tmpIsBookmarked_4 = _tmp_49 != 0
          val _tmpIsArchived_4: Boolean
          val _tmp_50: Int
          _tmp_50 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
          _tmpIsArchived_4 = _tmp_50 != 0
          val _tmpIsDraft_4: Boolean
          val _tmp_51: Int
          _tmp_51 = _stmt.getLong(_columnIndexOfIsDraft).toInt()
          _tmpIsDraft_4 = _tmp_51 != 0
          val _tmpIsLocked_4: Boolean
          val _tmp_52: Int
          _tmp_52 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
          // This value may be true here, since the query does not exclude locked entries.
          _tmpIsLocked_4 = _tmp_52 != 0
          val _tmpTheme_4: JournalTheme?
          val _tmp_53: String?
          if (_stmt.isNull(_columnIndexOfTheme)) {
            _tmp_53 = null
          } else {
            _tmp_53 = _stmt.getText(_columnIndexOfTheme)
          }
          _tmpTheme_4 = this@JournalQueryLambda.dao.__journalTypeConverters.toJournalTheme(_tmp_53)
          val _tmpFont_4: String?
          if (_stmt.isNull(_columnIndexOfFont)) {
            _tmpFont_4 = null
          } else {
            _tmpFont_4 = _stmt.getText(_columnIndexOfFont)
          }
          val _tmpFontVariation_4: FontVariationConfig?
          val _tmp_54: String?
          if (_stmt.isNull(_columnIndexOfFontVariation)) {
            _tmp_54 = null
          } else {
            _tmp_54 = _stmt.getText(_columnIndexOfFontVariation)
          }
          _tmpFontVariation_4 = this@JournalQueryLambda.dao.__journalTypeConverters.toFontVariationConfig(_tmp_54)
          val _tmpDeletedAt_4: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt_4 = null
          } else {
            _tmpDeletedAt_4 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpSyncedAt_4: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt_4 = null
          } else {
            _tmpSyncedAt_4 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmpCloudId_4: String?
          if (_stmt.isNull(_columnIndexOfCloudId)) {
            _tmpCloudId_4 = null
          } else {
            _tmpCloudId_4 = _stmt.getText(_columnIndexOfCloudId)
          }
          // The entity is built straight into _result_4 rather than added to a list.
          _result_4 = JournalEntity(_tmpId_4,_tmpTitle_4,_tmpContent_4,_tmpEmoji_4,_tmpImages_4,_tmpLocation_4,_tmpSongDetails_4,_tmpAudios_4,_tmpTags_4,_tmpCreatedAt_4,_tmpUpdatedAt_4,_tmpDateTime_4,_tmpIsBookmarked_4,_tmpIsArchived_4,_tmpIsDraft_4,_tmpIsLocked_4,_tmpTheme_4,_tmpFont_4,_tmpFontVariation_4,_tmpDeletedAt_4,_tmpSyncedAt_4,_tmpCloudId_4)
        } else {
          // When no row matches, the branch returns null, and callers must handle that after
          // casting the Any? result.
          _result_4 = null
        }
        // The value of the try block, so either the entity or null.
        _result_4
      } finally {
        // The statement is closed after the single step, whether or not a row was found.
        _stmt.close()
      }
    }
    // Branch 5 uses the same SQL text and mapping as branch 2, so ids 2 and 5 both yield the
    // soft-deleted entries with the latest updatedAt first.
    5 -> {
      // NULL updatedAt values sort last and ties keep no fixed order, as in branch 2.
      val _stmt: SQLiteStatement = __connection.prepare("SELECT * FROM journals WHERE deletedAt IS NOT NULL ORDER BY updatedAt DESC")
      try {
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
        // The list is empty when no row has a deletedAt value.
        val _result_5: MutableList<JournalEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_4: JournalEntity
          val _tmpId_5: String
          _tmpId_5 = _stmt.getText(_columnIndexOfId)
          val _tmpTitle_5: String
          _tmpTitle_5 = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent_5: String
          _tmpContent_5 = _stmt.getText(_columnIndexOfContent)
          val _tmpEmoji_5: String?
          if (_stmt.isNull(_columnIndexOfEmoji)) {
            _tmpEmoji_5 = null
          } else {
            _tmpEmoji_5 = _stmt.getText(_columnIndexOfEmoji)
          }
          val _tmp_55: String
          _tmp_55 = _stmt.getText(_columnIndexOfImages)
          val _tmpImages_5: List<String>
          _tmpImages_5 = this@JournalQueryLambda.dao.__journalTypeConverters.toImagesList(_tmp_55)
          val _tmpLocation_5: JournalLocation?
          val _tmp_56: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_56 = null
          } else {
            _tmp_56 = _stmt.getText(_columnIndexOfLocation)
          }
          _tmpLocation_5 = this@JournalQueryLambda.dao.__journalTypeConverters.toJournalLocation(_tmp_56)
          val _tmpSongDetails_5: SongDetails?
          val _tmp_57: String?
          if (_stmt.isNull(_columnIndexOfSongDetails)) {
            _tmp_57 = null
          } else {
            _tmp_57 = _stmt.getText(_columnIndexOfSongDetails)
          }
          _tmpSongDetails_5 = this@JournalQueryLambda.dao.__journalTypeConverters.toSongDetails(_tmp_57)
          val _tmp_58: String
          _tmp_58 = _stmt.getText(_columnIndexOfAudios)
          val _tmpAudios_5: List<JournalAudio>
          _tmpAudios_5 = this@JournalQueryLambda.dao.__journalTypeConverters.toAudiosList(_tmp_58)
          val _tmp_59: String
          _tmp_59 = _stmt.getText(_columnIndexOfTags)
          val _tmpTags_5: List<String>
          _tmpTags_5 = this@JournalQueryLambda.dao.__journalTypeConverters.toImagesList(_tmp_59)
          val _tmpCreatedAt_5: Long
          _tmpCreatedAt_5 = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt_5: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt_5 = null
          } else {
            _tmpUpdatedAt_5 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpDateTime_5: Long
          _tmpDateTime_5 = _stmt.getLong(_columnIndexOfDateTime)
          val _tmpIsBookmarked_5: Boolean
          val _tmp_60: Int
          _tmp_60 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          _tmpIsBookmarked_5 = _tmp_60 != 0
          val _tmpIsArchived_5: Boolean
          val _tmp_61: Int
          _tmp_61 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
          _tmpIsArchived_5 = _tmp_61 != 0
          val _tmpIsDraft_5: Boolean
          val _tmp_62: Int
          _tmp_62 = _stmt.getLong(_columnIndexOfIsDraft).toInt()
          _tmpIsDraft_5 = _tmp_62 != 0
          val _tmpIsLocked_5: Boolean
          val _tmp_63: Int
          _tmp_63 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
          // Locked soft-deleted entries are included, since this query does not filter on
          // isLocked.
          _tmpIsLocked_5 = _tmp_63 != 0
          val _tmpTheme_5: JournalTheme?
          val _tmp_64: String?
          if (_stmt.isNull(_columnIndexOfTheme)) {
            _tmp_64 = null
          } else {
            _tmp_64 = _stmt.getText(_columnIndexOfTheme)
          }
          _tmpTheme_5 = this@JournalQueryLambda.dao.__journalTypeConverters.toJournalTheme(_tmp_64)
          val _tmpFont_5: String?
          if (_stmt.isNull(_columnIndexOfFont)) {
            _tmpFont_5 = null
          } else {
            _tmpFont_5 = _stmt.getText(_columnIndexOfFont)
          }
          val _tmpFontVariation_5: FontVariationConfig?
          val _tmp_65: String?
          if (_stmt.isNull(_columnIndexOfFontVariation)) {
            _tmp_65 = null
          } else {
            _tmp_65 = _stmt.getText(_columnIndexOfFontVariation)
          }
          _tmpFontVariation_5 = this@JournalQueryLambda.dao.__journalTypeConverters.toFontVariationConfig(_tmp_65)
          // deletedAt is always non-null here, for the same reason as in branch 2.
          val _tmpDeletedAt_5: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt_5 = null
          } else {
            _tmpDeletedAt_5 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpSyncedAt_5: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt_5 = null
          } else {
            _tmpSyncedAt_5 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmpCloudId_5: String?
          if (_stmt.isNull(_columnIndexOfCloudId)) {
            _tmpCloudId_5 = null
          } else {
            _tmpCloudId_5 = _stmt.getText(_columnIndexOfCloudId)
          }
          // Uses the same positional order as the other branches.
          _item_4 = JournalEntity(_tmpId_5,_tmpTitle_5,_tmpContent_5,_tmpEmoji_5,_tmpImages_5,_tmpLocation_5,_tmpSongDetails_5,_tmpAudios_5,_tmpTags_5,_tmpCreatedAt_5,_tmpUpdatedAt_5,_tmpDateTime_5,_tmpIsBookmarked_5,_tmpIsArchived_5,_tmpIsDraft_5,_tmpIsLocked_5,_tmpTheme_5,_tmpFont_5,_tmpFontVariation_5,_tmpDeletedAt_5,_tmpSyncedAt_5,_tmpCloudId_5)
          _result_5.add(_item_4)
        }
        // The list has the same content and order that branch 2 would return.
        _result_5
      } finally {
        // The statement is closed on every path out of the try.
        _stmt.close()
      }
    }
    else -> {
      // Any classId other than 0 to 5, including negative values, ends up here and runs the same
      // query as branch 0: unlocked, non-deleted entries in dateTime-then-createdAt order.
      val _stmt: SQLiteStatement = __connection.prepare("SELECT * FROM journals WHERE deletedAt IS NULL AND isLocked = 0 ORDER BY dateTime DESC, createdAt DESC")
      // The try and finally play the same role as in branch 0, releasing the statement even if
      // mapping throws.
      try {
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
        // The list is empty when no unlocked, non-deleted entry exists.
        val _result_6: MutableList<JournalEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item_5: JournalEntity
          val _tmpId_6: String
          _tmpId_6 = _stmt.getText(_columnIndexOfId)
          val _tmpTitle_6: String
          _tmpTitle_6 = _stmt.getText(_columnIndexOfTitle)
          val _tmpContent_6: String
          _tmpContent_6 = _stmt.getText(_columnIndexOfContent)
          val _tmpEmoji_6: String?
          if (_stmt.isNull(_columnIndexOfEmoji)) {
            _tmpEmoji_6 = null
          } else {
            _tmpEmoji_6 = _stmt.getText(_columnIndexOfEmoji)
          }
          val _tmp_66: String
          _tmp_66 = _stmt.getText(_columnIndexOfImages)
          val _tmpImages_6: List<String>
          _tmpImages_6 = this@JournalQueryLambda.dao.__journalTypeConverters.toImagesList(_tmp_66)
          val _tmpLocation_6: JournalLocation?
          val _tmp_67: String?
          if (_stmt.isNull(_columnIndexOfLocation)) {
            _tmp_67 = null
          } else {
            _tmp_67 = _stmt.getText(_columnIndexOfLocation)
          }
          _tmpLocation_6 = this@JournalQueryLambda.dao.__journalTypeConverters.toJournalLocation(_tmp_67)
          val _tmpSongDetails_6: SongDetails?
          val _tmp_68: String?
          if (_stmt.isNull(_columnIndexOfSongDetails)) {
            _tmp_68 = null
          } else {
            _tmp_68 = _stmt.getText(_columnIndexOfSongDetails)
          }
          _tmpSongDetails_6 = this@JournalQueryLambda.dao.__journalTypeConverters.toSongDetails(_tmp_68)
          val _tmp_69: String
          _tmp_69 = _stmt.getText(_columnIndexOfAudios)
          val _tmpAudios_6: List<JournalAudio>
          _tmpAudios_6 = this@JournalQueryLambda.dao.__journalTypeConverters.toAudiosList(_tmp_69)
          val _tmp_70: String
          _tmp_70 = _stmt.getText(_columnIndexOfTags)
          val _tmpTags_6: List<String>
          _tmpTags_6 = this@JournalQueryLambda.dao.__journalTypeConverters.toImagesList(_tmp_70)
          val _tmpCreatedAt_6: Long
          _tmpCreatedAt_6 = _stmt.getLong(_columnIndexOfCreatedAt)
          val _tmpUpdatedAt_6: Long?
          if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
            _tmpUpdatedAt_6 = null
          } else {
            _tmpUpdatedAt_6 = _stmt.getLong(_columnIndexOfUpdatedAt)
          }
          val _tmpDateTime_6: Long
          _tmpDateTime_6 = _stmt.getLong(_columnIndexOfDateTime)
          val _tmpIsBookmarked_6: Boolean
          val _tmp_71: Int
          _tmp_71 = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
          _tmpIsBookmarked_6 = _tmp_71 != 0
          val _tmpIsArchived_6: Boolean
          val _tmp_72: Int
          _tmp_72 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
          _tmpIsArchived_6 = _tmp_72 != 0
          val _tmpIsDraft_6: Boolean
          val _tmp_73: Int
          _tmp_73 = _stmt.getLong(_columnIndexOfIsDraft).toInt()
          _tmpIsDraft_6 = _tmp_73 != 0
          val _tmpIsLocked_6: Boolean
          val _tmp_74: Int
          // Given isLocked = 0 in the query, _tmpIsLocked_6 is false for every row here.
          _tmp_74 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
          _tmpIsLocked_6 = _tmp_74 != 0
          val _tmpTheme_6: JournalTheme?
          val _tmp_75: String?
          if (_stmt.isNull(_columnIndexOfTheme)) {
            _tmp_75 = null
          } else {
            _tmp_75 = _stmt.getText(_columnIndexOfTheme)
          }
          _tmpTheme_6 = this@JournalQueryLambda.dao.__journalTypeConverters.toJournalTheme(_tmp_75)
          val _tmpFont_6: String?
          if (_stmt.isNull(_columnIndexOfFont)) {
            _tmpFont_6 = null
          } else {
            _tmpFont_6 = _stmt.getText(_columnIndexOfFont)
          }
          val _tmpFontVariation_6: FontVariationConfig?
          val _tmp_76: String?
          if (_stmt.isNull(_columnIndexOfFontVariation)) {
            _tmp_76 = null
          } else {
            _tmp_76 = _stmt.getText(_columnIndexOfFontVariation)
          }
          _tmpFontVariation_6 = this@JournalQueryLambda.dao.__journalTypeConverters.toFontVariationConfig(_tmp_76)
          val _tmpDeletedAt_6: Long?
          if (_stmt.isNull(_columnIndexOfDeletedAt)) {
            _tmpDeletedAt_6 = null
          } else {
            // Never taken for rows of this query, because deletedAt IS NULL is required.
            _tmpDeletedAt_6 = _stmt.getLong(_columnIndexOfDeletedAt)
          }
          val _tmpSyncedAt_6: Long?
          if (_stmt.isNull(_columnIndexOfSyncedAt)) {
            _tmpSyncedAt_6 = null
          } else {
            _tmpSyncedAt_6 = _stmt.getLong(_columnIndexOfSyncedAt)
          }
          val _tmpCloudId_6: String?
          if (_stmt.isNull(_columnIndexOfCloudId)) {
            _tmpCloudId_6 = null
          } else {
            _tmpCloudId_6 = _stmt.getText(_columnIndexOfCloudId)
          }
          // Uses the same positional order as the other branches.
          _item_5 = JournalEntity(_tmpId_6,_tmpTitle_6,_tmpContent_6,_tmpEmoji_6,_tmpImages_6,_tmpLocation_6,_tmpSongDetails_6,_tmpAudios_6,_tmpTags_6,_tmpCreatedAt_6,_tmpUpdatedAt_6,_tmpDateTime_6,_tmpIsBookmarked_6,_tmpIsArchived_6,_tmpIsDraft_6,_tmpIsLocked_6,_tmpTheme_6,_tmpFont_6,_tmpFontVariation_6,_tmpDeletedAt_6,_tmpSyncedAt_6,_tmpCloudId_6)
          _result_6.add(_item_5)
        }
        // The fallback result has the same shape as branch 0: a possibly empty
        // MutableList<JournalEntity>.
        _result_6
      } finally {
        // The statement is released as the last action of the fallback branch.
        _stmt.close()
      }
    }
  }
}
