/*
 * Builds a table that maps Fonts ordinals to the case numbers 1 to 4, so a switch can branch on
 * fixed numbers instead of on ordinals, which shift if the enum's constants are reordered.
 */
package com.zaltafen.june.presentation.theme;

import com.zaltafen.june.core.domain.model.enums.Fonts;

public abstract class FontFamilyFactoryKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from the current enum so every ordinal is a valid index; a constant without an
        // entry keeps 0, which matches no case.
        int[] mapping = new int[Fonts.values().length];
        // Each store has its own try so that a constant absent at run time leaves its slot at 0
        // instead of failing the whole static initializer.
        try {
            mapping[Fonts.SHANTELL_SANS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[Fonts.RECURSIVE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[Fonts.ROBOTO_FLEX.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[Fonts.GOOGLE_SANS_FLEX.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
