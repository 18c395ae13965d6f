/*
 * Maps each ThemeMode ordinal to a case number for a switch over theme modes: SYSTEM to 1, DARK to
 * 2 and LIGHT to 3. A slot left unset stays 0.
 */
package com.zaltafen.june.presentation.screens.settings.tiles;

import com.zaltafen.june.core.domain.model.enums.ThemeMode;

public abstract class PaletteSettingsItemKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[ThemeMode.values().length];
        // A NoSuchFieldError for a constant missing at run time is swallowed, so that slot keeps 0
        // and the other entries are still filled.
        try {
            mapping[ThemeMode.SYSTEM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ThemeMode.DARK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[ThemeMode.LIGHT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
