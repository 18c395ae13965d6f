/*
 * Calls PlayPauseButton again with the modifier, the three flags, the click callback and the two
 * colors captured at construction, taking the Composer from its first argument. Every call passes
 * the same fixed flags, so the result does not depend on the incoming changed value.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlayPauseButtonContent implements Function2 {
    public final Modifier modifier;
    public final boolean isPlaying;
    public final boolean isLoading;
    public final boolean isEnabled;
    public final Function0 onClick;
    public final long containerColor;
    public final long contentColor;

    public PlayPauseButtonContent(Modifier modifier, boolean isPlaying, boolean isLoading, boolean isEnabled, Function0 onClick, long containerColor, long contentColor, int changedFlags) {
        this.modifier = modifier;
        this.isPlaying = isPlaying;
        this.isLoading = isLoading;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // A first argument that isn't a Composer throws ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The flags start from the constant 1, whose low bit is the one PlayPauseIconContent
        // passes to shouldExecute as its force flag.
        JuneVideoPlayerKt.PlayPauseButton_WMdw5o4(this.modifier, this.isPlaying, this.isLoading, this.isEnabled, this.onClick, this.containerColor, this.contentColor, composer, Updater.updateChangedFlags(1));
        return unit;
    }
}
