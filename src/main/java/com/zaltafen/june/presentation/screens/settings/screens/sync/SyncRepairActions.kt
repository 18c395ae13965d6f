/*
 * Applies or repairs the sync configuration. invoke hides the config alert in the shared state and
 * then launches applyConfigChange in the view model's scope. repair sets the status to Preparing,
 * hides the advanced alert and hands off to the sync manager's repair.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zaltafen.june.core.domain.sync.SyncStatus
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SyncRepairActions(
    private val vm: SyncVM,
    private val context: Context,
) {

    operator fun invoke() {
        with(vm) {
            with(vm._state, {
                update {
                    it.copy(
                        isShowingConfigAlert = false,
                    )
                }
            })
        }
        with(vm, {
            viewModelScope.launch {
                applyConfigChange(context)
            }
        })
    }

    fun repair() {
        with(vm, {
            with(vm._state, {
                update {
                    it.copy(
                        status = SyncStatus.Preparing,
                        isShowingAdvancedAlert = false,
                    )
                }
            })
            // The state update runs first, so the status already reads Preparing when repairSync
            // is called.
            syncManager.repairSync(context)
        })
    }
}
