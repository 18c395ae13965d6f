/*
 * Packs many small callbacks into one function object: an integer id chosen at construction picks
 * which body runs, and three untyped slots carry the values that body needs. Each body casts the
 * slots and the single argument to the types it expects, so the id and the slot contents must
 * match; a mismatch fails with a ClassCastException when the callback fires, not when it is built.
 * Some bodies react to user input (slider moves, text edits, permission results, picked files,
 * toggles) by updating Compose state or dispatching actions, while others fill lazy list, grid or
 * button-group scopes with items. Only id 0 returns a value; every other id returns Unit.
 */
package com.zaltafen.june.presentation.navigation

import android.content.Context
import android.net.Uri
import android.widget.Toast

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.grid.LazyGridInterval
import androidx.compose.foundation.lazy.grid.LazyGridIntervalContent
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material3.ButtonGroupScopeImpl
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda25`
import androidx.compose.material3.`TabKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.`TimePickerKt$$ExternalSyntheticLambda45`
import androidx.compose.material3.Typography
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.ParcelableSnapshotMutableLongState
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.datastore.core.`DataStoreImpl$data$1`
import androidx.media3.exoplayer.ExoPlayer

import coil.util.ContinuationCallback

import com.zaltafen.june.core.data.preferences.EmojiPreferencesImpl
import com.zaltafen.june.core.data.preferences.JournalPreferencesImpl
import com.zaltafen.june.core.domain.model.enums.MapStyleProvider
import com.zaltafen.june.core.domain.preferences.EmojiPreferences
import com.zaltafen.june.core.media.compress.model.CompressionPreset
import com.zaltafen.june.presentation.components.`JuneCalendarKt$InfiniteMonthStrip$lambda$14$0$0$$inlined$items$default$4`
import com.zaltafen.june.presentation.components.`JuneDateTimePickerKt$JuneDateTimePicker$2$1$3$1$1$1$1$1`
import com.zaltafen.june.presentation.components.color.ColorTab
import com.zaltafen.june.presentation.components.journal.MediaOperations
import com.zaltafen.june.presentation.screens.editor.EditorAction
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.`EditorVM$$ExternalSyntheticLambda5`
import com.zaltafen.june.presentation.screens.editor.components.dialogs.`JournalTagsDialogKt$TagInputArea$lambda$5$0$0$0$$inlined$items$default$4`
import com.zaltafen.june.presentation.screens.editor.components.emoji.`JournalEmojiPickerSheetKt$$ExternalSyntheticLambda27`
import com.zaltafen.june.presentation.screens.editor.components.emoji.`JournalEmojiPickerSheetKt$CategoryIconBar$lambda$1$0$$inlined$itemsIndexed$default$3`
import com.zaltafen.june.presentation.screens.editor.screens.`ItemGalleryScreenKt$$ExternalSyntheticLambda23`
import com.zaltafen.june.presentation.screens.editor.screens.`ItemGalleryScreenKt$$ExternalSyntheticLambda3`
import com.zaltafen.june.presentation.screens.home.tags.`TagsPageKt$TagsPage$lambda$25$0$1$0$$inlined$items$default$2`
import com.zaltafen.june.presentation.screens.home.timeline.TimelineTab
import com.zaltafen.june.presentation.screens.home.timeline.components.common.TimelineTabsKt
import com.zaltafen.june.presentation.screens.settings.SettingsAction
import com.zaltafen.june.presentation.screens.settings.SettingsState
import com.zaltafen.june.presentation.screens.settings.components.`SettingsTileRegistry$$ExternalSyntheticLambda3`
import com.zaltafen.june.presentation.screens.settings.components.sheets.UpdateSheetKt
import com.zaltafen.june.presentation.screens.settings.components.sheets.VersionEntry
import com.zaltafen.june.presentation.screens.settings.screens.PinSetupScreenKt
import com.zaltafen.june.presentation.utils.AnnouncementEntry
import com.zaltafen.june.presentation.utils.AudioRecordManager

import java.io.InputStreamReader
import java.time.YearMonth
import java.time.temporal.ChronoUnit

import kotlin.math.roundToInt
import kotlin.reflect.KFunction

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.`StartedLazily$command$1`

import org.json.JSONArray
import org.koin.core.logger.Logger

/**
 * Shared implementation of several lambdas; [classId] selects the body that [invoke] runs.
 */
class `JuneNavHostKt$$ExternalSyntheticLambda7` : Function1<Any?, Any?> {
    /**
     * Chooses the branch in invoke: ids 0 to 17 have their own branches, and any other value falls
     * through to the map style branch at the end.
     */
    @JvmField
    val classId: Int

