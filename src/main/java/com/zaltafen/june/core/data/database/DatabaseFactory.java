package com.zaltafen.june.core.data.database;

import android.content.Context;

/**
 * Keeps only the context it is given and holds no other state.
 */
public final class DatabaseFactory {
    public final Context context;

    public DatabaseFactory(Context context) {
        this.context = context;
    }
}
