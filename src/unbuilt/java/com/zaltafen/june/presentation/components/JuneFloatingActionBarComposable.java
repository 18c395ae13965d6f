/*
 * Keeps all arguments of one JuneFloatingAction call and replays it through
 * JuneMapKt.JuneFloatingAction_1jDPFU8 when invoked with a composer.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JuneFloatingActionBarComposable implements Function2 {
    public final long borderColor;
    public final long containerColor;
    public final long contentColor;
    public final Function2<Composer, Integer, Unit> content;
    public final int changed;
    public final int defaults;
    /**
     * actionEnabled is a boxed Boolean, so null can be stored and forwarded alongside true and
     * false.
     */
    public final Boolean actionEnabled;
    public final boolean actionExpanded;
    public final String actionLabel;
    public final Function0<Unit> onAction;
    public final long shadowColor;
    public final Modifier modifier;

    /**
     * The argument order matches the field assignments below and the order in which invoke
     * forwards them; the four colors are packed long values.
     */
    public JuneFloatingActionBarComposable(Function0 onAction, String actionLabel, Modifier modifier, Function2 content, Boolean actionEnabled, boolean actionExpanded, long containerColor, long contentColor, long borderColor, long shadowColor, int changed, int defaults) {
        this.onAction = onAction;
        this.actionLabel = actionLabel;
        this.modifier = modifier;
        this.content = content;
        this.actionEnabled = actionEnabled;
        this.actionExpanded = actionExpanded;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.shadowColor = shadowColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Bit 0 is forced on before updateChangedFlags, so a stored 0 becomes 1, while the second
        // invoke argument is unboxed and dropped.
        int updatedFlags = Updater.updateChangedFlags(this.changed | 1);
        // invoke returns Unit after this call, so the Function2 result carries no information.
        JuneMapKt.JuneFloatingAction_1jDPFU8(this.onAction, this.actionLabel, this.modifier, this.content, this.actionEnabled, this.actionExpanded, this.containerColor, this.contentColor, this.borderColor, this.shadowColor, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
