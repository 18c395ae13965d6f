/*
 * Maps each LockType ordinal to a case number for a switch over lock types: BIOMETRIC to 1, PIN to
 * 2, PASSWORD to 3 and PATTERN to 4. A slot stays 0 when its constant is absent at run time and
 * the NoSuchFieldError is caught.
 */
package com.zaltafen.june.presentation.screens.settings.tiles;

import com.zaltafen.june.core.domain.model.enums.LockType;

public abstract class VaultLockTileKt$WhenMappings {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[LockType.values().length];
        try {
            mapping[LockType.BIOMETRIC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LockType.PIN.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LockType.PASSWORD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[LockType.PATTERN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
