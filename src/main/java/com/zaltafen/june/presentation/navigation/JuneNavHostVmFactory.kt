/*
 * ViewModel factory that resolves an EditorVM from Koin's root scope with the stored Route.Editor
 * as its parameter, so the ViewModel built for an editor store is bound to that route.
 */
package com.zaltafen.june.presentation.navigation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zaltafen.june.presentation.screens.editor.EditorVM
import org.koin.core.Koin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf

class JuneNavHostVmFactory(
    private val koin: Koin,
    private val editorRoute: Route.Editor,
) : ViewModelProvider.Factory {
    @OptIn(KoinInternalApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Whatever modelClass is requested, an EditorVM is returned and cast to T.
        return koin.scopeRegistry.rootScope.get<EditorVM>(
            clazz = EditorVM::class,
            qualifier = null,
            parameters = { parametersOf(editorRoute) },
        ) as T
    }
}
