/*
 * Lookup from MapStyleProvider ordinal to a switch case number: CARTO to 1, STADIA to 2, any other
 * constant to 0. Each store sits in its own try block, so a constant missing at runtime leaves its
 * slot at 0 instead of failing class initialization.
 */
package com.zaltafen.june.presentation.utils;

import com.zaltafen.june.core.domain.model.enums.MapStyleProvider;

public abstract class MapAccentColorizer$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[MapStyleProvider.values().length];
        try {
            mapping[MapStyleProvider.CARTO.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[MapStyleProvider.STADIA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
