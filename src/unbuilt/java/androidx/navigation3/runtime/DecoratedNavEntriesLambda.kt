/*
 * Builds one of nine composable UI bodies behind a single three-argument function, choosing the
 * body by the integer in `$r8$classId`. The bodies are navigation-entry decoration (0), audio menu
 * items (1), a song input card (2), journal search filter chips (3), a tag filter sheet (4), an
 * announcement sheet (5), a markdown export sheet (6), a language list item (7) and a logging
 * settings section (any other id). Each constructor stores six captured values in the `f$0`–`f$5`
 * slots. invoke reads those slots back by cast, so what a slot means depends on the id. invoke
 * gets a scope receiver, the Composer and a changed bitmask. Most branches first decide whether to
 * run or skip, then remember callbacks keyed on their inputs and call shared components.
 */
package androidx.navigation3.runtime

import androidx.activity.`OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`
import androidx.collection.MutableScatterSet
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.SingleValueAnimationKt
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScopeImpl
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.`CoreTextFieldKt$$ExternalSyntheticLambda17`
import androidx.compose.material3.ButtonGroupDefaults
import androidx.compose.material3.`ButtonGroupKt$$ExternalSyntheticLambda6`
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.ListItemKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.SheetState
import androidx.compose.material3.`TabKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.TextKt
import androidx.compose.material3.ToggleButtonDefaults
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda3`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.`GapComposer$$ExternalSyntheticLambda0`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.core.view.`DifferentialMotionFlingController$$ExternalSyntheticLambda0`
import androidx.room.Room
import androidx.room.`RoomDatabase$closeBarrier$1`
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`
import com.zaltafen.hyphen.ui.mention.InlineMentionKtLambda
import com.zaltafen.june.R
import com.zaltafen.june.core.data.preferences.SyncPreferencesImpl
import com.zaltafen.june.core.di.CoreModuleOutline
import com.zaltafen.june.core.domain.backup.PreBackupCounts
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.enums.TagCategory
import com.zaltafen.june.core.utils.AppLanguage
import com.zaltafen.june.presentation.JuneAppKtLambda
import com.zaltafen.june.presentation.components.JuneConnectedListKt
import com.zaltafen.june.presentation.components.JuneMapKt
import com.zaltafen.june.presentation.components.JuneMenuKt
import com.zaltafen.june.presentation.navigation.AppNavigator
import com.zaltafen.june.presentation.plus.PlusSheetController
import com.zaltafen.june.presentation.screens.editor.EditorModalsKtLambda
import com.zaltafen.june.presentation.screens.editor.EditorScreenKtLambda
import com.zaltafen.june.presentation.screens.editor.EditorState
import com.zaltafen.june.presentation.screens.editor.EditorVM
import com.zaltafen.june.presentation.screens.editor.EditorVMLambda
import com.zaltafen.june.presentation.screens.editor.components.EditorToolbarKt
import com.zaltafen.june.presentation.screens.editor.components.JournalAudioItemKtLambda
import com.zaltafen.june.presentation.screens.editor.components.song.EditSongViewKt
import com.zaltafen.june.presentation.screens.home.journals.JournalsPageKt
import com.zaltafen.june.presentation.screens.home.journals.JournalsVM
import com.zaltafen.june.presentation.screens.home.journals.SearchFilter
import com.zaltafen.june.presentation.screens.home.tags.TagsPageKtLambda
import com.zaltafen.june.presentation.screens.home.tags.components.FilterSheetKt
import com.zaltafen.june.presentation.screens.settings.components.SettingSectionKt
import com.zaltafen.june.presentation.screens.settings.components.sheets.CreateBackupSheetKtLambda
import com.zaltafen.june.presentation.screens.settings.components.sheets.UpdateSheetKt
import com.zaltafen.june.presentation.utils.AnnouncementEntry
import java.util.RandomAccess
import java.util.SortedMap
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.math.MathKt
import kotlin.reflect.KFunction
import kotlinx.coroutines.CoroutineScope
import org.maplibre.compose.map.`MaplibreMapKt$$ExternalSyntheticLambda5`

/* Several composable lambdas share this class; `$r8$classId` selects which body runs. */
class `DecoratedNavEntriesKt$$ExternalSyntheticLambda0` : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Selects the branch of invoke. Seven constructors hard-code 0, 1, 3, 4, 5, 6 or 7. The
     * constructor that takes classId copies it as given, and invoke sends any value outside 0 to 7
     * to its final branch. The caller must pair each id with arguments of the types that branch
     * casts to, or invoke throws ClassCastException.
     */
    @JvmField val `$r8$classId`: Int
    /**
     * The six slots hold captured values, and which value lands in which slot differs per
     * constructor. For example, includeMedia goes to `f$3` for id 6, while announcement goes to
     * `f$0` for id 5. A branch of invoke must read exactly the slots its constructor wrote, so
     * constructor and branch have to change together.
     */
    @JvmField val `f$0`: Any?
    @JvmField val `f$2`: Any?
    @JvmField val `f$1`: Any?
    @JvmField val `f$4`: Any?
    @JvmField val `f$3`: Any?
    @JvmField val `f$5`: Any?

    constructor(includeMedia: MutableState<*>, includeAudios: MutableState<*>, includeSongs: MutableState<*>, counts: PreBackupCounts, onCancel: Function0<*>, onExport: Function3<*, *, *, *>) {
        `$r8$classId` = 6
        `f$3` = includeMedia
        `f$0` = includeAudios
        `f$2` = includeSongs
        `f$1` = counts
        `f$4` = onCancel
        `f$5` = onExport
    }

    /**
     * Captures the announcement sheet body (id 5): announcement in `f$0`, navigator in `f$1`,
     * onAction in `f$2`, uriHandler in `f$3`, entries in `f$4` and plusSheetController in `f$5`.
     * All six become keys and captures of the remembered LazyColumn content in branch 5.
     */
    constructor(uriHandler: AndroidUriHandler, navigator: AppNavigator, plusSheetController: PlusSheetController, announcement: AnnouncementEntry, entries: List<*>, onAction: Function1<*, *>) {
        `$r8$classId` = 5
        `f$0` = announcement
        `f$2` = onAction
        `f$1` = navigator
        `f$3` = uriHandler
        `f$5` = plusSheetController
        `f$4` = entries
    }

    /**
     * Captures the journal filter chips body (id 3): the view model and five states. Branch 3
     * reads each state's value as a Boolean, so all five must hold Boolean values.
     */
    constructor(vm: JournalsVM, bookmarkFilter: MutableState<*>, draftFilter: MutableState<*>, mediaFilter: MutableState<*>, songFilter: MutableState<*>, locationFilter: MutableState<*>) {
        `$r8$classId` = 3
        `f$0` = vm
        `f$3` = bookmarkFilter
        `f$2` = draftFilter
        `f$1` = mediaFilter
        `f$4` = songFilter
        `f$5` = locationFilter
    }

    /**
     * Captures the tag filter sheet body (id 4). tagsByCategory is kept as a SortedMap, so branch
     * 4 lists categories in that map's key order. The two actions and the selection set go only to
     * the action bar and the category sections.
     */
    constructor(tags: List<*>, tagsByCategory: SortedMap<*, *>, selectedTagIds: Set<*>, onTagToggle: Function1<*, *>, primaryAction: Function0<*>, secondaryAction: Function0<*>) {
        `$r8$classId` = 4
        `f$4` = tags
        `f$2` = tagsByCategory
        `f$0` = selectedTagIds
        `f$1` = onTagToggle
        `f$3` = primaryAction
        `f$5` = secondaryAction
    }

    /**
     * Captures the decoration body (id 0). entry is the innermost NavEntry that branch 0 wraps
     * with each distinct decorator. transitionKey is stored without a type and later used as the
     * DisposableEffect key and as one of the keys of the remembered dispose callback.
     */
    constructor(backEntries: Set<*>, transitionKey: Any?, seenEntryIds: Set<*>, saveableStateHolder: MutableState<*>, decorators: List<*>, entry: NavEntry<*>) {
        `$r8$classId` = 0
        `f$0` = backEntries
        `f$1` = transitionKey
        `f$2` = seenEntryIds
        `f$3` = saveableStateHolder
        `f$4` = decorators
        `f$5` = entry
    }

    /**
     * Captures the audio menu body (id 1). renderEntry and editAudioCaption may be null, and each
     * null removes one menu item. menuExpanded is an int state and menuExpanded2 a general
     * MutableState. The two click lambdas capture these in different combinations.
     */
    constructor(renderEntry: Function1<*, *>?, audio: JournalAudio, editAudioCaption: Function1<*, *>?, menuExpanded: ParcelableSnapshotMutableIntState, editAudio: List<*>, menuExpanded2: MutableState<*>) {
        `$r8$classId` = 1
        `f$0` = renderEntry
        `f$2` = audio
        `f$1` = editAudioCaption
        `f$5` = menuExpanded
        `f$4` = editAudio
        `f$3` = menuExpanded2
    }

    /**
     * Serves both id 2 and the final branch, with the id passed in. For id 2, source must be a
     * ClipboardManager, owner an EditorVM, and state and secondState must actually be MutableState
     * instances. For the final branch, source must be a SyncPreferencesImpl and owner an
     * AppNavigator, and the three states pass through uncast.
     */
    constructor(scope: CoroutineScope, source: Any?, owner: Any?, state: State<*>, secondState: State<*>, thirdState: State<*>, classId: Int) {
        `$r8$classId` = classId
        `f$0` = scope
        `f$2` = source
        `f$1` = owner
        `f$3` = state
        `f$4` = secondState
        `f$5` = thirdState
    }

    /**
     * Captures the language list item body (id 7). The mapping is again shuffled: scope goes to
     * `f$0`, sheetState to `f$1`, onLanguageSelected to `f$2`, selectedTag to `f$3`, onDismiss to
     * `f$4` and language to `f$5`.
     */
    constructor(sheetState: SheetState, selectedTag: MutableState<*>, language: AppLanguage, onDismiss: Function0<*>, onLanguageSelected: Function1<*, *>, scope: CoroutineScope) {
        `$r8$classId` = 7
        `f$0` = scope
        `f$2` = onLanguageSelected
        `f$1` = sheetState
        `f$4` = onDismiss
        `f$3` = selectedTag
        `f$5` = language
    }

    /**
     * p0 is the scope receiver, p1 the Composer and p2 the changed bitmask. Branches cast p0 to
     * the scope type they expect only as a type check, and branch 0 ignores p0. The UI is emitted
     * through the composer as a side effect, and the return value is always Unit.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val centerHorizontally = Alignment.Companion.CenterHorizontally
        val start = Alignment.Companion.Start
        // Composer.Empty is what rememberedValue returns for a slot that has never been written.
        // Every "invalid || value === empty" test below compares against it, so a callback is
        // created on first composition even when no key has changed.
        val empty = Composer.Companion.Empty
        // Every branch relies on positional slots. rememberedValue, updateRememberedValue, changed
        // and changedInstance each move through the composer's slots in call order. The number and
        // order of these calls in a branch must therefore be the same on every recomposition;
        // adding, removing or conditionally skipping one misaligns every later slot.
        when (`$r8$classId`) {
            0 -> {
                val backEntries = `f$0` as Set<*>
                val seenEntryIds = `f$2` as Set<*>
                val saveableStateHolder = `f$3` as MutableState<*>
                val decorators = `f$4` as List<*>
                var entry = `f$5` as NavEntry<Any>
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                // The first argument is bit 0 of changed. The second is true unless bits 0 and 4
                // together equal 16. Example: changed = 16 gives (0, false), which lets the
                // composer skip to the group end when it is able to. changed = 17 gives (1, true)
                // and changed = 0 gives (0, true), so the body runs.
                if (gapComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val transitionKey = `f$1`
                    // Uses `or`, not `||`, so all four change checks always run. Each check also
                    // uses a slot, and short-circuiting would skip some of them and shift the
                    // slots after it. A change in any of the four inputs rebuilds the dispose
                    // callback from the current values.
                    val invalid = gapComposer.changedInstance(backEntries) or gapComposer.changedInstance(transitionKey) or
                        gapComposer.changedInstance(seenEntryIds) or gapComposer.changed(saveableStateHolder)
                    var onDispose = gapComposer.rememberedValue()
                    if (invalid || onDispose === empty) {
                        onDispose = `MaplibreMapKt$$ExternalSyntheticLambda5`(backEntries, transitionKey, seenEntryIds, saveableStateHolder, 7)
                        gapComposer.updateRememberedValue(onDispose)
                    }
                    // The effect is keyed on transitionKey alone. Only a new transitionKey
                    // restarts it, even though the callback passed in is rebuilt whenever any of
                    // the four remembered inputs changes.
                    Updater.DisposableEffect(transitionKey, onDispose as Function1<*, *>, gapComposer)
                    // Opens a replace group around the decorator wrapping. The end(false) after
                    // the wrapping loop closes it, and the two calls must stay paired.
                    gapComposer.startReplaceGroup(358947325)
                    val distinctDecorators: List<*>
                    // Removes repeated decorators while keeping first occurrences in their
                    // original order. Example: [A, B, A, C] becomes [A, B, C], because the second
                    // A fails seen.add. For RandomAccess lists it indexes directly with a presized
                    // set and list instead of calling distinct().
                    if (decorators is RandomAccess) {
                        val seen = MutableScatterSet<Any?>(decorators.size)
                        val unique = ArrayList<Any?>(decorators.size)
                        distinctDecorators = unique
                        val size = decorators.size
                        for (index in 0 until size) {
                            val decorator = decorators[index]
                            if (seen.add(decorator)) {
                                unique.add(decorator)
                            }
                        }
                    } else {
                        // Other list types use distinct(), which also keeps the first occurrence
                        // of each element in order.
                        distinctDecorators = decorators.distinct()
                    }
                    // Wrap the entry from the last decorator to the first, so the first decorator ends up outermost.
                    if (!distinctDecorators.isEmpty()) {
                        // The iterator starts past the last element, so hasPrevious and previous
                        // walk backward. Example: with [A, B, C], C wraps the entry first, then B,
                        // then A, and the result renders as A around B around C around the
                        // original entry. Each pass builds a new NavEntry from the previous one
                        // plus remembered content made from the decorator and that previous entry.
                        val iterator = distinctDecorators.listIterator(distinctDecorators.size)
                        while (iterator.hasPrevious()) {
                            val decorator = iterator.previous() as NavEntryDecorator<*>
                            entry = NavEntry(entry,
                                Expect_jvmKt.rememberComposableLambda(-330823412,
                                    `TabKt$$ExternalSyntheticLambda1`(decorator, 7, entry), gapComposer))
                        }
                    }
                    gapComposer.end(false)
                    // Renders the outermost wrapped entry, or the original entry when the list is
                    // empty. This call comes after the replace group is closed, so the entry's
                    // content sits outside that group.
                    entry.Content(0, gapComposer)
                } else {
                    // Skip path: nothing inside is recomposed and no slots are read. This is valid
                    // only when shouldExecute returned false.
                    gapComposer.skipToGroupEnd()
                }
            }
            // Emits up to two dropdown menu items for one JournalAudio inside a Column scope. Each
            // item appears only when its callback is non-null, and each uses a fixed text and icon
            // taken from EditorToolbarKt.
            1 -> {
                val renderEntry = `f$0` as Function1<Any?, Unit>?
                val audio = `f$2` as JournalAudio
                val editAudioCaption = `f$1` as Function1<Any?, Unit>?
                val menuExpanded = `f$5` as ParcelableSnapshotMutableIntState
                val editAudio = `f$4` as List<*>
                val menuExpanded2 = `f$3` as MutableState<*>
                p0 as ColumnScopeInstance
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // A non-null renderEntry adds the first item. Its click lambda captures
                    // renderEntry, the audio and menuExpanded2.
                    if (renderEntry != null) {
                        gapComposer.startReplaceGroup(-1959915626)
                        val text = EditorToolbarKt.firstAudioMenuItemText
                        // The click lambda is rebuilt only when renderEntry or audio changes.
                        // Otherwise the remembered instance is passed again, so the menu item sees
                        // a stable callback.
                        val invalid = gapComposer.changed(renderEntry) or gapComposer.changedInstance(audio)
                        var onClick = gapComposer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = JournalAudioItemKtLambda(renderEntry, audio, menuExpanded2, 0)
                            gapComposer.updateRememberedValue(onClick)
                        }
                        JuneMenuKt.JuneDropdownMenuItem(text, onClick as Function0<Unit>, null, null,
                            EditorToolbarKt.firstAudioMenuItemIcon, null, false, null, null, gapComposer, 24582, 1004)
                    } else {
                        // The null case still opens a group, using a key shared by both null
                        // cases. This keeps the end(false) that follows the if/else balanced in
                        // every case.
                        gapComposer.startReplaceGroup(-1964869054)
                    }
                    gapComposer.end(false)
                    // A non-null editAudioCaption adds the second item. Its click lambda is
                    // rebuilt when menuExpanded, editAudio, editAudioCaption or audio changes, and
                    // it also captures menuExpanded2.
                    if (editAudioCaption != null) {
                        gapComposer.startReplaceGroup(-1959018238)
                        val text = EditorToolbarKt.secondAudioMenuItemText
                        val invalid = gapComposer.changed(menuExpanded) or gapComposer.changedInstance(editAudio) or
                            gapComposer.changed(editAudioCaption) or gapComposer.changedInstance(audio)
                        var onClick = gapComposer.rememberedValue()
                        if (invalid || onClick === empty) {
                            onClick = EditorModalsKtLambda(editAudio, editAudioCaption, audio, menuExpanded2, menuExpanded, 5)
                            gapComposer.updateRememberedValue(onClick)
                        }
                        JuneMenuKt.JuneDropdownMenuItem(text, onClick as Function0<Unit>, null, null,
                            EditorToolbarKt.secondAudioMenuItemIcon, null, false, null, null, gapComposer, 24582, 1004)
                    } else {
                        gapComposer.startReplaceGroup(-1964869054)
                    }
                    gapComposer.end(false)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            // Branch 2 has no shouldExecute check: p2 is only cast, never used to skip. The song
            // input card is therefore emitted in full on every invocation.
            2 -> {
                val scope = `f$0` as CoroutineScope
                val clipboardManager = `f$2` as ClipboardManager
                val vm = `f$1` as EditorVM
                val songInput = `f$3` as MutableState<Any?>
                val editorState: State<*> = `f$4` as MutableState<*>
                val flagState = `f$5` as State<*>
                p0 as AnimatedVisibilityScope
                val composer = p1 as Composer
                p2 as Int
                // songInput must hold a String. Any other value, including null, throws at this
                // cast.
                val value = songInput.value as String
                val gapComposer = composer as GapComposer
                // Remembered with no keys, so the handler created on first composition, capturing
                // this songInput, is reused on every later invocation.
                var onValueChange = gapComposer.rememberedValue()
                if (onValueChange === empty) {
                    onValueChange = TagsPageKtLambda(14, songInput)
                    gapComposer.updateRememberedValue(onValueChange)
                }
                // Both values come from the current EditorState. editorState must hold an
                // EditorState and flagState a Boolean, or these casts throw.
                val isFetchingSong = (editorState.value as EditorState).isFetchingSong
                val songFetchProgress = (editorState.value as EditorState).songFetchProgress
                val flag = flagState.value as Boolean
                // The paste handler is rebuilt when scope, clipboardManager or vm changes.
                // songInput is captured but is not one of the keys.
                val invalid = gapComposer.changedInstance(scope) or gapComposer.changedInstance(clipboardManager) or
                    gapComposer.changedInstance(vm)
                var onPaste = gapComposer.rememberedValue()
                if (invalid || onPaste === empty) {
                    onPaste = `GapComposer$$ExternalSyntheticLambda0`(scope, clipboardManager, vm, songInput, 16)
                    gapComposer.updateRememberedValue(onPaste)
                }
                // The submit handler depends only on vm, so a new view model instance replaces it.
                // Its own remember slot comes after the paste handler's and must stay in that
                // position.
                val vmChanged = gapComposer.changedInstance(vm)
                var onSubmit = gapComposer.rememberedValue()
                if (vmChanged || onSubmit === empty) {
                    onSubmit = EditorScreenKtLambda(vm, songInput, 2)
                    gapComposer.updateRememberedValue(onSubmit)
                }
                // Arguments in order: the current text, the change handler, the fetching flag, the
                // fetch progress, the Boolean flag, paste, and submit.
                EditSongViewKt.SongInputCard(value, onValueChange as Function1<Any?, Unit>, isFetchingSong, songFetchProgress,
                    flag, onPaste as Function0<Unit>, onSubmit as Function0<Unit>, null, gapComposer, 48)
            }
            // Branch 3 builds five SearchFilter values, one per Boolean state, each with a
            // localized label, a prefix and a toggle. It then emits them as a connected
            // toggle-button group. Like branch 2 it has no skip check.
            3 -> {
                val vm = `f$0` as JournalsVM
                val bookmarkFilter: State<*> = `f$3` as MutableState<*>
                val draftFilter: State<*> = `f$2` as MutableState<*>
                val mediaFilter: State<*> = `f$1` as MutableState<*>
                val songFilter: State<*> = `f$4` as MutableState<*>
                val locationFilter: State<*> = `f$5` as MutableState<*>
                p0 as AnimatedVisibilityScope
                val composer = p1 as Composer
                p2 as Int
                // Labels are resolved through Room.stringResource with the composer. The first
                // call receives composer before the cast and later calls receive gapComposer,
                // which is the same object.
                val bookmarkedLabel = Room.stringResource(R.string.bookmarked, composer)
                val bookmarked = bookmarkFilter.value as Boolean
                val gapComposer = composer as GapComposer
                val bookmarkVmChanged = gapComposer.changedInstance(vm)
                var toggleBookmark = gapComposer.rememberedValue()
                if (bookmarkVmChanged || toggleBookmark === empty) {
                    // Builds the toggle from vm, JournalsVM's class, the method name and its JVM
                    // signature, then casts it to KFunction and on to Function0 for SearchFilter.
                    // Each of the five toggles has its own remember slot, keyed only on vm.
                    toggleBookmark = `RoomDatabase$closeBarrier$1`(0, vm, JournalsVM::class.java, "toggleBookmarkFilter",
                        "toggleBookmarkFilter()V", 0, 6)
                    gapComposer.updateRememberedValue(toggleBookmark)
                }
                // Prefixes split the filters into two kinds: bookmark and draft use "is:", while
                // media, music and location use "has:".
                val bookmarkSearchFilter = SearchFilter("is:", bookmarkedLabel, bookmarked,
                    (toggleBookmark as KFunction<*>) as Function0<Unit>)
                val draftLabel = Room.stringResource(R.string.draft, gapComposer)
                val draft = draftFilter.value as Boolean
                val draftVmChanged = gapComposer.changedInstance(vm)
                var toggleDraft = gapComposer.rememberedValue()
                if (draftVmChanged || toggleDraft === empty) {
                    toggleDraft = `RoomDatabase$closeBarrier$1`(0, vm, JournalsVM::class.java, "toggleDraftFilter",
                        "toggleDraftFilter()V", 0, 7)
                    gapComposer.updateRememberedValue(toggleDraft)
                }
                val draftSearchFilter = SearchFilter("is:", draftLabel, draft, (toggleDraft as KFunction<*>) as Function0<Unit>)
                val mediaLabel = Room.stringResource(R.string.media, gapComposer)
                val media = mediaFilter.value as Boolean
                val mediaVmChanged = gapComposer.changedInstance(vm)
                var toggleMedia = gapComposer.rememberedValue()
                if (mediaVmChanged || toggleMedia === empty) {
                    toggleMedia = `RoomDatabase$closeBarrier$1`(0, vm, JournalsVM::class.java, "toggleMediaFilter",
                        "toggleMediaFilter()V", 0, 8)
                    gapComposer.updateRememberedValue(toggleMedia)
                }
                val mediaSearchFilter = SearchFilter("has:", mediaLabel, media, (toggleMedia as KFunction<*>) as Function0<Unit>)
                val musicLabel = Room.stringResource(R.string.music, gapComposer)
                val song = songFilter.value as Boolean
                val songVmChanged = gapComposer.changedInstance(vm)
                var toggleSong = gapComposer.rememberedValue()
                if (songVmChanged || toggleSong === empty) {
                    toggleSong = `RoomDatabase$closeBarrier$1`(0, vm, JournalsVM::class.java, "toggleSongFilter",
                        "toggleSongFilter()V", 0, 9)
                    gapComposer.updateRememberedValue(toggleSong)
                }
                val songSearchFilter = SearchFilter("has:", musicLabel, song, (toggleSong as KFunction<*>) as Function0<Unit>)
                val locationLabel = Room.stringResource(R.string.location, gapComposer)
                val location = locationFilter.value as Boolean
                val locationVmChanged = gapComposer.changedInstance(vm)
                var toggleLocation = gapComposer.rememberedValue()
                if (locationVmChanged || toggleLocation === empty) {
                    toggleLocation = `RoomDatabase$closeBarrier$1`(0, vm, JournalsVM::class.java, "toggleLocationFilter",
                        "toggleLocationFilter()V", 0, 10)
                    gapComposer.updateRememberedValue(toggleLocation)
                }
                // List order is chip order: bookmarked, draft, media, music, location. The
                // location filter is built inline, after its toggle has been remembered.
                val filters = listOf(bookmarkSearchFilter, draftSearchFilter, mediaSearchFilter, songSearchFilter,
                    SearchFilter("has:", locationLabel, location, (toggleLocation as KFunction<*>) as Function0<Unit>))
                // Fills the width, scrolls with a remembered scroll state, and is padded with 16
                // and 6.
                val modifier = OffsetKt.padding_VpY3zN4(ImageKt.`scroll$default`(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f),
                    ImageKt.rememberScrollState(gapComposer), false), 16.0f, 6.0f)
                val spacing = ButtonGroupDefaults.ConnectedSpaceBetween
                // Spaces the chips by ButtonGroupDefaults.ConnectedSpaceBetween. The alignment
                // function is built from the Start alignment.
                val arrangement = Arrangement.SpacedAligned(spacing, true,
                    `OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`(start, 2))
                val local = MaterialThemeKt._localMaterialTheme
                // Reads MaterialTheme values from the composition local for each color. The first
                // pair is surfaceContainerLow and onSurfaceVariant, two 0L values follow, and the
                // second pair is tertiaryContainer and onTertiaryContainer.
                val colors = ToggleButtonDefaults.toggleButtonColors_5tl4gsc(
                    (gapComposer.consume(local) as MaterialTheme.Values).colorScheme.surfaceContainerLow,
                    (gapComposer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant, 0L, 0L,
                    (gapComposer.consume(local) as MaterialTheme.Values).colorScheme.tertiaryContainer,
                    (gapComposer.consume(local) as MaterialTheme.Values).colorScheme.onTertiaryContainer,
                    gapComposer, 12)
                val contentPadding = PaddingValuesImpl(20.0f, 8.0f, 20.0f, 8.0f)
                // Both selectors capture nothing but an int. They are remembered without keys and
                // created once.
                var labelSelector = gapComposer.rememberedValue()
                if (labelSelector === empty) {
                    labelSelector = EditorVMLambda(27)
                    gapComposer.updateRememberedValue(labelSelector)
                }
                var checkedSelector = gapComposer.rememberedValue()
                if (checkedSelector === empty) {
                    checkedSelector = EditorVMLambda(28)
                    gapComposer.updateRememberedValue(checkedSelector)
                }
                // Emits the group from the filter list, the two selectors, the scroll modifier,
                // the 20 by 8 content padding, the arrangement, the colors and the shared button
                // content from JournalsPageKt.
                JuneMapKt.JuneConnectedButtonGroup(filters, labelSelector as Function1<Any?, Any?>,
                    checkedSelector as Function1<Any?, Any?>, modifier, false, null, false, contentPadding, null,
                    arrangement, colors, false, JournalsPageKt.searchFilterButtonContent, gapComposer, 12583344, 3456, 2416)
            }
            // Branch 4 lays out the tag filter sheet as nested layout nodes. An outer column holds
            // a small top bar, a header box with the title, a weighted content column with either
            // an empty message or per-category sections, and then a floating action bar.
            4 -> {
                val tags = `f$4` as List<*>
                val tagsByCategory: Map<*, *> = `f$2` as SortedMap<*, *>
                val selectedTagIds = `f$0` as Set<*>
                val onTagToggle = `f$1` as Function1<Any?, Unit>
                val primaryAction = `f$3` as Function0<Unit>
                val secondaryAction = `f$5` as Function0<Unit>
                p0 as ColumnScopeInstance
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                // Same run-or-skip rule as branch 0: when the masked bits equal 16 the whole sheet
                // may be skipped.
                if (gapComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val companion = Modifier.Companion
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(OffsetKt.navigationBarsPadding(SizeKt.fillMaxWidth(companion,
                        1.0f)), 0.0f, 0.0f, 0.0f, 16.0f, 7)
                    // The outer column stacks from the top and centers its children horizontally.
                    // Its modifier fills the width, adds navigation-bar padding and then 16 of
                    // bottom padding.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, centerHorizontally, gapComposer, 48)
                    val keyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val locals = gapComposer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(gapComposer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    // Node emission pattern used in branches 4, 5 and 6: start a reusable node,
                    // create it while inserting or reuse the existing one otherwise, apply its
                    // properties, emit its children, then close it with end(true). Every start
                    // needs exactly one matching close.
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    // Properties are applied in a fixed order: measure policy, resolved
                    // composition locals, key hash, the deactivated-node check, and finally the
                    // materialized modifier.
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(gapComposer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(gapComposer, locals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.set_impl(gapComposer, keyHash, setKeyHash)
                    val deactivatedAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(gapComposer, deactivatedAssertion)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(gapComposer, materialized, setModifier)
                    // A bar 36 wide and 4 high, pushed down 24 by top padding. It is filled with
                    // onSurfaceVariant at 0.4 alpha and clipped to a circle shape.
                    val handleModifier = SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(OffsetKt.`padding_qDBjuR0$default`(companion,
                        0.0f, 24.0f, 0.0f, 0.0f, 13), 36.0f), 4.0f)
                    val local = MaterialThemeKt._localMaterialTheme
                    BoxKt.Box(ImageKt.background_bw27NRU(handleModifier,
                        Color.`copy_wmQWz5c$default`(0.4f,
                            (gapComposer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant),
                        RoundedCornerShapeKt.CircleShape), gapComposer, 0)
                    // The header box fills the width, is 48 high, has 8 of top padding and centers
                    // its content through a cached box measure policy.
                    val headerModifier = OffsetKt.`padding_qDBjuR0$default`(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion,
                        1.0f), 48.0f), 0.0f, 8.0f, 0.0f, 0.0f, 13)
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.Center, false)
                    val headerKeyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val headerLocals = gapComposer.currentCompositionLocalScope()
                    val headerMaterialized = AbsoluteAlignment.materializeModifier(gapComposer, headerModifier)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, boxPolicy, setMeasurePolicy)
                    Updater.set_impl(gapComposer, headerLocals, setLocals)
                    // Receives the key hash together with the same SetCompositeKeyHash and
                    // ApplyOnDeactivatedNodeAssertion values that the outer node applies
                    // separately through Updater.
                    `OperationKt$$ExternalSyntheticLambda0`.m(headerKeyHash, gapComposer, setKeyHash, gapComposer, deactivatedAssertion)
                    Updater.set_impl(gapComposer, headerMaterialized, setModifier)
                    val title = Room.stringResource(R.string.filter_entries, gapComposer)
                    val headlineSmall = (gapComposer.consume(local) as MaterialTheme.Values).typography.headlineSmall
                    TextKt.Text_Nvy7gAk(title, null, 0L, 0L, null, FontWeight.Bold, null, 0L, null, 0L, 0, false, 0, 0,
                        headlineSmall, gapComposer, 1572864, 0, 131006)
                    // Three reusable nodes are started in this branch, but only two explicit
                    // end(true) calls appear. The header box is therefore closed through this
                    // call, which also takes true and a 16 height. Moving it changes how the nodes
                    // nest.
                    CoreModuleOutline.endNodeAndAddSpacer(gapComposer, true, companion, 16.0f, gapComposer)
                    // The content column fills the width, has 24 of horizontal padding and a
                    // layout weight of 1, so it takes the height left between the header and the
                    // action bar. Its children are spaced 24 apart.
                    val contentModifier = OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f),
                        24.0f, 0.0f, 2).then(LayoutWeightElement(1.0f, false))
                    val contentPolicy = ColumnKt.columnMeasurePolicy(Arrangement.SpacedAligned(24.0f,
                        true, `DifferentialMotionFlingController$$ExternalSyntheticLambda0`(4)), start,
                        gapComposer, 6)
                    val contentKeyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val contentLocals = gapComposer.currentCompositionLocalScope()
                    val contentMaterialized = AbsoluteAlignment.materializeModifier(gapComposer, contentModifier)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, contentPolicy, setMeasurePolicy)
                    Updater.set_impl(gapComposer, contentLocals, setLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(contentKeyHash, gapComposer, setKeyHash, gapComposer, deactivatedAssertion)
                    Updater.set_impl(gapComposer, contentMaterialized, setModifier)
                    // The empty state is judged from tags, but the sections come from
                    // tagsByCategory. If tags has items while the map is empty, the else branch
                    // emits no section at all.
                    if (tags.isEmpty()) {
                        gapComposer.startReplaceGroup(-1742811344)
                        val emptyText = Room.stringResource(R.string.no_tags_to_filter, gapComposer)
                        val bodyMedium = (gapComposer.consume(local) as MaterialTheme.Values).typography.bodyMedium
                        val onSurfaceVariant = (gapComposer.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant
                        TextKt.Text_Nvy7gAk(emptyText,
                            OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 32.0f,
                                1), onSurfaceVariant, 0L, null, null, null, 0L, TextAlign(3), 0L, 0, false, 0,
                            0, bodyMedium, gapComposer, 48, 0, 130040)
                        gapComposer.end(false)
                    } else {
                        gapComposer.startReplaceGroup(-1742355892)
                        // Iterates in the SortedMap's key order. Each key must be a TagCategory
                        // and each value a list. Every category becomes one section that shares
                        // the selection set and the toggle callback.
                        for (entry in tagsByCategory.entries) {
                            val category = entry.key as TagCategory
                            val categoryTags = entry.value as List<*>
                            FilterSheetKt.FilterCategorySection(category, categoryTags, selectedTagIds, onTagToggle, gapComposer, 0)
                        }
                        gapComposer.end(false)
                    }
                    // Closes the content column. The next end(true) closes the outer column, after
                    // the 24 spacer and the action bar.
                    gapComposer.end(true)
                    OffsetKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(Modifier.Companion, 24.0f))
                    // The action bar's content is a remembered composable built from
                    // selectedTagIds and the two actions.
                    JuneMapKt.JuneFloatingActionBar_3IgeMak(null, 0L,
                        Expect_jvmKt.rememberComposableLambda(-1870740345,
                            `ButtonGroupKt$$ExternalSyntheticLambda6`(selectedTagIds, primaryAction, secondaryAction, 10), gapComposer),
                        gapComposer, 384, 3)
                    gapComposer.end(true)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            // Branch 5 emits the announcement sheet: a column with navigation-bar padding and 16
            // of horizontal padding, holding a weighted LazyColumn whose items come from one
            // remembered content builder, then a 16 spacer.
            5 -> {
                val announcement = `f$0` as AnnouncementEntry
                val onAction = `f$2` as Function1<Any?, Unit>
                val navigator = `f$1` as AppNavigator
                val uriHandler = `f$3` as AndroidUriHandler
                val plusSheetController = `f$5` as PlusSheetController
                val entries = `f$4` as List<*>
                p0 as ColumnScopeInstance
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val companion = Modifier.Companion
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(OffsetKt.navigationBarsPadding(SizeKt.fillMaxWidth(companion,
                        1.0f)), 16.0f, 0.0f, 2)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, centerHorizontally, gapComposer, 48)
                    val keyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val locals = gapComposer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(gapComposer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, columnPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(gapComposer, locals, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(gapComposer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(gapComposer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(gapComposer, materialized, ComposeUiNode.Companion.SetModifier)
                    // Only the bottom edge gets padding, 16, so the last list item clears the
                    // spacer below it.
                    val contentPadding = OffsetKt.`PaddingValues_a9UjIt4$default`(0.0f, 0.0f, 0.0f, 16.0f, 7)
                    val arrangement = Arrangement.SpacedAligned(16.0f, true,
                        `DifferentialMotionFlingController$$ExternalSyntheticLambda0`(4))
                    val listModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                        .then(LayoutWeightElement(1.0f, false))
                    // All six captured values are keys. A change in any one rebuilds the
                    // LazyColumn content builder from the current values.
                    val invalid = gapComposer.changedInstance(announcement) or gapComposer.changed(onAction) or
                        gapComposer.changedInstance(navigator) or gapComposer.changedInstance(uriHandler) or
                        gapComposer.changed(plusSheetController) or gapComposer.changedInstance(entries)
                    var content = gapComposer.rememberedValue()
                    if (invalid || content === empty) {
                        content = JuneAppKtLambda(uriHandler, navigator, plusSheetController, announcement, entries,
                            onAction)
                        gapComposer.updateRememberedValue(content)
                    }
                    // fillMaxWidth plus weight 1 lets the list take the column's spare height
                    // while the 16 spacer stays below it. The items are spaced 16 apart.
                    MathKt.LazyColumn(listModifier, null, contentPadding, arrangement, null, null, false, null,
                        content as Function1<Any?, Unit>, gapComposer, 24960, 490)
                    OffsetKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(companion, 16.0f))
                    gapComposer.end(true)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            // Branch 6 emits the markdown export sheet: a centered header with the title and
            // description, an "include" label, a connected list of three include options with
            // animated background colors, and an action bar with cancel and export.
            6 -> {
                val includeMedia = `f$3` as MutableState<*>
                val includeAudios = `f$0` as MutableState<*>
                val includeSongs = `f$2` as MutableState<*>
                val counts = `f$1` as PreBackupCounts
                val onCancel = `f$4` as Function0<Unit>
                val onExport = `f$5` as Function3<Any?, Any?, Any?, Unit>
                p0 as ColumnScopeInstance
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val companion = Modifier.Companion
                    // Fills the width, then adds 24 of horizontal padding and 24 of bottom
                    // padding.
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion,
                        1.0f), 24.0f, 0.0f, 2), 0.0f, 0.0f, 0.0f, 24.0f, 7)
                    val top = OffsetKt.Top
                    val columnPolicy = ColumnKt.columnMeasurePolicy(top, start, gapComposer, 0)
                    val keyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val locals = gapComposer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(gapComposer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                    Updater.set_impl(gapComposer, columnPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                    Updater.set_impl(gapComposer, locals, setLocals)
                    val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                    Updater.set_impl(gapComposer, keyHash, setKeyHash)
                    val deactivatedAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(gapComposer, deactivatedAssertion)
                    val setModifier = ComposeUiNode.Companion.SetModifier
                    Updater.set_impl(gapComposer, materialized, setModifier)
                    val headerModifier = OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(companion, 1.0f),
                        0.0f, 0.0f, 0.0f, 16.0f, 7)
                    val headerPolicy = ColumnKt.columnMeasurePolicy(top, centerHorizontally, gapComposer, 48)
                    val headerKeyHash = gapComposer.compositeKeyHashCode.hashCode()
                    val headerLocals = gapComposer.currentCompositionLocalScope()
                    val headerMaterialized = AbsoluteAlignment.materializeModifier(gapComposer, headerModifier)
                    gapComposer.startReusableNode()
                    if (gapComposer.inserting) {
                        gapComposer.createNode(constructor)
                    } else {
                        gapComposer.useNode()
                    }
                    Updater.set_impl(gapComposer, headerPolicy, setMeasurePolicy)
                    Updater.set_impl(gapComposer, headerLocals, setLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(headerKeyHash, gapComposer, setKeyHash, gapComposer, deactivatedAssertion)
                    Updater.set_impl(gapComposer, headerMaterialized, setModifier)
                    val title = Room.stringResource(R.string.export_markdown_archive, gapComposer)
                    val headlineSmall = MaterialTheme.getTypography(gapComposer).headlineSmall
                    val bold = FontWeight.Bold
                    TextKt.Text_Nvy7gAk(title, null, 0L, 0L, null, bold, null, 0L, null, 0L, 0, false, 0, 0,
                        headlineSmall, gapComposer, 1572864, 0, 131006)
                    // Returns the description string for the given resource id. The 4.0f gap value
                    // is passed in alongside it.
                    val description = CoreModuleOutline.addSpacerAndGetString(companion, 4.0f, gapComposer,
                        R.string.export_markdown_sheet_desc, gapComposer)
                    val bodyMedium = MaterialTheme.getTypography(gapComposer).bodyMedium
                    TextKt.Text_Nvy7gAk(description, null, MaterialTheme.getColorScheme(gapComposer).onSurfaceVariant, 0L,
                        null, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium, gapComposer, 0, 0, 131066)
                    CoreModuleOutline.endNodeAndAddSpacer(gapComposer, true, companion, 8.0f, gapComposer)
                    val includeLabel = Room.stringResource(R.string.include, gapComposer)
                    val labelMedium = MaterialTheme.getTypography(gapComposer).labelMedium
                    TextKt.Text_Nvy7gAk(includeLabel, null, MaterialTheme.getColorScheme(gapComposer).primary, 0L, null, bold,
                        null, 0L, null, 0L, 0, false, 0, 0, labelMedium, gapComposer, 1572864, 0, 131002)
                    OffsetKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(companion, 8.0f))
                    // Each option's target color follows its include state. Example: when
                    // includeMedia is true the target is surfaceContainerHigh, and flipping it to
                    // false retargets to surfaceContainer. Each if/else branch opens a group with
                    // its own key, and the end(false) after it closes whichever one ran.
                    val mediaColor: Long
                    if (includeMedia.value as Boolean) {
                        gapComposer.startReplaceGroup(1907420960)
                        mediaColor = MaterialTheme.getColorScheme(gapComposer).surfaceContainerHigh
                    } else {
                        gapComposer.startReplaceGroup(1907422620)
                        mediaColor = MaterialTheme.getColorScheme(gapComposer).surfaceContainer
                    }
                    gapComposer.end(false)
                    // Animates toward the chosen target and returns a State. The labels
                    // "backupMediaColor", "backupAudiosColor" and "backupSongsColor" tell the
                    // three animations apart.
                    val mediaColorState = SingleValueAnimationKt.animateColorAsState_euL9pac(mediaColor, null,
                        "backupMediaColor", gapComposer, 384, 10)
                    val audiosColor: Long
                    if (includeAudios.value as Boolean) {
                        gapComposer.startReplaceGroup(1907429376)
                        audiosColor = MaterialTheme.getColorScheme(gapComposer).surfaceContainerHigh
                    } else {
                        gapComposer.startReplaceGroup(1907431036)
                        audiosColor = MaterialTheme.getColorScheme(gapComposer).surfaceContainer
                    }
                    gapComposer.end(false)
                    val audiosColorState = SingleValueAnimationKt.animateColorAsState_euL9pac(audiosColor, null,
                        "backupAudiosColor", gapComposer, 384, 10)
                    val songsColor: Long
                    if (includeSongs.value as Boolean) {
                        gapComposer.startReplaceGroup(1907437760)
                        songsColor = MaterialTheme.getColorScheme(gapComposer).surfaceContainerHigh
                    } else {
                        gapComposer.startReplaceGroup(1907439420)
                        songsColor = MaterialTheme.getColorScheme(gapComposer).surfaceContainer
                    }
                    gapComposer.end(false)
                    val songsColorState = SingleValueAnimationKt.animateColorAsState_euL9pac(songsColor, null,
                        "backupSongsColor", gapComposer, 384, 10)
                    // The list content receives counts and each include state paired with its
                    // animated color state, in media, audios, songs order. The 2.0f argument sits
                    // between the modifier and the content.
                    JuneConnectedListKt.JuneConnectedList_942rkJo(SizeKt.fillMaxWidth(companion, 1.0f), null, 2.0f,
                        Expect_jvmKt.rememberComposableLambda(585384371,
                            CreateBackupSheetKtLambda(counts, includeMedia, mediaColorState,
                                includeAudios, audiosColorState, includeSongs, songsColorState, 1), gapComposer), gapComposer, 3462, 2)
                    OffsetKt.Spacer(gapComposer, SizeKt.height_3ABfNKs(companion, 32.0f))
                    // The action bar is centered horizontally. Its content captures onCancel,
                    // onExport and the three include states.
                    JuneMapKt.JuneFloatingActionBar_3IgeMak(HorizontalAlignElement(centerHorizontally), 0L,
                        Expect_jvmKt.rememberComposableLambda(-1365747188,
                            InlineMentionKtLambda(onCancel, onExport, includeMedia, includeAudios,
                                includeSongs), gapComposer), gapComposer, 384, 2)
                    // Closes the outer column. The header column was already closed through the
                    // spacer call after the description.
                    gapComposer.end(true)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            // Branch 7 emits one segmented list item. The item is selected only when selectedTag
            // holds a string of length 0, and its color, leading content and headline all follow
            // that selection.
            7 -> {
                val scope = `f$0` as CoroutineScope
                val onLanguageSelected = `f$2` as Function1<Any?, Unit>
                val sheetState = `f$1` as SheetState
                val onDismiss = `f$4` as Function0<Unit>
                val selectedTag = `f$3` as MutableState<*>
                val language = `f$5` as AppLanguage
                p0 as LazyItemScopeImpl
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val selected: Boolean
                    // selectedTag must hold a String. Example: "" has length 0, so the item is
                    // selected; any non-empty string leaves it unselected.
                    if ((selectedTag.value as String).length == 0) {
                        selected = true
                    } else {
                        selected = false
                    }
                    val shapes = ListItemDefaults.segmentedShapes(0, 1, gapComposer, 54)
                    val containerColor: Long
                    if (selected) {
                        gapComposer.startReplaceGroup(-49002527)
                        // When selected, the container is primaryContainer at 0.7 alpha. Otherwise
                        // it is surfaceContainerHigh. Each case opens its own replace group,
                        // closed by the end(false) that follows.
                        containerColor = Color.`copy_wmQWz5c$default`(0.7f,
                            (gapComposer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.primaryContainer)
                    } else {
                        gapComposer.startReplaceGroup(-49000925)
                        containerColor = (gapComposer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values).colorScheme.surfaceContainerHigh
                    }
                    gapComposer.end(false)
                    val colors = ListItemDefaults.colors_J08w3_E(containerColor, gapComposer)
                    // Leading content is shown only for the selected item. An unselected item
                    // passes null.
                    val leadingContent = if (selected) UpdateSheetKt.selectedItemLeadingContent else null
                    val modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f)
                    // The click handler is rebuilt when scope, onLanguageSelected, sheetState or
                    // onDismiss changes. selectedTag is captured but is not a key.
                    val invalid = gapComposer.changedInstance(scope) or gapComposer.changed(onLanguageSelected) or
                        gapComposer.changed(sheetState) or gapComposer.changed(onDismiss)
                    var onClick = gapComposer.rememberedValue()
                    if (invalid || onClick === empty) {
                        onClick = EditorModalsKtLambda(scope, selectedTag, onLanguageSelected, sheetState, onDismiss)
                        gapComposer.updateRememberedValue(onClick)
                    }
                    // The headline content is a remembered composable built from language and the
                    // selected flag.
                    ListItemKt.SegmentedListItem(selected, onClick as Function0<Unit>, shapes, modifier, false, leadingContent, null, colors,
                        null, null,
                        Expect_jvmKt.rememberComposableLambda(1517653354,
                            `CoreTextFieldKt$$ExternalSyntheticLambda17`(language, selected, 6), gapComposer), gapComposer,
                        3072)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
            else -> {
                // The final branch emits a settings section. It casts `f$2` to SyncPreferencesImpl
                // and `f$1` to AppNavigator, and passes the three states uncast into the section
                // content.
                val scope = `f$0` as CoroutineScope
                val syncPreferences = `f$2` as SyncPreferencesImpl
                val navigator = `f$1` as AppNavigator
                val state = `f$3` as State<*>
                val secondState = `f$4` as State<*>
                val thirdState = `f$5` as State<*>
                p0 as LazyItemScopeImpl
                val composer = p1 as Composer
                val changed = p2 as Int
                val gapComposer = composer as GapComposer
                if (gapComposer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // The section is titled with the logging string, and its body is a remembered
                    // composable built from all six captured values.
                    SettingSectionKt.SettingSection(Room.stringResource(R.string.logging, gapComposer),
                        Expect_jvmKt.rememberComposableLambda(2082740400,
                            `TooltipKt$$ExternalSyntheticLambda3`(scope, syncPreferences, navigator, state, secondState, thirdState),
                            gapComposer), gapComposer, 48, 0)
                } else {
                    gapComposer.skipToGroupEnd()
                }
            }
        }
        // Reached after every branch, whether it ran or skipped. The result is always Unit.
        return Unit
    }
}
