/*
 * Lookup from PasswordSetupStep ordinal to branch number, with CREATE mapped to 1 and CONFIRM to
 * 2. A constant absent at run time leaves 0 in its slot instead of failing initialisation.
 */
package com.zaltafen.june.presentation.screens.settings.screens;

public abstract class PasswordSetupScreenKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PasswordSetupStep.values().length];
        try {
            mapping[PasswordSetupStep.CREATE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PasswordSetupStep.CONFIRM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
