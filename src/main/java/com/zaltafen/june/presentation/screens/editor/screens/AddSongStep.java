/*
 * Four constants, Library, Trimmer, Edit and EditJournal, with a private entries list built from
 * values().
 */
package com.zaltafen.june.presentation.screens.editor.screens;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum AddSongStep {
    Library, Trimmer, Edit, EditJournal;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
