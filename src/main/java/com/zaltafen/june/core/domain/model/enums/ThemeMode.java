/*
 * App theme choices: follow the system, or force light or dark, each with the string resource that
 * labels it.
 */
package com.zaltafen.june.core.domain.model.enums;

import com.zaltafen.june.R;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ThemeMode {
    SYSTEM(R.string.system),
    LIGHT(R.string.light),
    DARK(R.string.dark);

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int stringRes;

    private ThemeMode(int stringRes) {
        this.stringRes = stringRes;
    }

    /**
     * Entries keep declaration order, so SYSTEM comes first.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getStringRes() {
        return this.stringRes;
    }

}
