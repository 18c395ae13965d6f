/*
 * Provides the concrete JournalDatabase that Room instantiates. It creates the five tables
 * described in TABLES, records a schema hash, and on each open compares the live tables against
 * the same descriptions. TABLES drives table creation, dropping, validation, invalidation tracking
 * and clearing alike. IDENTITY_HASH is derived from TABLES' CREATE statements in list order, so
 * changing any column, type or table order changes the hash, and Room then refuses an existing
 * database unless the version and migrations change with it. Each DAO is built on first request
 * and reused, and the flows in JournalDao_Impl rely on the invalidation tracker started in onOpen.
 */
package com.zaltafen.june.core.data.database.journal

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import com.zaltafen.june.core.data.database.song.SongLibraryDao
import com.zaltafen.june.core.data.database.song.SongLibraryDao_Impl

import java.security.MessageDigest

import kotlin.reflect.KClass

/**
 * Hand-written stand-in for the class Room generates for [JournalDatabase] (no annotation processor
 * runs in this build). Room.databaseBuilder(context, JournalDatabase::class.java, name) finds it by
 * name. It creates the schema of version [JournalDatabase.VERSION] and validates it on open.
 */
class JournalDatabase_Impl : JournalDatabase() {

    /**
     * Lazy, so each DAO is created once, on first request, and works through this database
     * instance.
     */
    private val _journalDao: Lazy<JournalDao> = lazy { JournalDao_Impl(this) }

    private val _songLibraryDao: Lazy<SongLibraryDao> = lazy { SongLibraryDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // The same hash is passed as both the identity hash and the legacy hash, so Room accepts
        // only a stored hash equal to IDENTITY_HASH.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(VERSION, IDENTITY_HASH, IDENTITY_HASH) {
            override fun createAllTables(connection: SQLiteConnection) {
                // Tables are created in TABLES order. Each statement uses IF NOT EXISTS, so a
                // table that is already present is left as it is.
                for (table in TABLES) {
                    connection.execSQL(table.createSql())
                }
                // room_master_table holds the schema hash in a single row, which Room reads back
                // on later opens to detect a schema change made without a version change.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Drops only the schema tables, not room_master_table; its row is replaced when
                // createAllTables runs again.
                for (table in TABLES) {
                    connection.execSQL("DROP TABLE IF EXISTS `${table.name}`")
                }
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            // Starting the invalidation tracker here is what lets the DAOs' createFlow streams see
            // writes.
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Stops at the first table that differs and puts both descriptions into the message,
            // after which Room refuses to open the database. Column names, types, NOT NULL and
            // primary-key positions all take part in the comparison.
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                for (table in TABLES) {
                    val expected = table.tableInfo()
                    val existing = TableInfo.read(connection, table.name)
                    if (expected != existing) {
                        return ValidationResult(
                            false,
                            "${table.name}(${table.entityName}).\n Expected:\n$expected\n Found:\n$existing",
                        )
                    }
                }
                return ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        // There are no FTS shadow tables and no views, so both maps stay empty and only the table
        // names from TABLES are tracked.
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, *TABLES.map { it.name }.toTypedArray())
    }

    override fun clearAllTables() {
        // false because the schema declares no foreign keys, so no foreign-key handling is needed
        // while clearing the tables.
        super.performClear(false, *TABLES.map { it.name }.toTypedArray())
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        // JournalDao's entry comes from its companion and is empty; SongLibraryDao needs no
        // converter classes either.
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        _typeConvertersMap[JournalDao::class] = JournalDao_Impl.getRequiredConverters()
        _typeConvertersMap[SongLibraryDao::class] = emptyList()
        return _typeConvertersMap
    }

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

    override fun createAutoMigrations(
        autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>,
    ): List<Migration> = emptyList()

    override fun journalDao(): JournalDao = _journalDao.value

    override fun songLibraryDao(): SongLibraryDao = _songLibraryDao.value

    /** One column: SQL type, NOT NULL, and position in the primary key (0 when not part of it). */
    private class ColumnSpec(val name: String, val type: String, val notNull: Boolean, val primaryKeyPosition: Int = 0)

