/*
 * Runs one of four statements on a SQLite connection, chosen by variant, using the two text fields
 * as parameters. Variants 0 to 2 change tag data in place and return Unit. Variant 0 copies a
 * tag's journal links to another tag name. Variant 1 renames a row in tags, and variant 2 renames
 * a tag in the link table. Any other variant returns the first matching song_library row as a
 * SongLibraryEntity, or null. Each statement is stepped once and always closed in a finally block.
 */
package com.zaltafen.june.core.data.database.journal

import androidx.sqlite.SQLiteConnection

import androidx.room.util.getColumnIndexOrThrow

import com.zaltafen.june.core.data.database.song.SongLibraryEntity

// Variants 0-2 run tag statements and return Unit; any other variant looks up a song by title and artist.
class JournalTagOrSongStatement(
    @JvmField val firstText: String,
    @JvmField val secondText: String,
    @JvmField val variant: Int
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        return when (variant) {
            0 -> {
                val tagName = firstText
                val masterTag = secondText
                val _connection = input as SQLiteConnection
                // Every journal linked to masterTag also gets a link to tagName. OR IGNORE skips
                // rows that would break a uniqueness constraint, such as a journal that already
                // has tagName, so a repeated merge adds no duplicates and does not fail.
                val _stmt = _connection.prepare("\n        INSERT OR IGNORE INTO journal_tag_cross_ref (id, tagName)\n        SELECT id, ? FROM journal_tag_cross_ref WHERE tagName = ?\n    ")
                try {
                    _stmt.bindText(1, tagName)
                    _stmt.bindText(2, masterTag)
                    // A single step runs the whole INSERT ... SELECT, because the statement
                    // returns no rows.
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            1 -> {
                val newTagName = firstText
                val oldTagName = secondText
                val _connection = input as SQLiteConnection
                // Only the row in tags changes here; journal links that use the old name are
                // changed by variant 2.
                val _stmt = _connection.prepare("UPDATE tags SET name = ? WHERE name = ?")
                try {
                    _stmt.bindText(1, newTagName)
                    _stmt.bindText(2, oldTagName)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            2 -> {
                val newTag = firstText
                val oldTag = secondText
                val _connection = input as SQLiteConnection
                // Every link row with the old tag name is renamed. If the new name already exists
                // for the same journal, the result depends on the table's constraints.
                val _stmt = _connection.prepare("UPDATE journal_tag_cross_ref SET tagName = ? WHERE tagName = ?")
                try {
                    _stmt.bindText(1, newTag)
                    _stmt.bindText(2, oldTag)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            else -> {
                val _connection = input as SQLiteConnection
                // The match trims spaces and ignores case on both sides. For example, " Song " by
                // "ARTIST" matches "song" by "artist". SQLite's LOWER folds only ASCII letters,
                // and with no ORDER BY, which duplicate match LIMIT 1 returns is not defined.
                val _stmt = _connection.prepare("SELECT * FROM song_library WHERE LOWER(TRIM(title)) = LOWER(TRIM(?)) AND LOWER(TRIM(artistName)) = LOWER(TRIM(?)) LIMIT 1")
                try {
                    // firstText is the title and secondText is the artist name, in the order of
                    // the two placeholders.
                    _stmt.bindText(1, firstText)
                    _stmt.bindText(2, secondText)
                    val _columnIndexOfContentHash = getColumnIndexOrThrow(_stmt, "contentHash")
                    val _columnIndexOfLocalPath = getColumnIndexOrThrow(_stmt, "localPath")
                    val _columnIndexOfLocalArtPath = getColumnIndexOrThrow(_stmt, "localArtPath")
                    val _columnIndexOfSourceUrl = getColumnIndexOrThrow(_stmt, "sourceUrl")
                    val _columnIndexOfSourceType = getColumnIndexOrThrow(_stmt, "sourceType")
                    val _columnIndexOfTitle = getColumnIndexOrThrow(_stmt, "title")
                    val _columnIndexOfArtistName = getColumnIndexOrThrow(_stmt, "artistName")
                    val _columnIndexOfAlbumName = getColumnIndexOrThrow(_stmt, "albumName")
                    val _columnIndexOfGenre = getColumnIndexOrThrow(_stmt, "genre")
                    val _columnIndexOfThumbnailUrl = getColumnIndexOrThrow(_stmt, "thumbnailUrl")
                    val _columnIndexOfAddedAt = getColumnIndexOrThrow(_stmt, "addedAt")
                    // Only the first row is read. When nothing matches, the result is null rather
                    // than an exception.
                    if (_stmt.step()) {
                        val contentHash = _stmt.getText(_columnIndexOfContentHash)
                        val localPath = _stmt.getText(_columnIndexOfLocalPath)
                        // Only the optional columns are checked for NULL; the others are read
                        // directly as required values.
                        val localArtPath = if (_stmt.isNull(_columnIndexOfLocalArtPath)) null else _stmt.getText(_columnIndexOfLocalArtPath)
                        val sourceUrl = if (_stmt.isNull(_columnIndexOfSourceUrl)) null else _stmt.getText(_columnIndexOfSourceUrl)
                        val sourceType = _stmt.getText(_columnIndexOfSourceType)
                        val title = _stmt.getText(_columnIndexOfTitle)
                        val artistName = _stmt.getText(_columnIndexOfArtistName)
                        val albumName = if (_stmt.isNull(_columnIndexOfAlbumName)) null else _stmt.getText(_columnIndexOfAlbumName)
                        val genre = if (_stmt.isNull(_columnIndexOfGenre)) null else _stmt.getText(_columnIndexOfGenre)
                        val thumbnailUrl = if (_stmt.isNull(_columnIndexOfThumbnailUrl)) null else _stmt.getText(_columnIndexOfThumbnailUrl)
                        val addedAt = _stmt.getLong(_columnIndexOfAddedAt)
                        SongLibraryEntity(contentHash, localPath, localArtPath, sourceUrl, sourceType, title, artistName, albumName, genre, thumbnailUrl, addedAt)
                    } else {
                        null
                    }
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
