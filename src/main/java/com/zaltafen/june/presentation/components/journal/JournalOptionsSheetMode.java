/*
 * Four modes: OPTIONS and three confirmation states for lock, delete and permanent delete, with a
 * cached entries list.
 */
package com.zaltafen.june.presentation.components.journal;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum JournalOptionsSheetMode {
    OPTIONS,
    CONFIRM_LOCK,
    CONFIRM_DELETE,
    CONFIRM_PERMANENT_DELETE,
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
