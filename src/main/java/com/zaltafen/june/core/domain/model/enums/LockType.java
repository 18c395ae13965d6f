/*
 * Ways the app can be locked, a biometric check, a PIN, a password or a pattern, listed in that
 * order by getEntries.
 */
package com.zaltafen.june.core.domain.model.enums;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum LockType {
    BIOMETRIC,
    PIN,
    PASSWORD,
    PATTERN;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

}
