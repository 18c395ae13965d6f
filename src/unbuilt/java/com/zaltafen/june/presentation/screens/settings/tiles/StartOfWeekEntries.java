package com.zaltafen.june.presentation.screens.settings.tiles;

import java.time.DayOfWeek;

import kotlin.UnsignedKt;
import kotlin.enums.EnumEntriesList;

public abstract class StartOfWeekEntries {
    public static final EnumEntriesList entries;

    static {
        DayOfWeek[] values = DayOfWeek.values();
        // Built once at class load, with Monday first and Sunday last.
        entries = UnsignedKt.enumEntries(values);
    }
}
