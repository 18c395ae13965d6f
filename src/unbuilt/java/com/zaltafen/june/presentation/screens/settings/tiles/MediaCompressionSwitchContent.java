/*
 * Supplies composable content that draws a Material 3 Switch for one media compression setting.
 * Its checked value is read from the SettingsState in stateHolder, and its change callback is a
 * remembered function built from settingsVm. $r8$classId chooses the setting: 0 for videos, 1 for
 * audio and any other value for photos. The three branches are otherwise identical, and reading
 * the state inside composition lets the switch redraw when that state changes.
 */
package com.zaltafen.june.presentation.screens.settings.tiles;

import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.OpaqueKey;

import com.zaltafen.june.presentation.screens.settings.SettingsState;
import com.zaltafen.june.presentation.screens.settings.SettingsVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class MediaCompressionSwitchContent implements Function2 {
    /**
     * Selects the branch in invoke and is set once in the constructor.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ SettingsVM settingsVm;
    public final /* synthetic */ MutableState stateHolder;

    public /* synthetic */ MediaCompressionSwitchContent(int i, MutableState state, SettingsVM settingsVM) {
        this.$r8$classId = i;
        this.settingsVm = settingsVM;
        this.stateHolder = state;
    }

    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                // These flags drive the skip test below. The second shouldExecute argument is
                // false only when the low two bits equal 2: flags 2 give false, while 0, 1 or 3
                // give true.
                int intValue = (Integer) obj2;
                GapComposer gapComposer = (GapComposer) composer;
                if (!gapComposer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Nothing needs drawing, so skipToGroupEnd keeps this group's earlier output
                    // and the method returns without touching the state or the view model.
                    gapComposer.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                OpaqueKey opaqueKey = ComposerKt.invocation;
                Object obj3 = Composer.Companion.Empty;
                MutableState state = this.stateHolder;
                SettingsState settingsState = (SettingsState) state.getValue();
                boolean changedInstance = gapComposer.changedInstance(this.settingsVm);
                SettingsVM settingsVM = this.settingsVm;
                // rememberedValue returns the composer's next slot. Composer.Companion.Empty there
                // means nothing has been stored yet, as on first composition.
                Object rememberedValue = gapComposer.rememberedValue();
                // The callback is rebuilt only on first composition or when a different settingsVm
                // instance arrives. Otherwise the stored function is reused, so the Switch
                // receives the same callback across recompositions.
                if (changedInstance || rememberedValue == obj3) {
                    rememberedValue = new AmoledTileKt$$ExternalSyntheticLambda0(settingsVM, 16);
                    gapComposer.updateRememberedValue(rememberedValue);
                }
                // The Switch takes the checked flag first and the change callback second. The
                // remaining positional arguments are null or false.
                SwitchKt.Switch(settingsState.isCompressVideosEnabled, (Function1) rememberedValue, null, null, false, null, composer, 0, 124);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                GapComposer gapComposer2 = (GapComposer) composer2;
                // Same skip test as the video branch, applied before the audio switch is drawn.
                if (!gapComposer2.shouldExecute(intValue2 & 1, (intValue2 & 3) != 2)) {
                    gapComposer2.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                OpaqueKey opaqueKey2 = ComposerKt.invocation;
                Object obj4 = Composer.Companion.Empty;
                MutableState state2 = this.stateHolder;
                SettingsState settingsState2 = (SettingsState) state2.getValue();
                boolean changedInstance2 = gapComposer2.changedInstance(this.settingsVm);
                SettingsVM settingsVM2 = this.settingsVm;
                Object rememberedValue2 = gapComposer2.rememberedValue();
                // The audio callback follows the same rebuild rule, built from settingsVm with
                // selector 14.
                if (changedInstance2 || rememberedValue2 == obj4) {
                    rememberedValue2 = new AmoledTileKt$$ExternalSyntheticLambda0(settingsVM2, 14);
                    gapComposer2.updateRememberedValue(rememberedValue2);
                }
                // Checked follows isCompressAudioEnabled from the state read just above.
                SwitchKt.Switch(settingsState2.isCompressAudioEnabled, (Function1) rememberedValue2, null, null, false, null, composer2, 0, 124);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                int intValue3 = (Integer) obj2;
                GapComposer gapComposer3 = (GapComposer) composer3;
                // This is the fallback for every id other than 0 and 1, and it draws the photo
                // switch after the same skip test.
                if (!gapComposer3.shouldExecute(intValue3 & 1, (intValue3 & 3) != 2)) {
                    gapComposer3.skipToGroupEnd();
                    return Unit.INSTANCE;
                }
                OpaqueKey opaqueKey3 = ComposerKt.invocation;
                Object obj5 = Composer.Companion.Empty;
                MutableState state3 = this.stateHolder;
                SettingsState settingsState3 = (SettingsState) state3.getValue();
                boolean changedInstance3 = gapComposer3.changedInstance(this.settingsVm);
                SettingsVM settingsVM3 = this.settingsVm;
                Object rememberedValue3 = gapComposer3.rememberedValue();
                // The photo callback is rebuilt only on first composition or for a new settingsVm
                // instance, with selector 15.
                if (changedInstance3 || rememberedValue3 == obj5) {
                    rememberedValue3 = new AmoledTileKt$$ExternalSyntheticLambda0(settingsVM3, 15);
                    gapComposer3.updateRememberedValue(rememberedValue3);
                }
                SwitchKt.Switch(settingsState3.isCompressPhotosEnabled, (Function1) rememberedValue3, null, null, false, null, composer3, 0, 124);
                return Unit.INSTANCE;
        }
    }
}
