/*
 * Holds every DayOfWeek, MONDAY through SUNDAY in enum order, as an EnumEntries list built once
 * when the class initializes.
 */
package com.zaltafen.june.presentation.screens.settings.tiles;

import java.time.DayOfWeek;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public abstract class StartOfWeekEntries {
    public static final EnumEntries<DayOfWeek> entries;

    static {
        DayOfWeek[] values = DayOfWeek.values();
        entries = EnumEntriesKt.enumEntries(values);
    }
}
