package com.zaltafen.june.core.domain.model.enums;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The fonts the app ships by name (FontUtils, FontPresets, the font list). The full name is what
 * the font preferences store.
 */
public enum Fonts {
    GOOGLE_SANS_FLEX("Google Sans Flex"),
    ROBOTO_FLEX("Roboto Flex"),
    RECURSIVE("Recursive"),
    SHANTELL_SANS("Shantell Sans");

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String fullName;

    private Fonts(String fullName) {
        this.fullName = fullName;
    }

    public static EnumEntries<Fonts> getEntries() {
        return $ENTRIES;
    }

    public final String getFullName() {
        return this.fullName;
    }
}
