/*
 * Captures each argument of one JuneDialog call and, when invoked with a composer, calls
 * JuneMapKt.JuneDialog_mxsUjTo again with them, so the dialog can be drawn again with identical
 * inputs.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JuneDialogComposable implements Function2 {
    public final Function2 actions;
    public final Function2 body;
    public final int changed;
    public final long color;
    public final ComposableLambdaImpl header;
    public final Integer icon;
    public final Modifier modifier;
    public final Function0<Unit> onDismiss;
    public final DialogProperties properties;
    public final String title;
    public final int defaults;

    /**
     * Stores the arguments unchanged; header is typed as a ComposableLambdaImpl, while body and
     * actions accept any two-argument function.
     */
    public JuneDialogComposable(Function0 onDismiss, String title, Modifier modifier, Integer icon, long color, ComposableLambdaImpl header, Function2 body, Function2 actions, DialogProperties properties, int changed, int defaults) {
        this.onDismiss = onDismiss;
        this.title = title;
        this.modifier = modifier;
        this.icon = icon;
        this.color = color;
        this.header = header;
        this.body = body;
        this.actions = actions;
        this.properties = properties;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The received change flags are discarded. The stored changed value with bit 0 set, for
        // example 4 becoming 5, goes through updateChangedFlags, and defaults is forwarded exactly
        // as captured.
        int updatedFlags = Updater.updateChangedFlags(this.changed | 1);
        JuneMapKt.JuneDialog_mxsUjTo(this.onDismiss, this.title, this.modifier, this.icon, this.color, this.header, this.body, this.actions, this.properties, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
