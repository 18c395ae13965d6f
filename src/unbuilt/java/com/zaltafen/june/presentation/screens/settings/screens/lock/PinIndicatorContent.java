/*
 * Captures the filled, error and enabled flags, the shape, the modifier and the change mask of one
 * LockGateKt.PinDot call. Invoke replays that call with the Composer it is given and passes no
 * default mask.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PinIndicatorContent implements Function2<Composer, Integer, Unit> {

    public final boolean $filled;

    public final boolean $error;

    public final Shape $shape;

    public final Modifier $modifier;

    public final boolean $enabled;

    public final int $$changed;

    public PinIndicatorContent(
            boolean filled,
            boolean error,
            Shape shape,
            Modifier modifier,
            boolean enabled,
            int dirty) {

        this.$filled = filled;
        this.$error = error;
        this.$shape = shape;
        this.$modifier = modifier;
        this.$enabled = enabled;
        // The parameter is named dirty but lands in $$changed, which invoke copies and marks with
        // bit 0 before use.
        this.$$changed = dirty;
    }

    @Override
    public Unit invoke(
        Composer $composer,
        Integer integer) {

        // Recompose with the force flag set on the captured change mask
        int integer_ = Updater.updateChangedFlags($$changed | 0b00000001);

        // Values go in constructor order, then the composer and the updated mask.
        LockGateKt.PinDot($filled, $error, $shape, $modifier, $enabled, $composer, integer_);

        return Unit.INSTANCE;
    }
}
