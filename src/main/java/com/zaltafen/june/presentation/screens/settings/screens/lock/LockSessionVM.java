/*
 * ViewModel keeping two independent unlock flags, one for the app and one for the vault, both
 * starting false. Each mutable flow sits beside a read-only StateFlow view of it, but the mutable
 * fields are public too, so any holder can change a flag.
 */
package com.zaltafen.june.presentation.screens.settings.screens.lock;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LockSessionVM extends ViewModel {

    public final MutableStateFlow<Boolean> _isAppUnlocked = StateFlowKt.MutableStateFlow(false);

    public final StateFlow<Boolean> isAppUnlocked = FlowKt.asStateFlow(_isAppUnlocked);

    public final MutableStateFlow<Boolean> _isVaultUnlocked = StateFlowKt.MutableStateFlow(false);

    public final StateFlow<Boolean> isVaultUnlocked = FlowKt.asStateFlow(_isVaultUnlocked);


    public LockSessionVM() {

    }
}
