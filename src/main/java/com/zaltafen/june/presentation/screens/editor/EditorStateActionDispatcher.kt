/*
 * Builds a no-argument callback that reads the shared Compose state only when called and turns its
 * current value into an editor action for the view model.
 */
package com.zaltafen.june.presentation.screens.editor

import androidx.compose.runtime.MutableState

// classId selects the action; state holds an EditorState, or the song query text for classId 2.
class EditorStateActionDispatcher(private val vm: EditorVM, private val state: MutableState<*>, private val classId: Int) : () -> Unit {
    override fun invoke() {
        when (classId) {
            0 -> 
                run {
                    // Resets the font to the initial font and variation recorded in the state.
                    vm.onAction(EditorAction.SetJournalFont((state.value as EditorState).initialFont, (state.value as EditorState).initialFontVariation))
                }
            1 -> 
                run {
                    vm.onAction(EditorAction.SetJournalTheme((state.value as EditorState).initialTheme))
                }
            2 -> 
                run {
                    // Blank text sends nothing; otherwise the trimmed text is sent, so "  abc "
                    // becomes FetchSong("abc").
                    if ((state.value as String).isNotBlank()) vm.onAction(EditorAction.FetchSong((state.value as String).trim())) else Unit
                }
            else -> 
                run {
                    vm.onAction(EditorAction.AddAllSongsToLibrary((state.value as EditorState).unimportedJournalSongs))
                }
        }
    }
}
