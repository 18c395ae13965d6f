package com.zaltafen.june.core.data.database;

import com.zaltafen.june.core.domain.logging.AppLogger;

import java.util.List;
import java.util.regex.Pattern;

import kotlin.text.StringsKt;

/**
 * The database's query callback: logs each query when database logging is on. (The throwing
 * helpers that R8 merged into this class belong to libraries and are left out.)
 */
public final class DatabaseFactory$$ExternalSyntheticLambda0 {
    /**
     * Logs SQL on one line. Whitespace runs collapse and ends are trimmed, so "SELECT *\n  FROM t
     * " logs as "SELECT * FROM t".
     */
    public static void onQuery(String str, List list) {
        // Checks str before the category test, so a null query throws even when logging is off.
        str.getClass();
        AppLogger appLogger = AppLogger.INSTANCE;
        AppLogger.Category category = AppLogger.Category.DATABASE;
        // Tested first so that no regex work happens while database logging is disabled.
        if (AppLogger.isCategoryEnabled(category)) {
            Pattern compile = Pattern.compile("\\s+");
            compile.getClass();
            String replaceAll = compile.matcher(str).replaceAll(" ");
            replaceAll.getClass();
            appLogger.d(category, "RoomDatabase", "Query: " + StringsKt.trim(replaceAll).toString());
        }
    }
}
