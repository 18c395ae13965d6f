/*
 * Lets a date and time picker offer only a date, only a time, or both.
 */
package com.zaltafen.june.presentation.components;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum JuneDateTimePickerMode {
    DATE_ONLY,
    TIME_ONLY,
    BOTH;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
