/*
 * Two tab values, FONTS and STYLE, with their Kotlin EnumEntries list built once and returned by
 * getEntries.
 */
package com.zaltafen.june.presentation.components.font;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum FontTab {

    FONTS,
    STYLE,
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<FontTab> getEntries() {
        return $ENTRIES;
    }
}
