/*
 * Builds an onDispose callback that, once no Route.Editor remains on the back stack, tears down
 * the shared editor session state.
 */
package com.zaltafen.june.presentation.navigation

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.zaltafen.june.presentation.screens.editor.EditorVM

fun juneNavigationDisposable(
    backStack: List<Route>,
    editorSessionState: MutableState<EditorSession?>,
    activeEditorVMState: MutableState<EditorVM?>,
): DisposableEffectScope.() -> DisposableEffectResult = {
    onDispose {
        // Drop the editor session once no editor entry is left on the back stack
        if (backStack.none { it is Route.Editor }) {
            // Clearing the store first releases the session's ViewModels before the references to
            // them are dropped below.
            editorSessionState.value?.viewModelStore?.clear()
            editorSessionState.value = null
            activeEditorVMState.value = null
        }
    }
}
