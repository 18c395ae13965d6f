/*
 * Holds every argument of one PlusSettingsItem call and, when invoked by the composer, calls
 * PlusSettingsItem_ueL0Wzs again with them. This lets the settings item recompose by itself; both
 * the changed and the defaults bit masks are kept along with the visible arguments.
 */
package com.zaltafen.june.presentation.components.plus;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.math.MathKt;

public final class PlusSettingsItemKt$$ExternalSyntheticLambda1 implements Function2 {
    public final String title;
    public final int iconRes;
    public final Modifier modifier;
    public final String description;
    public final Function2 icon;
    public final boolean enabled;
    public final long containerColor;
    public final PaddingValues contentPadding;
    public final Function0 onClick;
    /**
     * These are the bit masks from the first call: changed for argument change state, defaults for
     * which arguments took default values.
     */
    public final int changed;
    public final int defaults;

    public PlusSettingsItemKt$$ExternalSyntheticLambda1(String title, int iconRes, Modifier modifier, String description, Function2 icon, boolean enabled, long containerColor, PaddingValues contentPadding, Function0 onClick, int changed, int defaults) {
        this.title = title;
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.description = description;
        this.icon = icon;
        this.enabled = enabled;
        this.containerColor = containerColor;
        this.contentPadding = contentPadding;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    // Recomposition entry: re-invokes PlusSettingsItem with the captured arguments
    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        // The lowest bit is set on the captured changed mask before it is passed on, while the int
        // passed in as the second argument is read only to check it is an Integer.
        int updateChangedFlags = Updater.updateChangedFlags(changed | 1);
        // Argument order must match the callee's signature exactly; defaults is passed through
        // unchanged so the same parameters fall back to their default values again.
        MathKt.PlusSettingsItem_ueL0Wzs(
            title,
            iconRes,
            modifier,
            description,
            icon,
            enabled,
            containerColor,
            contentPadding,
            onClick,
            composer,
            updateChangedFlags,
            defaults
        );
        return Unit.INSTANCE;
    }
}
