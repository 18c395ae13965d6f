/*
 * Two constants, Library and JournalOnly, also exposed through a cached EnumEntries list built
 * from values().
 */
package com.zaltafen.june.presentation.screens.editor.components.song;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum EditSongScope {
    Library,
    JournalOnly;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
