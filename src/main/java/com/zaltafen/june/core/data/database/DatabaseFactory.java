package com.zaltafen.june.core.data.database;

import android.content.Context;

import androidx.room.Room;

import com.zaltafen.june.core.data.database.journal.JournalDatabase;

/**
 * Builds the app's Room database from the context it is given and holds no other state.
 */
public final class DatabaseFactory {
    public final Context context;

    public DatabaseFactory(Context context) {
        this.context = context;
    }

    /**
     * Opens (creating on first use) the database file journal_database. Room finds the
     * implementation JournalDatabase_Impl beside JournalDatabase. Call once and keep the instance.
     * Each query goes to the database log (DatabaseFactory$$ExternalSyntheticLambda0.onQuery).
     */
    public JournalDatabase create() {
        return Room.databaseBuilder(context, JournalDatabase.class, JournalDatabase.DB_NAME)
                .setQueryCallback(DatabaseFactory$$ExternalSyntheticLambda0::onQuery, Runnable::run)
                .build();
    }
}
