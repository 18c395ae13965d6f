/*
 * Calls ColorTabContent again with every value captured at construction, taking the Composer from
 * the first argument of invoke and the flags from updateChangedFlags(7). It keeps no state of its
 * own, and every field is final, so each invoke repeats the same call and drawing something
 * different needs a new instance.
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

public final class ColorTabContentPanel implements Function2 {
    public final Modifier modifier;
    public final boolean isExpanded;
    public final ColorSource source;
    public final List paletteColors;
    public final int selectedIndex;
    public final PaletteStyle style;
    public final List fallbackColors;
    public final JournalTheme theme;
    public final List presetColors;
    public final boolean showPresets;
    public final boolean showPalette;
    public final Function1 onSourceSelected;
    public final Function1 onStyleSelected;
    public final Function1 onColorSelected;
    public final float cornerRadius;
    public final String label;
    public final boolean isCompact;
    public final Function1 onThemeChanged;

    /**
     * Parameters map one to one onto the fields in this order, with colorSource stored as source
     * and journalTheme as theme.
     */
    public ColorTabContentPanel(Modifier modifier, boolean isExpanded, ColorSource colorSource, List paletteColors, int selectedIndex, PaletteStyle style, List fallbackColors, JournalTheme journalTheme, List presetColors, boolean showPresets, boolean showPalette, Function1 onSourceSelected, Function1 onStyleSelected, Function1 onColorSelected, float cornerRadius, String label, boolean isCompact, Function1 onThemeChanged, int changedFlags) {
        this.modifier = modifier;
        this.isExpanded = isExpanded;
        this.source = colorSource;
        this.paletteColors = paletteColors;
        this.selectedIndex = selectedIndex;
        this.style = style;
        this.fallbackColors = fallbackColors;
        this.theme = journalTheme;
        this.presetColors = presetColors;
        this.showPresets = showPresets;
        this.showPalette = showPalette;
        this.onSourceSelected = onSourceSelected;
        this.onStyleSelected = onStyleSelected;
        this.onColorSelected = onColorSelected;
        this.cornerRadius = cornerRadius;
        this.label = label;
        this.isCompact = isCompact;
        this.onThemeChanged = onThemeChanged;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Unit unit = Unit.INSTANCE;
        // A first argument that isn't a Composer throws ClassCastException; the int argument never
        // reaches the callee.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        // The call is positional and many arguments share a type: three Lists, four booleans and
        // four Function1 callbacks. Swapping two of them here or in the constructor still compiles
        // but sends the values to the wrong parameters.
        ThemePanelKt.ColorTabContent_ZJe8Krg(this.modifier, this.isExpanded, this.source, this.paletteColors, this.selectedIndex, this.style, this.fallbackColors, this.theme, this.presetColors, this.showPresets, this.showPalette, this.onSourceSelected, this.onStyleSelected, this.onColorSelected, this.cornerRadius, this.label, this.isCompact, this.onThemeChanged, composer, Updater.updateChangedFlags(7));
        return unit;
    }
}
