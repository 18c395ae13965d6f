/*
 * Holds the modifier, size and masks of one LockGateKt.AppIconDisplay_rAjV9yQ call so that invoke
 * can rerun it with a given Composer. The stored change mask is copied with bit 0 set before it is
 * passed on, and the default mask goes through unchanged.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LockHeaderContent implements Function2<Composer, Integer, Unit> {

    public final Modifier $modifier;

    public final float $size;

    public final int $$changed;

    public final int $$default;

    public LockHeaderContent(
            Modifier modifier,
            float size,
            int changed,
            int defaults) {

        this.$modifier = modifier;
        this.$size = size;
        this.$$changed = changed;
        this.$$default = defaults;

    }

    @Override
    public Unit invoke(
        Composer $composer,
        Integer it) {

        // Recompose with the force flag set on the captured change mask
        int integer = Updater.updateChangedFlags($$changed | 0b00000001);

        Modifier modifier = $modifier;

        float size = $size;

        // The Integer argument to invoke is not read; the mask passed here comes only from the
        // captured $$changed.
        LockGateKt.AppIconDisplay_rAjV9yQ(modifier, size, $composer, integer, $$default);

        return Unit.INSTANCE;
    }
}
