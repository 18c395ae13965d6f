/*
 * Builds a lookup from ThemeMode ordinal to branch number for switches on theme mode: DARK maps to
 * 1, LIGHT to 2 and SYSTEM to 3.
 */
package com.zaltafen.june.presentation.screens.settings.screens;

import com.zaltafen.june.core.domain.model.enums.ThemeMode;

public abstract class AppearanceSettingsScreenKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ThemeMode.values().length];
        // Each assignment is guarded so that a constant absent at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            mapping[ThemeMode.DARK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ThemeMode.LIGHT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ThemeMode.SYSTEM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
