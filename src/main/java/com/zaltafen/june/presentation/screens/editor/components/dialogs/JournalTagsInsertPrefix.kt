/*
 * Replaces the tag input with the given prefix and runs a tag search for it. It then clears the
 * current focus and requests focus on whatever focusRequester is attached to, so the text is set
 * before focus returns.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester

internal class JournalTagsInsertPrefix(
    private val onSearchTags: (String) -> Unit,
    private val focusManager: FocusManager,
    private val focusRequester: FocusRequester,
    private val tagInput: MutableState<String>
) : Function1<String, Unit> {
    override fun invoke(prefix: String) {
        tagInput.value = prefix
        onSearchTags(prefix)
        focusManager.clearFocus()
        focusRequester.requestFocus()
    }
}
