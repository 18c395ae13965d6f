package com.zaltafen.june.presentation.screens.settings.screens.lock;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LockSessionVM extends ViewModel {

    /**
     * Both flags start false, so every new instance begins with app and vault locked. Writes go
     * through the mutable flows, and readers get the read-only wrappers.
     */
    public final StateFlowImpl _isAppUnlocked = StateFlowKt.MutableStateFlow((Object) false);

    public final ReadonlyStateFlow isAppUnlocked = new ReadonlyStateFlow(_isAppUnlocked);

    public final StateFlowImpl _isVaultUnlocked = StateFlowKt.MutableStateFlow((Object) false);

    public final ReadonlyStateFlow isVaultUnlocked = new ReadonlyStateFlow(_isVaultUnlocked);


    public LockSessionVM() {

    }
}
