package com.zaltafen.june.core.domain.model.enums;

import kotlin.UnsignedKt;
import kotlin.enums.EnumEntries;

/**
 * getEntries yields exactly two constants, TWELVE_HOUR first and then TWENTY_FOUR_HOUR.
 */
public enum TimeFormat {
    TWELVE_HOUR,
    TWENTY_FOUR_HOUR;

    private static final EnumEntries $ENTRIES = UnsignedKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
