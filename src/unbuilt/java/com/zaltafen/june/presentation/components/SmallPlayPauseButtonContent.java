/*
 * Calls SmallPlayPauseButton again with the play and loading flags, click callback, two colors and
 * modifier captured at construction, using the Composer passed to invoke.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SmallPlayPauseButtonContent implements Function2 {
    public final boolean isPlaying;
    public final boolean isLoading;
    public final Function0 onClick;
    public final long containerColor;
    public final long contentColor;
    public final Modifier modifier;

    public SmallPlayPauseButtonContent(boolean isPlaying, boolean isLoading, Function0 onClick, long containerColor, long contentColor, Modifier modifier, int changedFlags) {
        this.isPlaying = isPlaying;
        this.isLoading = isLoading;
        this.onClick = onClick;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // A first argument that isn't a Composer throws ClassCastException.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Flags come only from the constant 385 through updateChangedFlags, so the changed
        // argument of invoke has no effect on them; unlike PlayPauseButton, the modifier goes last
        // here.
        JuneVideoPlayerKt.SmallPlayPauseButton_nBX6wN0(this.isPlaying, this.isLoading, this.onClick, this.containerColor, this.contentColor, this.modifier, composer, Updater.updateChangedFlags(385));
        return unit;
    }
}
