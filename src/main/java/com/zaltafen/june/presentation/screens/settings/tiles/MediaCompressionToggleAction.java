/*
 * Turns a tap on one of three media compression settings into a view-model action. invoke reads
 * the current SettingsState from stateHolder at call time, negates the chosen flag and passes the
 * matching toggle action to settingsVm.onAction. $r8$classId is fixed at construction and picks
 * the setting: 0 for videos, 1 for audio, and any other value for photos.
 */
package com.zaltafen.june.presentation.screens.settings.tiles;

import androidx.compose.runtime.State;

import com.zaltafen.june.presentation.screens.settings.SettingsAction.OnCompressAudioToggle;
import com.zaltafen.june.presentation.screens.settings.SettingsAction.OnCompressPhotosToggle;
import com.zaltafen.june.presentation.screens.settings.SettingsAction.OnCompressVideosToggle;
import com.zaltafen.june.presentation.screens.settings.SettingsState;
import com.zaltafen.june.presentation.screens.settings.SettingsVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class MediaCompressionToggleAction implements Function0 {
    /**
     * Selects the branch taken in invoke, and every value other than 0 and 1 falls through to
     * photos.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ SettingsVM settingsVm;
    public final /* synthetic */ State stateHolder;

    public /* synthetic */ MediaCompressionToggleAction(int i, State state, SettingsVM settingsVM) {
        this.$r8$classId = i;
        this.settingsVm = settingsVM;
        this.stateHolder = state;
    }

    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        State state = this.stateHolder;
        SettingsVM settingsVM = this.settingsVm;
        switch (this.$r8$classId) {
            case 0:
                // Example: with isCompressVideosEnabled true, OnCompressVideosToggle(false) is
                // sent. The state is read on each call rather than at construction, so it follows
                // the latest value.
                settingsVM.onAction(new OnCompressVideosToggle(!((SettingsState) state.getValue()).isCompressVideosEnabled()));
                break;
            case 1:
                settingsVM.onAction(new OnCompressAudioToggle(!((SettingsState) state.getValue()).isCompressAudioEnabled()));
                break;
            default:
                settingsVM.onAction(new OnCompressPhotosToggle(!((SettingsState) state.getValue()).isCompressPhotosEnabled()));
                break;
        }
        // Unit.INSTANCE is returned because Function0 must return an object.
        return unit;
    }
}
