/*
 * Builds the editor screen's composable content: a Material 3 Scaffold whose top bar and body are
 * made from helper callables fed with this object's constructor values, with the editor's modals
 * drawn after it. The object itself is a (Composer, Int) function, so it can be passed where
 * Compose expects a composable lambda in that form. The content lambda is created once per
 * instance and forwarded on each invocation. EditorModals receives the editor state value read
 * during composition and the view model's onAction as its action sink.
 */
package com.zaltafen.june.presentation.screens.editor

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import com.zaltafen.hyphen.model.TriggerState
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.june.core.domain.model.enums.EditorLayoutDirection
import com.zaltafen.june.presentation.components.journal.MediaOperations
import com.zaltafen.june.presentation.navigation.AppNavigator

/**
 * The MutableState objects passed in are handed on as the same instances to the top bar and body,
 * so they read and write one shared copy.
 */
class EditorScaffoldContent(private val dialogState: EditorDialogState, private val vm: EditorVM, private val readOnly: Boolean, private val onBack: () -> Unit, private val keyboardController: SoftwareKeyboardController?, private val focusOwner: FocusManager, private val editorState: MutableState<EditorState>, private val hasMedia: Boolean, private val hasLocation: Boolean, private val context: Context, private val pendingState: MutableState<*>, private val draftState: MutableState<*>, private val scrollState: ScrollState, private val hasTitle: Boolean, private val textState: HyphenTextState, private val triggerState: TriggerState, private val onSelect: (Any?) -> Unit, private val focusRequester: FocusRequester, private val isOffline: Boolean, private val isBusy: Boolean, private val layoutDirection: EditorLayoutDirection, private val mediaOperations: MediaOperations, private val showPreview: Boolean, private val selectedPage: MutableIntState, private val navigator: AppNavigator, private val titleText: String, private val dateText: String, private val placeholder: String, private val fontState: MutableState<*>, private val themeState: MutableState<*>, private val audioState: MutableState<*>, private val songsState: MutableState<*>) : (Composer, Int) -> Unit {

    // Editor scaffold (top bar, bottom bar, body) followed by the editor's modals.
    @Suppress("UNCHECKED_CAST")
    private val content: @Composable () -> Unit = {
        Scaffold(
            topBar = rememberComposableLambda(470930106, true, EditorScaffoldTopBar(dialogState, readOnly, onBack, keyboardController, focusOwner, editorState, hasMedia, hasLocation, context, vm, pendingState, draftState)) as @Composable () -> Unit,
            bottomBar = editorBottomBar,
            containerColor = MaterialTheme.colorScheme.surface,
            content = rememberComposableLambda(432823813, true, EditorScaffoldBody(editorState, scrollState, hasTitle, textState, triggerState, onSelect, vm, focusRequester, isOffline, isBusy, layoutDirection, pendingState, mediaOperations, showPreview, selectedPage, navigator, titleText, dateText, placeholder, keyboardController, focusOwner, dialogState, draftState, fontState, themeState, audioState, songsState, 0)) as @Composable (PaddingValues) -> Unit
        )
        EditorModals(dialogState, editorState.value, vm::onAction)
    }

    override fun invoke(composer: Composer, changed: Int) {
        // The composable body is called in its composer-aware function form.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
