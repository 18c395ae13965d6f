/*
 * Captures the active, error and visible flags, the shape and the change mask of one
 * LockGateKt.PatternIndicatorDot call, and invoke replays that call with the Composer it receives.
 * Unlike the bottom bar and header holders, it carries no default mask, because
 * PatternIndicatorDot takes none.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PatternIndicatorContent implements Function2<Composer, Integer, Unit> {

    public final boolean $active;

    public final boolean $error;

    public final boolean $visible;

    public final Shape $shape;

    public final int $$changed;

    public PatternIndicatorContent(
            boolean active,
            boolean error,
            boolean visible,
            Shape shape,
            int dirty) {

        this.$active = active;
        this.$error = error;
        this.$visible = visible;
        this.$shape = shape;
        this.$$changed = dirty;
    }

    @Override
    public Unit invoke(
        Composer $composer,
        Integer integer) {

        // Recompose with the force flag set on the captured change mask
        int integer_ = Updater.updateChangedFlags($$changed | 0b00000001);

        // The Integer argument is ignored; only the captured mask, with bit 0 added, reaches the
        // dot.
        LockGateKt.PatternIndicatorDot($active, $error, $visible, $shape, $composer, integer_);

        return Unit.INSTANCE;
    }
}
