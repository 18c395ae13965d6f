/*
 * Calls NormalPalettesSection again with the selection index, the enabled and dark flags, two
 * callbacks and the modifier captured at construction, using the Composer handed to invoke.
 */
package com.zaltafen.june.presentation.components.color;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class NormalPalettesContent implements Function2 {
    public final int selectedIndex;
    public final boolean isEnabled;
    public final boolean isDark;
    public final Function1 onColorSelected;
    public final Function1 onStyleSelected;
    public final Modifier modifier;
    /**
     * Flags from the original call; invoke ORs in 1 before updateChangedFlags, so 6 becomes 7 and
     * 7 stays 7.
     */
    public final int changed;

    public NormalPalettesContent(int selectedIndex, boolean isEnabled, boolean isDark, Function1 onColorSelected, Function1 onStyleSelected, Modifier modifier, int changed) {
        this.selectedIndex = selectedIndex;
        this.isEnabled = isEnabled;
        this.isDark = isDark;
        this.onColorSelected = onColorSelected;
        this.onStyleSelected = onStyleSelected;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // isEnabled and isDark are adjacent booleans, and onColorSelected and onStyleSelected are
        // adjacent Function1s, so swapping either pair still compiles.
        ThemePanelKt.NormalPalettesSection(this.selectedIndex, this.isEnabled, this.isDark, this.onColorSelected, this.onStyleSelected, this.modifier, composer, Updater.updateChangedFlags(this.changed | 1));
        return unit;
    }
}
