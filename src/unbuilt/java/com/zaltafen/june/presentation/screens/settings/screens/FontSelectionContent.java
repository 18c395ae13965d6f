/*
 * Two composable bodies selected by variant. Variant 0 recomposes FontSelectionScreen for the
 * stored font type. Variant 1 draws a text label for that font type. The one-argument constructor
 * selects variant 1, and the two-argument constructor selects variant 0 and disregards its int.
 */
package com.zaltafen.june.presentation.screens.settings.screens;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.Updater;

import com.zaltafen.june.core.data.database.DatabaseFactoryLambda;
import com.zaltafen.june.core.domain.model.enums.FontType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FontSelectionContent implements Function2 {
    // 0 recomposes the font selection screen, 1 renders the label of the font type
    public final int variant;
    public final FontType fontType;

    public FontSelectionContent(FontType fontType) {
        this.variant = 1;
        this.fontType = fontType;
    }

    public FontSelectionContent(int ignored, FontType fontType) {
        this.variant = 0;
        this.fontType = fontType;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // Used only by variant 1; variant 0 does not read it.
        int changed = ((Integer) p2).intValue();
        switch (this.variant) {
            case 0:
                // A fixed flag of 1, passed through updateChangedFlags, is sent in place of the
                // incoming changed value.
                PinSetupScreenKt.FontSelectionScreen(this.fontType, composer, Updater.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                GapComposer gapComposer = (GapComposer) composer;
                // A changed mask whose low two bits read 2 lets the composer skip the label; any
                // other value draws it.
                if (gapComposer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    // Only APP has a label, "App Font". Any other font type calls noBranchMatched
                    // and returns null instead of Unit.
                    switch (this.fontType) {
                        case APP:
                            TextKt.Text_Nvy7gAk("App Font", null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, null, gapComposer, 0, 0, 262142);
                            break;
                        default:
                            DatabaseFactoryLambda.noBranchMatched();
                            return null;
                    }
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
