/*
 * Holds up to five values in untyped slots and, when called with no arguments, runs the editor
 * action that classId selects. The secondary constructors reorder their arguments into the slot
 * layout that the matching branch of invoke casts back, so what a slot holds depends on the id:
 * for id 9 the Context sits in the fifth slot, and for id 4 the dialog state sits in the first.
 * The branches change Compose state, dispatch EditorAction values through a callback, check
 * permissions or move focus. Nothing is stored between calls, and a value of the wrong type only
 * fails when invoke casts it.
 */
package com.zaltafen.june.presentation.screens.editor

import android.content.Context
import android.widget.Toast

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController

import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.enums.TagCategory
import com.zaltafen.june.core.media.compress.CompressUtils
import com.zaltafen.june.presentation.plus.PlusSheetController
import com.zaltafen.june.presentation.utils.AudioPlayerState
import com.zaltafen.june.presentation.utils.AudioRecordManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * The opt-in covers the SheetState parameter of the five-argument constructor below.
 */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
class EditorModalsLambda1(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val classId: Int
) : Function0<Unit> {

    /**
     * Callers pass the keyboard controller first, but it is stored in the second slot and the
     * dialog state in the first, which is where branch 4 reads them.
     */
    constructor(
        localSoftwareKeyboardController: SoftwareKeyboardController?,
        localFocusManager: androidx.compose.ui.focus.FocusManager,
        dialogState: EditorDialogState,
        vm: EditorVM,
        editorState: State<EditorState>
    ) : this(dialogState, localSoftwareKeyboardController, localFocusManager, vm, editorState, 4)

    /**
     * The callback pref goes to the fourth slot and launcher and isGranted go to the second and
     * third; the caller supplies the id.
     */
    constructor(
        message: Any?,
        pref: Function1<*, Unit>?,
        launcher: Any?,
        isGranted: Any?,
        data: MutableState<*>?,
        i: Int
    ) : this(message, launcher, isGranted, pref, data, i)

    /**
     * This differs from the previous constructor only in slot placement: isRecording lands in the
     * second slot and isGranted in the fifth.
     */
    constructor(
        message: Any?,
        pref: Function1<*, Unit>?,
        launcher: Any?,
        isGranted: Any?,
        isRecording: Any?,
        i: Int
    ) : this(message, isRecording, launcher, pref, isGranted, i)

    /**
     * Id 12 has no branch of its own, so it runs the else branch (not built yet, see invoke):
     * scope first, text state second, sheet state third, callback fourth, dismiss fifth.
     */
    constructor(
        message: CoroutineScope,
        data: MutableState<*>?,
        pref: Function1<*, Unit>?,
        sheetState: SheetState?,
        onDismiss: Function0<Unit>?
    ) : this(message, data, sheetState, pref, onDismiss, 12)

    /**
     * The Context passed as scope ends up in the fifth slot and the AudioRecordManager passed as
     * isGranted in the second, the positions branch 9 reads; the id is fixed at 9.
     */
    constructor(
        context: AudioPlayerState,
        scope: Context?,
        isGranted: AudioRecordManager?,
        launcher: ManagedActivityResultLauncher<*, *>?,
        isRecording: MutableState<*>?
    ) : this(context, isGranted, launcher, isRecording, scope, 9)

    // classId picks which captured lambda body runs
    override fun invoke() {
        // An id with no matching branch returns without doing anything.
        when (classId) {
            11 -> {
                (this.first as Function0<Unit>).invoke()
                val type = this.second as Function3<Boolean, Boolean, Boolean, Unit>
                val pref = this.third as State<Boolean>
                val isGranted = this.fourth as State<Boolean>
                val isRecording = this.fifth as State<Boolean>
                val data = pref.value
                val i = isGranted.value
                type.invoke(java.lang.Boolean.valueOf(data), java.lang.Boolean.valueOf(i), java.lang.Boolean.valueOf(isRecording.value))
            }
            6 -> {
                val message = this.first as MutableState<Job?>
                val pref = this.second as MutableState<String>
                val scope = this.third as MutableState<List<*>>
                val launcher = this.fourth as MutableState<Boolean>
                val isGranted = this.fifth as MutableState<Boolean>
                // Cancels the held job, if there is one, before clearing the string, the list and
                // both flags; a null job is skipped.
                message.value?.cancel(null)
                pref.value = ""
                scope.value = emptyList<Any?>()
                launcher.value = false
                isGranted.value = false
            }
            3 -> {
                val message = this.first as EditorDialogState
                val pref = this.second as String
                val scope = this.third as EditorState
                val launcher = this.fourth as Function1<Any?, Unit>
                val isGranted = this.fifth as Context
                message.showPlusSaveDialog = false
                // Font and theme are reset to null by actions dispatched ahead of SaveJournal,
                // unlike branch 0, which saves without resetting them.
                launcher.invoke(EditorAction.SetJournalFont(null, null))
                launcher.invoke(EditorAction.SetJournalTheme(null))
                // The uncompressed original of each image URI is cleaned before saving; with no
                // images the loop does nothing.
                for (mediaUri in scope.images) {
                    CompressUtils.cleanUncompressedOriginalFile(isGranted, mediaUri)
                }
                launcher.invoke(EditorAction.SaveJournal)
                // Duration 0 is Toast.LENGTH_SHORT, and the text is the String held in the second
                // slot.
                Toast.makeText(isGranted, pref, 0).show()
                // NavigateBack follows SaveJournal only when the dialog state asks to exit after a
                // plus save.
                if (message.onPlusSaveExitAfter) {
                    launcher.invoke(EditorAction.NavigateBack)
                }
            }
            9 -> {
                val message = this.first as AudioPlayerState
                val pref = this.fifth as Context
                val scope = this.second as AudioRecordManager?
                val launcher = this.third as ManagedActivityResultLauncher<String, *>?
                val isGranted = this.fourth as MutableState<Boolean>
                // onPlayPause is called only while isPlaying is true, before the recording path
                // starts.
                if (message.isPlaying) {
                    message.onPlayPause()
                }
                // The check result is written to the state before branching, so it reads false
                // even while a permission request is pending; whichever path runs needs its slot
                // non-null, since !! throws on null.
                val granted = ContextCompat.checkSelfPermission(pref, "android.permission.RECORD_AUDIO") == android.content.pm.PackageManager.PERMISSION_GRANTED
                isGranted.value = granted
                if (granted) {
                    scope!!.start()
                } else {
                    launcher!!.launch("android.permission.RECORD_AUDIO")
                }
            }
            5 -> {
                val images = this.first as List<*>
                val message = this.second as JournalAudio
                val pref = this.third as MutableState<Boolean>
                val scope = this.fourth as Function1<Any?, Unit>
                val launcher = this.fifth as MutableIntState
                pref.value = false
                // Moves the index back by one when it is at or past the last index and above 0:
                // with 3 items (lastIndex 2), index 2 becomes 1, while index 0 stays put, also for
                // one item or an empty list (lastIndex -1).
                if (launcher.intValue >= images.lastIndex && launcher.intValue > 0) {
                    launcher.intValue = launcher.intValue - 1
                }
                // The callback gets the audio's id only after the flag is cleared and the index is
                // adjusted.
                scope.invoke(message.id)
            }
            4 -> {
                val dialogState = this.first as EditorDialogState
                val keyboardController = this.second as SoftwareKeyboardController?
                val focusManager = this.third as androidx.compose.ui.focus.FocusManager
                val vm = this.fourth as EditorVM
                val editorState = this.fifth as State<EditorState>
                // The keyboard is hidden if a controller exists, and focus is cleared with force
                // set to true, before navigating or showing the dialog.
                keyboardController?.hide()
                focusManager.clearFocus(true)
                // Drafts and unchanged entries leave at once; an edited entry that is not a draft
                // opens the exit dialog instead.
                if (editorState.value.isDraft || !editorState.value.isDirty) {
                    vm.onAction(EditorAction.NavigateBack)
                } else {
                    dialogState.showExitDialog = true
                }
            }
            7 -> {
                val message = this.first as TagCategory
                val tagName = this.second as androidx.compose.ui.focus.FocusManager
                val state = this.third as FocusRequester
                val onAction = this.fourth as Function1<Any?, Unit>
                val input = this.fifth as MutableState<String>
                // A category without a prefix yields an empty string, and the same value is
                // written to the input state and passed to the callback.
                val initialInput = message.prefix ?: ""
                input.value = initialInput
                onAction.invoke(initialInput)
                // Focus is cleared from its current holder before the FocusRequester requests it.
                tagName.clearFocus()
                state.requestFocus()
            }
            0 -> {
                val message = this.first as EditorDialogState
                val pref = this.second as PlusSheetController
                val scope = this.third as EditorState
                val launcher = this.fourth as Function1<Any?, Unit>
                val isGranted = this.fifth as Context
                message.showPlusSaveDialog = false
                // Saving happens inside the block given to show, so cleanup, SaveJournal and the
                // optional NavigateBack run only when the controller calls that block; the images
                // come from the EditorState held in the third slot, not from a later state.
                pref.show {
                    for (image in scope.images) CompressUtils.cleanUncompressedOriginalFile(isGranted, image)
                    launcher.invoke(EditorAction.SaveJournal)
                    if (message.onPlusSaveExitAfter) launcher.invoke(EditorAction.NavigateBack)
                }
            }
            // Not built yet: the else branch clears the text state and then launches its sheet's
            // prebuilt coroutine with the callback, sheet state and dismiss; that coroutine is not
            // in the project, and nothing builds id 12.
            // else -> {
            //     (this.second as MutableState<String>).value = ""
            //     (this.first as CoroutineScope).launch(block = `DataStoreImpl$data$1`(this.fourth, this.third, this.fifth, null, 28))
            // }
        }
    }
}