    /**
     * Captured value whose type depends on classId: a MutableState, CoroutineScope,
     * HapticFeedback, Context, EditorState holder, TimelineTab or similar, cast inside the
     * matching branch.
     */
    @JvmField
    val second: Any?

    @JvmField
    val first: Any?

    @JvmField
    val third: Any?

    constructor(first: Any?, third: Any?, second: MutableState<*>, classId: Int) {
        // Same fields as the other constructors; only the order of arguments differs, and here the
        // second slot must already be a MutableState.
        this.classId = classId
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Plain positional overload: arguments map straight onto first, second and third.
     */
    constructor(first: Any?, second: Any?, third: Any?, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
    }

    // The flag only tells this overload apart; it is not stored.
    constructor(classId: Int, second: Any?, first: Any?, third: Any?, flag: Boolean) {
        // Arguments come in a different order here, but they fill the same fields as in the other
        // overloads.
        this.classId = classId
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * Unchecked casts are needed because every slot is typed Any? and only the branch knows the
     * real generic type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Each branch casts its own slots, so a wrong slot type only fails once the callback is
        // called, not when it is created.
        when (classId) {
            // Builds a new disposal object from the list and two states on every call; this is the
            // only branch that returns something other than Unit.
            0 -> {
                val list = first as List<*>
                val firstState = second as MutableState<*>
                val secondState = third as MutableState<*>
                return `JuneNavHostKt$JuneNavHost$lambda$8$0$$inlined$onDispose$1`(list, firstState, secondState, 0)
            }
            // Moves a month pager to the month that was passed in, relative to a fixed base month.
            1 -> {
                val baseMonth = first as YearMonth
                val scope = second as CoroutineScope
                val pagerState = third as PagerState
                // Counts whole months from the base month to the input; for example, an input
                // three months after the base gives 3, and an input before the base gives a
                // negative offset.
                val monthOffset = ChronoUnit.MONTHS.between(
                    baseMonth,
                    input as YearMonth
                )
                // The pager is moved inside a coroutine launched in the captured scope because
                // moving it is a suspend operation; this call returns before the move is done.
                scope.launch(
                    block = `JuneDateTimePickerKt$JuneDateTimePicker$2$1$3$1$1$1$1$1`(pagerState, monthOffset, null, 1)
                        as suspend CoroutineScope.() -> Unit
                )
            }
            // Handles a seek on a player from a Float position.
            2 -> {
                val exoPlayer = first as ExoPlayer
                val onSeek = second as (Any?) -> Any?
                val positionState = third as ParcelableSnapshotMutableLongState
                input as Float
                // The Float is cut to a Long toward zero, so a position of 1234.9 becomes 1234.
                val newPos = input.toLong()
                // The shown position is set before the player seeks, so the UI shows the new value
                // at once.
                positionState.longValue = newPos
                (exoPlayer as Logger).seekToCurrentItem(5, newPos)
                // Reports the seek to the caller, always with TRUE.
                onSeek.invoke(java.lang.Boolean.TRUE)
            }
            // Copies the three float states into a graphics layer, so the states are read while
            // the layer is drawn.
            3 -> {
                val scaleState = first as ParcelableSnapshotMutableFloatState
                val translationXState = second as ParcelableSnapshotMutableFloatState
                val translationYState = third as ParcelableSnapshotMutableFloatState
                val graphicsLayerScope = input as ReusableGraphicsLayerScope
                // One scale value is used for both axes, so the content always scales evenly.
                graphicsLayerScope.scaleX = scaleState.floatValue
                graphicsLayerScope.scaleY = scaleState.floatValue
                graphicsLayerScope.translationX = translationXState.floatValue
                graphicsLayerScope.translationY = translationYState.floatValue
            }
            // Turns a slider value into a compression preset.
            4 -> {
                input as Float
                // Rounds, then clamps to 0..3; for example, 2.6 gives 3, 3.8 gives 3 after
                // clamping, and -0.4 gives 0.
                val sliderPosition = input.roundToInt().coerceIn(0, 3)
                // Picks the preset whose stepIndex matches; if none matches, MEDIUM is used.
                val compressionPreset = CompressionPreset.entries.find {
                    it.stepIndex == sliderPosition
                } ?: CompressionPreset.MEDIUM

                // Haptic feedback and the callback run only when the preset changes, so dragging
                // within one step fires nothing.
                if (compressionPreset != first as CompressionPreset) {
                    val hapticFeedback = second as HapticFeedback
                    hapticFeedback.performHapticFeedback(HapticFeedbackType(9))
                    (third as (Any?) -> Any?).invoke(compressionPreset)
                }
            }
            // Forwards typed text to the editor, with a guard against wiping content.
            5 -> {
                val editorVM = first as EditorVM
                val editorState = second as MutableState<EditorState>
                val allowEmpty = third as MutableState<Boolean>
                input as String
                // The text must differ from the current content. An empty input is accepted only
                // if the content is already empty or allowEmpty is set. For example, content "abc"
                // with input "" and allowEmpty false is ignored, while allowEmpty true lets the
                // clear through.
                if (input != editorState.value.content &&
                    (input.isNotEmpty() || editorState.value.content.isEmpty() || allowEmpty.value)
                ) {
                    editorVM.onAction(EditorAction.ChangeContent(input))
                }
            }
            // Removes one emoji from the recent list, both in stored preferences and in the shown
            // state.
            6 -> {
                input as String
                val emojiPreferences = first as EmojiPreferences
                val snapshotStateList = third as SnapshotStateList<String>
                val mutableState = second as MutableState<String?>
                with(emojiPreferences as EmojiPreferencesImpl) {
                    // Filters out every copy of the emoji, so duplicates are removed as well.
                    val newList = this.recentEmojis.filter { it != input }
                    val jsonArray = JSONArray()
                    newList.forEach { jsonArray.put(it) }
                    // The whole filtered list is written back as a JSON array string under the
                    // recent_emojis key; apply() saves it asynchronously.
                    this.context.getSharedPreferences(
                        "emoji_prefs",
                        Context.MODE_PRIVATE
                    ).edit().putString("recent_emojis", jsonArray.toString()).apply()
                    // Only the first matching element is removed from the shown list, and the
                    // preference write above does not wait for this step.
                    snapshotStateList.remove(input)
                    // If the removed emoji was the selected one, the selection is cleared to null,
                    // so nothing points at a removed entry.
                    if (mutableState.value == input) {
                        mutableState.value = null
                    }
                }
            }
            // Fills a lazy list with one item per category, using a key callback and a
            // content-type callback over the same list.
            7 -> {
                val list = first as List<*>
                val selectedCategory = second as String
                val onCategorySelected = third as (Any?) -> Any?
                input as LazyListIntervalContent
                val keyLambda = `JournalEmojiPickerSheetKt$$ExternalSyntheticLambda27`(0)

                // The item count is taken from the list size at this moment, so the callbacks
                // expect the list not to change until the next call.
                input.items(
                    count = list.size,
                    key = ContinuationCallback(
                        keyLambda,
                        14,
                        list
                    ),
                    contentType = `TagsPageKt$TagsPage$lambda$25$0$1$0$$inlined$items$default$2`(5, list),
                    itemContent = ComposableLambdaImpl(
                        `JournalEmojiPickerSheetKt$CategoryIconBar$lambda$1$0$$inlined$itemsIndexed$default$3`(
                            list,
                            selectedCategory,
                            list,
                            onCategorySelected
                        ),
                        2039820996,
                        true
                    )
                )
            }
            // A null Uri does nothing. Otherwise the Context, the Uri and the callback are handed
            // to a coroutine on Dispatchers.IO, so blocking I/O stays off the caller's thread.
            8 -> {
                val uri = input as Uri?
                if (uri != null) {
                    (first as CoroutineScope).launch(
                        Dispatchers.IO,
                        block = `DataStoreImpl$data$1`(
                            (second as Context),
                            uri,
                            (third as (Any?) -> Any?),
                            null,
                            25
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
            // Builds the media grid from the editor state: optional single cards first, then one
            // cell per image.
            9 -> {
                val mutableState = second as MutableState<EditorState>
                val mediaOperations = first as MediaOperations
                val editorVM = third as EditorVM
                input as LazyGridIntervalContent
                // The song card is added only when song details are present; its fixed key keeps
                // it stable across recompositions.
                if (mutableState.value.songDetails != null) {
                    val songSpan = `EditorVM$$ExternalSyntheticLambda5`(22)
                    val songCard = `ItemGalleryScreenKt$$ExternalSyntheticLambda3`(mediaOperations, editorVM, mutableState)
                    input.item(
                        key = "song_card",
                        span = songSpan,
                        content = ComposableLambdaImpl(
                            songCard,
                            1500558557,
                            true
                        )
                    )
                }
                // The audio card appears once for all recordings, and only when at least one
                // exists.
                if (mutableState.value.audios.isNotEmpty()) {
                    val audioSpan = `EditorVM$$ExternalSyntheticLambda5`(23)
                    val audioCard = `ItemGalleryScreenKt$$ExternalSyntheticLambda23`(mediaOperations, mutableState, 0)
                    input.item(
                        key = "audio_card",
                        span = audioSpan,
                        content = ComposableLambdaImpl(
                            audioCard,
                            -831452588,
                            true
                        )
                    )
                }
                // The map card is added only when the entry has a location.
                if (mutableState.value.location != null) {
                    val mapSpan = `EditorVM$$ExternalSyntheticLambda5`(24)
                    val mapCard = `ItemGalleryScreenKt$$ExternalSyntheticLambda23`(mediaOperations, mutableState, 1)
                    input.item(
                        key = "map_card",
                        span = mapSpan,
                        content = ComposableLambdaImpl(
                            mapCard,
                            -655124331,
                            true
                        )
                    )
                }
                // Images are shown in reverse order, so the last image in the state comes first in
                // the grid.
                val reversed = mutableState.value.images.reversed()
                val count = reversed.size
                val contentType = `TagsPageKt$TagsPage$lambda$25$0$1$0$$inlined$items$default$2`(8, reversed)
                val imageItem = `JuneCalendarKt$InfiniteMonthStrip$lambda$14$0$0$$inlined$items$default$4`(
                    reversed,
                    mediaOperations,
                    mutableState,
                    2
                )

                // Adds one interval covering all images at once, with a null key, so images are
                // matched by position rather than by identity; an empty list adds an interval of
                // count 0.
                input.intervals.addInterval(
                    count,
                    LazyGridInterval(
                        null,
                        LazyGridIntervalContent.DefaultSpan,
                        contentType,
                        ComposableLambdaImpl(
                            imageItem,
                            -1942245546,
                            true
                        )
                    )
                )
            }
            // Handles a microphone permission result: the granted flag is stored, and recording
            // starts only when permission was given.
            10 -> {
                val audioRecordManager = first as AudioRecordManager
                val context = third as Context
                val mutableState = second as MutableState<Boolean>
                input as Boolean
                mutableState.value = input
                // When permission is denied, the user sees a toast and the recorder is never
                // started.
                if (input) {
                    audioRecordManager.start()
                } else {
                    Toast.makeText(
                        context,
                        "Microphone permission is required",
                        0
                    ).show()
                }
            }
            // Adds one button per TimelineTab entry in declaration order, marking as active the
            // one equal to the selected tab.
            11 -> {
                val selectedTab = second as TimelineTab
                val interactionSources = first as List<*>
                val onTabSelected = third as (Any?) -> Any?
                input as ButtonGroupScopeImpl
                // interactionSources is read by the same index, so it must hold at least as many
                // entries as TimelineTab has, or indexing throws.
                for ((index, item) in TimelineTab.entries.withIndex()) {
                    val isActive = selectedTab == item
                    input.customItem(
                        ComposableLambdaImpl(
                            `TimePickerKt$$ExternalSyntheticLambda45`(
                                index,
                                input,
                                isActive,
                                interactionSources[index] as MutableInteractionSourceImpl,
                                onTabSelected,
                                item
                            ),
                            2121011977,
                            true
                        ),
                        TimelineTabsKt.`_lambda$_249223739`
                    )
                }
            }
            // Switches the color tab after dropping focus and hiding the keyboard, which may be
            // null and is then skipped.
            12 -> {
                val focusOwner = first as FocusOwner
                val softwareKeyboardController = third as SoftwareKeyboardController?
                val mutableState = second as MutableState<ColorTab>
                val colorTab = input as ColorTab
                focusOwner.clearFocus()
                softwareKeyboardController?.hide()
                mutableState.value = colorTab
            }
            // Fills the update sheet: one fixed header item, then one item per version entry.
            13 -> {
                val versionEntries = first as List<*>
                val androidUriHandler = third as AndroidUriHandler
                val mutableState = second as MutableState<*>
                input as LazyListIntervalContent
                input.item(
                    content = UpdateSheetKt.`_lambda$_1055686514`
                )
                // Each entry is keyed and typed through callbacks over versionEntries; the item
                // content also gets the URI handler and the shared state.
                input.items(
                    count = versionEntries.size,
                    key = ContinuationCallback(
                        `SettingsTileRegistry$$ExternalSyntheticLambda3`(19),
                        21,
                        versionEntries
                    ),
                    contentType = `TagsPageKt$TagsPage$lambda$25$0$1$0$$inlined$items$default$2`(12, versionEntries),
                    itemContent = ComposableLambdaImpl(
                        `JournalEmojiPickerSheetKt$CategoryIconBar$lambda$1$0$$inlined$itemsIndexed$default$3`(
                            versionEntries,
                            versionEntries,
                            androidUriHandler,
                            mutableState
                        ),
                        2039820996,
                        true
                    )
                )
            }
            // Builds the tag list: a header styled with the typography and color scheme, then one
            // item per tag.
            14 -> {
                val tags = first as List<*>
                val typography = second as Typography
                val colorScheme = third as ColorScheme
                input as LazyListIntervalContent
                input.item(
                    content = ComposableLambdaImpl(
                        `TabKt$$ExternalSyntheticLambda1`(typography, 18, colorScheme),
                        1458305238,
                        true
                    )
                )
                // No key is passed here, so tags are tracked by position.
                input.items(
                    count = tags.size,
                    contentType = `TagsPageKt$TagsPage$lambda$25$0$1$0$$inlined$items$default$2`(14, tags),
                    itemContent = ComposableLambdaImpl(
                        `JournalTagsDialogKt$TagInputArea$lambda$5$0$0$0$$inlined$items$default$4`(
                            tags,
                            typography,
                            1
                        ),
                        802480018,
                        true
                    )
                )
            }
            // Adds up to two items, an announcement card and a version card, each only when its
            // entry is non-null; with both null the list gets nothing.
            15 -> {
                val announcementEntry = first as AnnouncementEntry?
                val versionEntry = second as VersionEntry?
                val onAnnouncementAction = third as (Any?) -> Any?
                input as LazyListIntervalContent
                if (announcementEntry != null) {
                    input.item(
                        contentType = null,
                        content = ComposableLambdaImpl(
                            `TabKt$$ExternalSyntheticLambda1`(
                                announcementEntry,
                                20,
                                onAnnouncementAction
                            ),
                            1200937786,
                            true
                        )
                    )
                }
                if (versionEntry != null) {
                    input.item(
                        contentType = null,
                        content = ComposableLambdaImpl(
                            `ListItemKt$$ExternalSyntheticLambda25`(
                                versionEntry,
                                18
                            ),
                            -2050631759,
                            true
                        )
                    )
                }
            }
            // Reads a text file from a Uri into state; a null Uri is ignored.
            16 -> {
                val uri = input as Uri?
                if (uri != null) {
                    try {
                        val resolver = (first as Context).contentResolver
                        // Both the stream and the reader are closed by use, even if reading
                        // throws. If openInputStream returns null, text stays null and the state
                        // is left unchanged.
                        val text = resolver.openInputStream(uri)?.use { stream ->
                            InputStreamReader(stream, Charsets.UTF_8).buffered(8192).use {
                                it.readText()
                            }
                        }
                        // Blank content, such as an empty file or one with only whitespace, is
                        // ignored, so existing text is never replaced by nothing.
                        if (text != null && !text.isBlank()) {
                            (second as MutableState<String>).value = text
                        }
                    } catch (e: Exception) {
                        // Any exception while opening or reading shows a toast whose message is
                        // the third slot, so that slot must hold a String.
                        Toast.makeText(
                            (first as Context),
                            (third as String),
                            0
                        ).show()
                    }
                }
            }
            // Handles the auto-backup toggle.
            17 -> {
                val state = first as SettingsState
                val managedActivityResultLauncher = second as ManagedActivityResultLauncher<Any?, *>
                val onAction = third as KFunction<*>

                input as Boolean
                // Turning it on without a chosen folder launches the folder picker with null input
                // and does not enable backup yet. With a folder already set, the action is
                // dispatched directly.
                if (input) {
                    if (state.autoBackupFolderUri == null) {
                        managedActivityResultLauncher.launch(null)
                    } else {
                        (onAction as (Any?) -> Any?).invoke(SettingsAction.OnAutoBackupToggle(true))
                    }
                } else {
                    (onAction as (Any?) -> Any?).invoke(SettingsAction.OnAutoBackupToggle(false))
                }
            }
            else -> {
                // Fallback for every id not handled above: it saves a chosen map style provider.
                val scope = first as CoroutineScope
                val mapState = second as MutableState<*>
                val journalPreferences = third as JournalPreferencesImpl
                input as MapStyleProvider
                // The save coroutine is launched only when the check on mapState returns false;
                // otherwise the selection is dropped.
                if (!PinSetupScreenKt.`MapSettingsScreen$lambda$35`(mapState)) {
                    scope.launch(
                        block = `StartedLazily$command$1`(
                            journalPreferences,
                            input,
                            null,
                            12
                        ) as suspend CoroutineScope.() -> Unit
                    )
                }
            }
        }
        // Every branch except id 0 ends here and returns Unit.
        return Unit
    }
}
