/*
 * Redraws one of five bottom sheets with the stored callback and modifier, chosen by classId: 0 is
 * the license sheet, 1 about libraries, 2 the changelog, 3 font credits, and any other value map
 * credits. The composer comes from the first argument and the second argument is ignored. Every
 * branch passes the mask from Updater.updateChangedFlags(7).
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LicenseSheetKt$$ExternalSyntheticLambda2 implements Function2 {
    public final int $classId;
    public final Function1 $callback;
    public final Modifier $modifier;

    /**
     * classId is fixed at construction, so one instance always redraws the same sheet, and the
     * callback must have the Function1 shape that sheet expects.
     */
    public LicenseSheetKt$$ExternalSyntheticLambda2(Function1 callback, Modifier modifier, int flags, int classId) {
        this.$classId = classId;
        this.$callback = callback;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Function1 function1 = this.$callback;
        Modifier modifier = this.$modifier;
        Composer composer = (Composer)object;
        switch (this.$classId) {
            case 0: {
                // These sheets take the mask first and the callback last.
                UpdateSheetKt.LicenseBottomSheet(Updater.updateChangedFlags(7), composer, modifier, function1);
                break;
            }
            case 1: {
                UpdateSheetKt.AboutLibrariesBottomSheet(Updater.updateChangedFlags(7), composer, modifier, function1);
                break;
            }
            case 2: {
                UpdateSheetKt.ChangelogBottomSheet(Updater.updateChangedFlags(7), composer, modifier, function1);
                break;
            }
            case 3: {
                UpdateSheetKt.FontCreditsBottomSheet(Updater.updateChangedFlags(7), composer, modifier, function1);
                break;
            }
            default: {
                UpdateSheetKt.MapCreditsBottomSheet(Updater.updateChangedFlags(7), composer, modifier, function1);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
