/*
 * Captures the dismiss callback, the content lambda and two Compose flag integers. Invoking it
 * with a Composer runs HyphenOffsetMapper.HyphenInlinePopup again with those same arguments and
 * returns Unit.
 */
package com.zaltafen.hyphen.ui.internal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class HyphenInlinePopupInvoker implements Function2 {
    final /* synthetic */ ComposableLambdaImpl $content;
    final /* synthetic */ int $$changed;
    final /* synthetic */ int $$default;
    final /* synthetic */ Function0 $onDismiss;

    public HyphenInlinePopupInvoker(Function0 function0, ComposableLambdaImpl composableLambdaImpl, int i, int i2) {
        this.$onDismiss = function0;
        this.$content = composableLambdaImpl;
        this.$$changed = i;
        this.$$default = i2;
    }

    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).getClass();
        // Sets the lowest bit of the captured changed flags and normalizes them with
        // Updater.updateChangedFlags. The default mask is passed through unchanged.
        int $changed_ = Updater.updateChangedFlags(1 | this.$$changed);
        Function0 function0 = this.$onDismiss;
        ComposableLambdaImpl composableLambdaImpl = this.$content;
        HyphenOffsetMapper.HyphenInlinePopup(function0, composableLambdaImpl, (Composer) composer, $changed_, this.$$default);
        return Unit.INSTANCE;
    }
}
