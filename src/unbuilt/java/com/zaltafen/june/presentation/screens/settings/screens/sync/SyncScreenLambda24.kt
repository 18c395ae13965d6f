/*
 * Routes sync-screen callbacks to SyncVM, and classId picks the action. Branches 0 and 1 launch a
 * toggleSync$1 coroutine in viewModelScope, differing only in the last argument (1 or 2). Branch 2
 * and else call vm.toggleSync directly. Branches 3 to 6 rewrite vm._state with a read, copy and
 * compareAndSet loop. Branches 4 to 6 then pass the new text to a matching update flow on the view
 * model.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SyncScreenLambda24(val vm: SyncVM, val classId: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (classId) {
            0 -> {
                val enabled = p1 as Boolean
                // Starts the coroutine in viewModelScope and returns at once, without waiting for
                // it to finish; p1 must be a Boolean or the cast throws.
                vm.viewModelScope.launch(block = `SyncVM$toggleSync$1`(vm, enabled, null, 1))
                Unit
            }

            1 -> {
                val enabled = p1 as Boolean
                // The same as branch 0, except that the last argument passed to toggleSync$1 is 2
                // instead of 1.
                vm.viewModelScope.launch(block = `SyncVM$toggleSync$1`(vm, enabled, null, 2))
                Unit
            }

            2 -> {
                // Calls vm.toggleSync on the caller's thread instead of launching a coroutine
                // here. Any classId outside 0 to 6 does the same through else.
                vm.toggleSync(p1 as Boolean)
                Unit
            }

            3 -> {
                val provider = p1 as String
                val stateFlow = vm._state
                // The check runs once before the loop. If p1 is "A" and selectedProvider is
                // already "A", state is left untouched. If p1 is "B", the loop below installs a
                // copy that carries "B".
                if (provider != (stateFlow.value as SyncSettingsState).selectedProvider) {
                    // compareAndSet succeeds only if _state still holds the value just read;
                    // otherwise the loop rereads and rebuilds the copy, so a concurrent update is
                    // not overwritten.
                    do {
                        val value = stateFlow.value
                        val state = value as SyncSettingsState
                    } while (!stateFlow.compareAndSet(
                            value,
                            SyncSettingsState.`copy$default`(
                                state, false, false, false, null, null, null, 0L, null,
                                false, false, null, null, null, null, false, false, false, false, null, null, false,
                                true, provider, null, false, false, 121634815
                            )
                        )
                    )
                }
                Unit
            }

            4 -> {
                val url = p1 as String
                val stateFlow = vm._state
                // This branch has no equality check, so the copy is written and the URL is emitted
                // even when the URL has not changed.
                do {
                    val value = stateFlow.value
                    val updated = SyncSettingsState.`copy$default`(
                        value as SyncSettingsState, false, false, false, url, null,
                        null, 0L, null, false, false, null, null, null, null, false, false, false, false, null,
                        null, false, false, null, null, false, false, 134216695
                    )
                } while (!stateFlow.compareAndSet(value, updated))
                // By the time this runs, state already holds the URL, so a collector of urlUpdates
                // that reads _state sees the new value.
                vm.urlUpdates.tryEmit(url)
                Unit
            }

            5 -> {
                val user = p1 as String
                val stateFlow = vm._state
                do {
                    val value = stateFlow.value
                    // Same loop as branch 4, with the user string placed in its own copy position.
                    val updated = SyncSettingsState.`copy$default`(
                        value as SyncSettingsState, false, false, false, null, user,
                        null, 0L, null, false, false, null, null, null, null, false, false, false, false, null,
                        null, false, false, null, null, false, false, 134215663
                    )
                } while (!stateFlow.compareAndSet(value, updated))
                // The emit comes after the state write, in the same order as the URL branch.
                vm.userUpdates.tryEmit(user)
                Unit
            }

            6 -> {
                val pass = p1 as String
                val stateFlow = vm._state
                do {
                    val value = stateFlow.value
                    // Same loop as branch 4, with the pass string placed in its own copy position.
                    val updated = SyncSettingsState.`copy$default`(
                        value as SyncSettingsState, false, false, false, null, null,
                        pass, 0L, null, false, false, null, null, null, null, false, false, false, false, null, null,
                        false, false, null, null, false, false, 134213599
                    )
                } while (!stateFlow.compareAndSet(value, updated))
                // The emit comes after the state write, in the same order as the URL and user
                // branches.
                vm.passUpdates.tryEmit(pass)
                Unit
            }

            else -> {
                // Behaves like branch 2 for every classId not matched above.
                vm.toggleSync(p1 as Boolean)
                Unit
            }
        }
    }
}
