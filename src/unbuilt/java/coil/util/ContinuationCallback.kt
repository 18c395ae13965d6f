/*
 * Adapts many unrelated callbacks onto one class: three untyped fields hold the objects a callback
 * needs, and classId picks which branch of invoke casts and uses them. As an OkHttp Callback it
 * resumes a suspended coroutine with the response or the failure. invoke covers cancelling that
 * call, key events for legacy text fields, d-pad focus, a time picker and a rich-text editor,
 * listener and waiter removal, snapshot creation, worker stop reporting, and index-to-item lambdas
 * for lists. The fields are fixed at construction, so an instance must be built with a classId
 * whose branch matches the real types of call, continuation and the argument, or the casts throw
 * ClassCastException.
 */
package coil.util

import android.view.InputDevice
import android.view.KeyEvent

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.internal.TransformedTextFieldState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.TimePickerSelectionMode
import androidx.compose.material3.TimePickerState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.MutableSnapshot
import androidx.compose.runtime.snapshots.SnapshotIdSet
import androidx.compose.runtime.snapshots.lock
import androidx.compose.runtime.snapshots.nextSnapshotId
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.TextFieldValue
import androidx.sqlite.SQLite
import androidx.work.ListenableWorker
import androidx.work.impl.WorkerStoppedException

import coil.disk.DiskLruCache

import com.zaltafen.hyphen.model.MarkupStyle
import com.zaltafen.hyphen.model.MarkupStyleRange
import com.zaltafen.hyphen.model.StyleSets
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.hyphen.state.SpanManager
import com.zaltafen.hyphen.ui.style.HyphenStyleConfig
import com.zaltafen.june.presentation.screens.editor.components.emoji.EmojiCategory
import com.google.common.util.concurrent.ListenableFuture

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Shared callback whose [invoke] behaviour is chosen by [classId]. As an OkHttp [Callback]
 * it resumes [continuation] with the response or the failure.
 */
@Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
class ContinuationCallback(
    @JvmField val call: Any?,
    @JvmField val classId: Int,
    @JvmField val continuation: Any?,
) : Callback, (Any?) -> Any? {

    /**
     * Only used on the OkHttp path. continuation must be a CancellableContinuation of Response or
     * the cast throws.
     */
    override fun onFailure(call: Call, e: IOException) {
        // A failure on a call that was already cancelled, for example through branch 0, is
        // dropped. The continuation therefore only receives errors from calls that were still
        // live.
        if (!call.isCanceled()) {
            (continuation as CancellableContinuation<Response>).resumeWithException(e)
        }
    }

    /**
     * The response is handed to the suspended caller unchanged, so the resumed coroutine becomes
     * responsible for closing it.
     */
    override fun onResponse(call: Call, response: Response) {
        (continuation as CancellableContinuation<Response>).resume(response)
    }

    /**
     * The argument o has a different expected type in each branch. The result is Unit, a Boolean
     * handled flag, a new snapshot, or whatever a stored lambda returns.
     */
    override fun invoke(o: Any?): Any? {
        return when (classId) {
            // Branch 0 cancels the stored OkHttp Call. Once it is cancelled, a later onFailure for
            // that call sees isCanceled() and does not resume.
            0 -> {
                try {
                    (call as Call).cancel()
                } catch (_: Throwable) {
                    // Cancellation errors are ignored.
                }
                Unit
            }
            // Returns true only for a Back key-up while the legacy field shows selection handles.
            // A key-down, any other key or any other handle state returns false, so the event
            // keeps propagating.
            1 -> {
                val keyEvent = o as androidx.compose.ui.input.key.KeyEvent
                val nativeKeyEvent = keyEvent.nativeKeyEvent
                // Releasing Back while a selection is shown clears the selection.
                if ((call as LegacyTextFieldState).handleState == HandleState.Selection &&
                    nativeKeyEvent.keyCode == KeyEvent.KEYCODE_BACK &&
                    keyEvent.type == KeyEventType.KeyUp
                ) {
                    (continuation as TextFieldSelectionManager).deselect(null)
                    true
                } else {
                    false
                }
            }
            // Branch 2 treats call as the focus owner and continuation as the legacy text field
            // state. A null device, a virtual device whose event source is not HDMI, a key-up, or
            // a keyboard-sourced event all return false.
            2 -> {
                val keyEvent = o as androidx.compose.ui.input.key.KeyEvent
                val nativeKeyEvent = keyEvent.nativeKeyEvent
                val focusOwner = call as FocusOwnerImpl
                val device = nativeKeyEvent.device
                // Physical d-pad keys move focus; the center key shows the keyboard.
                if (device != null && device.supportsSource(InputDevice.SOURCE_DPAD) &&
                    (!device.isVirtual || nativeKeyEvent.source == InputDevice.SOURCE_HDMI) &&
                    keyEvent.type == KeyEventType.KeyDown &&
                    nativeKeyEvent.source != InputDevice.SOURCE_KEYBOARD
                ) {
                    // For the four arrow keys, the Boolean returned by moveFocus becomes the
                    // handled flag.
                    when (nativeKeyEvent.keyCode) {
                        KeyEvent.KEYCODE_DPAD_UP -> focusOwner.moveFocus(FocusDirection.Up, true)
                        KeyEvent.KEYCODE_DPAD_DOWN -> focusOwner.moveFocus(FocusDirection.Down, true)
                        KeyEvent.KEYCODE_DPAD_LEFT -> focusOwner.moveFocus(FocusDirection.Left, true)
                        KeyEvent.KEYCODE_DPAD_RIGHT -> focusOwner.moveFocus(FocusDirection.Right, true)
                        // The center key always reports handled. When the state has no keyboard
                        // controller, the safe call simply skips show().
                        KeyEvent.KEYCODE_DPAD_CENTER -> {
                            (continuation as LegacyTextFieldState).keyboardController?.show()
                            true
                        }
                        else -> false
                    }
                } else {
                    false
                }
            }
            // Branch 3 detaches the continuation listener from the text field state's IME listener
            // collection and returns Unit.
            3 -> {
                (call as TransformedTextFieldState).textFieldState.notifyImeListeners
                    .remove(continuation as TextFieldState.NotifyImeListener)
                Unit
            }
            // Branch 4 always returns false, so the key still reaches the text field. It only
            // switches the picker to minute selection.
            4 -> {
                val nativeKeyEvent = (o as androidx.compose.ui.input.key.KeyEvent).nativeKeyEvent
                val value = continuation as MutableState<TextFieldValue>
                val unicodeChar = nativeKeyEvent.unicodeChar
                // A digit typed after two hour digits moves on to the minutes.
                if (48 <= unicodeChar && unicodeChar < 58) {
                    // Example: typing '7' (code 55) while the field holds "12" with the cursor at
                    // 2 sets the selection mode to Minute. A cursor at 1 or text of any other
                    // length leaves the mode unchanged.
                    if (value.value.selection.start == 2 && value.value.text.length == 2) {
                        (call as TimePickerState).selection = TimePickerSelectionMode.Minute
                    }
                }
                false
            }
            // Branch 5 removes the continuation from the editor's written list. It holds the
            // entry's monitor, so the removal cannot interleave with other code that synchronizes
            // on the same entry.
            5 -> {
                val editor = call as DiskLruCache.Editor
                synchronized(editor.entry) {
                    (editor.written as ArrayList<Any?>).remove(continuation as CancellableContinuation<*>)
                }
                Unit
            }
            // Branch 6 receives the invalid id set in o and builds a new MutableSnapshot. call and
            // continuation fill the read-observer and write-observer slots, in that order.
            6 -> {
                val invalid = o as SnapshotIdSet
                // The post-increment runs under the global snapshot lock, so concurrent creations
                // never share an id. This snapshot takes the old value and the counter moves on.
                val snapshotId = synchronized(lock) { nextSnapshotId++ }
                MutableSnapshot(
                    snapshotId,
                    invalid,
                    call as ((Any) -> Unit)?,
                    continuation as ((Any) -> Unit)?,
                )
            }
            // Branch 7 accepts a null o. It records a stop reason only when e is a
            // WorkerStoppedException, and it cancels the future in every case.
            7 -> {
                val e = o as Throwable?
                if (e is WorkerStoppedException) {
                    (call as ListenableWorker).mStopReason.compareAndSet(-256, e.reason)
                }
                (continuation as ListenableFuture<*>).cancel(false)
                Unit
            }
            // Branch 8 handles keys for the rich-text editor. handled starts true and each
            // unmatched path sets it false, so every key-up, and every key-down not matched by a
            // shortcut or list key below, reports false.
            8 -> {
                val keyEvent = o as androidx.compose.ui.input.key.KeyEvent
                val nativeKeyEvent = keyEvent.nativeKeyEvent
                val state = call as HyphenTextState
                val config = continuation as HyphenStyleConfig
                val textFieldState = state.textFieldState
                var handled = true
                if (keyEvent.type == KeyEventType.KeyDown) {
                    // Meta is treated as Ctrl, so Command shortcuts behave like Ctrl shortcuts.
                    val ctrlPressed = nativeKeyEvent.isCtrlPressed || nativeKeyEvent.isMetaPressed
                    val shiftPressed = nativeKeyEvent.isShiftPressed
                    val altPressed = nativeKeyEvent.isAltPressed
                    // This return comes before the suggestion check, so Ctrl+Enter toggles the
                    // checkbox at the selection start even while a suggestion list is open.
                    if (ctrlPressed && !shiftPressed && !altPressed && keyEvent.key == Key.Enter) {
                        state.toggleCheckbox(state.selection.start)
                        return true
                    }
                    if (state.activeTrigger != null && !ctrlPressed && !shiftPressed && !altPressed) {
                        // Navigation inside the open suggestion list.
                        val key = keyEvent.key
                        // Down wraps around. With 3 suggestions and index 2, the next index is
                        // (2+1)%3 = 0. With zero suggestions the key is left unhandled, which also
                        // avoids a modulo by zero.
                        if (key == Key.DirectionDown) {
                            if (state.suggestionCount > 0) {
                                state.suggestionSelectedIndex =
                                    (state.suggestionSelectedIndex + 1) % state.suggestionCount
                            } else {
                                handled = false
                            }
                        } else if (key == Key.DirectionUp) {
                            // Up wraps too. With 3 suggestions and index 0, previous is -1 and
                            // (3-1)%3 = 2. Adding the count keeps the result non-negative, because
                            // Kotlin's % keeps the dividend's sign.
                            if (state.suggestionCount > 0) {
                                val previous = state.suggestionSelectedIndex - 1
                                state.suggestionSelectedIndex =
                                    (state.suggestionCount + previous) % state.suggestionCount
                            } else {
                                handled = false
                            }
                        } else if (key == Key.Enter) {
                            // Enter only raises a request flag; applying the chosen suggestion is
                            // left to whatever reads suggestionSelectionRequested.
                            state.suggestionSelectionRequested = true
                        } else {
                            handled = false
                        }
                    } else {
                        val key = keyEvent.key
                        // Shift+Enter reaches this branch. Shift, or a non-collapsed selection,
                        // skips smart enter and falls through to the plain newline.
                        if (key == Key.Enter && !ctrlPressed && !altPressed) {
                            var smartEnter = false
                            if (state.selection.collapsed && !shiftPressed) {
                                // The snapshot is saved before the edit so that undo returns to
                                // the text as it was before Enter.
                                state.saveSnapshot(true)
                                textFieldState.edit {
                                    // handleSmartEnter runs inside the same edit session and
                                    // reports whether it changed the text. Input processing
                                    // follows only in that case.
                                    smartEnter = SQLite.handleSmartEnter(state, this)
                                    if (smartEnter) {
                                        state.processInput(this)
                                    }
                                }
                            }
                            // Plain newline replacing the selection.
                            if (!smartEnter) {
                                state.saveSnapshot(true)
                                textFieldState.edit {
                                    // Using min and max makes backward selections work as well. A
                                    // collapsed selection inserts the newline at the cursor.
                                    replace(selection.min, selection.max, "\n")
                                    state.processInput(this)
                                }
                            }
                        } else if (key == Key.Tab && !ctrlPressed && !altPressed) {
                            state.saveSnapshot(true)
                            textFieldState.edit {
                                // Shift+Tab passes shiftPressed as true. The indent width comes
                                // from the style config, and Tab is always reported as handled.
                                SQLite.handleIndent(state, this, shiftPressed, config.indentSpaces)
                            }
                        } else if (ctrlPressed && !shiftPressed && !altPressed) {
                            when (key) {
                                Key.B -> state.toggleStyle(MarkupStyle.Bold)
                                Key.I -> state.toggleStyle(MarkupStyle.Italic)
                                Key.U -> state.toggleStyle(MarkupStyle.Underline)
                                Key.Z -> state.undo()
                                Key.Y -> state.redo()
                                Key.Spacebar -> {
                                    // Clears inline formatting at the cursor or within the selection.
                                    val spans = state._spans
                                    // A collapsed selection changes no text. It marks every active
                                    // inline style and every link around the cursor as false in
                                    // the pending overrides. For a link spanning 5..10, a cursor
                                    // at 10 counts and a cursor at 5 does not.
                                    val (start, end) = state.resolvedSelection()
                                    if (start == end) {
                                        val overrides = state.pendingOverrides.toMutableMap()
                                        for (style in StyleSets.allInline.filter { state.hasStyle(it) }) {
                                            overrides[style] = false
                                        }
                                        val links = spans.filter {
                                            it.style is MarkupStyle.Link && start > it.start && start <= it.end
                                        }
                                        for (range in links) {
                                            overrides[range.style] = false
                                        }
                                        state.pendingOverrides = overrides
                                    } else {
                                        state.saveSnapshot(true)
                                        // Spans are clipped against the selection. For selection
                                        // 4..8, a span 2..10 splits into 2..4 and 8..10, a span
                                        // 5..7 is dropped, 2..6 becomes 2..4 and 6..12 becomes
                                        // 8..12. A span 8..12 only touches the end and is kept
                                        // whole.
                                        val remaining = spans.flatMap { range: MarkupStyleRange ->
                                            if (range.end > start && range.start < end) {
                                                if (range.start >= start && range.end <= end) {
                                                    emptyList()
                                                } else if (range.start < start && range.end > end) {
                                                    listOf(range.copy(end = start), range.copy(start = end))
                                                } else if (range.start < start) {
                                                    listOf(range.copy(end = start))
                                                } else {
                                                    listOf(range.copy(start = end))
                                                }
                                            } else {
                                                listOf(range)
                                            }
                                        }
                                        // The clipped pieces are merged before being stored. The
                                        // pending overrides and the selection manager's state are
                                        // then cleared.
                                        state.replaceSpans(SpanManager.consolidateSpans(remaining))
                                        state.clearPendingOverrides()
                                        state.selectionManager.clear()
                                    }
                                }
                                Key.One -> state.toggleStyle(MarkupStyle.H1)
                                Key.Two -> state.toggleStyle(MarkupStyle.H2)
                                Key.Three -> state.toggleStyle(MarkupStyle.H3)
                                Key.Four -> state.toggleStyle(MarkupStyle.H4)
                                Key.Five -> state.toggleStyle(MarkupStyle.H5)
                                Key.Six -> state.toggleStyle(MarkupStyle.H6)
                                Key.K -> state.toggleLink()
                                else -> handled = false
                            }
                        } else if (ctrlPressed && shiftPressed) {
                            // With Ctrl+Shift, both S and X toggle strikethrough, and Z redoes as
                            // an alternative to Ctrl+Y.
                            when (key) {
                                Key.S -> state.toggleStyle(MarkupStyle.Strikethrough)
                                Key.H -> state.toggleStyle(MarkupStyle.Highlight)
                                Key.X -> state.toggleStyle(MarkupStyle.Strikethrough)
                                Key.Z -> state.redo()
                                else -> handled = false
                            }
                        } else if (ctrlPressed && altPressed && key == Key.X) {
                            state.toggleStyle(MarkupStyle.Strikethrough)
                        } else {
                            handled = false
                        }
                    }
                } else {
                    handled = false
                }
                handled
            }
            9 -> {
                // Branches from 9 onward take an index in o, look up that element in the
                // continuation list, and return the stored lambda's result. An out-of-range index
                // throws IndexOutOfBoundsException. Branches 9 and 22 need an actual ArrayList.
                val index = (o as Number).toInt()
                (call as (Any?) -> Any?)((continuation as ArrayList<*>)[index])
            }
            10 -> {
                // This two-argument form passes both the index and the element to the lambda.
                val index = (o as Number).toInt()
                (call as (Int, Any?) -> Any?)(index, (continuation as List<*>)[index])
            }
            11 -> {
                val index = (o as Number).toInt()
                (call as (Any?) -> Any?)((continuation as List<*>)[index])
            }
            12 -> {
                val index = (o as Number).toInt()
                (call as (Int, Any?) -> Any?)(index, (continuation as List<*>)[index])
            }
            13 -> {
                // o must be a Boolean or the cast throws, but its value is ignored. The lambda
                // always receives the stored category, and the branch returns Unit.
                o as Boolean
                (call as (EmojiCategory) -> Any?)(continuation as EmojiCategory)
                Unit
            }
            14 -> {
                val index = (o as Number).toInt()
                (call as (Int, Any?) -> Any?)(index, (continuation as List<*>)[index])
            }
            15 -> {
                val index = (o as Number).toInt()
                (call as (Any?) -> Any?)((continuation as List<*>)[index])
            }
            16 -> {
                // The lambda's result is discarded, and every index yields the same constant
                // "emoji_tile".
                val index = (o as Number).toInt()
                (call as (Any?) -> Any?)((continuation as List<*>)[index])
                "emoji_tile"
            }
            17 -> {
                val index = (o as Number).toInt()
                (call as (Any?) -> Any?)((continuation as List<*>)[index])
            }
            18 -> {
                val index = (o as Number).toInt()
                (call as (Any?) -> Any?)((continuation as List<*>)[index])
            }
            19 -> {
                val index = (o as Number).toInt()
                (call as (Int, Any?) -> Any?)(index, (continuation as List<*>)[index])
            }
            20 -> {
                val index = (o as Number).toInt()
                (call as (Int, Any?) -> Any?)(index, (continuation as List<*>)[index])
            }
            21 -> {
                val index = (o as Number).toInt()
                (call as (Int, Any?) -> Any?)(index, (continuation as List<*>)[index])
            }
            22 -> {
                // Same as the other two-argument branches, except the list must be an ArrayList.
                val index = (o as Number).toInt()
                (call as (Int, Any?) -> Any?)(index, (continuation as ArrayList<*>)[index])
            }
            else -> {
                // Any classId not listed above, including negative values, falls back to the
                // two-argument index lambda.
                val index = (o as Number).toInt()
                (call as (Int, Any?) -> Any?)(index, (continuation as List<*>)[index])
            }
        }
    }
}
