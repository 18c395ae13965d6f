/*
 * Lookup from FontType ordinal to branch number for font-type switches. Only APP is mapped, to 1,
 * so any other constant keeps slot value 0.
 */
package com.zaltafen.june.presentation.screens.settings.screens;

import com.zaltafen.june.core.domain.model.enums.FontType;

public abstract class FontSelectionScreenKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[FontType.values().length];
        try {
            mapping[FontType.APP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
