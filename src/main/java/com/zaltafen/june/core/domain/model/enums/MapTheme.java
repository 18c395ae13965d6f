/*
 * Map appearance choices: follow the app's theme, or force light or dark, each with the string
 * resource that names it in the UI.
 */
package com.zaltafen.june.core.domain.model.enums;

import com.zaltafen.june.R;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum MapTheme {
    APP(R.string.app_follow_theme),
    LIGHT(R.string.light),
    DARK(R.string.dark);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stringRes;

    private MapTheme(int stringRes) {
        this.stringRes = stringRes;
    }

    /**
     * Entries keep declaration order, with APP first.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getStringRes() {
        return this.stringRes;
    }

}
