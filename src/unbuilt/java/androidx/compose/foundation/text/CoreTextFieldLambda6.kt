/*
 * Works as one function object whose invoke picks one of five unrelated bodies by classId, reading
 * five untyped slots plus a boolean and casting each slot to the type that branch needs. Branch 0
 * takes layout coordinates for a legacy text field. It records them, refreshes handle and toolbar
 * visibility, and pushes the new layout to the active input session. Branch 1 takes a pointer
 * offset and either opens a menu at that spot in dp or forwards a long click on a media string.
 * The remaining branches fill a LazyListIntervalContent with journal items. Every branch returns
 * Unit.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.`GestureNodeKt$$ExternalSyntheticLambda0`
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.text.selection.SimpleLayoutKt
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.platform.LazyWindowInfo
import androidx.compose.ui.platform.WindowInfo
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TextInputSession
import androidx.compose.ui.unit.DpOffset
import androidx.room.`InvalidationTracker$implementation$1`
import coil.util.ContinuationCallback
import coil.util.DrawableUtils
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.presentation.components.journal.DayJournalGroupData
import com.zaltafen.june.presentation.components.journal.MediaOperations
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.screens.home.tags.TagsPageKt
import com.zaltafen.june.presentation.screens.home.tags.`TagsPageKt$$ExternalSyntheticLambda12`
import com.zaltafen.june.presentation.screens.home.tags.`TagsPageKt$$ExternalSyntheticLambda19`
import com.zaltafen.june.presentation.screens.home.tags.`TagsPageKt$$ExternalSyntheticLambda20`
import com.zaltafen.june.presentation.screens.home.tags.`TagsPageKt$TagsPage$lambda$25$0$1$0$$inlined$items$default$2`
import com.zaltafen.june.presentation.screens.home.tags.TagsVM
import com.zaltafen.june.presentation.screens.home.timeline.`TimelinePageKt$$ExternalSyntheticLambda16`
import com.zaltafen.june.presentation.screens.home.timeline.components.journal.`TimelineJournalCardKt$timelineDayGroup$$inlined$itemsIndexed$default$3`
import com.zaltafen.june.presentation.screens.settings.`SettingsScreenKt$$ExternalSyntheticLambda6`
import com.zaltafen.june.presentation.screens.settings.screens.vault.VaultScreenKt
import com.zaltafen.june.presentation.screens.settings.screens.vault.`VaultScreenKt$$ExternalSyntheticLambda27`
import com.zaltafen.june.presentation.screens.settings.screens.vault.VaultVM
import com.zaltafen.june.presentation.screens.settings.tiles.`AppThemeTileKt$$ExternalSyntheticLambda3`
import kotlinx.coroutines.channels.`ProduceKt$awaitClose$4$1`

/**
 * The slots carry no types, so a classId that does not match what the slots hold fails with
 * ClassCastException only when invoke runs, not at construction.
 */
