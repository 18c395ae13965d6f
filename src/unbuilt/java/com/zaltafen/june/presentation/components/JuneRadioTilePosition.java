package com.zaltafen.june.presentation.components;

import kotlin.UnsignedKt;
import kotlin.enums.EnumEntries;

public enum JuneRadioTilePosition {
    Leading,
    Trailing;

    /**
     * Built once from values(), so entries follow declaration order: Leading, Trailing.
     */
    private static final EnumEntries $ENTRIES = UnsignedKt.enumEntries(values());
}
