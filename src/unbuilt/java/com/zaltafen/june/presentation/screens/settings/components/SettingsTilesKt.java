package com.zaltafen.june.presentation.screens.settings.components;

import androidx.compose.runtime.StaticProvidableCompositionLocal;

import kotlinx.datetime.UtcOffsetJvmKt$$ExternalSyntheticLambda0;

/**
 * Holds the composition local used for settings triggers.
 */
public abstract class SettingsTilesKt {
    public static final StaticProvidableCompositionLocal LocalSettingsTriggers;

    static {
        UtcOffsetJvmKt$$ExternalSyntheticLambda0 defaultFactory = new UtcOffsetJvmKt$$ExternalSyntheticLambda0(2);
        // This is a static local, so changing the provided value recomposes the whole provided
        // subtree. Reads with no provider fall back to defaultFactory.
        LocalSettingsTriggers = new StaticProvidableCompositionLocal(0, defaultFactory);
    }
}
