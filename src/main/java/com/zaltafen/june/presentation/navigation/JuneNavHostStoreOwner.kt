/*
 * Adapts a caller-held ViewModelStore into a ViewModelStoreOwner so ViewModels can be scoped to
 * that store.
 */
package com.zaltafen.june.presentation.navigation

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

fun juneNavigationStoreOwnerProvider(store: ViewModelStore): ViewModelStoreOwner =
    object : ViewModelStoreOwner {
        override val viewModelStore: ViewModelStore = store
    }
