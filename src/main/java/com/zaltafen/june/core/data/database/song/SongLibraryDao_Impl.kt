/*
 * Runs the song_library SQL for SongLibraryDao over Room's connection API. Each suspend method
 * goes through performSuspending: reads use a read-only connection outside a transaction, and
 * writes run inside one. observeAll builds a Flow that re-runs its query whenever song_library
 * changes. Two helpers are shared: bindAll fills the eleven columns for both halves of the upsert
 * adapter, and readRows maps result rows by column name. The class holds no state beyond the
 * database and the adapter.
 */
package com.zaltafen.june.core.data.database.song

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.zaltafen.june.core.data.database.journal.JournalTagOrSongStatement

import kotlinx.coroutines.flow.Flow

/**
 * Hand-written stand-in for the code Room generates for [SongLibraryDao].
 */
class SongLibraryDao_Impl(
    @JvmField val __db: RoomDatabase,
) : SongLibraryDao {

    /**
     * Upsert runs the INSERT first. If that fails on the contentHash primary key, it runs the
     * UPDATE for the same entity instead, so re-adding a song overwrites every column of the
     * stored row.
     */
    private val __upsertAdapterOfSongLibraryEntity: EntityUpsertAdapter<SongLibraryEntity> = EntityUpsertAdapter(
        object : EntityInsertAdapter<SongLibraryEntity>() {
            // The order of this column list must match the indices 1 to 11 that bindAll uses.
            override fun createQuery(): String =
                "INSERT INTO `song_library` (`contentHash`,`localPath`,`localArtPath`,`sourceUrl`,`sourceType`,`title`,`artistName`,`albumName`,`genre`,`thumbnailUrl`,`addedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

            override fun bind(statement: SQLiteStatement, entity: SongLibraryEntity) = bindAll(statement, entity)
        },
        object : EntityDeleteOrUpdateAdapter<SongLibraryEntity>() {
            override fun createQuery(): String =
                "UPDATE `song_library` SET `contentHash` = ?,`localPath` = ?,`localArtPath` = ?,`sourceUrl` = ?,`sourceType` = ?,`title` = ?,`artistName` = ?,`albumName` = ?,`genre` = ?,`thumbnailUrl` = ?,`addedAt` = ? WHERE `contentHash` = ?"

            override fun bind(statement: SQLiteStatement, entity: SongLibraryEntity) {
                bindAll(statement, entity)
                // bindAll fills placeholders 1 to 11 of the SET clause, and the 12th is the WHERE
                // key, bound to the same hash. So the row is found by its own key and keeps it.
                statement.bindText(12, entity.contentHash)
            }
        },
    )

    private fun bindAll(statement: SQLiteStatement, entity: SongLibraryEntity) {
        statement.bindText(1, entity.contentHash)
        statement.bindText(2, entity.localPath)
        bindNullable(statement, 3, entity.localArtPath)
        bindNullable(statement, 4, entity.sourceUrl)
        statement.bindText(5, entity.sourceType)
        statement.bindText(6, entity.title)
        statement.bindText(7, entity.artistName)
        bindNullable(statement, 8, entity.albumName)
        bindNullable(statement, 9, entity.genre)
        bindNullable(statement, 10, entity.thumbnailUrl)
        statement.bindLong(11, entity.addedAt)
    }

    /**
     * bindText takes a non-null String, so a null value is bound as SQL NULL instead.
     */
    private fun bindNullable(statement: SQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindText(index, value)
    }

    /** Maps the remaining rows of a `SELECT * FROM song_library` statement. */
    private fun readRows(stmt: SQLiteStatement, limit: Int = Int.MAX_VALUE): List<SongLibraryEntity> {
        // Indices are resolved by name once per statement, so the column order of SELECT * doesn't
        // matter. A missing column throws before any row is read.
        val contentHash = getColumnIndexOrThrow(stmt, "contentHash")
        val localPath = getColumnIndexOrThrow(stmt, "localPath")
        val localArtPath = getColumnIndexOrThrow(stmt, "localArtPath")
        val sourceUrl = getColumnIndexOrThrow(stmt, "sourceUrl")
        val sourceType = getColumnIndexOrThrow(stmt, "sourceType")
        val title = getColumnIndexOrThrow(stmt, "title")
        val artistName = getColumnIndexOrThrow(stmt, "artistName")
        val albumName = getColumnIndexOrThrow(stmt, "albumName")
        val genre = getColumnIndexOrThrow(stmt, "genre")
        val thumbnailUrl = getColumnIndexOrThrow(stmt, "thumbnailUrl")
        val addedAt = getColumnIndexOrThrow(stmt, "addedAt")
        // Only the nullable columns go through this check; the others are read directly.
        fun text(index: Int): String? = if (stmt.isNull(index)) null else stmt.getText(index)
        val result = mutableListOf<SongLibraryEntity>()
        // The size test comes before step(), so with limit 1 the loop stops after one row without
        // advancing again. With the default limit it reads until step() returns false, and a query
        // with no rows yields an empty list.
        while (result.size < limit && stmt.step()) {
            result.add(
                SongLibraryEntity(
                    stmt.getText(contentHash),
                    stmt.getText(localPath),
                    text(localArtPath),
                    text(sourceUrl),
                    stmt.getText(sourceType),
                    stmt.getText(title),
                    stmt.getText(artistName),
                    text(albumName),
                    text(genre),
                    text(thumbnailUrl),
                    stmt.getLong(addedAt),
                )
            )
        }
        return result
    }

    override suspend fun upsert(entity: SongLibraryEntity) {
        // Read-only is false and in-transaction is true, so the insert and any fallback update run
        // as one transaction.
        performSuspending(__db, false, true) { __upsertAdapterOfSongLibraryEntity.upsert(it, entity) }
    }

    override suspend fun getByHash(hash: String): SongLibraryEntity? =
        performSuspending(__db, true, false) { connection ->
            connection.prepare("SELECT * FROM song_library WHERE contentHash = ?").use {
                it.bindText(1, hash)
                readRows(it, 1).firstOrNull()
            }
        }

    override suspend fun getBySourceUrl(sourceUrl: String): SongLibraryEntity? =
        performSuspending(__db, true, false) { connection ->
            connection.prepare("SELECT * FROM song_library WHERE sourceUrl = ? LIMIT 1").use {
                it.bindText(1, sourceUrl)
                // sourceUrl is not a key, so several rows can match. With no ORDER BY, which one
                // comes back is up to SQLite.
                readRows(it, 1).firstOrNull()
            }
        }

    /**
     * The query runs inside a JournalTagOrSongStatement built from title, artist and 3. Its result
     * is cast, so anything other than a SongLibraryEntity or null throws ClassCastException.
     */
    override suspend fun getByTitleAndArtist(title: String, artist: String): SongLibraryEntity? =
        performSuspending(__db, true, false, JournalTagOrSongStatement(title, artist, 3)) as SongLibraryEntity?

    override fun observeAll(): Flow<List<SongLibraryEntity>> =
        createFlow(__db, false, arrayOf("song_library")) { connection ->
            connection.prepare(ALL_SQL).use { readRows(it) }
        }

    /**
     * Shares ALL_SQL with observeAll, so a one-shot read and the observed list come in the same
     * order.
     */
    override suspend fun getAll(): List<SongLibraryEntity> =
        performSuspending(__db, true, false) { connection ->
            connection.prepare(ALL_SQL).use { readRows(it) }
        }

    override suspend fun deleteByHash(hash: String) {
        performSuspending(__db, false, true) { connection ->
            connection.prepare("DELETE FROM song_library WHERE contentHash = ?").use {
                it.bindText(1, hash)
                // A single step() runs the DELETE; an unknown hash removes nothing and raises no
                // error.
                it.step()
            }
        }
    }

    override suspend fun updateMetadata(
        hash: String,
        title: String,
        artist: String,
        album: String?,
        genre: String?,
        coverArtUrl: String?,
    ) {
        performSuspending(__db, false, true) { connection ->
            connection.prepare("UPDATE song_library SET title = ?, artistName = ?, albumName = ?, genre = ?, localArtPath = ? WHERE contentHash = ?").use {
                it.bindText(1, title)
                it.bindText(2, artist)
                bindNullable(it, 3, album)
                bindNullable(it, 4, genre)
                bindNullable(it, 5, coverArtUrl)
                it.bindText(6, hash)
                // Only the five metadata columns change. localPath, sourceUrl, sourceType,
                // thumbnailUrl and addedAt keep their stored values, and an unknown hash updates
                // no row.
                it.step()
            }
        }
    }

    private companion object {
        /** Newest additions first. */
        const val ALL_SQL = "SELECT * FROM song_library ORDER BY addedAt DESC"
    }
}
