/*
 * One callable object does one of two jobs, chosen by variant. Variant 0 takes a SQLite connection
 * and returns journals whose dateTime falls in an inclusive range. Those journals are not deleted
 * and not locked, and they come newest first as JournalEntity objects. Any other variant takes a
 * Compose DrawScope. It draws the newest level values as rounded vertical bars aligned to the
 * right, then a dot at the right edge. The two Long fields hold the range bounds in the query
 * variant and packed colors in the draw variant. target holds the DAO or the list of levels.
 */
package com.zaltafen.june.core.data.database.journal

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.dp
import androidx.sqlite.SQLiteConnection

import androidx.room.util.getColumnIndexOrThrow

import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.JournalLocation
import com.zaltafen.june.core.domain.model.JournalTheme
import com.zaltafen.june.core.domain.model.SongDetails

// Variant 0 loads the unlocked, undeleted journals of a date range; any other variant draws level bars and an end dot.
class JournalRangeQueryOrWaveformDraw private constructor(
    @JvmField val variant: Int,
    @JvmField val startOrBarColor: Long,
    @JvmField val endOrDotColor: Long,
    @JvmField val target: Any?
) : (Any?) -> Any? {

    /**
     * Builds the drawing variant; levels must hold Number values, ideally from 0 to 1, because
     * values outside that range are clamped.
     */
    constructor(startOrBarColor: Long, endOrDotColor: Long, levels: List<*>) : this(1, startOrBarColor, endOrDotColor, levels)

    /**
     * Builds the query variant; the two Longs are the inclusive lower and upper bounds compared
     * with dateTime.
     */
    constructor(startOrBarColor: Long, endOrDotColor: Long, dao: JournalDao_Impl) : this(0, startOrBarColor, endOrDotColor, dao)

    override fun invoke(input: Any?): Any? {
        return when (variant) {
            0 -> {
                val dao = target as JournalDao_Impl
                val _connection = input as SQLiteConnection
                // Both bounds are inclusive. Rows with equal dateTime are ordered by createdAt,
                // newest first, so the order is stable for journals sharing a timestamp.
                val __sql = " SELECT * FROM journals WHERE deletedAt IS NULL AND isLocked = 0 AND dateTime >= ? AND dateTime <= ? ORDER BY dateTime DESC, createdAt DESC "
                // The statement is closed in the finally block, so it is released even when
                // binding, reading or a converter throws.
                val _stmt = _connection.prepare(__sql)
                try {
                    var _argIndex = 1
                    _stmt.bindLong(_argIndex, startOrBarColor)
                    _argIndex = 2
                    _stmt.bindLong(_argIndex, endOrDotColor)
                    // Column positions are looked up once before the row loop.
                    // getColumnIndexOrThrow fails at once if the table lacks a named column,
                    // instead of failing later on a row.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfContent = getColumnIndexOrThrow(_stmt, "content")
                    val _columnIndexOfEmoji = getColumnIndexOrThrow(_stmt, "emoji")
                    val _columnIndexOfImages = getColumnIndexOrThrow(_stmt, "images")
                    val _columnIndexOfLocation = getColumnIndexOrThrow(_stmt, "location")
                    val _columnIndexOfSongDetails = getColumnIndexOrThrow(_stmt, "songDetails")
                    val _columnIndexOfAudios = getColumnIndexOrThrow(_stmt, "audios")
                    val _columnIndexOfTags = getColumnIndexOrThrow(_stmt, "tags")
                    val _columnIndexOfCreatedAt = getColumnIndexOrThrow(_stmt, "createdAt")
                    val _columnIndexOfUpdatedAt = getColumnIndexOrThrow(_stmt, "updatedAt")
                    val _columnIndexOfDateTime = getColumnIndexOrThrow(_stmt, "dateTime")
                    val _columnIndexOfIsBookmarked = getColumnIndexOrThrow(_stmt, "isBookmarked")
                    val _columnIndexOfIsArchived = getColumnIndexOrThrow(_stmt, "isArchived")
                    val _columnIndexOfIsDraft = getColumnIndexOrThrow(_stmt, "isDraft")
                    val _columnIndexOfIsLocked = getColumnIndexOrThrow(_stmt, "isLocked")
                    val _columnIndexOfTheme = getColumnIndexOrThrow(_stmt, "theme")
                    val _columnIndexOfFont = getColumnIndexOrThrow(_stmt, "font")
                    val _columnIndexOfFontVariation = getColumnIndexOrThrow(_stmt, "fontVariation")
                    val _columnIndexOfDeletedAt = getColumnIndexOrThrow(_stmt, "deletedAt")
                    val _columnIndexOfSyncedAt = getColumnIndexOrThrow(_stmt, "syncedAt")
                    val _columnIndexOfCloudId = getColumnIndexOrThrow(_stmt, "cloudId")
                    // If no row matches, the result is an empty list, never null.
                    val _result = ArrayList<JournalEntity>()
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
                        val _imagesJson: String
                        _imagesJson = _stmt.getText(_columnIndexOfImages)
                        // The images text is always read, because the insert and update adapters
                        // always bind text for it, and the converter turns it back into a list.
                        _tmpImages = dao.__journalTypeConverters.toImagesList(_imagesJson)
                        val _tmpLocation: JournalLocation?
                        val _locationJson: String?
                        if (_stmt.isNull(_columnIndexOfLocation)) {
                            _locationJson = null
                        } else {
                            _locationJson = _stmt.getText(_columnIndexOfLocation)
                        }
                        // A null location text is still passed to the converter, which decides
                        // what a missing location becomes.
                        _tmpLocation = dao.__journalTypeConverters.toJournalLocation(_locationJson)
                        val _tmpSongDetails: SongDetails?
                        val _songDetailsJson: String?
                        if (_stmt.isNull(_columnIndexOfSongDetails)) {
                            _songDetailsJson = null
                        } else {
                            _songDetailsJson = _stmt.getText(_columnIndexOfSongDetails)
                        }
                        _tmpSongDetails = dao.__journalTypeConverters.toSongDetails(_songDetailsJson)
                        val _tmpAudios: List<JournalAudio>
                        val _audiosJson: String
                        _audiosJson = _stmt.getText(_columnIndexOfAudios)
                        _tmpAudios = dao.__journalTypeConverters.toAudiosList(_audiosJson)
                        val _tmpTags: List<String>
                        val _tagsJson: String
                        _tagsJson = _stmt.getText(_columnIndexOfTags)
                        // Tags use the same list converter as images, mirroring how the adapters
                        // store them.
                        _tmpTags = dao.__journalTypeConverters.toImagesList(_tagsJson)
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
                        val _isBookmarkedValue: Int
                        _isBookmarkedValue = _stmt.getLong(_columnIndexOfIsBookmarked).toInt()
                        // Any nonzero stored value counts as true, not only 1.
                        _tmpIsBookmarked = _isBookmarkedValue != 0
                        val _tmpIsArchived: Boolean
                        val _isArchivedValue: Int
                        _isArchivedValue = _stmt.getLong(_columnIndexOfIsArchived).toInt()
                        _tmpIsArchived = _isArchivedValue != 0
                        val _tmpIsDraft: Boolean
                        val _isDraftValue: Int
                        _isDraftValue = _stmt.getLong(_columnIndexOfIsDraft).toInt()
                        _tmpIsDraft = _isDraftValue != 0
                        val _tmpIsLocked: Boolean
                        val _isLockedValue: Int
                        _isLockedValue = _stmt.getLong(_columnIndexOfIsLocked).toInt()
                        _tmpIsLocked = _isLockedValue != 0
                        val _tmpTheme: JournalTheme?
                        val _themeJson: String?
                        if (_stmt.isNull(_columnIndexOfTheme)) {
                            _themeJson = null
                        } else {
                            _themeJson = _stmt.getText(_columnIndexOfTheme)
                        }
                        _tmpTheme = dao.__journalTypeConverters.toJournalTheme(_themeJson)
                        val _tmpFont: String?
                        if (_stmt.isNull(_columnIndexOfFont)) {
                            _tmpFont = null
                        } else {
                            _tmpFont = _stmt.getText(_columnIndexOfFont)
                        }
                        val _tmpFontVariation: FontVariationConfig?
                        val _fontVariationJson: String?
                        if (_stmt.isNull(_columnIndexOfFontVariation)) {
                            _fontVariationJson = null
                        } else {
                            _fontVariationJson = _stmt.getText(_columnIndexOfFontVariation)
                        }
                        _tmpFontVariation = dao.__journalTypeConverters.toFontVariationConfig(_fontVariationJson)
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
                        // Arguments are positional and follow the JournalEntity constructor order,
                        // which is the same column order the adapters bind.
                        _item = JournalEntity(_tmpId,_tmpTitle,_tmpContent,_tmpEmoji,_tmpImages,_tmpLocation,_tmpSongDetails,_tmpAudios,_tmpTags,_tmpCreatedAt,_tmpUpdatedAt,_tmpDateTime,_tmpIsBookmarked,_tmpIsArchived,_tmpIsDraft,_tmpIsLocked,_tmpTheme,_tmpFont,_tmpFontVariation,_tmpDeletedAt,_tmpSyncedAt,_tmpCloudId)
                        _result.add(_item)
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                val levels = target as List<*>
                val scope = input as DrawScope
                with(scope) {
                    val width = size.width
                    val height = size.height
                    val centerY = height / 2.0f
                    // Each bar is 4dp wide with a 4dp gap, so one step is 8dp in pixels.
                    val barWidth = 4.dp.toPx()
                    val step = 4.dp.toPx() + barWidth
                    // For example, a width of 100px at one pixel per dp gives step 8 and 12
                    // fitting bars; a width under one step gives 0.
                    val fittingBars = (width / step).toInt()
                    // Only the newest levels that fit the width are drawn, right-aligned.
                    val visible = levels.takeLast(if (fittingBars >= 1) fittingBars else 1)
                    // For example, 12 visible bars at step 8 in a width of 100 start at x = 4.
                    // Fewer levels start further right, an empty list starts at the right edge,
                    // and a forced single bar in a narrow canvas can start at a negative x.
                    val startX = width - visible.size * step
                    for (index in 0 until visible.size) {
                        // The level is clamped to 0.05 to 1.0 and scaled to 85% of the height. At
                        // height 40, a level of 0.5 gives 17px, a level above 1 gives 34px, and a
                        // level of 0 gives 1.7px. Elements that are not Number throw
                        // ClassCastException.
                        var barHeight = 0.85f * height * (visible[index] as Number).toFloat().coerceIn(0.05f, 1.0f)
                        val minBarHeight = 6.dp.toPx()
                        // A floor of 6dp keeps quiet levels visible. In the example above, the
                        // 1.7px bar grows to 6px.
                        if (barHeight < minBarHeight) {
                            barHeight = minBarHeight
                        }
                        val x = index * step + startX
                        // Bars are centered vertically, so they grow up and down evenly from the
                        // middle line.
                        val top = centerY - barHeight / 2.0f
                        drawLine(
                            color = Color(startOrBarColor.toULong()),
                            start = Offset(x, top),
                            end = Offset(x, top + barHeight),
                            strokeWidth = barWidth,
                            cap = StrokeCap.Round
                        )
                    }
                    val dotRadius = 4.dp.toPx()
                    // Because startX is width minus the bars' total span, endX comes back to the
                    // right edge, for example 12 × 8 + 4 = 100.
                    val endX = visible.size * step + startX
                    // The center is pulled in by the radius so the whole dot stays inside the
                    // canvas; with a width of 100 and radius 4 it sits at x = 96.
                    val maxX = width - dotRadius
                    drawCircle(
                        color = Color(endOrDotColor.toULong()),
                        radius = dotRadius,
                        center = Offset(if (endX > maxX) maxX else endX, centerY)
                    )
                }
                // Drawing returns Unit, so callers of this variant must ignore the result.
                Unit
            }
        }
    }
}
