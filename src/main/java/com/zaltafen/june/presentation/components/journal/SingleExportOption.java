/*
 * Two single-item export choices, PACKAGE_ZIP and TEXT_ONLY_MD, with their Kotlin EnumEntries list
 * built once.
 */
package com.zaltafen.june.presentation.components.journal;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum SingleExportOption {
    PACKAGE_ZIP,
    TEXT_ONLY_MD,
    ;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
