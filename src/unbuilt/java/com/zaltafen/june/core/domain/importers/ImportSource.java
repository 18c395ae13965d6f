package com.zaltafen.june.core.domain.importers;

import kotlin.UnsignedKt;
import kotlin.enums.EnumEntries;

public enum ImportSource {
    DailyYou("Daily You"),
    Diarium("Diarium"),
    DayOne("Day One"),
    StoryPad("StoryPad");

    private static final EnumEntries $ENTRIES = UnsignedKt.enumEntries(values());
    private final String displayName;

    /**
     * displayName holds the readable form, spaces included, as in "Day One", which constant names
     * cannot hold.
     */
    private ImportSource(String displayName) {
        this.displayName = displayName;
    }

}
