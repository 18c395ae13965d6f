/*
 * Runs one of five state updates on two shared MutableState holders as a suspend block taking a
 * CoroutineScope, with the branch chosen by the constructor's index. The holders are untyped, so
 * each branch casts them to the type it expects: EditorState, String or Boolean. Branch 1 rewrites
 * prevSelectedId, while every other branch can only set the flag in currentState.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.runtime.MutableState
import com.zaltafen.june.presentation.screens.editor.EditorState
import kotlinx.coroutines.CoroutineScope

class AddSongScreenEffect(
    private val index: Int,
    private val prevSelectedId: MutableState<Any?>,
    private val currentState: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Any index other than 0, 1 or 2, including a negative one, takes the Boolean check in the
        // else branch. A holder of the wrong type makes its cast throw ClassCastException.
        when (index) {
            0 -> {
                if ((prevSelectedId.value as EditorState).isFetchingSong) {
                    currentState.value = true
                }
            }
            1 -> {
                // Keep the selection while it still points at an attached audio, otherwise fall back to the first one
                if ((prevSelectedId.value as String?) != null) {
                    val audios = (currentState.value as EditorState).audios
                    when {
                        // This return leaves invoke early so the selection is kept; for example,
                        // id "b" with audios "a" and "b" stays "b".
                        audios.any { it.id == prevSelectedId.value } -> return
                    }
                }
                // With audios "a" and "b" and a stale id "c", this picks "a"; with no audios the
                // selection becomes null.
                prevSelectedId.value = (currentState.value as EditorState).audios.firstOrNull()?.id
            }
            2 -> {
                if ((prevSelectedId.value as EditorState).audios.size <= 1) {
                    currentState.value = false
                }
            }
            3 -> {
                if (prevSelectedId.value as Boolean) {
                    currentState.value = true
                }
            }
            else -> {
                if (prevSelectedId.value as Boolean) {
                    currentState.value = true
                }
            }
        }
    }
}
