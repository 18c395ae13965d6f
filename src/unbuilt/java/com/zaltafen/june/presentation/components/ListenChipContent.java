/*
 * Works as a restart lambda that calls ListenChip_1wkBAMs again with the click callback and the
 * container and content colors captured at construction. This lets the composer recompose that
 * chip by itself.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ListenChipContent implements Function2 {
    public final Function0 onClick;
    public final long containerColor;
    public final long contentColor;

    public ListenChipContent(Function0 function0, long j, long j2, int i) {
        this.onClick = function0;
        this.containerColor = j;
        this.contentColor = j2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The changed flags come from a fixed value passed through Updater.updateChangedFlags
        // rather than from a stored mask, so every restart uses the same flags.
        JuneVideoPlayerKt.ListenChip_1wkBAMs(this.onClick, this.containerColor, this.contentColor, composer, Updater.updateChangedFlags(7));
        return Unit.INSTANCE;
    }
}
