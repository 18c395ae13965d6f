/*
 * Invokes one of four composables with the stored Function0 callback and modifier, chosen by
 * classId: 0 is the translate sheet, 1 the record start button from the audio list panel, 2 the
 * diagnostics sheet, and any other value the permissions info sheet. The composer comes from the
 * first argument and the second argument is ignored.
 */
package com.zaltafen.june.presentation.screens.settings.components.sheets;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.zaltafen.june.presentation.screens.editor.components.audio.AudioListPanelKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TranslateSheetKt$$ExternalSyntheticLambda1 implements Function2 {
    public final int $classId;
    public final Function0 $callback;
    public final Modifier $modifier;

    public TranslateSheetKt$$ExternalSyntheticLambda1(Function0 callback, Modifier modifier, int flags, int classId) {
        this.$classId = classId;
        this.$callback = callback;
        this.$modifier = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The default label comes first but still catches only values other than 0, 1 and 2, so
        // the order of the cases does not affect which branch runs.
        switch (this.$classId) {
            default: {
                Function0 function0 = this.$callback;
                Modifier modifier = this.$modifier;
                Composer composer = (Composer)object;
                UpdateSheetKt.PermissionsInfoSheet(function0, modifier, composer, Updater.updateChangedFlags(7));
                break;
            }
            case 2: {
                Function0 function0 = this.$callback;
                Modifier modifier = this.$modifier;
                Composer composer = (Composer)object;
                UpdateSheetKt.DiagnosticsBottomSheet(function0, modifier, composer, Updater.updateChangedFlags(7));
                break;
            }
            case 1: {
                Function0 function0 = this.$callback;
                Modifier modifier = this.$modifier;
                Composer composer = (Composer)object;
                // Only this branch builds its mask from 1 instead of 7.
                AudioListPanelKt.RecordStartButton(function0, modifier, composer, Updater.updateChangedFlags(1));
                break;
            }
            case 0: {
                Function0 function0 = this.$callback;
                Modifier modifier = this.$modifier;
                Composer composer = (Composer)object;
                // No break follows, but the switch ends here, so control reaches the return the
                // same way as in the other branches.
                UpdateSheetKt.TranslateBottomSheet(function0, modifier, composer, Updater.updateChangedFlags(7));
            }
        }
        return Unit.INSTANCE;
    }
}
