/*
 * Changes the sync screen's shared state flow in response to user actions: dialog and alert flags,
 * the advanced-options panel, the config lock, connection tests and provider switching. Opening an
 * alert, locking the config and testing all pass through validateInputs first. Saving, testing,
 * switching provider and showing validation errors are launched in the view model's scope and are
 * not awaited.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SyncStateActions(
    private val vm: SyncVM,
) {
    /**
     * Closing the provider-switch dialog also clears the pending provider, so a later
     * confirmProviderSwitch finds nothing to switch to.
     */
    operator fun invoke() {
        with(vm._state, {
            update {
                it.copy(
                    showProviderSwitchDialog = false,
                    pendingProvider = null,
                )
            }
        })
    }

    fun toggleAdvancedOptions() {
        // The flag is read before the update, so the check below sees the value from before the
        // toggle: false there means the panel is being opened.
        val showAdvancedOptions = vm._state.value.showAdvancedOptions
        with(vm._state, {
            update {
                it.copy(
                    showAdvancedOptions = !showAdvancedOptions,
                )
            }
            // Opening the advanced options runs an analysis if none is available yet
            if (!showAdvancedOptions && value.analysis == null && !value.isAnalyzing) {
                vm.analyzeSync()
            }
        })
    }

    fun analyze() {
        with(vm, { analyzeSync() })
    }

    fun showConfigAlert() {
        with(vm, { if (validateInputs()) with(vm._state, { update { it.copy(isShowingConfigAlert = true) } }) })
    }

    fun showAdvancedAlert() {
        with(vm, { if (validateInputs()) with(vm._state, { update { it.copy(isShowingAdvancedAlert = true) } }) })
    }

    fun refreshAnalysis() {
        with(vm, { analyzeSync() })
    }

    /** Unlocking is always allowed; locking requires valid inputs. */
    fun toggleConfigLock() {
        with(vm, {
            with(vm._state, {
                // The short-circuit skips validation when the config is locked. A locked config
                // with invalid inputs still unlocks, but an unlocked config with invalid inputs
                // shows the validation error instead of locking.
                if (value.isConfigLocked || validateInputs()) {
                    update { currentState ->
                        currentState.copy(
                            isConfigLocked = !currentState.isConfigLocked,
                        )
                    }
                } else {
                    viewModelScope.launch {
                        vm.showValidationError()
                    }
                }
            })
        })
    }

    fun testConnection() {
        with(vm, {
            if (validateInputs()) {
                // The state is captured before launching, so the saved values are the ones present
                // at click time.
                val value = vm._state.value
                viewModelScope.launch {
                    vm.saveSettings(value)
                }
                viewModelScope.launch {
                    vm.runConnectionTest()
                }
            }
        })
    }

    fun confirmProviderSwitch() {
        // A null pending provider means no switch was requested, and confirming then does nothing.
        with(vm._state.value.pendingProvider, {
            if (this != null) {
                val pendingProvider = this
                vm.viewModelScope.launch {
                    vm.switchProvider(
                        pendingProvider,
                    )
                }
            }
        })
    }

    fun dismissConfigAlert() {
        with(vm._state, {
            update {
                it.copy(
                    isShowingConfigAlert = false,
                )
            }
        })
    }

    fun dismissAdvancedAlert() {
        with(vm._state, {
            update {
                it.copy(
                    isShowingAdvancedAlert = false,
                )
            }
        })
    }
}
