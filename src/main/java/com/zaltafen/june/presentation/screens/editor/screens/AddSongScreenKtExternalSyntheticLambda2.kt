/*
 * Callback with no arguments that sends the add-song flow back to the Library step. The
 * constructor used picks the mode: the vm-first one sets mode 0, which dismisses the clip trimmer,
 * and the songState-first one sets mode 1, which removes the held song from the library when one
 * is set. Both modes then clear songState and set stepState to Library.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.runtime.MutableState
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.screens.editor.EditorAction
import com.zaltafen.june.presentation.screens.editor.EditorVM

class `AddSongScreenKt$$ExternalSyntheticLambda2` private constructor(
    val classId: Int,
    val vm: EditorVM,
    val songState: MutableState<Any?>,
    val stepState: MutableState<Any?>,
) : Function0<Any?> {

    constructor(vm: EditorVM, songState: MutableState<Any?>, stepState: MutableState<Any?>) :
        this(0, vm, songState, stepState)

    constructor(songState: MutableState<Any?>, vm: EditorVM, stepState: MutableState<Any?>) :
        this(1, vm, songState, stepState)

    override operator fun invoke(): Any? {
        when (classId) {
            0 -> {
                vm.onAction(EditorAction.DismissClipTrimmer)
                songState.value = null
                stepState.value = AddSongStep.Library
                return Unit
            }
            else -> {
                val song = songState.value as SongDetails?
                if (song != null) {
                    vm.onAction(EditorAction.RemoveLibrarySong(song))
                }
                songState.value = null
                stepState.value = AddSongStep.Library
                return Unit
            }
        }
    }
}
