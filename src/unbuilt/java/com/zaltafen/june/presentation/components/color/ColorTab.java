package com.zaltafen.june.presentation.components.color;

import kotlin.UnsignedKt;
import kotlin.enums.EnumEntries;

public enum ColorTab {
    COLOR,
    PALETTE;

    /**
     * Built once from values(), so entries keep declaration order: COLOR, then PALETTE.
     */
    private static final EnumEntries<ColorTab> $ENTRIES = UnsignedKt.enumEntries(values());

    public static EnumEntries<ColorTab> getEntries() {
        return $ENTRIES;
    }
}
