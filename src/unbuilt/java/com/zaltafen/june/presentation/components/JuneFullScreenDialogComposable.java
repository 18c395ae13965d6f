/*
 * Captures every argument of one JuneMapKt.JuneFullScreenDialog_uDo3WH8 call, along with the
 * caller's changed and default masks. Invoking the object with a Composer repeats that call with
 * identical values and returns Unit.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.window.DialogProperties;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JuneFullScreenDialogComposable
implements Function2 {
    public final Function0 $onDismissRequest;
    public final DialogProperties $properties;
    public final boolean $dismissible;
    public final long $containerColor;
    public final ComposableLambdaImpl $content;
    /**
     * Bit mask from the original call. Only the copy passed on in invoke gets bit 0 added; the
     * field itself stays as given.
     */
    public final int $$changed;
    public final int $$default;

    public JuneFullScreenDialogComposable(Function0 onDismissRequest, DialogProperties properties, boolean dismissible, long containerColor, ComposableLambdaImpl content, int changed, int defaults) {
        this.$onDismissRequest = onDismissRequest;
        this.$properties = properties;
        this.$dismissible = dismissible;
        this.$containerColor = containerColor;
        this.$content = content;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // ORing 1 sets bit 0 of the mask before updateChangedFlags, whereas $$default goes through
        // untouched.
        JuneMapKt.JuneFullScreenDialog_uDo3WH8(this.$onDismissRequest, this.$properties, this.$dismissible, this.$containerColor, this.$content, composer, Updater.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
