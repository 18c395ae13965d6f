/*
 * Holds every argument of one JuneCheckboxTile call so that, when invoked with a composer, it
 * calls JuneMapKt.JuneCheckboxTile_nrscYUY again with those same values. The constructor only
 * stores what it is given, and invoke is the single entry point. invoke ignores the incoming
 * change flags, derives fresh ones from the stored changed value and passes defaults through
 * unchanged.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class JuneCheckboxTileComposable implements Function2 {
    public final float cardHeight;
    public final float cardWidth;
    public final boolean checked;
    public final Function2<Composer, Integer, Unit> content;
    public final long contentColor;
    public final PaddingValues contentPadding;
    public final boolean enabled;
    public final Integer icon;
    public final Integer iconTint;
    public final Modifier modifier;
    public final Function1<Boolean, Unit> onValueChange;
    public final JuneCheckboxTilePosition position;
    public final String text;
    public final TextStyle textStyle;
    public final int changed;
    public final int defaults;

    /**
     * Copies each argument into its matching final field, so an instance is fixed after
     * construction; changed and defaults are not tile settings but integers handed back to the
     * composable on each call.
     */
    public JuneCheckboxTileComposable(boolean checked, String text, Function1 onValueChange, Modifier modifier, Function2 content, boolean enabled, JuneCheckboxTilePosition position, TextStyle textStyle, long contentColor, PaddingValues contentPadding, Integer icon, Integer iconTint, float cardWidth, float cardHeight, int changed, int defaults) {
        this.checked = checked;
        this.text = text;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.content = content;
        this.enabled = enabled;
        this.position = position;
        this.textStyle = textStyle;
        this.contentColor = contentColor;
        this.contentPadding = contentPadding;
        this.icon = icon;
        this.iconTint = iconTint;
        this.cardWidth = cardWidth;
        this.cardHeight = cardHeight;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Setting bit 0 before updateChangedFlags means a stored value of 6 is passed in as 7; the
        // integer received as the second argument is unboxed but plays no part.
        int updatedFlags = Updater.updateChangedFlags(this.changed | 1);
        JuneMapKt.JuneCheckboxTile_nrscYUY(this.checked, this.text, this.onValueChange, this.modifier, this.content, this.enabled, this.position, this.textStyle, this.contentColor, this.contentPadding, this.icon, this.iconTint, this.cardWidth, this.cardHeight, composer, updatedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
