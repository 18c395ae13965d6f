/*
 * Stores every argument of one LockGateKt.LockBottomBar call so that invoke can run that call
 * again with the Composer it is handed. Besides the bar's own inputs it keeps the change and
 * default masks: invoke passes the default mask on unchanged and passes an updated copy of the
 * change mask, so the replayed call sees the same arguments and defaults as the first one.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LockBottomBarContent implements Function2<Composer, Integer, Unit> {

    public final Modifier $modifier;

    public final Function0<Unit> $onBack;

    public final Integer $badge;

    public final String $title;

    public final Function0<Unit> $onAction;

    public final boolean $enabled;

    public final String $subtitle;

    public final int $mode;

    /**
     * Change mask from the first call; invoke sets bit 0 on a local copy and never on this final
     * field, so every replay starts from the same value.
     */
    public final int $$changed;

    public final int $$default;

    public LockBottomBarContent(
            Modifier modifier,
            Function0<Unit> onBack,
            Integer badge,
            String title,
            Function0<Unit> onAction,
            boolean enabled,
            String subtitle,
            int mode,
            int changed,
            int defaults,
            int classId) {

        this.$modifier = modifier;
        this.$onBack = onBack;
        this.$badge = badge;
        this.$title = title;
        this.$onAction = onAction;
        this.$enabled = enabled;
        this.$subtitle = subtitle;
        this.$mode = mode;
        this.$$changed = changed;
        this.$$default = defaults;

    }

    @Override
    public Unit invoke(
        Composer $composer,
        Integer integer) {

        // Recompose with the force flag set on the captured change mask
        int changed = Updater.updateChangedFlags($$changed | 0b00000001);

        // Arguments go back in constructor order, followed by the composer and both masks.
        LockGateKt.LockBottomBar(
                        $modifier,
                        $onBack,
                        $badge,
                        $title,
                        $onAction,
                        $enabled,
                        $subtitle,
                        $mode,
                        $composer,
                        changed,
                        $$default);

        return Unit.INSTANCE;
    }
}
