/*
 * Names the two sides, Leading or Trailing, that a checkbox tile takes as its position argument.
 */
package com.zaltafen.june.presentation.components;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum JuneCheckboxTilePosition {
    Leading,
    Trailing;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
