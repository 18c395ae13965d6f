/*
 * Maps ThemeMode ordinals to the case numbers read by JuneTheme's two switches: SYSTEM to 1, LIGHT
 * to 2 and DARK to 3. Any other constant stays 0, which falls to their throwing default branch.
 */
package com.zaltafen.june.presentation.theme;

import com.zaltafen.june.core.domain.model.enums.ThemeMode;

public abstract class JuneThemeKt$WhenMappings {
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
