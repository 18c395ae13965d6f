/*
 * Lists two lock targets, APP and VAULT; $ENTRIES holds them as Kotlin EnumEntries in declaration
 * order.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum LockTarget {
    APP,
    VAULT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
