/*
 * Exposes a static composition local that hands composables a SettingsTriggers, falling back to
 * one built from nulls when no provider is present.
 */
package com.zaltafen.june.presentation.screens.settings.components;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class SettingsTilesKt {
    public static final ProvidableCompositionLocal<SettingsTriggers> LocalSettingsTriggers;

    static {
        // The factory runs only when a composable reads the local with no enclosing provider, so
        // each such read gets a new default instance.
        kotlin.jvm.functions.Function0<SettingsTriggers> defaultFactory = () -> new SettingsTriggers(null, null, null, null, null, null, null, null, null, 511);
        LocalSettingsTriggers = (ProvidableCompositionLocal<SettingsTriggers>) CompositionLocalKt.staticCompositionLocalOf(defaultFactory);
    }
}
