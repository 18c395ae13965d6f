/*
 * Receives a success flag and, when it is true and uriState holds a URI, passes that URI to
 * EditorModals$processImportedMedia along with the action callback, scope, context and four
 * states. Id 0 and any other id make the same call and differ only in the final Boolean, which is
 * false for id 0 and true otherwise. Nothing is returned, and a false flag or a null URI leaves
 * everything untouched.
 */
package com.zaltafen.june.presentation.screens.editor

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import kotlinx.coroutines.CoroutineScope

class EditorModalsLambda11(
    val uriState: MutableState<Uri?>,
    val onAction: Function1<Any?, Unit>,
    val scope: CoroutineScope,
    val context: Context,
    firstState: MutableState<Float>,
    secondState: MutableState<Int>,
    thirdState: MutableState<Int>,
    fourthState: MutableState<Boolean>,
    val classId: Int
) : Function1<Boolean, Unit> {

    /**
     * The four mutable states are kept under the read-only State type, and this class only passes
     * them on.
     */
    val firstState: State<Float> = firstState
    val secondState: State<Int> = secondState
    val thirdState: State<Int> = thirdState
    val fourthState: State<Boolean> = fourthState

    override fun invoke(p1: Boolean) {
        when (classId) {
            0 -> {
                val success = p1
                val message = this.uriState
                // Both conditions must hold: a true flag from the caller and a non-null value in
                // uriState.
                if (success && message.value != null) {
                    `EditorModals$processImportedMedia`(
                        onAction,
                        scope,
                        context,
                        firstState,
                        secondState,
                        thirdState,
                        fourthState,
                        message.value!!,
                        false,
                    )
                }
                return
            }
            else -> {
                val success = p1
                val message = this.uriState
                if (success && message.value != null) {
                    `EditorModals$processImportedMedia`(
                        onAction,
                        scope,
                        context,
                        firstState,
                        secondState,
                        thirdState,
                        fourthState,
                        message.value!!,
                        true,
                    )
                }
                return
            }
        }
    }
}
