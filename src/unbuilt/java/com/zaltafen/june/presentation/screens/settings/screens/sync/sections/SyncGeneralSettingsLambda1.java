package com.zaltafen.june.presentation.screens.settings.screens.sync.sections;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Calls SyncGeneralSettings again with its captured flags and its login and logout callbacks, as a
 * two-argument composable function whose first argument is the Composer.
 */
public final class SyncGeneralSettingsLambda1 implements Function2 {
    public final boolean $$changed;
    public final boolean $changeDetected;
    public final boolean $driveConnected;
    public final Function1 $onLogin;
    public final Function1 $onLogout;

    public SyncGeneralSettingsLambda1(final boolean $$changed, final boolean $driveConnected, final boolean $changeDetected, final Function1 $onLogin, final Function1 $onLogout, final int $$default) {
        this.$$changed = $$changed;
        this.$driveConnected = $driveConnected;
        this.$changeDetected = $changeDetected;
        this.$onLogin = $onLogin;
        this.$onLogout = $onLogout;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1) {
        final Composer composer = (Composer)p0;
        // The second argument is ignored, and the change mask is always built from the constant 1
        // through updateChangedFlags, not taken from the caller.
        SyncAdvancedSectionKt.SyncGeneralSettings(this.$$changed, this.$driveConnected, this.$changeDetected, this.$onLogin, this.$onLogout, composer, Updater.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
