package com.zaltafen.june.presentation.screens.settings.screens.sync

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SyncActions(
    private val vm: SyncVM,
    private val enabled: Boolean,
) {
    /**
     * Only switches sync on, and only when enabled is true; a false flag makes this a no-op.
     */
    operator fun invoke() {
        if (enabled) {
            vm.toggleSync(true)
        }
    }

    /** Cancels a running sync, or saves the current settings and starts a sync when the inputs are valid. */
    fun syncOrCancel() {
        with(vm) {
            if (enabled) {
                syncManager.cancelSync()
            } else if (validateInputs()) {
                // The state is captured before launching, so the save uses the values that were
                // just validated.
                val value = vm._state.value
                viewModelScope.launch {
                    vm.saveSettings(value)
                }
                syncManager.launchSync()
            }
        }
    }
}
