package com.zaltafen.june.core.domain.preferences;

import com.materialkolor.PaletteStyle;
import com.zaltafen.june.core.domain.model.enums.ThemeMode;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

/**
 * Appearance settings. Getters are flows of the stored values (Kotlin callers read getX() as
 * property x); the Continuation methods are suspend setters in Kotlin.
 */
public interface ThemePreferences {
    /** Light/dark mode; SYSTEM when unset. */
    Flow<ThemeMode> getAppTheme();

    /** ARGB seed of the dynamic color scheme; -1 when unset. */
    Flow<Integer> getSeedColor();

    /** Whether dark mode uses pure black; false when unset. */
    Flow<Boolean> getAmoled();

    /** Palette style of the generated scheme; TonalSpot when unset. */
    Flow<PaletteStyle> getPaletteStyle();

    /** Whether the system (Material You) colors are used; false when unset. */
    Flow<Boolean> getMaterialTheme();

    Object setAppTheme(ThemeMode themeMode, Continuation<? super Unit> $completion);

    Object setSeedColor(int color, Continuation<? super Unit> $completion);

    Object setAmoled(boolean enabled, Continuation<? super Unit> $completion);

    Object setPaletteStyle(PaletteStyle style, Continuation<? super Unit> $completion);

    Object setMaterialTheme(boolean enabled, Continuation<? super Unit> $completion);
}
