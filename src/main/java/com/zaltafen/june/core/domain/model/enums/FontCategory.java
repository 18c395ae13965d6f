/*
 * Groups fonts into five categories, each carrying the English label shown for it.
 */
package com.zaltafen.june.core.domain.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum FontCategory {
    SANS_SERIF("Sans Serif"),
    SERIF("Serif"),
    DISPLAY("Display"),
    HANDWRITING("Handwriting"),
    MONOSPACE("Monospace");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String displayName;

    private FontCategory(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Lists the categories in declaration order, from SANS_SERIF to MONOSPACE.
     */
    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getDisplayName() {
        return this.displayName;
    }

}
