/*
 * Serves as a restart lambda for three top app bar buttons, with the last constructor argument
 * picking which one. For 0 it calls JuneCloseButton again, for 1 JuneMoreOptionsButton, and for
 * any other value JuneBackButton. Each call replays the captured onClick, modifier, colors and
 * content description with bit 0 of the stored changed mask set and the defaults mask unchanged.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.material3.IconButtonColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JuneTopAppBarButtonContent implements Function2 {
    public final int classId;
    public final Function0 onClick;
    public final Modifier modifier;
    public final IconButtonColors colors;
    public final String contentDescription;
    public final int changedFlags;
    public final int defaults;

    public JuneTopAppBarButtonContent(Function0 function0, Modifier modifier, IconButtonColors iconButtonColors, String str, int i, int i2, int i3) {
        // Taken from the last constructor argument. Any value other than 0 or 1 falls through to
        // the back button.
        this.classId = i3;
        this.onClick = function0;
        this.modifier = modifier;
        this.colors = iconButtonColors;
        this.contentDescription = str;
        this.changedFlags = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        int i2 = this.changedFlags;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The composer's integer argument is ignored. The stored mask with bit 0 set, for
                // example 4 becoming 5, is passed through Updater.updateChangedFlags in all three
                // branches.
                JuneMapKt.JuneCloseButton(this.onClick, this.modifier, this.colors, this.contentDescription, composer, Updater.updateChangedFlags(i2 | 1), this.defaults);
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                JuneMapKt.JuneMoreOptionsButton(this.onClick, this.modifier, this.colors, this.contentDescription, composer2, Updater.updateChangedFlags(i2 | 1), this.defaults);
                return unit;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                JuneMapKt.JuneBackButton(this.onClick, this.modifier, this.colors, this.contentDescription, composer3, Updater.updateChangedFlags(i2 | 1), this.defaults);
                return unit;
        }
    }
}
