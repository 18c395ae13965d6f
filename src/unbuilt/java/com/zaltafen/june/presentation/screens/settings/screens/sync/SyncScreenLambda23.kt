/*
 * Fills a button group with two custom items when invoked with its ButtonGroupScopeImpl. Each item
 * wraps a SyncScreenLambda37 built from the captured state and view model, with index 0 or 1 and a
 * different Boolean flag, and each is paired with a composable from SyncScreenKt.
 */
package com.zaltafen.june.presentation.screens.settings.screens.sync

import androidx.compose.material3.ButtonGroupScopeImpl
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl

class SyncScreenLambda23(
    val syncRemember: Boolean,
    val items: List<*>,
    val vm: SyncVM,
    val syncExceptEmptyNotesRemember: MutableState<*>,
    val provider: Boolean,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as ButtonGroupScopeImpl
        // The first item takes syncRemember as its flag and index 0. It is registered before the
        // second one.
        val firstItem = SyncScreenLambda37(syncRemember, items, scope, vm, syncExceptEmptyNotesRemember, 0)
        scope.customItem(ComposableLambdaImpl(firstItem, 638045269, true), SyncScreenKt.`_lambda$_1198558191`)
        // The second item uses the provider flag and index 1. It shares the same items list,
        // scope, view model and syncExceptEmptyNotesRemember state with the first.
        val secondItem = SyncScreenLambda37(provider, items, scope, vm, syncExceptEmptyNotesRemember, 1)
        scope.customItem(ComposableLambdaImpl(secondItem, 1820096396, true), SyncScreenKt.`lambda$2075729992`)
        return Unit
    }
}
