/*
 * Clock display choices, 12-hour or 24-hour, listed in that order by getEntries.
 */
package com.zaltafen.june.core.domain.model.enums;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum TimeFormat {
    TWELVE_HOUR,
    TWENTY_FOUR_HOUR;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
