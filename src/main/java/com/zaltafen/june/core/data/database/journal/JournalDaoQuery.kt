/*
 * Every query path prepares one SQL statement on the connection it is given, binds a single
 * argument at index 1, resolves the same 22 journal columns by name, and steps through the result,
 * turning each row into a JournalEntity. Text-encoded columns pass through converters, integer
 * flag columns become booleans by comparison with zero, and nullable columns are tested with
 * isNull before they are read. The threshold path releases its statement in finally and the text
 * path through use, so the statement is closed even when decoding throws. The id lookup returns
 * one entity or null, and every other query returns a list.
 */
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
 * Reads full journal rows for one of several fixed queries against the connection passed to
 * invoke. Built with a Long, it runs a threshold query: threshold is bound as the only parameter,
 * and its meaning depends on operation: a cutoff time for 0, a tolerance added to syncedAt
 * otherwise. Built with a String, it runs one of five text queries chosen by classId (see
 * queryByText); impl supplies the type converters that turn stored text columns into the model
 * types. The argument must be a SQLiteConnection, or the cast throws ClassCastException.
 */
class JournalDaoQuery private constructor(
    private val query: String,
    private val threshold: Long,
    private val impl: JournalDao_Impl,
    private val classId: Int,
    private val byThreshold: Boolean,
) : (Any?) -> Any? {

    /**
     * Threshold form: query is left as an empty string that no threshold query reads, and the
     * operation number is kept in the classId slot, where the operation getter picks it up.
     */
    constructor(threshold: Long, impl: JournalDao_Impl, operation: Int) : this("", threshold, impl, operation, true)

    /**
     * Text form: threshold is fixed at 0L and only queryByThreshold would read it, so it has no
     * effect on any text query.
     */
    constructor(query: String, impl: JournalDao_Impl, classId: Int) : this(query, 0L, impl, classId, false)

    /**
     * Both constructors store their selector in classId. This getter only gives the threshold path
     * a different name for that field, so the two readings cannot differ.
     */
    private val operation: Int get() = classId

    /**
     * byThreshold is fixed by which constructor was used, so the same number selects different SQL
     * on each path: 0 means the deleted-before query when built with a Long, but the tag query
     * when built with a String.
     */
    override fun invoke(p1: Any?): Any? =
        if (byThreshold) queryByThreshold(p1 as SQLiteConnection) else queryByText(p1)

  // Threshold queries (the constructor taking a Long): operation 0 or any other value.
  private fun queryByThreshold(_connection: SQLiteConnection): List<JournalEntity> {
    // Only 0 is singled out; every other value, negative ones included, falls into the else branch
    // and runs the sync query.
    when (operation) {
      // Journals deleted before the threshold
      0 -> {
        // IS NOT NULL leaves out journals that were never deleted, and the comparison is strict:
        // with threshold 5000, a row whose deletedAt is 4999 is returned and one at exactly 5000
        // is not. No ORDER BY is given, so rows arrive in whatever order SQLite produces.
        val _sql: String = "SELECT * FROM journals WHERE deletedAt IS NOT NULL AND deletedAt < ?"
        // prepare runs before the try, so a failure there leaves no statement to close; from the
        // next line on, finally is responsible for closing it.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Binding indexes start at 1 and match the single ? in the SQL; there is no index 0.
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, threshold)
          // All column positions are resolved once, before the loop, so each row is read by plain
          // index. getColumnIndexOrThrow throws if a name is absent from the result, which aborts
          // the call before any row is read, so renaming a column in the table needs a matching
          // change here.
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
          // A query with no matching rows leaves this list empty, and the empty list is returned
          // rather than null.
          val _result: MutableList<JournalEntity> = mutableListOf()
          // step advances to the next row and returns false once the rows run out, which ends the
          // loop; each iteration builds exactly one entity.
          while (_stmt.step()) {
            val _item: JournalEntity
            val _tmpId: String
            // id, title and content are read without an isNull check, so these columns are
            // expected to hold text in every row; only columns whose entity field is nullable get
            // the check.
            _tmpId = _stmt.getText(_columnIndexOfId)
            val _tmpTitle: String
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
            val _tmpContent: String
            _tmpContent = _stmt.getText(_columnIndexOfContent)
            // The isNull test comes before getText so that a NULL emoji maps to a Kotlin null
            // instead of being read as text.
            val _tmpEmoji: String?
            if (_stmt.isNull(_columnIndexOfEmoji)) {
              _tmpEmoji = null
            } else {
              _tmpEmoji = _stmt.getText(_columnIndexOfEmoji)
            }
            val _tmpImages: List<String>
            val _tmp: String
            // images is stored as one text value and read without a null check, then expanded into
            // a list by the converter on the next line.
            _tmp = _stmt.getText(_columnIndexOfImages)
            _tmpImages = impl.__journalTypeConverters.toImagesList(_tmp)
            // For nullable converted columns, the raw text is read into a temporary that may be
            // null, and that null is still handed to the converter, whose result type is nullable.
            val _tmpLocation: JournalLocation?
            val _tmp_1: String?
            if (_stmt.isNull(_columnIndexOfLocation)) {
              _tmp_1 = null
            } else {
              _tmp_1 = _stmt.getText(_columnIndexOfLocation)
            }
            // Whatever toJournalLocation returns for the raw text, including its result for null,
            // becomes the entity's location unchanged.
            _tmpLocation = impl.__journalTypeConverters.toJournalLocation(_tmp_1)
            val _tmpSongDetails: SongDetails?
            val _tmp_2: String?
            if (_stmt.isNull(_columnIndexOfSongDetails)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_columnIndexOfSongDetails)
            }
            // songDetails follows the same route as location: a NULL column reaches toSongDetails
            // as null.
            _tmpSongDetails = impl.__journalTypeConverters.toSongDetails(_tmp_2)
            val _tmpAudios: List<JournalAudio>
            val _tmp_3: String
            // audios, like images, is read as non-null text and decoded into a list of
            // JournalAudio by its own converter.
            _tmp_3 = _stmt.getText(_columnIndexOfAudios)
            _tmpAudios = impl.__journalTypeConverters.toAudiosList(_tmp_3)
            val _tmpTags: List<String>
            val _tmp_4: String
            _tmp_4 = _stmt.getText(_columnIndexOfTags)
            // tags is decoded with toImagesList, the same converter used for images, so a change
            // to that converter's format affects both fields at once.
            _tmpTags = impl.__journalTypeConverters.toImagesList(_tmp_4)
            // createdAt and dateTime are read with getLong and no null check, unlike updatedAt
            // just after, whose entity field is nullable.
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            // Without the isNull check, a NULL updatedAt would be read by getLong as 0, because
            // SQLite reports NULL as 0 when it is fetched as an integer, and it could not be told
            // apart from a real zero timestamp.
            val _tmpUpdatedAt: Long?
            if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
              _tmpUpdatedAt = null
            } else {
              _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
            }
            val _tmpDateTime: Long
            _tmpDateTime = _stmt.getLong(_columnIndexOfDateTime)
            // Flags are stored as integers and read back through getLong and then toInt: 1 gives
            // true, 0 gives false, and any other nonzero value, such as 2, also gives true.
            val _tmpIsBookmarked: Boolean
            val _tmp_5: Int
            // toInt keeps only the low 32 bits, so a stored 4294967296 would become 0 here and
            // read as false; values that fit in an Int are unaffected.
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
            // isLocked is decoded like the other flags; this query does not filter on it, so both
            // true and false can come back.
            val _tmpIsLocked: Boolean
            val _tmp_8: Int
            _tmp_8 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
            _tmpIsLocked = _tmp_8 != 0
            // theme is converted from nullable text, so a NULL column reaches toJournalTheme as
            // null.
            val _tmpTheme: JournalTheme?
            val _tmp_9: String?
            if (_stmt.isNull(_columnIndexOfTheme)) {
              _tmp_9 = null
            } else {
              _tmp_9 = _stmt.getText(_columnIndexOfTheme)
            }
            _tmpTheme = impl.__journalTypeConverters.toJournalTheme(_tmp_9)
            // font is the only nullable text column kept as a plain String; it gets the isNull
            // check but no converter.
            val _tmpFont: String?
            if (_stmt.isNull(_columnIndexOfFont)) {
              _tmpFont = null
            } else {
              _tmpFont = _stmt.getText(_columnIndexOfFont)
            }
            // fontVariation is another nullable converted column; its raw text, or null, goes
            // through toFontVariationConfig.
            val _tmpFontVariation: FontVariationConfig?
            val _tmp_10: String?
            if (_stmt.isNull(_columnIndexOfFontVariation)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _stmt.getText(_columnIndexOfFontVariation)
            }
            _tmpFontVariation = impl.__journalTypeConverters.toFontVariationConfig(_tmp_10)
            // The WHERE clause already rules out a NULL deletedAt for this query, and the row
            // mapping still checks it, so every entity here ends up with a non-null deletedAt.
            val _tmpDeletedAt: Long?
            if (_stmt.isNull(_columnIndexOfDeletedAt)) {
              _tmpDeletedAt = null
            } else {
              _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
            }
            // syncedAt keeps NULL as null so that a never-synced row is not mistaken for one
            // synced at time 0.
            val _tmpSyncedAt: Long?
            if (_stmt.isNull(_columnIndexOfSyncedAt)) {
              _tmpSyncedAt = null
            } else {
              _tmpSyncedAt = _stmt.getLong(_columnIndexOfSyncedAt)
            }
            // cloudId is nullable text with no converter and is read the same way as font.
            val _tmpCloudId: String?
            if (_stmt.isNull(_columnIndexOfCloudId)) {
              _tmpCloudId = null
            } else {
              _tmpCloudId = _stmt.getText(_columnIndexOfCloudId)
            }
            // Arguments are positional and must follow JournalEntity's constructor order. Several
            // share a type, such as deletedAt and syncedAt (both Long?) or font and cloudId (both
            // String?), so swapping two of them would still compile and would store the values in
            // the wrong fields.
            _item = JournalEntity(_tmpId,_tmpTitle,_tmpContent,_tmpEmoji,_tmpImages,_tmpLocation,_tmpSongDetails,_tmpAudios,_tmpTags,_tmpCreatedAt,_tmpUpdatedAt,_tmpDateTime,_tmpIsBookmarked,_tmpIsArchived,_tmpIsDraft,_tmpIsLocked,_tmpTheme,_tmpFont,_tmpFontVariation,_tmpDeletedAt,_tmpSyncedAt,_tmpCloudId)
            _result.add(_item)
          }
          // Returning from inside try still runs finally, so the statement closes after the list
          // has been fully built.
          return _result
        } finally {
          // close runs on success and on any exception from binding, column lookup, stepping or a
          // converter, so no prepared statement is left open on the connection.
          _stmt.close()
        }
      }
      // Journals updated more than the given tolerance after their last sync, or never synced
      else -> {
        // With threshold 500, a row with syncedAt 1000 and updatedAt 1600 is selected because 1600
        // > 1500, and one with updatedAt 1400 is not. A NULL syncedAt selects the row whatever
        // updatedAt holds. A NULL updatedAt with syncedAt set makes the comparison NULL, so that
        // row is skipped. No deletedAt or isLocked filter applies, so deleted and locked journals
        // come back too.
        val _sql: String = "SELECT * FROM journals WHERE (updatedAt > (syncedAt + ?) OR syncedAt IS NULL)"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // The tolerance is added to syncedAt inside the SQL. A negative value widens the match:
          // with -100, syncedAt 1000 and updatedAt 950 give 950 > 900, so a row updated before its
          // sync is still selected.
          _stmt.bindLong(_argIndex, threshold)
          // Column positions are looked up again for this statement rather than shared with the
          // other branch, so each branch stands alone if its SELECT changes.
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
          // As in the deletion query, no matching rows yields an empty list, not null.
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
            // images is decoded with the same converter and the same non-null read as in the
            // deletion query, so both branches depend on the same stored format.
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
            // tags again goes through toImagesList, so tags are stored in whatever list format
            // that converter expects for images.
            val _tmpTags: List<String>
            val _tmp_15: String
            _tmp_15 = _stmt.getText(_columnIndexOfTags)
            _tmpTags = impl.__journalTypeConverters.toImagesList(_tmp_15)
            val _tmpCreatedAt: Long
            _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
            // updatedAt is nullable in the entity even though the WHERE clause compares it; a
            // returned row can still hold NULL here when syncedAt is NULL, since that alone
            // selects it.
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
            // isLocked is not filtered by this query, so locked journals come back with this flag
            // true.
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
            // deletedAt can be non-null here, because this query does not exclude deleted
            // journals.
            val _tmpDeletedAt: Long?
            if (_stmt.isNull(_columnIndexOfDeletedAt)) {
              _tmpDeletedAt = null
            } else {
              _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
            }
            // A null syncedAt marks a row selected through the IS NULL arm of the WHERE clause
            // rather than through the time comparison.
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
            // Same positional order as the deletion branch; this builder, that one and the ones in
            // the text queries must all change together if the entity's constructor changes.
            _item = JournalEntity(_tmpId,_tmpTitle,_tmpContent,_tmpEmoji,_tmpImages,_tmpLocation,_tmpSongDetails,_tmpAudios,_tmpTags,_tmpCreatedAt,_tmpUpdatedAt,_tmpDateTime,_tmpIsBookmarked,_tmpIsArchived,_tmpIsDraft,_tmpIsLocked,_tmpTheme,_tmpFont,_tmpFontVariation,_tmpDeletedAt,_tmpSyncedAt,_tmpCloudId)
            _result.add(_item)
          }
          // The list is returned from within try; finally still closes the statement before the
          // caller receives it.
          return _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

    /**
     * Backs classId 3 of the text path: it reads the search text from the outer instance's query
     * field and returns matching journals that are neither deleted nor locked.
     */
    private fun queryByTitle(connection: SQLiteConnection): List<JournalEntity> {
        // The pattern is built in SQL by wrapping the bound text in %: the text sun becomes %sun%,
        // which matches a title such as Sunday because SQLite LIKE ignores ASCII case by default.
        // An empty query becomes %% and matches every title. A % or _ in the text acts as a
        // wildcard, since no ESCAPE clause is given.
        val _sql: String =
            "SELECT * FROM journals WHERE deletedAt IS NULL AND isLocked = 0 AND title LIKE '%' || ? || '%' "
        // use closes the statement when the block ends or throws, and the block's last expression
        // becomes the function's result.
        return connection.prepare(_sql).use { _stmt ->
            var _argIndex: Int = 1
            // The text is bound as a parameter rather than joined into the SQL string, so quotes
            // inside it are matched literally.
            _stmt.bindText(_argIndex, this@JournalDaoQuery.query)
            // Column positions are resolved by name before stepping; a missing column throws here,
            // before any row is read.
            val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
            val _columnIndexOfEmoji: Int = getColumnIndexOrThrow(_stmt, "emoji")
            val _columnIndexOfImages: Int = getColumnIndexOrThrow(_stmt, "images")
            val _columnIndexOfLocation: Int = getColumnIndexOrThrow(_stmt, "location")
            val _columnIndexOfSongDetails: Int =
                getColumnIndexOrThrow(_stmt, "songDetails")
            val _columnIndexOfAudios: Int = getColumnIndexOrThrow(_stmt, "audios")
            val _columnIndexOfTags: Int = getColumnIndexOrThrow(_stmt, "tags")
            val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
            val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
            val _columnIndexOfDateTime: Int = getColumnIndexOrThrow(_stmt, "dateTime")
            val _columnIndexOfIsBookmarked: Int =
                getColumnIndexOrThrow(_stmt, "isBookmarked")
            val _columnIndexOfIsArchived: Int = getColumnIndexOrThrow(_stmt, "isArchived")
            val _columnIndexOfIsDraft: Int = getColumnIndexOrThrow(_stmt, "isDraft")
            val _columnIndexOfIsLocked: Int = getColumnIndexOrThrow(_stmt, "isLocked")
            val _columnIndexOfTheme: Int = getColumnIndexOrThrow(_stmt, "theme")
            val _columnIndexOfFont: Int = getColumnIndexOrThrow(_stmt, "font")
            val _columnIndexOfFontVariation: Int =
                getColumnIndexOrThrow(_stmt, "fontVariation")
            val _columnIndexOfDeletedAt: Int = getColumnIndexOrThrow(_stmt, "deletedAt")
            val _columnIndexOfSyncedAt: Int = getColumnIndexOrThrow(_stmt, "syncedAt")
            val _columnIndexOfCloudId: Int = getColumnIndexOrThrow(_stmt, "cloudId")
            val _result: MutableList<JournalEntity> = mutableListOf<JournalEntity>()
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
                // Each converted field is read into a raw temporary, decoded, and then copied into
                // the field's own variable; the copy adds no conversion.
                val _tmpRaw: String
                _tmpRaw = _stmt.getText(_columnIndexOfImages)
                val _decoded: List<String>
                _decoded = this@JournalDaoQuery.impl.__journalTypeConverters.toImagesList(_tmpRaw)
                val _tmpImages: List<String> = _decoded
                val _tmpRaw_1: String?
                if (_stmt.isNull(_columnIndexOfLocation)) {
                    _tmpRaw_1 = null
                } else {
                    _tmpRaw_1 = _stmt.getText(_columnIndexOfLocation)
                }
                // The location converter receives null whenever the column is NULL, and its
                // nullable result is stored as is.
                val _decoded_1: JournalLocation?
                _decoded_1 =
                    this@JournalDaoQuery.impl.__journalTypeConverters.toJournalLocation(_tmpRaw_1)
                val _tmpLocation: JournalLocation?
                _tmpLocation = _decoded_1
                val _tmpRaw_2: String?
                if (_stmt.isNull(_columnIndexOfSongDetails)) {
                    _tmpRaw_2 = null
                } else {
                    _tmpRaw_2 = _stmt.getText(_columnIndexOfSongDetails)
                }
                val _decoded_2: SongDetails?
                _decoded_2 =
                    this@JournalDaoQuery.impl.__journalTypeConverters.toSongDetails(_tmpRaw_2)
                val _tmpSongDetails: SongDetails?
                _tmpSongDetails = _decoded_2
                // audios is read without an isNull check, so the column is expected to hold text
                // in every matched row.
                val _tmpRaw_3: String
                _tmpRaw_3 = _stmt.getText(_columnIndexOfAudios)
                val _decoded_3: List<JournalAudio>
                _decoded_3 =
                    this@JournalDaoQuery.impl.__journalTypeConverters.toAudiosList(_tmpRaw_3)
                val _tmpAudios: List<JournalAudio>
                _tmpAudios = _decoded_3
                // tags is decoded with toImagesList, the images converter, as in every other query
                // here.
                val _tmpRaw_4: String
                _tmpRaw_4 = _stmt.getText(_columnIndexOfTags)
                val _decoded_4: List<String>
                _decoded_4 = this@JournalDaoQuery.impl.__journalTypeConverters.toImagesList(_tmpRaw_4)
                val _tmpTags: List<String> = _decoded_4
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
                // Flags are compared with zero after toInt: 0 reads false, and any other value in
                // Int range reads true.
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
                val _tmpIsBookmarked: Boolean
                _tmpIsBookmarked = _tmp != 0
                val _tmp_1: Int
                _tmp_1 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
                val _tmpIsArchived: Boolean
                _tmpIsArchived = _tmp_1 != 0
                val _tmp_2: Int
                _tmp_2 = _stmt.getLong(_columnIndexOfIsDraft).toInt()
                val _tmpIsDraft: Boolean
                _tmpIsDraft = _tmp_2 != 0
                // The WHERE clause requires isLocked = 0, so this decodes to false for every row
                // the search returns.
                val _tmp_3: Int
                _tmp_3 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
                val _tmpIsLocked: Boolean
                _tmpIsLocked = _tmp_3 != 0
                val _tmpRaw_5: String?
                if (_stmt.isNull(_columnIndexOfTheme)) {
                    _tmpRaw_5 = null
                } else {
                    _tmpRaw_5 = _stmt.getText(_columnIndexOfTheme)
                }
                val _decoded_5: JournalTheme?
                _decoded_5 =
                    this@JournalDaoQuery.impl.__journalTypeConverters.toJournalTheme(_tmpRaw_5)
                val _tmpTheme: JournalTheme?
                _tmpTheme = _decoded_5
                // font keeps NULL as null and uses no converter, unlike theme and fontVariation
                // around it.
                val _tmpFont: String?
                if (_stmt.isNull(_columnIndexOfFont)) {
                    _tmpFont = null
                } else {
                    _tmpFont = _stmt.getText(_columnIndexOfFont)
                }
                val _tmpRaw_6: String?
                if (_stmt.isNull(_columnIndexOfFontVariation)) {
                    _tmpRaw_6 = null
                } else {
                    _tmpRaw_6 = _stmt.getText(_columnIndexOfFontVariation)
                }
                val _decoded_6: FontVariationConfig?
                _decoded_6 =
                    this@JournalDaoQuery.impl.__journalTypeConverters.toFontVariationConfig(_tmpRaw_6)
                val _tmpFontVariation: FontVariationConfig?
                _tmpFontVariation = _decoded_6
                // The WHERE clause requires deletedAt IS NULL, so every row from this search ends
                // with a null deletedAt.
                val _tmpDeletedAt: Long?
                if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                    _tmpDeletedAt = null
                } else {
                    _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
                }
                // syncedAt is not filtered by the search, so both synced and never-synced journals
                // can appear.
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
                // Arguments follow JournalEntity's constructor order by position; neighbours of
                // the same type would still compile if swapped, so the order has to be checked by
                // eye.
                _item =
                    JournalEntity(
                        _tmpId,
                        _tmpTitle,
                        _tmpContent,
                        _tmpEmoji,
                        _tmpImages,
                        _tmpLocation,
                        _tmpSongDetails,
                        _tmpAudios,
                        _tmpTags,
                        _tmpCreatedAt,
                        _tmpUpdatedAt,
                        _tmpDateTime,
                        _tmpIsBookmarked,
                        _tmpIsArchived,
                        _tmpIsDraft,
                        _tmpIsLocked,
                        _tmpTheme,
                        _tmpFont,
                        _tmpFontVariation,
                        _tmpDeletedAt,
                        _tmpSyncedAt,
                        _tmpCloudId
                    )
                // Rows are appended in step order; with no ORDER BY in the SQL, the order is
                // whatever SQLite returns.
                _result.add(_item)
            }
            // This list is the value of the use block and so the function's result; when no titles
            // match, it is empty.
            _result
        }
    }

    // classId picks the query; each one binds [query] as its only argument.
    private fun queryByText(p1: Any?): Any? {
        // Any classId outside 0 to 3 runs the id lookup in the else branch, so the result type
        // varies: a List of JournalEntity for 0 to 3, and a single JournalEntity or null
        // otherwise. The caller must cast to match.
        when (this.classId) {
            // The inner join keeps only journals that have a cross-reference row for the tag, and
            // each matching cross-reference row yields one result row. Deleted and locked journals
            // are excluded, and no ORDER BY is given.
            0 ->
                return (p1 as SQLiteConnection).prepare("\n        SELECT j.* FROM journals j\n        INNER JOIN journal_tag_cross_ref ref ON j.id = ref.id\n        WHERE ref.tagName = ? AND j.deletedAt IS NULL AND j.isLocked = 0\n    ").use { _stmt ->
                    var _argIndex: Int = 1
                    // The tag is compared with =, so the text must equal a stored tagName; unlike
                    // the title search, there is no pattern matching.
                    _stmt.bindText(_argIndex, this.query)
                    // j.* returns only journal columns, so these names resolve against the
                    // journals table even though the statement joins two tables.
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
                    // When no journal carries the tag, this list stays empty.
                    val _result: MutableList<JournalEntity> = mutableListOf<JournalEntity>()
                    while (_stmt.step()) {
                        val _item: JournalEntity
                        val _tmpId: String
                        // id comes from j.*, so it is the journal's id and not a column of the
                        // cross-reference table.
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
                        // images and the other list columns are read without isNull checks, as in
                        // the threshold queries.
                        val _tmpRaw: String
                        _tmpRaw = _stmt.getText(_columnIndexOfImages)
                        val _decoded: List<String>
                        _decoded = this@JournalDaoQuery.impl.__journalTypeConverters.toImagesList(_tmpRaw)
                        val _tmpImages: List<String> = _decoded
                        val _tmpRaw_1: String?
                        if (_stmt.isNull(_columnIndexOfLocation)) {
                            _tmpRaw_1 = null
                        } else {
                            _tmpRaw_1 = _stmt.getText(_columnIndexOfLocation)
                        }
                        // location's converter gets the raw text or null, and its nullable result
                        // is stored unchanged.
                        val _decoded_1: JournalLocation?
                        _decoded_1 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toJournalLocation(_tmpRaw_1)
                        val _tmpLocation: JournalLocation?
                        _tmpLocation = _decoded_1
                        val _tmpRaw_2: String?
                        if (_stmt.isNull(_columnIndexOfSongDetails)) {
                            _tmpRaw_2 = null
                        } else {
                            _tmpRaw_2 = _stmt.getText(_columnIndexOfSongDetails)
                        }
                        val _decoded_2: SongDetails?
                        _decoded_2 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toSongDetails(_tmpRaw_2)
                        val _tmpSongDetails: SongDetails?
                        _tmpSongDetails = _decoded_2
                        // audios is decoded through toAudiosList, the only converter here that
                        // produces a list of JournalAudio.
                        val _tmpRaw_3: String
                        _tmpRaw_3 = _stmt.getText(_columnIndexOfAudios)
                        val _decoded_3: List<JournalAudio>
                        _decoded_3 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toAudiosList(_tmpRaw_3)
                        val _tmpAudios: List<JournalAudio>
                        _tmpAudios = _decoded_3
                        // tags here is the journal's own tags column, decoded with the images
                        // converter; it is separate from the cross-reference table used in the
                        // join.
                        val _tmpRaw_4: String
                        _tmpRaw_4 = _stmt.getText(_columnIndexOfTags)
                        val _decoded_4: List<String>
                        _decoded_4 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toImagesList(_tmpRaw_4)
                        val _tmpTags: List<String> = _decoded_4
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
                        // Flag decoding runs getLong, then toInt, then != 0, so 1 reads true and 0
                        // reads false.
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
                        val _tmpIsBookmarked: Boolean
                        _tmpIsBookmarked = _tmp != 0
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
                        val _tmpIsArchived: Boolean
                        _tmpIsArchived = _tmp_1 != 0
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsDraft).toInt()
                        val _tmpIsDraft: Boolean
                        _tmpIsDraft = _tmp_2 != 0
                        // Because the query requires j.isLocked = 0, this flag decodes to false
                        // for every row returned here.
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
                        val _tmpIsLocked: Boolean
                        _tmpIsLocked = _tmp_3 != 0
                        val _tmpRaw_5: String?
                        if (_stmt.isNull(_columnIndexOfTheme)) {
                            _tmpRaw_5 = null
                        } else {
                            _tmpRaw_5 = _stmt.getText(_columnIndexOfTheme)
                        }
                        val _decoded_5: JournalTheme?
                        _decoded_5 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toJournalTheme(_tmpRaw_5)
                        val _tmpTheme: JournalTheme?
                        _tmpTheme = _decoded_5
                        // font is nullable plain text, and the isNull check keeps NULL as null.
                        val _tmpFont: String?
                        if (_stmt.isNull(_columnIndexOfFont)) {
                            _tmpFont = null
                        } else {
                            _tmpFont = _stmt.getText(_columnIndexOfFont)
                        }
                        val _tmpRaw_6: String?
                        if (_stmt.isNull(_columnIndexOfFontVariation)) {
                            _tmpRaw_6 = null
                        } else {
                            _tmpRaw_6 = _stmt.getText(_columnIndexOfFontVariation)
                        }
                        val _decoded_6: FontVariationConfig?
                        _decoded_6 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toFontVariationConfig(_tmpRaw_6)
                        val _tmpFontVariation: FontVariationConfig?
                        _tmpFontVariation = _decoded_6
                        // The WHERE clause requires j.deletedAt IS NULL, so every entity from this
                        // query gets a null deletedAt.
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
                        // cloudId may be NULL in the table, and this query does not filter on it,
                        // so the isNull check is needed.
                        val _tmpCloudId: String?
                        if (_stmt.isNull(_columnIndexOfCloudId)) {
                            _tmpCloudId = null
                        } else {
                            _tmpCloudId = _stmt.getText(_columnIndexOfCloudId)
                        }
                        // Construction is positional, in JournalEntity's order, identical to the
                        // other builders in this class.
                        _item =
                                JournalEntity(
                                        _tmpId,
                                        _tmpTitle,
                                        _tmpContent,
                                        _tmpEmoji,
                                        _tmpImages,
                                        _tmpLocation,
                                        _tmpSongDetails,
                                        _tmpAudios,
                                        _tmpTags,
                                        _tmpCreatedAt,
                                        _tmpUpdatedAt,
                                        _tmpDateTime,
                                        _tmpIsBookmarked,
                                        _tmpIsArchived,
                                        _tmpIsDraft,
                                        _tmpIsLocked,
                                        _tmpTheme,
                                        _tmpFont,
                                        _tmpFontVariation,
                                        _tmpDeletedAt,
                                        _tmpSyncedAt,
                                        _tmpCloudId
                                )
                        _result.add(_item)
                    }
                    // The list is returned through use, after the statement has been closed.
                    _result
                }
            // Same join as classId 0 but without the deletedAt and isLocked tests, so soft-deleted
            // and locked journals that carry the tag are returned as well, again in no stated
            // order.
            1 ->
                return (p1 as SQLiteConnection).prepare("\n        SELECT j.* FROM journals j\n        INNER JOIN journal_tag_cross_ref ref ON j.id = ref.id\n        WHERE ref.tagName = ?\n    ").use { _stmt ->
                    var _argIndex: Int = 1
                    // The tag text binds to the only placeholder, and matching is by equality, as
                    // in classId 0.
                    _stmt.bindText(_argIndex, this.query)
                    // Column indexes are resolved for this statement alone; the names are the same
                    // 22 as in every other query here.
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
                    // An unknown tag gives an empty list.
                    val _result: MutableList<JournalEntity> = mutableListOf<JournalEntity>()
                    // Each step yields one joined row, so a journal with two cross-reference rows
                    // for the same tag would be listed twice.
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
                        val _tmpRaw: String
                        _tmpRaw = _stmt.getText(_columnIndexOfImages)
                        val _decoded: List<String>
                        _decoded = this@JournalDaoQuery.impl.__journalTypeConverters.toImagesList(_tmpRaw)
                        val _tmpImages: List<String> = _decoded
                        val _tmpRaw_1: String?
                        if (_stmt.isNull(_columnIndexOfLocation)) {
                            _tmpRaw_1 = null
                        } else {
                            _tmpRaw_1 = _stmt.getText(_columnIndexOfLocation)
                        }
                        val _decoded_1: JournalLocation?
                        _decoded_1 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toJournalLocation(_tmpRaw_1)
                        val _tmpLocation: JournalLocation?
                        _tmpLocation = _decoded_1
                        val _tmpRaw_2: String?
                        if (_stmt.isNull(_columnIndexOfSongDetails)) {
                            _tmpRaw_2 = null
                        } else {
                            _tmpRaw_2 = _stmt.getText(_columnIndexOfSongDetails)
                        }
                        val _decoded_2: SongDetails?
                        _decoded_2 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toSongDetails(_tmpRaw_2)
                        val _tmpSongDetails: SongDetails?
                        _tmpSongDetails = _decoded_2
                        val _tmpRaw_3: String
                        _tmpRaw_3 = _stmt.getText(_columnIndexOfAudios)
                        val _decoded_3: List<JournalAudio>
                        _decoded_3 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toAudiosList(_tmpRaw_3)
                        val _tmpAudios: List<JournalAudio>
                        _tmpAudios = _decoded_3
                        val _tmpRaw_4: String
                        _tmpRaw_4 = _stmt.getText(_columnIndexOfTags)
                        val _decoded_4: List<String>
                        _decoded_4 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toImagesList(_tmpRaw_4)
                        val _tmpTags: List<String> = _decoded_4
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        // updatedAt keeps NULL as null rather than reading it as 0.
                        val _tmpUpdatedAt: Long?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        }
                        val _tmpDateTime: Long
                        _tmpDateTime = _stmt.getLong(_columnIndexOfDateTime)
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
                        val _tmpIsBookmarked: Boolean
                        _tmpIsBookmarked = _tmp != 0
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
                        val _tmpIsArchived: Boolean
                        _tmpIsArchived = _tmp_1 != 0
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsDraft).toInt()
                        val _tmpIsDraft: Boolean
                        _tmpIsDraft = _tmp_2 != 0
                        // This query has no isLocked filter, so this flag can read true, and
                        // callers see locked journals marked as such.
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
                        val _tmpIsLocked: Boolean
                        _tmpIsLocked = _tmp_3 != 0
                        val _tmpRaw_5: String?
                        if (_stmt.isNull(_columnIndexOfTheme)) {
                            _tmpRaw_5 = null
                        } else {
                            _tmpRaw_5 = _stmt.getText(_columnIndexOfTheme)
                        }
                        val _decoded_5: JournalTheme?
                        _decoded_5 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toJournalTheme(_tmpRaw_5)
                        val _tmpTheme: JournalTheme?
                        _tmpTheme = _decoded_5
                        val _tmpFont: String?
                        if (_stmt.isNull(_columnIndexOfFont)) {
                            _tmpFont = null
                        } else {
                            _tmpFont = _stmt.getText(_columnIndexOfFont)
                        }
                        val _tmpRaw_6: String?
                        if (_stmt.isNull(_columnIndexOfFontVariation)) {
                            _tmpRaw_6 = null
                        } else {
                            _tmpRaw_6 = _stmt.getText(_columnIndexOfFontVariation)
                        }
                        val _decoded_6: FontVariationConfig?
                        _decoded_6 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toFontVariationConfig(_tmpRaw_6)
                        val _tmpFontVariation: FontVariationConfig?
                        _tmpFontVariation = _decoded_6
                        // deletedAt is non-null for soft-deleted journals, which this query does
                        // not exclude.
                        val _tmpDeletedAt: Long?
                        if (_stmt.isNull(_columnIndexOfDeletedAt)) {
                            _tmpDeletedAt = null
                        } else {
                            _tmpDeletedAt = _stmt.getLong(_columnIndexOfDeletedAt)
                        }
                        // syncedAt keeps NULL as null, so unsynced journals stay distinguishable
                        // from a zero timestamp.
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
                        // Same positional order as the other builders.
                        _item =
                                JournalEntity(
                                        _tmpId,
                                        _tmpTitle,
                                        _tmpContent,
                                        _tmpEmoji,
                                        _tmpImages,
                                        _tmpLocation,
                                        _tmpSongDetails,
                                        _tmpAudios,
                                        _tmpTags,
                                        _tmpCreatedAt,
                                        _tmpUpdatedAt,
                                        _tmpDateTime,
                                        _tmpIsBookmarked,
                                        _tmpIsArchived,
                                        _tmpIsDraft,
                                        _tmpIsLocked,
                                        _tmpTheme,
                                        _tmpFont,
                                        _tmpFontVariation,
                                        _tmpDeletedAt,
                                        _tmpSyncedAt,
                                        _tmpCloudId
                                )
                        // Rows are appended in the order SQLite yields them.
                        _result.add(_item)
                    }
                    // The finished list is the result of use and of this branch.
                    _result
                }
            // Same filters as classId 0, sorted by dateTime newest first, with createdAt breaking
            // ties: two journals with dateTime 100 and createdAt 60 and 50 come back with 60
            // first.
            2 ->
                return (p1 as SQLiteConnection).prepare("\n        SELECT j.* FROM journals j\n        INNER JOIN journal_tag_cross_ref ref ON j.id = ref.id\n        WHERE ref.tagName = ? AND j.deletedAt IS NULL AND j.isLocked = 0\n        ORDER BY j.dateTime DESC, j.createdAt DESC\n    ").use { _stmt ->
                    var _argIndex: Int = 1
                    // The tag binds to the one placeholder; the ORDER BY takes no argument.
                    _stmt.bindText(_argIndex, this.query)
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
                    // Rows are appended in step order, so the list keeps the sequence set by ORDER
                    // BY.
                    val _result: MutableList<JournalEntity> = mutableListOf<JournalEntity>()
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
                        val _tmpRaw: String
                        _tmpRaw = _stmt.getText(_columnIndexOfImages)
                        val _decoded: List<String>
                        _decoded = this@JournalDaoQuery.impl.__journalTypeConverters.toImagesList(_tmpRaw)
                        val _tmpImages: List<String> = _decoded
                        val _tmpRaw_1: String?
                        if (_stmt.isNull(_columnIndexOfLocation)) {
                            _tmpRaw_1 = null
                        } else {
                            _tmpRaw_1 = _stmt.getText(_columnIndexOfLocation)
                        }
                        val _decoded_1: JournalLocation?
                        _decoded_1 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toJournalLocation(_tmpRaw_1)
                        val _tmpLocation: JournalLocation?
                        _tmpLocation = _decoded_1
                        val _tmpRaw_2: String?
                        if (_stmt.isNull(_columnIndexOfSongDetails)) {
                            _tmpRaw_2 = null
                        } else {
                            _tmpRaw_2 = _stmt.getText(_columnIndexOfSongDetails)
                        }
                        val _decoded_2: SongDetails?
                        _decoded_2 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toSongDetails(_tmpRaw_2)
                        val _tmpSongDetails: SongDetails?
                        _tmpSongDetails = _decoded_2
                        val _tmpRaw_3: String
                        _tmpRaw_3 = _stmt.getText(_columnIndexOfAudios)
                        val _decoded_3: List<JournalAudio>
                        _decoded_3 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toAudiosList(_tmpRaw_3)
                        val _tmpAudios: List<JournalAudio>
                        _tmpAudios = _decoded_3
                        val _tmpRaw_4: String
                        _tmpRaw_4 = _stmt.getText(_columnIndexOfTags)
                        val _decoded_4: List<String>
                        _decoded_4 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toImagesList(_tmpRaw_4)
                        val _tmpTags: List<String> = _decoded_4
                        // createdAt is the second sort key in this query; it decides the order
                        // only among journals with equal dateTime.
                        val _tmpCreatedAt: Long
                        _tmpCreatedAt = _stmt.getLong(_columnIndexOfCreatedAt)
                        val _tmpUpdatedAt: Long?
                        if (_stmt.isNull(_columnIndexOfUpdatedAt)) {
                            _tmpUpdatedAt = null
                        } else {
                            _tmpUpdatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)
                        }
                        // dateTime is the first sort key, so the list runs from the largest
                        // dateTime down.
                        val _tmpDateTime: Long
                        _tmpDateTime = _stmt.getLong(_columnIndexOfDateTime)
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
                        val _tmpIsBookmarked: Boolean
                        _tmpIsBookmarked = _tmp != 0
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
                        val _tmpIsArchived: Boolean
                        _tmpIsArchived = _tmp_1 != 0
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsDraft).toInt()
                        val _tmpIsDraft: Boolean
                        _tmpIsDraft = _tmp_2 != 0
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
                        val _tmpIsLocked: Boolean
                        _tmpIsLocked = _tmp_3 != 0
                        val _tmpRaw_5: String?
                        if (_stmt.isNull(_columnIndexOfTheme)) {
                            _tmpRaw_5 = null
                        } else {
                            _tmpRaw_5 = _stmt.getText(_columnIndexOfTheme)
                        }
                        val _decoded_5: JournalTheme?
                        _decoded_5 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toJournalTheme(_tmpRaw_5)
                        val _tmpTheme: JournalTheme?
                        _tmpTheme = _decoded_5
                        val _tmpFont: String?
                        if (_stmt.isNull(_columnIndexOfFont)) {
                            _tmpFont = null
                        } else {
                            _tmpFont = _stmt.getText(_columnIndexOfFont)
                        }
                        val _tmpRaw_6: String?
                        if (_stmt.isNull(_columnIndexOfFontVariation)) {
                            _tmpRaw_6 = null
                        } else {
                            _tmpRaw_6 = _stmt.getText(_columnIndexOfFontVariation)
                        }
                        val _decoded_6: FontVariationConfig?
                        _decoded_6 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toFontVariationConfig(_tmpRaw_6)
                        val _tmpFontVariation: FontVariationConfig?
                        _tmpFontVariation = _decoded_6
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
                        // Construction follows the same positional order as the other builders.
                        _item =
                                JournalEntity(
                                        _tmpId,
                                        _tmpTitle,
                                        _tmpContent,
                                        _tmpEmoji,
                                        _tmpImages,
                                        _tmpLocation,
                                        _tmpSongDetails,
                                        _tmpAudios,
                                        _tmpTags,
                                        _tmpCreatedAt,
                                        _tmpUpdatedAt,
                                        _tmpDateTime,
                                        _tmpIsBookmarked,
                                        _tmpIsArchived,
                                        _tmpIsDraft,
                                        _tmpIsLocked,
                                        _tmpTheme,
                                        _tmpFont,
                                        _tmpFontVariation,
                                        _tmpDeletedAt,
                                        _tmpSyncedAt,
                                        _tmpCloudId
                                )
                        // Appending in step order keeps the ORDER BY sequence in the list.
                        _result.add(_item)
                    }
                    // The sorted list is the result of use and of this branch; when no journals
                    // match, it is empty.
                    _result
                }
            // Title search is delegated to queryByTitle, which binds the same query field; the
            // connection is cast here just as in the other branches.
            3 -> return queryByTitle((p1 as SQLiteConnection))
            else ->
                return (p1 as SQLiteConnection).prepare("SELECT * FROM journals WHERE id = ?").use { _stmt ->
                    var _argIndex: Int = 1
                    // Here query holds a journal id. There is no deletedAt or isLocked filter, so
                    // a deleted or locked journal is still found by its id.
                    _stmt.bindText(_argIndex, this.query)
                    // Column positions are resolved even when the id matches nothing, so a missing
                    // column throws before the empty result is known.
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
                    // _result is a val assigned on both branches of the if that follows, which is
                    // what lets it be declared without a value.
                    val _result: JournalEntity?
                    if (_stmt.step()) {
                        // Reached only when the first step found a row; only that row is read, and
                        // any later rows are never stepped to.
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
                        // images and tags both decode through toImagesList, as in the list
                        // queries.
                        val _tmpRaw: String
                        _tmpRaw = _stmt.getText(_columnIndexOfImages)
                        val _decoded: List<String>
                        _decoded = this@JournalDaoQuery.impl.__journalTypeConverters.toImagesList(_tmpRaw)
                        val _tmpImages: List<String> = _decoded
                        val _tmpRaw_1: String?
                        if (_stmt.isNull(_columnIndexOfLocation)) {
                            _tmpRaw_1 = null
                        } else {
                            _tmpRaw_1 = _stmt.getText(_columnIndexOfLocation)
                        }
                        val _decoded_1: JournalLocation?
                        _decoded_1 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toJournalLocation(_tmpRaw_1)
                        val _tmpLocation: JournalLocation?
                        _tmpLocation = _decoded_1
                        val _tmpRaw_2: String?
                        if (_stmt.isNull(_columnIndexOfSongDetails)) {
                            _tmpRaw_2 = null
                        } else {
                            _tmpRaw_2 = _stmt.getText(_columnIndexOfSongDetails)
                        }
                        val _decoded_2: SongDetails?
                        _decoded_2 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toSongDetails(_tmpRaw_2)
                        val _tmpSongDetails: SongDetails?
                        _tmpSongDetails = _decoded_2
                        val _tmpRaw_3: String
                        _tmpRaw_3 = _stmt.getText(_columnIndexOfAudios)
                        val _decoded_3: List<JournalAudio>
                        _decoded_3 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toAudiosList(_tmpRaw_3)
                        val _tmpAudios: List<JournalAudio>
                        _tmpAudios = _decoded_3
                        val _tmpRaw_4: String
                        _tmpRaw_4 = _stmt.getText(_columnIndexOfTags)
                        val _decoded_4: List<String>
                        _decoded_4 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toImagesList(_tmpRaw_4)
                        val _tmpTags: List<String> = _decoded_4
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
                        val _tmp: Int
                        _tmp = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
                        val _tmpIsBookmarked: Boolean
                        _tmpIsBookmarked = _tmp != 0
                        val _tmp_1: Int
                        _tmp_1 = _stmt.getLong(_columnIndexOfIsArchived).toInt()
                        val _tmpIsArchived: Boolean
                        _tmpIsArchived = _tmp_1 != 0
                        val _tmp_2: Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsDraft).toInt()
                        val _tmpIsDraft: Boolean
                        _tmpIsDraft = _tmp_2 != 0
                        // isLocked can be true here, since the id lookup does not filter on it.
                        val _tmp_3: Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfIsLocked).toInt()
                        val _tmpIsLocked: Boolean
                        _tmpIsLocked = _tmp_3 != 0
                        val _tmpRaw_5: String?
                        if (_stmt.isNull(_columnIndexOfTheme)) {
                            _tmpRaw_5 = null
                        } else {
                            _tmpRaw_5 = _stmt.getText(_columnIndexOfTheme)
                        }
                        val _decoded_5: JournalTheme?
                        _decoded_5 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toJournalTheme(_tmpRaw_5)
                        val _tmpTheme: JournalTheme?
                        _tmpTheme = _decoded_5
                        val _tmpFont: String?
                        if (_stmt.isNull(_columnIndexOfFont)) {
                            _tmpFont = null
                        } else {
                            _tmpFont = _stmt.getText(_columnIndexOfFont)
                        }
                        val _tmpRaw_6: String?
                        if (_stmt.isNull(_columnIndexOfFontVariation)) {
                            _tmpRaw_6 = null
                        } else {
                            _tmpRaw_6 = _stmt.getText(_columnIndexOfFontVariation)
                        }
                        val _decoded_6: FontVariationConfig?
                        _decoded_6 =
                                this@JournalDaoQuery.impl.__journalTypeConverters.toFontVariationConfig(_tmpRaw_6)
                        val _tmpFontVariation: FontVariationConfig?
                        _tmpFontVariation = _decoded_6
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
                        // Construction is positional, in JournalEntity's order, the same as every
                        // list builder in this class.
                        _result =
                                JournalEntity(
                                        _tmpId,
                                        _tmpTitle,
                                        _tmpContent,
                                        _tmpEmoji,
                                        _tmpImages,
                                        _tmpLocation,
                                        _tmpSongDetails,
                                        _tmpAudios,
                                        _tmpTags,
                                        _tmpCreatedAt,
                                        _tmpUpdatedAt,
                                        _tmpDateTime,
                                        _tmpIsBookmarked,
                                        _tmpIsArchived,
                                        _tmpIsDraft,
                                        _tmpIsLocked,
                                        _tmpTheme,
                                        _tmpFont,
                                        _tmpFontVariation,
                                        _tmpDeletedAt,
                                        _tmpSyncedAt,
                                        _tmpCloudId
                                )
                    } else {
                        // An id with no row gives null rather than an exception.
                        _result = null
                    }
                    // The entity or null is returned through use, after the statement is closed.
                    _result
                }
        }
    }
}
