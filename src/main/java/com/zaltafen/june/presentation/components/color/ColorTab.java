/*
 * Declares two tabs, COLOR then PALETTE, and getEntries returns one EnumEntries list built once
 * from values().
 */
package com.zaltafen.june.presentation.components.color;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum ColorTab {
    COLOR,
    PALETTE;

    private static final EnumEntries<ColorTab> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ColorTab> getEntries() {
        return $ENTRIES;
    }
}
