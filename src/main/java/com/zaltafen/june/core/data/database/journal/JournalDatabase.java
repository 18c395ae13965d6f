/*
 * Room database for journal data, with abstract accessors for the journal and song-library DAOs
 * that Room implements in a generated subclass, plus the database name and version constants.
 */
package com.zaltafen.june.core.data.database.journal;

import androidx.room.RoomDatabase;

import com.zaltafen.june.core.data.database.song.SongLibraryDao;

public abstract class JournalDatabase extends RoomDatabase {

    public static final String DB_NAME = "journal_database";

    public static final int VERSION = 7;

    public static final JournalDatabase$Companion Companion = new JournalDatabase$Companion();

    public abstract JournalDao journalDao();

    public abstract SongLibraryDao songLibraryDao();

}