class `CoreTextFieldKt$$ExternalSyntheticLambda6`(
    @JvmField val first: Any?,
    @JvmField val flag: Boolean,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val classId: Int
) : (Any?) -> Any? {

    /**
     * Reorders its arguments into slot order (scope first, operations second, the string third,
     * then the two states) and fixes classId to 1, matching the casts in branch 1.
     */
    constructor(
        flag: Boolean,
        scope: PointerInputScope,
        operations: MediaOperations,
        s: String,
        state: MutableState<*>,
        state1: MutableState<*>
    ) : this(scope, flag, operations, s, state, state1, 1)

    /**
     * Places state second and the list first, although they are passed in the other order, and
     * fixes classId to 2; branch 2 reads the slots in exactly this order.
     */
    constructor(
        list: List<*>?,
        state: MutableState<*>,
        flag: Boolean,
        vm: TagsVM,
        navigator: AppNavigator,
        state1: MutableState<*>
    ) : this(list, flag, state, vm, navigator, state1, 2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (classId) {
            0 -> {
                val state = first as LegacyTextFieldState
                val showCursorHandleState = state.`showCursorHandle$delegate`
                val info = second as WindowInfo
                val manager = third as TextFieldSelectionManager
                val value = fourth as TextFieldValue
                val mapping = fifth as OffsetMapping
                val coordinates = o as LayoutCoordinates
                // The coordinates are stored on both the state and the layout result before the
                // flag is checked, so they stay current even when flag is false.
                state._layoutCoordinates = coordinates
                val result = state.layoutResult
                result?.innerTextFieldCoordinates = coordinates

                // With flag false nothing else happens: handles, toolbar, focused rect and input
                // session are left as they were.
                if (flag) {

                    // In Selection mode, each handle's visibility comes from whether that handle
                    // lies inside the visible bounds (true selects the start handle, false the
                    // end).
                    if (state.handleState == HandleState.Selection) {

                        // show the floating toolbar if window is focused.
                        if (state.`showFloatingToolbar$delegate`.value as Boolean && (info as LazyWindowInfo).isWindowFocused) {
                            manager.`showSelectionToolbar$foundation`()
                        } else {
                            manager.`hideSelectionToolbar$foundation`()
                        }
                        state.`showSelectionHandleStart$delegate`.value = SimpleLayoutKt.isSelectionHandleInVisibleBoundDefault(manager, true)
                        state.`showSelectionHandleEnd$delegate`.value = SimpleLayoutKt.isSelectionHandleInVisibleBoundDefault(manager, false)
                        // The cursor handle is shown here only for a collapsed selection, where
                        // start equals end; for example 4..4 gives true and 2..7 gives false.
                        showCursorHandleState.value = TextRange.getCollapsed_impl(value.selection)

                    } else if (state.handleState == HandleState.Cursor) {
                        // In Cursor mode only the cursor handle is updated, using the start-handle
                        // bounds check; other handle states change nothing.
                        showCursorHandleState.value = SimpleLayoutKt.isSelectionHandleInVisibleBoundDefault(manager, true)
                    }

                    // Runs for every handle state while flag is true, before the input session
                    // check.
                    BasicTextKt.notifyFocusedRect(state, value, mapping)

                    val textLayoutState = state.layoutResult
                    if (textLayoutState != null) {

                        val inputSession = state.inputSession

                        // The layout is pushed to the platform only with a live session, focus,
                        // and inner coordinates that are still attached; transforms taken from
                        // detached coordinates would not be valid.
                        if (inputSession != null &&
                            state.hasFocus
                        ) {
                            val innerTextFieldCoordinates = textLayoutState.innerTextFieldCoordinates
                            if (innerTextFieldCoordinates != null && innerTextFieldCoordinates.`isAttached$1`()) {
                                val decorationBoxCoordinates = textLayoutState.decorationBoxCoordinates
                                if (decorationBoxCoordinates != null) {
                                    val layoutValue = textLayoutState.value
                                    val toRootTransform = `ProduceKt$awaitClose$4$1`(innerTextFieldCoordinates, 1)
                                    val innerBounds = SimpleLayoutKt.visibleBounds(innerTextFieldCoordinates)
                                    // The decoration box bounds are given in the inner text
                                    // field's local space, and false means they are not clipped.
                                    val decorationBoxBounds =
                                        innerTextFieldCoordinates.localBoundingBoxOf(
                                            decorationBoxCoordinates, false
                                        )

                                    val currentSession: TextInputSession? = inputSession.textInputService._currentInputSession.get()

                                    // only the active session reports layout changes
                                    if (currentSession == inputSession) {
                                        inputSession.platformTextInputService.updateTextLayoutResult(value, mapping, layoutValue, toRootTransform, innerBounds, decorationBoxBounds)
                                    }
                                }

                            }
                        }
                    }


                }

            }
            1 -> {
                val scope = first as PointerInputScope
                val operations = second as MediaOperations
                val media = third as String
                val menuVisible = fourth as MutableState<Boolean>
                val menuOffset = fifth as MutableState<DpOffset>

                // Packed Offset: x sits in the high 32 bits and y in the low 32 bits.
                val offset = o as Offset
                // True opens the menu at the press point; false forwards a long click with the
                // media string instead.
                if (flag) {
                    menuVisible.value = true
                    val impl = scope as SuspendingPointerInputModifierNodeImpl
                    // Offset from the top-left of the component, converted to dp
                    val posX = Float.fromBits((offset.packedValue shr 32).toInt()) / impl.density
                    // Dividing by density turns pixels into dp, so a press at (100, 40) px with
                    // density 2.0 becomes (50, 20) dp.
                    val posY = Float.fromBits((offset.packedValue and 0xFFFFFFFFL).toInt()) / impl.density
                    // Repacks with x high and y low, the layout DpOffset uses; masking y keeps its
                    // sign bits from spilling over the x bits.
                    val dpOffset = java.lang.Float.floatToRawIntBits(posX).toLong() shl 32 or (java.lang.Float.floatToRawIntBits(posY).toLong() and 0xFFFFFFFFL)
                    menuOffset.value = DpOffset(dpOffset)
                } else {
                    // With no long-click handler set, the false case does nothing.
                    val longClick = operations.onMediaLongClick
                    if (longClick != null) {
                        longClick.invoke(media)
                    }
                }

            }
            2 -> {
                val list = first as List<DayJournalGroupData>?
                val journalsState = second as MutableState<*>
                val vm = third as TagsVM
                val navigator = fourth as AppNavigator
                val itemState = fifth as MutableState<*>

                val content = o as LazyListIntervalContent

                // Picks one of three cases. A null state value gets one placeholder item, an empty
                // list gets a different single item, and otherwise each entry of list becomes a
                // day group. A non-empty value with a null list adds nothing.
                if (journalsState.value == null) {
                    LazyListIntervalContent.`item$default`(content, null, TagsPageKt.`_lambda$_41828483`, 3)
                } else {
                    // Throws ClassCastException if the state holds a non-null value that is not a
                    // List.
                    val journalsValue = journalsState.value as List<*>
                    if (journalsValue.isEmpty()) {
                        LazyListIntervalContent.`item$default`(content, null, TagsPageKt.`_lambda$_725774156`, 3)
                    } else if (list != null) {
                        for (dayData in list) {
                            val date = dayData.date
                            val journals = dayData.journals
                            // Each day group gets handlers built from vm, navigator and itemState,
                            // the flag passed through, and a padded Modifier.
                            DrawableUtils.`dayJournalGroup$default`(content, date, journals, flag, null, null, null,
                                    `TagsPageKt$$ExternalSyntheticLambda12`(vm, 1),
                                    `TagsPageKt$$ExternalSyntheticLambda19`(navigator, 0),
                                    `TagsPageKt$$ExternalSyntheticLambda20`(0, itemState),
                                    OffsetKt.`padding_VpY3zN4$default`(Modifier.Companion_2, 16.0f, 0.0f, 2), 120)
                        }
                    }
                }

            }
            3 -> {
                val groups = first as List<DayJournalGroupData>
                val highlightedDate = second as MutableState<*>
                val firstAction = third as Function1<*, *>
                val navigator = fourth as AppNavigator
                val secondAction = fifth as Function1<*, *>

                val content = o as LazyListIntervalContent

                // Each group adds journals.size items in a single items() call, so a group with no
                // journals adds none.
                for (group in groups) {
                    val date = group.date
                    val journals = group.journals
                    // A group is highlighted only when its date equals the value currently held in
                    // highlightedDate.
                    val highlighted = date == highlightedDate.value
                    val onFirstAction = `GestureNodeKt$$ExternalSyntheticLambda0`(12, firstAction)
                    val onOpen = `TagsPageKt$$ExternalSyntheticLambda19`(navigator, 4)
                    val onSecondAction = `GestureNodeKt$$ExternalSyntheticLambda0`(13, secondAction)
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(Modifier.Companion_2, 16.0f, 0.0f, 2)
                    val journalCount = journals.size
                    val keyOf = `SettingsScreenKt$$ExternalSyntheticLambda6`(4, 0.toByte())
                    val itemCount = journals.size
                    // LazyList requires keys that are unique across all items, so keys built from
                    // journals must not repeat between groups.
                    val itemKey = ContinuationCallback(keyOf, 20, journals)
                    val contentType = `TagsPageKt$TagsPage$lambda$25$0$1$0$$inlined$items$default$2`(11, journals)
                    val itemContent = `TimelineJournalCardKt$timelineDayGroup$$inlined$itemsIndexed$default$3`(journals,
                            journalCount, modifier, onFirstAction, onOpen, flag, highlighted, onSecondAction)
                    // The item content gets the journal list, the count, the handlers, the flag
                    // and the highlight state, all captured per group.
                    content.items(itemCount, itemKey, contentType, ComposableLambdaImpl(itemContent, 2039820996, true))
                }

            }
            else -> {
                val groups = first as List<DayJournalGroupData>
                val vm = second as VaultVM
                val navigator = third as AppNavigator
                val openState = fourth as MutableState<*>
                val actionState = fifth as MutableState<*>

                val content = o as LazyListIntervalContent

                // This header item is always added first, even when groups is empty.
                LazyListIntervalContent.`item$default`(content, null, VaultScreenKt.`lambda$308712093`, 3)
                for (group in groups) {
                    // days with several entries are shown as a group, a single entry as its own keyed item
                    if (group.journals.size > 1) {
                        // The bookmark action is bound to VaultVM.toggleBookmark by name and by
                        // JVM signature, which takes a String and returns void.
                        DrawableUtils.`dayJournalGroup$default`(content, group.date, group.journals, flag, null, null, null,
                            `InvalidationTracker$implementation$1`(1, vm, VaultVM::class.java, "toggleBookmark",
                                "toggleBookmark(Ljava/lang/String;)V", 0, 15),
                            `TimelinePageKt$$ExternalSyntheticLambda16`(navigator, openState, 3),
                            `AppThemeTileKt$$ExternalSyntheticLambda3`(5, actionState), null, 1128)
                    } else {
                        // Groups reaching this branch hold at most one journal. first() throws
                        // NoSuchElementException for a group with none.
                        val journal = group.journals.first() as Journal
                        // The key is built from the id; for example, id 42 gives
                        // "single_journal_42".
                        val key = "single_journal_" + journal.id
                        val itemContent = `VaultScreenKt$$ExternalSyntheticLambda27`(journal, flag, vm, navigator, openState, actionState)
                        LazyListIntervalContent.`item$default`(content, key,
                            ComposableLambdaImpl(itemContent, -1018119198, true), 2)
                    }
                }

            }
        }
        // Every branch ends here, so invoke always returns Unit.
        return Unit
    }
}
