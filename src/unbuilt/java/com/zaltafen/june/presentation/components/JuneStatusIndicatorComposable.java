/*
 * Captures every argument of one JuneMapKt.JuneStatusIndicator_GekFW0U call, including the status
 * code, colors, sizes, text, enabled flag and click callback, plus two changed masks. Invoking it
 * with a Composer repeats that call and returns Unit. It carries no default mask, unlike the
 * dialog and placeholder holders.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JuneStatusIndicatorComposable
implements Function2 {
    public final int $status;
    public final Modifier $modifier;
    public final long $color;
    public final String $text;
    public final boolean $enabled;
    public final float $size;
    public final float $strokeWidth;
    public final long $containerColor;
    public final long $contentColor;
    public final Function0 $onClick;
    public final int $$changed;
    /**
     * Second changed mask, passed on exactly as stored without updateChangedFlags.
     */
    public final int $$changed1;

    public JuneStatusIndicatorComposable(int status, Modifier modifier, long color, String text, boolean enabled, float size, float strokeWidth, long containerColor, long contentColor, Function0 onClick, int changed, int changed1) {
        this.$status = status;
        this.$modifier = modifier;
        this.$color = color;
        this.$text = text;
        this.$enabled = enabled;
        this.$size = size;
        this.$strokeWidth = strokeWidth;
        this.$containerColor = containerColor;
        this.$contentColor = contentColor;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Only the first mask is ORed with 1 and run through updateChangedFlags; the call ends
        // with the raw second mask.
        JuneMapKt.JuneStatusIndicator_GekFW0U(this.$status, this.$modifier, this.$color, this.$text, this.$enabled, this.$size, this.$strokeWidth, this.$containerColor, this.$contentColor, this.$onClick, composer, Updater.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
