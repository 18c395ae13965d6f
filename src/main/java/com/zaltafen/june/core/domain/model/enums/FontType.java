/*
 * Kinds of font source, of which APP is the only one, listed through getEntries.
 */
package com.zaltafen.june.core.domain.model.enums;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum FontType {
    APP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
