/*
 * Supplies composable content that draws a Material 3 Switch for either the screen privacy setting
 * ($r8$classId 0) or the markdown setting (any other value). Each branch runs the composer's skip
 * test, reads SettingsState from stateHolder, remembers a change callback built from settingsVm
 * and passes both to Switch.
 */
package com.zaltafen.june.presentation.screens.settings.tiles;

import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.State;

import com.zaltafen.june.presentation.screens.settings.SettingsState;
import com.zaltafen.june.presentation.screens.settings.SettingsVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ScreenPrivacySwitchContent implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ SettingsVM settingsVm;
    /**
     * Declared as State although the constructor takes a MutableState, since only getValue is used
     * here.
     */
    public final /* synthetic */ State stateHolder;

    public /* synthetic */ ScreenPrivacySwitchContent(int i, MutableState state, SettingsVM settingsVM) {
        this.$r8$classId = i;
        this.settingsVm = settingsVM;
        this.stateHolder = state;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                GapComposer gapComposer = (GapComposer) composer;
                // Skip test: the second argument is false only when flags & 3 equals 2. For
                // example, flags 2 skip the group, while flags 3 draw it.
                if (!gapComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // When skipped, the earlier Switch stays in place and neither the state nor
                    // the view model is read.
                    gapComposer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                OpaqueKey opaqueKey = ComposerKt.invocation;
                Object obj3 = Composer.Companion.Empty;
                State state = this.stateHolder;
                SettingsState settingsState = (SettingsState) state.getValue();
                boolean changedInstance = gapComposer.changedInstance(this.settingsVm);
                SettingsVM settingsVM = this.settingsVm;
                Object rememberedValue = gapComposer.rememberedValue();
                // The Empty marker means first composition. changedInstance reports a different
                // settingsVm object, and either case rebuilds the callback, which otherwise is
                // reused.
                if (changedInstance || rememberedValue == obj3) {
                    rememberedValue = new AmoledTileKt$$ExternalSyntheticLambda0(settingsVM, 20);
                    gapComposer.updateRememberedValue(rememberedValue);
                }
                // Checked comes from isScreenPrivacyEnabled, and the remembered function receives
                // the user's changes.
                SwitchKt.Switch(settingsState.isScreenPrivacyEnabled, (Function1) rememberedValue, null, null, false, null, composer, 0, 124);
                return Unit.INSTANCE;
            // Every id other than 0 lands here, drawing the markdown switch with the same steps.
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                GapComposer gapComposer2 = (GapComposer) composer2;
                if (!gapComposer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    gapComposer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                OpaqueKey opaqueKey2 = ComposerKt.invocation;
                Object obj4 = Composer.Companion.Empty;
                State state2 = this.stateHolder;
                SettingsState settingsState2 = (SettingsState) state2.getValue();
                boolean changedInstance2 = gapComposer2.changedInstance(this.settingsVm);
                SettingsVM settingsVM2 = this.settingsVm;
                Object rememberedValue2 = gapComposer2.rememberedValue();
                // The markdown callback uses selector 12 and is rebuilt only on first composition
                // or for a new settingsVm instance.
                if (changedInstance2 || rememberedValue2 == obj4) {
                    rememberedValue2 = new AmoledTileKt$$ExternalSyntheticLambda0(settingsVM2, 12);
                    gapComposer2.updateRememberedValue(rememberedValue2);
                }
                // Checked follows isMarkdownEnabled from the state read in this branch.
                SwitchKt.Switch(settingsState2.isMarkdownEnabled, (Function1) rememberedValue2, null, null, false, null, composer2, 0, 124);
                return Unit.INSTANCE;
        }
    }
}
