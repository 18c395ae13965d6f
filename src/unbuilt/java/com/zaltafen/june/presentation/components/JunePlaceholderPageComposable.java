/*
 * Captures every argument of one JuneMapKt.JunePlaceholderPage_z2KmKG0 call: modifier and
 * visibility, icon, texts, sizes, shape, colors, border flag and content, plus two changed masks
 * and a default mask. Invoking the object with a Composer repeats that call with the stored values
 * and returns Unit.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JunePlaceholderPageComposable
implements Function2 {
    public final Modifier $modifier;
    public final boolean $visible;
    /**
     * Boxed Integer, so the stored icon resource may be null and is passed on unchanged.
     */
    public final Integer $iconRes;
    public final String $title;
    public final String $description;
    public final float $iconWidth;
    public final float $iconHeight;
    public final Shape $shape;
    public final long $containerColor;
    public final long $contentColor;
    public final boolean $bordered;
    public final Function2 $content;
    public final int $$changed;
    /**
     * Second changed mask. Unlike $$changed, it gets no extra bit before being passed on.
     */
    public final int $$changed1;
    public final int $$default;

    public JunePlaceholderPageComposable(Modifier modifier, boolean visible, Integer iconRes, String title, String description, float iconWidth, float iconHeight, Shape shape, long containerColor, long contentColor, boolean bordered, Function2 content, int changed, int changed1, int defaults) {
        this.$modifier = modifier;
        this.$visible = visible;
        this.$iconRes = iconRes;
        this.$title = title;
        this.$description = description;
        this.$iconWidth = iconWidth;
        this.$iconHeight = iconHeight;
        this.$shape = shape;
        this.$containerColor = containerColor;
        this.$contentColor = contentColor;
        this.$bordered = bordered;
        this.$content = content;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        ((Integer) changedObject).intValue();
        // Both masks go through updateChangedFlags, but only the first is ORed with 1, so bit 0 is
        // forced on $$changed alone.
        JuneMapKt.JunePlaceholderPage_z2KmKG0(this.$modifier, this.$visible, this.$iconRes, this.$title, this.$description, this.$iconWidth, this.$iconHeight, this.$shape, this.$containerColor, this.$contentColor, this.$bordered, this.$content, composer, Updater.updateChangedFlags(this.$$changed | 1), Updater.updateChangedFlags(this.$$changed1), this.$$default);
        return Unit.INSTANCE;
    }
}
