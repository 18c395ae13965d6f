/*
 * Flips one of two on/off settings. invoke reads SettingsState from stateHolder when called,
 * negates either the screen privacy flag (when $r8$classId is 0) or the markdown flag (any other
 * value), sends the resulting action to settingsVm.onAction and returns Unit.
 */
package com.zaltafen.june.presentation.screens.settings.tiles;

import androidx.compose.runtime.State;

import com.zaltafen.june.presentation.screens.settings.SettingsAction.OnMarkdownToggle;
import com.zaltafen.june.presentation.screens.settings.SettingsAction.OnScreenPrivacyToggle;
import com.zaltafen.june.presentation.screens.settings.SettingsState;
import com.zaltafen.june.presentation.screens.settings.SettingsVM;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final /* synthetic */ class ScreenPrivacyToggleAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ SettingsVM settingsVm;
    public final /* synthetic */ State stateHolder;

    public /* synthetic */ ScreenPrivacyToggleAction(int i, State state, SettingsVM settingsVM) {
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
                // Example: if isScreenPrivacyEnabled is false, OnScreenPrivacyToggle(true) goes to
                // the view model.
                settingsVM.onAction(new OnScreenPrivacyToggle(!((SettingsState) state.getValue()).isScreenPrivacyEnabled()));
                break;
            // Every id other than 0 lands here, so markdown is the fallback setting.
            default:
                settingsVM.onAction(new OnMarkdownToggle(!((SettingsState) state.getValue()).isMarkdownEnabled()));
                break;
        }
        return unit;
    }
}
