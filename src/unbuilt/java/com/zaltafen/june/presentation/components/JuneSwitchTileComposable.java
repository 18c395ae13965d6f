/*
 * Captures every argument of one JuneMapKt.JuneSwitchTile_xLzOloM call: checked state and its
 * change callback, text, optional icon and content, enabled flag, color, padding, spacing, icon
 * size and a separate click callback, plus two changed masks. Invoking it with a Composer repeats
 * the call with these stored values and returns Unit.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class JuneSwitchTileComposable
implements Function2 {
    public final boolean $checked;
    public final String $text;
    /**
     * Takes the new checked value as an argument, unlike $onClick, which takes none.
     */
    public final Function1 $onCheckedChange;
    public final Modifier $modifier;
    /**
     * Boxed Integer, so it may hold null and is forwarded as is.
     */
    public final Integer $iconRes;
    public final Function2 $content;
    public final boolean $enabled;
    public final long $color;
    public final PaddingValues $contentPadding;
    public final float $spacing;
    public final float $iconSize;
    public final Function0 $onClick;
    public final int $$changed;
    public final int $$changed1;

    public JuneSwitchTileComposable(boolean checked, String text, Function1 onCheckedChange, Modifier modifier, Integer iconRes, Function2 content, boolean enabled, long color, PaddingValues contentPadding, float spacing, float iconSize, Function0 onClick, int changed, int changed1) {
        this.$checked = checked;
        this.$text = text;
        this.$onCheckedChange = onCheckedChange;
        this.$modifier = modifier;
        this.$iconRes = iconRes;
        this.$content = content;
        this.$enabled = enabled;
        this.$color = color;
        this.$contentPadding = contentPadding;
        this.$spacing = spacing;
        this.$iconSize = iconSize;
        this.$onClick = onClick;
        this.$$changed = changed;
        this.$$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // The first mask gains bit 0 and passes through updateChangedFlags, while the second is
        // forwarded raw with no default mask after it.
        JuneMapKt.JuneSwitchTile_xLzOloM(this.$checked, this.$text, this.$onCheckedChange, this.$modifier, this.$iconRes, this.$content, this.$enabled, this.$color, this.$contentPadding, this.$spacing, this.$iconSize, this.$onClick, composer, Updater.updateChangedFlags(this.$$changed | 1), this.$$changed1);
        return Unit.INSTANCE;
    }
}
