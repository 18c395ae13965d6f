/*
 * Wraps a mention pick as a no-argument callback that passes the mention to function and then
 * finishes the mention in textState with the given triggerState.
 */
package com.zaltafen.june.presentation.screens.editor.components

import com.zaltafen.hyphen.model.TriggerState
import com.zaltafen.hyphen.state.HyphenTextState

// Reports the chosen mention, then completes it in the text state
class EditorToolbarLambda4(
    private val function: (String) -> Unit,
    private val mention: String,
    private val textState: HyphenTextState,
    private val text: String,
    private val triggerState: TriggerState,
    private val classId: Int
) : () -> Unit {
    override fun invoke() {
        // Case 0 strips mention from the front of text and uses the result for both arguments:
        // text "@annie" with mention "@ann" gives "ie". Text without that prefix is passed whole.
        when (classId) {
            0 -> {
                function(mention)
                textState.completeMention(
                    text.removePrefix(mention),
                    text.removePrefix(mention),
                    triggerState
                )
            }
            else -> {
                function(mention)
                textState.completeMention(
                    text,
                    mention,
                    triggerState
                )
            }
        }
    }
}
