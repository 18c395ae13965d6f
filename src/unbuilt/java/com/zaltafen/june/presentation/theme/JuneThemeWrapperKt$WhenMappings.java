/*
 * Holds its own ThemeMode-to-case table matching JuneThemeKt$WhenMappings: SYSTEM 1, LIGHT 2, DARK
 * 3. Unmapped constants stay 0, and a NoSuchFieldError for a missing constant is caught so the
 * table still builds.
 */
package com.zaltafen.june.presentation.theme;

import com.zaltafen.june.core.domain.model.enums.ThemeMode;

public abstract class JuneThemeWrapperKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ThemeMode.values().length];
        try {
            mapping[ThemeMode.SYSTEM.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ThemeMode.LIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[ThemeMode.DARK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
