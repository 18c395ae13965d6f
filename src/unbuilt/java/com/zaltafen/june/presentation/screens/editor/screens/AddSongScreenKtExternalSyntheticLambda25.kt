/*
 * Builds the lazy list for the add-song screen from the current EditorState. The list starts with
 * a keyed top spacer and an optional item shown when toggleState is false. Next comes either an
 * empty placeholder or the library songs, followed by a header and the unimported journal songs,
 * and a final trailing item closes the list. Each check reads editorState.value again, so every
 * section uses that state's value at the time of the read. Library rows receive the view model,
 * editorState and nine item states, while journal rows receive only the view model and
 * editorState.
 */
package com.zaltafen.june.presentation.screens.editor.screens

import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.ComposableLambdaImpl
import coil.util.ContinuationCallback
import com.zaltafen.june.presentation.components.`JuneCalendarKt$InfiniteMonthStrip$lambda$14$0$0$$inlined$items$default$4`
import com.zaltafen.june.presentation.components.`JuneConnectedButtonGroupKt$$ExternalSyntheticLambda12`
import com.zaltafen.june.presentation.screens.editor.`EditorScreenKt$$ExternalSyntheticLambda19`
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.`EditorVM$$ExternalSyntheticLambda5`
import com.zaltafen.june.presentation.screens.home.tags.`TagsPageKt$TagsPage$lambda$25$0$1$0$$inlined$items$default$2`

/**
 * Serves as the content block for a LazyListIntervalContent. Its fields are captured so that the
 * item lambdas created inside it can reach the screen's states and the view model.
 */
class `AddSongScreenKt$$ExternalSyntheticLambda25`(
    val topSpacing: Float,
    val spacerState: MutableState<*>,
    val toggleState: State<*>,
    val editorState: MutableState<*>,
    val vm: EditorVM,
    val itemState1: MutableState<*>,
    val itemState2: MutableState<*>,
    val itemState3: MutableState<*>,
    val itemState4: MutableState<*>,
    val itemState5: MutableState<*>,
    val itemState6: MutableState<*>,
    val itemState7: MutableState<*>,
    val itemState8: MutableState<*>,
    val itemState9: MutableState<*>,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val content = p1 as LazyListIntervalContent
        // The spacer lambda gets topSpacing and spacerState. The fixed key "overlay_top_spacer"
        // keeps the item's identity stable across rebuilds of the list.
        val spacer = `JuneConnectedButtonGroupKt$$ExternalSyntheticLambda12`(topSpacing, spacerState)
        LazyListIntervalContent.`item$default`(
            content, "overlay_top_spacer",
            ComposableLambdaImpl(spacer, -1731440145, true), 2
        )
        // This item is added only when toggleState holds false, and the cast fails if the state
        // holds anything other than a Boolean.
        if (!(toggleState.value as Boolean)) {
            LazyListIntervalContent.`item$default`(content, null, AddSongScreenKt.`_lambda$_611658060`, 3)
        }
        val state = editorState
        // The placeholder appears only when both lists are empty. For example, zero library songs
        // and two journal songs go to the else branch, which skips the library section and shows
        // the header followed by two journal rows.
        if ((state.value as EditorState).librarySongs.isEmpty() &&
            (state.value as EditorState).unimportedJournalSongs.isEmpty()
        ) {
            // Nothing to show: empty placeholder
            LazyListIntervalContent.`item$default`(content, null, AddSongScreenKt.`_lambda$_1416348963`, 3)
        } else {
            val libraryEmpty = (state.value as EditorState).librarySongs.isEmpty()
            val vm = vm
            if (!libraryEmpty) {
                val librarySongs: List<*> = (state.value as EditorState).librarySongs
                val keySelector = `EditorVM$$ExternalSyntheticLambda5`(20)
                val size = librarySongs.size
                val key = ContinuationCallback(keySelector, 17, librarySongs)
                val contentType = `TagsPageKt$TagsPage$lambda$25$0$1$0$$inlined$items$default$2`(6, librarySongs)
                val itemContent = `AddSongScreenKt$AddSongScreen$lambda$52$6$0$0$$inlined$items$default$4`(
                    librarySongs, state, vm, itemState1, itemState2, itemState3, itemState4, itemState5,
                    itemState6, itemState7, itemState8, itemState9
                )
                // The count, key, content type and row content are all built over the same local
                // librarySongs list, so they index one list reference.
                content.items(size, key, contentType, ComposableLambdaImpl(itemContent, 802480018, true))
            }
            // The header is added only together with at least one journal row, so it never appears
            // on its own.
            if (!(state.value as EditorState).unimportedJournalSongs.isEmpty()) {
                // Header for songs found in journal entries
                val header = `EditorScreenKt$$ExternalSyntheticLambda19`(vm, state, 1)
                LazyListIntervalContent.`item$default`(
                    content, null, ComposableLambdaImpl(header, 1159527074, true),
                    3
                )
                // This reads editorState again, so the list is taken from the state value at this
                // point, not from the earlier check.
                val unimportedJournalSongs: List<*> = (state.value as EditorState).unimportedJournalSongs
                val keySelector = `EditorVM$$ExternalSyntheticLambda5`(21)
                val size = unimportedJournalSongs.size
                val key = ContinuationCallback(keySelector, 18, unimportedJournalSongs)
                val contentType = `TagsPageKt$TagsPage$lambda$25$0$1$0$$inlined$items$default$2`(
                    7,
                    unimportedJournalSongs
                )
                val itemContent = `JuneCalendarKt$InfiniteMonthStrip$lambda$14$0$0$$inlined$items$default$4`(
                    unimportedJournalSongs,
                    vm, state, 1
                )
                content.items(size, key, contentType, ComposableLambdaImpl(itemContent, 802480018, true))
            }
        }
        // This trailing item is added in every case, including the empty-placeholder path.
        LazyListIntervalContent.`item$default`(content, null, AddSongScreenKt.`lambda$509858648`, 3)
        return Unit
    }
}
