/*
 * Draws either a circular wavy progress indicator while isLoading is true, or a play or pause icon
 * chosen by isPlaying, at 24 dp for variant 0 and 32 dp otherwise. The changed int decides whether
 * the body runs or the earlier output is kept with skipToGroupEnd. Each branch opens its own
 * replace group with a distinct key and closes it with end(false), so flipping isLoading swaps the
 * indicator and the icon rather than reusing one slot.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.material3.WavyProgressIndicatorKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.ui.Modifier;
import androidx.sqlite.SQLite;

import com.zaltafen.june.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayPauseIconContent implements Function2 {
    public final int variant;
    public final boolean isLoading;
    public final long progress;
    public final boolean isPlaying;

    public PlayPauseIconContent(boolean isLoading, long progress, boolean isPlaying, int variant) {
        this.variant = variant;
        this.isLoading = isLoading;
        this.progress = progress;
        this.isPlaying = isPlaying;
    }

    // Variant 0 draws the 24dp indicator or icon, any other variant the 32dp one.
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Unit unit = Unit.INSTANCE;
        // Both sizes use this play drawable and pause_24px; at 32 dp the size modifier, not the
        // drawable, sets the drawn size.
        int playIcon = R.drawable.play_arrow_24px;
        boolean isPlaying = this.isPlaying;
        boolean isLoading = this.isLoading;
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    // When the low two bits equal 2 the caller reports unchanged inputs and
                    // shouldCompose is false; changed 2 gives false with forceFlag 0, changed 3
                    // gives true with forceFlag 1, changed 0 gives true with forceFlag 0.
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = 1 & changed;
                    GapComposer gapComposer = (GapComposer) composer;
                    if (gapComposer.shouldExecute(forceFlag, shouldCompose)) {
                        OpaqueKey invocation = ComposerKt.invocation;
                        if (isLoading) {
                            gapComposer.startReplaceGroup(-1283622012);
                            // The progress field is forwarded unchanged as the second argument,
                            // and the size modifier fixes the indicator at 24 dp.
                            WavyProgressIndicatorKt.CircularWavyProgressIndicator_hvuEXSk(SizeKt.size_3ABfNKs(Modifier.Companion_2,
                                    24.0F), this.progress, 0L, null, null, 0.0F, 0.0F, 0.0F, 0.0F, gapComposer, 6, 508);
                            gapComposer.end(false);
                        } else {
                            gapComposer.startReplaceGroup(-1283457340);
                            // The drawable and the content description both follow isPlaying:
                            // pause_24px with "Pause" while playing, the play arrow with "Play"
                            // otherwise.
                            IconKt.Icon_ww6aTOc(SQLite.painterResource(isPlaying ? R.drawable.pause_24px : playIcon, 0, gapComposer),
                                    isPlaying ? "Pause" : "Play", SizeKt.size_3ABfNKs(Modifier.Companion_2, 24.0F), 0L,
                                    gapComposer, 392, 8);
                            gapComposer.end(false);
                        }
                    } else {
                        // Inputs unchanged and no force bit, so the group's earlier output stays
                        // without running the body.
                        gapComposer.skipToGroupEnd();
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int changed = (Integer) changedArg;
                    boolean shouldCompose = (changed & 3) != 2;
                    int forceFlag = 1 & changed;
                    GapComposer gapComposer = (GapComposer) composer;
                    // Same skip test as variant 0; only the group keys and the 32 dp size differ.
                    if (gapComposer.shouldExecute(forceFlag, shouldCompose)) {
                        OpaqueKey invocation = ComposerKt.invocation;
                        if (isLoading) {
                            gapComposer.startReplaceGroup(1345176331);
                            WavyProgressIndicatorKt.CircularWavyProgressIndicator_hvuEXSk(SizeKt.size_3ABfNKs(Modifier.Companion_2,
                                    32.0F), this.progress, 0L, null, null, 0.0F, 0.0F, 0.0F, 0.0F, gapComposer, 6, 508);
                            gapComposer.end(false);
                        } else {
                            gapComposer.startReplaceGroup(1345341003);
                            IconKt.Icon_ww6aTOc(SQLite.painterResource(isPlaying ? R.drawable.pause_24px : playIcon, 0, gapComposer),
                                    isPlaying ? "Pause" : "Play", SizeKt.size_3ABfNKs(Modifier.Companion_2, 32.0F), 0L,
                                    gapComposer, 392, 8);
                            gapComposer.end(false);
                        }
                    } else {
                        gapComposer.skipToGroupEnd();
                    }
                    return unit;
                }
        }
    }
}
