/*
 * Supplies composable content in one of two forms chosen by variant at construction. Variant 0
 * wraps a checkbox tile's contents so the Material minimum interactive size is zero inside them.
 * Variant 1 renders the journals page with the captured flags and view model. captured holds a
 * different type in each form, so invoke casts it according to variant.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.material3.InteractiveComponentSizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.ui.unit.Dp;

import com.zaltafen.june.presentation.screens.home.journals.JournalsPageKt;
import com.zaltafen.june.presentation.screens.home.journals.JournalsVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JuneCheckboxTileLambda implements Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final int variant;
    // Holds the tile position for variant 0 and the journals view model for variant 1.
    public final Object captured;

    /**
     * Sets variant 0 and stores the position in captured, which invoke later casts back.
     */
    public JuneCheckboxTileLambda(JuneCheckboxTilePosition position, boolean checked, boolean enabled) {
        this.variant = 0;
        this.captured = position;
        this.checked = checked;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                JuneCheckboxTilePosition position = (JuneCheckboxTilePosition) this.captured;
                GapComposer composer = (GapComposer) composerArg;
                int changed = (Integer) changedArg;
                if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // Providing 0 dp for LocalMinimumInteractiveComponentSize stops Material
                    // components inside from padding themselves up to the minimum touch size, so
                    // the checkbox is laid out at its own size. The inner content is remembered
                    // under a fixed key.
                    Updater.CompositionLocalProvider(
                            InteractiveComponentSizeKt.LocalMinimumInteractiveComponentSize.defaultProvidedValue$runtime(new Dp(0.0f)),
                            Expect_jvmKt.rememberComposableLambda(498349919, new JuneCheckboxTileContents(position, this.checked, this.enabled), composer),
                            composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The flags passed here are always updateChangedFlags(1), not anything derived
                // from the incoming argument, which is unboxed and dropped.
                JournalsPageKt.JournalsPage(this.checked, this.enabled, (JournalsVM) this.captured, composer2, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }

    // The index argument is ignored; this form always renders the journals page.
    public JuneCheckboxTileLambda(boolean checked, boolean enabled, JournalsVM journalsVM, int index) {
        // Sets variant 1 so invoke takes the journals page branch.
        this.variant = 1;
        this.checked = checked;
        this.enabled = enabled;
        this.captured = journalsVM;
    }
}
