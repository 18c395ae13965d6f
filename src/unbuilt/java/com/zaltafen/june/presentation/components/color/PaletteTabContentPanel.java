/*
 * Calls PaletteTabContent again with the color source, selection index, two flags, two palette
 * styles, theme, palette list, callbacks, spacing and modifier captured at construction. The
 * Composer comes from the first argument of invoke and the flags from the constant 1, so the int
 * argument does not reach the callee.
 */
package com.zaltafen.june.presentation.components.color;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.zaltafen.june.core.domain.model.JournalTheme;
import com.materialkolor.PaletteStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PaletteTabContentPanel implements Function2 {
    public final ColorSource source;
    public final int selectedIndex;
    public final boolean isEnabled;
    public final boolean isDark;
    public final PaletteStyle style;
    /**
     * Filled from the constructor's paletteStyle argument and passed right after style; both share
     * a type, so only their order tells them apart.
     */
    public final PaletteStyle secondStyle;
    public final JournalTheme theme;
    public final List palettes;
    public final Function1 onColorSelected;
    public final Function1 onStyleSelected;
    public final float spacing;
    public final Modifier modifier;

    public PaletteTabContentPanel(ColorSource source, int selectedIndex, boolean isEnabled, boolean isDark, PaletteStyle style, PaletteStyle paletteStyle, JournalTheme journalTheme, List palettes, Function1 onColorSelected, Function1 onStyleSelected, float spacing, Modifier modifier, int changedFlags) {
        this.source = source;
        this.selectedIndex = selectedIndex;
        this.isEnabled = isEnabled;
        this.isDark = isDark;
        this.style = style;
        this.secondStyle = paletteStyle;
        this.theme = journalTheme;
        this.palettes = palettes;
        this.onColorSelected = onColorSelected;
        this.onStyleSelected = onStyleSelected;
        this.spacing = spacing;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // Positional call: isEnabled and isDark, style and secondStyle, and the two Function1
        // callbacks are neighbours of the same type, so a swap compiles and silently sends the
        // values to the wrong parameters.
        ThemePanelKt.PaletteTabContent_gKLzdoI(this.source, this.selectedIndex, this.isEnabled, this.isDark, this.style, this.secondStyle, this.theme, this.palettes, this.onColorSelected, this.onStyleSelected, this.spacing, this.modifier, composer, Updater.updateChangedFlags(1));
        return unit;
    }
}
