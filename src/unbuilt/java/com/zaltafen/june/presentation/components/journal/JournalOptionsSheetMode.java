package com.zaltafen.june.presentation.components.journal;

import kotlin.UnsignedKt;
import kotlin.enums.EnumEntries;

/**
 * $ENTRIES lists the four sheet modes in declaration order.
 */
public enum JournalOptionsSheetMode {
    OPTIONS,
    CONFIRM_LOCK,
    CONFIRM_DELETE,
    CONFIRM_PERMANENT_DELETE,
    ;

    private static final EnumEntries $ENTRIES = UnsignedKt.enumEntries(values());
}
