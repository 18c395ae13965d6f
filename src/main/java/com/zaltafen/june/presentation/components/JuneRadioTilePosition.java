/*
 * Enum of two positions, Leading and Trailing, with entries cached in $ENTRIES.
 */
package com.zaltafen.june.presentation.components;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum JuneRadioTilePosition {
    Leading,
    Trailing;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