    private class TableSpec(val name: String, val entityName: String, val columns: List<ColumnSpec>) {
        /**
         * Example for tags: CREATE TABLE IF NOT EXISTS `tags` (`name` TEXT NOT NULL, PRIMARY
         * KEY(`name`)). Key columns are sorted by position, which gives PRIMARY KEY(`id`,
         * `tagName`) for the cross-ref table. Every table needs at least one key column, or the
         * clause would be empty.
         */
        fun createSql(): String {
            val cols = columns.joinToString(", ") { "`${it.name}` ${it.type}${if (it.notNull) " NOT NULL" else ""}" }
            val pk = columns.filter { it.primaryKeyPosition > 0 }.sortedBy { it.primaryKeyPosition }
                .joinToString(", ") { "`${it.name}`" }
            return "CREATE TABLE IF NOT EXISTS `$name` ($cols, PRIMARY KEY($pk))"
        }

        fun tableInfo(): TableInfo {
            val map = LinkedHashMap<String, TableInfo.Column>()
            for (c in columns) {
                // Built from the same ColumnSpec values as createSql, so creation and validation
                // describe identical columns, with no default value, foreign keys or indices.
                map[c.name] = TableInfo.Column(c.name, c.type, c.notNull, c.primaryKeyPosition, null, TableInfo.CREATED_FROM_ENTITY)
            }
            return TableInfo(name, map, mutableSetOf(), mutableSetOf())
        }
    }

    private companion object {
        const val VERSION: Int = JournalDatabase.VERSION

        /**
         * Columns are NOT NULL unless notNull = false is passed, and integer columns can never be
         * part of a primary key.
         */
        private fun text(name: String, notNull: Boolean = true, pk: Int = 0) = ColumnSpec(name, "TEXT", notNull, pk)
        private fun integer(name: String, notNull: Boolean = true) = ColumnSpec(name, "INTEGER", notNull)

        /** The schema of version 7: one entry per entity, columns in entity order. */
        val TABLES: List<TableSpec> = listOf(
            TableSpec(
                "journals", "com.zaltafen.june.core.data.database.journal.JournalEntity",
                listOf(
                    text("id", pk = 1), text("title"), text("content"), text("emoji", false),
                    text("images"), text("location", false), text("songDetails", false), text("audios"),
                    text("tags"), integer("createdAt"), integer("updatedAt", false), integer("dateTime"),
                    integer("isBookmarked"), integer("isArchived"), integer("isDraft"), integer("isLocked"),
                    text("theme", false), text("font", false), text("fontVariation", false),
                    integer("deletedAt", false), integer("syncedAt", false), text("cloudId", false),
                ),
            ),
            TableSpec(
                "tags", "com.zaltafen.june.core.data.database.journal.TagEntity",
                listOf(text("name", pk = 1)),
            ),
            TableSpec(
                "journal_tag_cross_ref", "com.zaltafen.june.core.data.database.journal.JournalTagCrossRef",
                listOf(text("id", pk = 1), text("tagName", pk = 2)),
            ),
            TableSpec(
                "deleted_journal_tombstones", "com.zaltafen.june.core.data.database.journal.DeletedJournalTombstone",
                listOf(text("id", pk = 1), integer("deletedAt")),
            ),
            TableSpec(
                "song_library", "com.zaltafen.june.core.data.database.song.SongLibraryEntity",
                listOf(
                    text("contentHash", pk = 1), text("localPath"), text("localArtPath", false),
                    text("sourceUrl", false), text("sourceType"), text("title"), text("artistName"),
                    text("albumName", false), text("genre", false), text("thumbnailUrl", false),
                    integer("addedAt"),
                ),
            ),
        )

        /**
         * MD5 of the CREATE statements (stands for the hash Room derives from the schema); stored in
         * room_master_table and checked on every open.
         */
        val IDENTITY_HASH: String = MessageDigest.getInstance("MD5")
            .digest(TABLES.joinToString("\n") { it.createSql() }.toByteArray(Charsets.UTF_8))
            .joinToString("") { "%02x".format(it) }
    }
}
