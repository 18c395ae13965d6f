package com.zaltafen.june.presentation.screens.settings.screens.sync.sections;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.room.Room;

import com.zaltafen.june.R;
import com.zaltafen.june.presentation.screens.editor.components.audio.AudioStudioCanvasSettingsLambda;
import com.zaltafen.june.presentation.screens.settings.components.SettingSectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Builds the general sync settings section as a three-argument composable lambda that uses only
 * its second argument, the Composer. It holds the auto-sync and sync-on-launch flags and their
 * toggle callbacks, and passes all four to an inner lambda that draws the section body.
 */
public final class SyncGeneralSettingsLambda0 implements Function3 {
    public final Function1 $onToggleAutoSync;
    public final Function1 $onToggleSyncOnLaunch;
    public final boolean $syncOnLaunchEnabled;
    public final boolean $syncedEnabled;

    public SyncGeneralSettingsLambda0(final boolean $syncedEnabled, final Function1 $onToggleAutoSync, final boolean $syncOnLaunchEnabled, final Function1 $onToggleSyncOnLaunch) {
        this.$syncedEnabled = $syncedEnabled;
        this.$onToggleAutoSync = $onToggleAutoSync;
        this.$syncOnLaunchEnabled = $syncOnLaunchEnabled;
        this.$onToggleSyncOnLaunch = $onToggleSyncOnLaunch;
    }

    @Override
    public final Object invoke(final Object p0, final Object p1, final Object p2) {
        // The first and third arguments are ignored, and the second must be a Composer or the cast
        // throws ClassCastException.
        final Composer composer = (Composer)p1;
        OpaqueKey invocation = ComposerKt.invocation;
        // The title is read from the general_settings string resource, and the body lambda is
        // remembered under a fixed key, so the composer can reuse it when it recomposes.
        SettingSectionKt.SettingSection(Room.stringResource(R.string.general_settings, composer), Expect_jvmKt.rememberComposableLambda(-1982966013, new AudioStudioCanvasSettingsLambda(this.$syncedEnabled, this.$onToggleAutoSync, this.$syncOnLaunchEnabled, this.$onToggleSyncOnLaunch), composer), composer, 48, 0);
        return Unit.INSTANCE;
    }
}
