/*
 * Dispatches one Function3 call to one of many small Compose bodies, picked by kind. The bodies
 * cover inline link press handling, a cursor-drawing modifier, and link, mention, audio, emoji,
 * song, tag, timeline, settings and sheet content. Constructors place captured callbacks, states
 * and models into four untyped slots, often in a different order from their parameters. Each
 * branch casts those slots back to the types it expects, so a constructor and the branch it feeds
 * must agree on slot positions. Kind 0 returns a Boolean, kind 1 returns a Modifier, and every
 * other branch emits UI through the GapComposer in p2 and returns Unit. State is shared with
 * callers only through the State and MutableState objects held in the slots.
 */
package com.zaltafen.hyphen.ui.link

import androidx.activity.compose.`ActivityResultRegistryKt$$ExternalSyntheticLambda1`
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValuesImpl
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.input.internal.CursorAnimationState
import androidx.compose.material3.AndroidMenu_androidKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.ChipKt
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda25`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.`SheetDefaultsKt$$ExternalSyntheticLambda7`
import androidx.compose.material3.SurfaceKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda2`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.`GapComposer$$ExternalSyntheticLambda0`
import androidx.compose.runtime.`GapComposer$$ExternalSyntheticLambda3`
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.focus.FocusOwner
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.AndroidUriHandler
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.LazyWindowInfo
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.ParagraphKt
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.material3.SheetState
import androidx.room.Room
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`
import coil.util._FileSystems
import com.zaltafen.hyphen.model.MarkupStyle
import com.zaltafen.hyphen.model.MarkupStyleRange
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.hyphen.ui.internal.HyphenOffsetMapper
import com.zaltafen.hyphen.ui.mention.HyphenMentionConfig
import com.zaltafen.june.`MainActivity$onCreate$4`
import com.zaltafen.june.R
import com.zaltafen.june.core.di.`CoreModuleKt$$ExternalSyntheticOutline0`
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.preferences.EmojiPreferences
import com.zaltafen.june.presentation.components.`JuneActionSheetKt$$ExternalSyntheticLambda8`
import com.zaltafen.june.presentation.components.JuneMapKt
import com.zaltafen.june.presentation.components.JuneMenuKt
import com.zaltafen.june.presentation.components.journal.DayJournalGroupData
import com.zaltafen.june.presentation.components.journal.JournalCardColors
import com.zaltafen.june.presentation.components.journal.JournalCardKt
import com.zaltafen.june.presentation.components.sheets.ItemInfoSheetKt
import com.zaltafen.june.presentation.navigation.`JuneNavHostKt$$ExternalSyntheticLambda7`
import com.zaltafen.june.presentation.plus.PlusSheetController
import com.zaltafen.june.presentation.screens.editor.components.EditorToolbarKt
import com.zaltafen.june.presentation.screens.editor.components.`JournalAudioItemKt$$ExternalSyntheticLambda9`
import com.zaltafen.june.presentation.screens.editor.components.audio.AudioListPanelKt
import com.zaltafen.june.presentation.screens.editor.components.dialogs.`JournalTagsDialogKt$$ExternalSyntheticLambda2`
import com.zaltafen.june.presentation.screens.editor.components.emoji.`ComposableSingletons$EmojiTileKt`
import com.zaltafen.june.presentation.screens.editor.components.song.EditSongViewKt
import com.zaltafen.june.presentation.screens.editor.screens.AddSongScreenKt
import com.zaltafen.june.presentation.screens.editor.screens.`AddSongScreenKt$$ExternalSyntheticLambda51`
import com.zaltafen.june.presentation.screens.editor.screens.AddSongStep
import com.zaltafen.june.presentation.screens.home.tags.`TagsPageKt$$ExternalSyntheticLambda4`
import com.zaltafen.june.presentation.screens.home.tags.components.`FilterSheetKt$$ExternalSyntheticLambda8`
import com.zaltafen.june.presentation.screens.home.timeline.`TimelinePageKt$$ExternalSyntheticLambda5`
import com.zaltafen.june.presentation.screens.home.timeline.TimelineVM
import com.zaltafen.june.presentation.screens.home.timeline.components.audio.DayAudioEntry
import com.zaltafen.june.presentation.screens.home.timeline.components.audio.TimelineAudioTabKt
import com.zaltafen.june.presentation.screens.home.timeline.components.audio.`TimelineAudioTabKt$$ExternalSyntheticLambda13`
import com.zaltafen.june.presentation.screens.home.timeline.components.common.TimelineTabsKt
import com.zaltafen.june.presentation.screens.settings.components.SettingSectionKt
import com.zaltafen.june.presentation.screens.settings.components.sheets.UpdateSheetKt
import com.zaltafen.june.presentation.screens.settings.components.sheets.VersionEntry
import com.zaltafen.june.presentation.utils.AnnouncementEntry
import com.zaltafen.june.presentation.utils.TagUiUtils
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3
import kotlin.math.MathKt
import kotlin.text.StringsKt
import kotlin.text.`StringsKt__StringsKt$$ExternalSyntheticLambda1`
import kotlinx.coroutines.CoroutineScope
import okhttp3.internal.connection.`ConnectPlan$$ExternalSyntheticLambda0`

/**
 * Several composable lambdas merged into one class; [kind] selects which body [invoke] runs,
 * the four captured values are held in [first] to [fourth].
 */
class InlineLinkLambda private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds a kind 3 instance. config goes to first, mention to second, state to third and state1
     * to fourth. Case 3 reads third and fourth back as the first and second popup flags.
     */
    constructor(
        config: HyphenMentionConfig, 
        range: MarkupStyleRange, 
        state: MutableState<*>, 
        mention: MarkupStyle.Mention, 
        state1: MutableState<*>, 
        state2: MutableState<*>
    ) : this(3, config, mention, state, state1)

    /**
     * Parameters arrive in a different order from the fields: the third argument lands in fourth
     * and the MutableState in third. A MutableState is more specific than Any?, so Kotlin picks
     * this overload over the next one whenever the fourth argument is statically a MutableState. A
     * caller's static argument types therefore decide which slot each value reaches.
     */
    constructor(first: Any?, second: Any?, fourth: Any?, third: MutableState<*>, kind: Int) : this(kind, first, second, third, fourth)
    /**
     * Stores the arguments in field order. Overload resolution uses it when no more specific
     * overload matches the argument types.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) : this(kind, first, second, third, fourth)
    /**
     * The Function0 in fourth position goes to second, and the second and third arguments shift to
     * third and fourth.
     */
    constructor(first: Any?, third: Any?, fourth: Any?, second: Function0<*>, kind: Int) : this(kind, first, second, third, fourth)
    /**
     * Like the previous overload, but with the Function0 third: it goes to second, the second
     * argument goes to third, and the fourth stays fourth.
     */
    constructor(first: Any?, third: Any?, second: Function0<*>, fourth: Any?, kind: Int) : this(kind, first, second, third, fourth)
    /**
     * Swaps the first two arguments: f1 becomes first and f0 becomes second. A branch that casts
     * second to Function0 therefore receives f0.
     */
    constructor(f0: Function0<*>, f1: Function<*>, f2: MutableState<*>, o: Any?, kind: Int) : this(kind, f1, f0, f2, o)
    /**
     * Fixes kind to 16 and reorders the arguments for case 16. That branch reads f0 as onDismiss
     * from second, f1 as onRestore from first, f3 as selectionState from third and f2 as onSave
     * from fourth.
     */
    constructor(f0: Function0<*>, f1: Function0<*>, f2: Function1<*, *>, f3: MutableState<*>) : this(16, f1, f0, f3, f2)
    /**
     * Fixes kind to 9. The launcher goes to first, f3 to second (read as the edit state), f0 to
     * third (read as the step state) and f2 to fourth (read as the toggle flag).
     */
    constructor(f0: MutableState<*>, f1: ManagedActivityResultLauncher<*, *>, f2: MutableState<*>, f3: MutableState<*>) : this(9, f1, f3, f0, f2)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val unit = Unit
        // Composer.Empty marks a slot with nothing remembered yet. Every remember step below
        // compares against it by identity to decide whether to build and store a fresh value.
        val empty = Composer.Empty

        // Kinds 0 through 17 have their own branches; any other value, 18 included, falls through
        // to the else branch at the end.
        return when (kind) {
            // Press handler for an inline link; the result tells the caller whether the gesture
            // was consumed. Long press is checked before tap, so a gesture reported as both counts
            // as a long press. For example, isTap = true and isLongPress = true with a
            // non-collapsed selection returns false, and onClick is not called.
            0 -> {
                val hyphenTextState = first as HyphenTextState
                val onClick = second as Function0<*>
                val popupOffsetState = third as MutableState<Offset>
                val showPopupState = fourth as MutableState<Boolean>
                val isTap = p1 as Boolean
                val isLongPress = p2 as Boolean
                val pressOffset = p3 as Offset

                val handled: Boolean
                if (isLongPress) {
                    // Acts only when the selection is collapsed. A long press while a range is
                    // selected returns false and leaves the selection and the popup state
                    // untouched.
                    if (TextRange.getCollapsed_impl(hyphenTextState.getSelection_d9O1mEE())) {
                        // Collapse the selection onto its start before the popup opens.
                        val start = (hyphenTextState.getSelection_d9O1mEE() shr 32).toInt()
                        val textFieldState = hyphenTextState.textFieldState
                        // startEdit opens an edit buffer. commitEdit runs inside try and
                        // finishEditing in finally, so the editing session is closed even if
                        // setting the selection or committing throws.
                        val buffer = textFieldState.startEdit()
                        try {
                            buffer.setSelection_5zc_tL8(ParagraphKt.TextRange(start, start))
                            textFieldState.commitEdit(buffer)
                        } finally {
                            textFieldState.finishEditing()
                        }
                        // The press position is written before showPopupState is handed to the
                        // helper with true. Anything triggered by that second change therefore
                        // already finds the new offset.
                        popupOffsetState.value = pressOffset
                        handled = true
                        InlineLinkKt.`InlineLink$lambda$3`(showPopupState, true)
                    } else {
                        handled = false
                    }
                } else {
                    // Without a long press, only a tap invokes onClick; any other combination
                    // returns false.
                    if (isTap) {
                        onClick.invoke()
                        handled = true
                    } else {
                        handled = false
                    }
                }
                handled
            }
            // Builds a Modifier that draws a cursor for a legacy text field. first is the brush,
            // second the field state, third the current value and fourth the offset mapping; p1 is
            // the Modifier to extend.
            1 -> {
                val drawing = first as Brush
                val text = second as LegacyTextFieldState
                val cursor = third as TextFieldValue
                val focusedTextFieldPosition = fourth as OffsetMapping
                val modifier = p1 as Modifier
                val composer = p2 as GapComposer
                // The whole branch is one replace group, closed at the end. Each inner branch
                // opens its own group so the slot layout stays consistent when the cursor appears
                // or disappears.
                composer.startReplaceGroup(-84507373)
                val blinkEnabled = composer.consume(CompositionLocalsKt.LocalCursorBlinkEnabled) as Boolean
                val changedBlink = composer.changed(blinkEnabled)
                var rememberedState = composer.rememberedValue()
                // The animation state is rebuilt whenever the blink-enabled composition local
                // changes. Toggling blinking therefore yields a new CursorAnimationState instance,
                // which invalidates the two remembered values keyed on it below.
                if (changedBlink || rememberedState === empty) {
                    rememberedState = CursorAnimationState(blinkEnabled)
                    composer.updateRememberedValue(rememberedState)
                }
                val cursorBlinkState = rememberedState as CursorAnimationState

                // A SolidColor whose packed value equals 16L counts as no cursor. Any other brush,
                // gradients included, leaves showCursor true.
                val showCursor = !(drawing is SolidColor && drawing.value == 16L)
                val result: Modifier
                // All four conditions must hold: window focused, field focused, selection
                // collapsed and a visible brush. Losing any one of them takes the plain Modifier
                // branch, and no cursor drawing is attached.
                if ((composer.consume(CompositionLocalsKt.LocalWindowInfo) as LazyWindowInfo).isWindowFocused() &&
                    text.hasFocus && TextRange.getCollapsed_impl(cursor.selection) && showCursor) {
                    composer.startReplaceGroup(-707487962)
                    val annotatedString = cursor.annotatedString
                    val selection = cursor.selection
                    val range = TextRange(selection)
                    val changedBlinkState = composer.changedInstance(cursorBlinkState)
                    var blinkEffect = composer.rememberedValue()
                    if (changedBlinkState || blinkEffect === empty) {
                        // The effect block wraps the animation state and is replaced only when
                        // that state instance changes.
                        blinkEffect = `MainActivity$onCreate$4`(9, cursorBlinkState, null)
                        composer.updateRememberedValue(blinkEffect)
                    }
                    // LaunchedEffect is keyed on the text and the selection range. Typing or
                    // moving the caret therefore cancels the running effect and relaunches the
                    // block.
                    Updater.LaunchedEffect(annotatedString, range, blinkEffect as Function2<*, *, *>, composer)

                    // Uses or rather than ||, so every changed call runs and records its input in
                    // the slot table even after an earlier one reports a change. Short-circuiting
                    // would skip those records and leave later comparisons working from stale
                    // values.
                    val changedDraw = composer.changedInstance(cursorBlinkState) or
                        composer.changedInstance(focusedTextFieldPosition) or composer.changed(cursor) or
                        composer.changedInstance(text) or composer.changed(drawing)
                    var drawCursor = composer.rememberedValue()
                    if (changedDraw || drawCursor === empty) {
                        // The draw lambda captures the animation state, mapping, value, field
                        // state and brush. It is rebuilt only when one of them changes, per the
                        // test above.
                        drawCursor = `ActivityResultRegistryKt$$ExternalSyntheticLambda1`(
                            cursorBlinkState, focusedTextFieldPosition, cursor, text, drawing, 2
                        )
                        composer.updateRememberedValue(drawCursor)
                    }
                    // drawWithContent chains the cursor drawing onto the incoming Modifier instead
                    // of replacing it.
                    result = ClipKt.drawWithContent(modifier, drawCursor as Function1<*, *>)
                    composer.end(false)
                } else {
                    // An empty group keeps this branch's slots distinct from the cursor branch.
                    // Here the incoming Modifier from p1 is not returned; the plain Modifier
                    // companion is, with no cursor drawing attached.
                    composer.startReplaceGroup(-705473241)
                    composer.end(false)
                    result = Modifier.Companion_2
                }
                composer.end(false)
                result
            }
            // Link dropdown content. first is the link (nullable), second the edit callback, third
            // the remove callback taking one value, and fourth the link's range.
            2 -> {
                val linkData = first as MarkupStyle.Link?
                val onEdit = second as Function0<*>
                val onRemove = third as Function1<*, *>
                val range = fourth as MarkupStyleRange
                val changed = p3 as Int
                val composer = p2 as GapComposer
                // shouldExecute decides between composing and skipping. It receives bit 0 of
                // changed and whether bits 0 and 4 of changed together differ from exactly 16. For
                // changed = 16 the second argument is false; for changed = 0 or 1 it is true. When
                // the composer declines, skipToGroupEnd skips the rest of the group, and later
                // branches repeat this same test.
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val url = linkData?.url
                    // Blank counts as absent: null, empty or whitespace-only URLs skip the
                    // preview, leaving only the edit and remove items. For url = "   " the else
                    // branch emits just an empty group.
                    if (url != null && !StringsKt.isBlank(url)) {
                        composer.startReplaceGroup(-468325674)
                        val companion = Modifier.Companion_2
                        // Adds 12 dp horizontal and 6 dp vertical padding, then widthIn caps the
                        // preview at 240 dp so a long URL cannot widen the menu past that.
                        val modifier = SizeKt.`widthIn_VpY3zN4$default`(
                            OffsetKt.padding_VpY3zN4(companion, 12.0f, 6.0f), 0.0f, 240.0f, 1
                        )
                        // Emits a Box layout node directly. It is created on first composition
                        // (inserting) and reused afterwards. The node receives a top-start measure
                        // policy, the current composition locals, the key hash and the
                        // materialized modifier.
                        val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val keyHash = composer.compositeKeyHashCode.hashCode()
                        val localMap = composer.currentCompositionLocalScope()
                        val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                        val constructor = ComposeUiNode.Constructor
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(constructor)
                        } else {
                            composer.useNode()
                        }
                        // Updater.set_impl writes a value to the node only on insertion or when it
                        // differs from the stored one, so recomposition with the same policy,
                        // locals, hash or modifier leaves the node alone.
                        Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
                        Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                        Updater.set_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                        Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                        Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                        val theme = MaterialThemeKt._localMaterialTheme
                        // The surface takes the theme's small shape with surfaceContainerHighest
                        // and onSurfaceVariant colors. Its content is a remembered composable that
                        // receives the link data.
                        SurfaceKt.Surface_T9BRK9s(
                            null,
                            (composer.consume(theme) as MaterialTheme.Values).shapes.small,
                            (composer.consume(theme) as MaterialTheme.Values).colorScheme.surfaceContainerHighest,
                            (composer.consume(theme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                            0.0f, 0.0f,
                            Expect_jvmKt.rememberComposableLambda(
                                594460191, `StringsKt__StringsKt$$ExternalSyntheticLambda1`(linkData, 2), composer
                            ),
                            composer, 12582912, 113
                        )
                        // Closes the Box node opened above, so the divider that follows is a
                        // sibling of the preview, not its child.
                        composer.end(true)
                        // A divider with 4 dp vertical padding separates the preview from the menu
                        // items; it appears only together with the preview.
                        CardKt.HorizontalDivider_9IZ8Weo(
                            OffsetKt.`padding_VpY3zN4$default`(companion, 0.0f, 4.0f, 1), 0.0f,
                            (composer.consume(theme) as MaterialTheme.Values).colorScheme.outlineVariant,
                            composer, 6, 2
                        )
                        // Closes the preview's replace group.
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-467363713)
                        composer.end(false)
                    }
                    val editPadding = PaddingValuesImpl(12.0f, 0.0f, 12.0f, 0.0f)
                    // The edit item receives onEdit unchanged, so no remembered wrapper is needed.
                    AndroidMenu_androidKt.DropdownMenuItem(
                        InlineLinkKt.`_lambda$_248529549`, onEdit, null, InlineLinkKt.`_lambda$_71790730`,
                        null, false, null, editPadding, composer, 12585990, 372
                    )
                    val removePadding = PaddingValuesImpl(12.0f, 0.0f, 12.0f, 0.0f)
                    val removeText = InlineLinkKt.`lambda$1116325418`
                    // onRemove needs the range as well, so a wrapper capturing both is remembered
                    // and rebuilt only when either one changes.
                    val changedRemove = composer.changed(onRemove) or composer.changedInstance(range)
                    var onRemoveClick = composer.rememberedValue()
                    if (changedRemove || onRemoveClick === empty) {
                        onRemoveClick = `LinkDropdownKt$$ExternalSyntheticLambda3`(onRemove, 0, range)
                        composer.updateRememberedValue(onRemoveClick)
                    }
                    AndroidMenu_androidKt.DropdownMenuItem(
                        removeText, onRemoveClick as Function0<*>, null, InlineLinkKt.`_lambda$_836361363`,
                        null, false, null, removePadding, composer, 12585990, 372
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Mention popup content. Reading popupVisible.value here subscribes this group to that
            // state, so changing it recomposes the group and adds or removes the popup.
            3 -> {
                val hyphenMentionConfig = first as HyphenMentionConfig
                val popupVisible = third as State<Boolean>
                val mention = second as MarkupStyle.Mention
                val secondPopupVisible = fourth as State<Boolean>
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    if (popupVisible.value) {
                        composer.startReplaceGroup(-351313147)
                        // The popup content is a remembered composable built from the mention
                        // config and the mention itself.
                        HyphenOffsetMapper.HyphenInlinePopup(
                            null,
                            Expect_jvmKt.rememberComposableLambda(
                                -302221189, `GapComposer$$ExternalSyntheticLambda3`(hyphenMentionConfig, 6, mention),
                                composer
                            ),
                            composer, 384, 3
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-351204554)
                        composer.end(false)
                    }
                    if (secondPopupVisible.value) {
                    }
                    composer.startReplaceGroup(-350979370)
                    composer.end(false)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Thin wrapper that passes the fields to ItemInfoSheetContent. They map to text
            // (first), a click callback (second), a nullable journal (third) and nested content
            // (fourth).
            4 -> {
                val text = first as String
                val journal = third as Journal?
                val onClick = second as Function0<*>
                val content = fourth as ComposableLambdaImpl
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    ItemInfoSheetKt.ItemInfoSheetContent(text, journal, null, onClick, content, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Cancel and confirm actions of a link edit dialog. first is the confirm callback
            // taking two values, second the cancel callback, and third and fourth the states for
            // the text and the URL.
            5 -> {
                val onCancel = second as Function0<*>
                val onConfirm = first as Function2<*, *, *>
                val textState = third as MutableState<*>
                val urlState = fourth as MutableState<String>
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val cancelLabel = Room.stringResource(R.string.action_cancel, composer)
                    val cancelIcon = EditorToolbarKt.`lambda$540681956`
                    val theme = MaterialThemeKt._localMaterialTheme
                    // Cancel takes the muted surfaceContainerHighest and onSurfaceVariant colors
                    // and receives onCancel unchanged.
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        onCancel, cancelLabel, null, cancelIcon, null, false,
                        (composer.consume(theme) as MaterialTheme.Values).colorScheme.surfaceContainerHighest,
                        (composer.consume(theme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        0L, 0L, composer, 3072, 820
                    )
                    // Only onConfirm is a key. The two MutableState objects are captured as
                    // objects rather than as their current values, so the wrapper is rebuilt only
                    // when onConfirm changes.
                    val changedConfirm = composer.changed(onConfirm)
                    var onConfirmClick = composer.rememberedValue()
                    if (changedConfirm || onConfirmClick === empty) {
                        onConfirmClick = `LinkEditDialogKt$$ExternalSyntheticLambda6`(onConfirm, textState, urlState, 2)
                        composer.updateRememberedValue(onConfirmClick)
                    }
                    // The sixth argument is true only while the URL is not blank: "   " gives
                    // false and "a.b" gives true. Reading urlState.value here means every URL edit
                    // recomposes this group and re-evaluates it.
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        onConfirmClick as Function0<*>,
                        Room.stringResource(R.string.action_confirm, composer), null,
                        EditorToolbarKt.`lambda$1892184987`, null, !StringsKt.isBlank(urlState.value),
                        0L, 0L, 0L, 0L, composer, 3072, 980
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Two-item menu for one audio entry. first and fourth are the two actions, each taking
            // one value; second is the JournalAudio and third the menu's expanded state.
            6 -> {
                val onPrimaryAction = first as Function1<*, *>
                val audio = second as JournalAudio
                val onSecondaryAction = fourth as Function1<*, *>
                val menuExpanded = third as MutableState<*>
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val primaryText = AudioListPanelKt.`lambda$1116322041`
                    // Each item's wrapper captures its action, the audio and the menu state. It is
                    // rebuilt when the action or the audio instance changes, but not when only the
                    // menu state object differs.
                    val changedPrimary = composer.changed(onPrimaryAction) or composer.changedInstance(audio)
                    var onPrimaryClick = composer.rememberedValue()
                    if (changedPrimary || onPrimaryClick === empty) {
                        onPrimaryClick = `JournalAudioItemKt$$ExternalSyntheticLambda9`(onPrimaryAction, audio, menuExpanded, 1)
                        composer.updateRememberedValue(onPrimaryClick)
                    }
                    JuneMenuKt.JuneDropdownMenuItem(
                        primaryText, onPrimaryClick as Function0<*>, null, null,
                        AudioListPanelKt.`lambda$1537758461`, null, false, null, null, composer, 24582, 1004
                    )
                    val secondaryText = AudioListPanelKt.`lambda$726358960`
                    val changedSecondary = composer.changed(onSecondaryAction) or composer.changedInstance(audio)
                    var onSecondaryClick = composer.rememberedValue()
                    if (changedSecondary || onSecondaryClick === empty) {
                        onSecondaryClick = `JournalAudioItemKt$$ExternalSyntheticLambda9`(onSecondaryAction, audio, menuExpanded, 2)
                        composer.updateRememberedValue(onSecondaryClick)
                    }
                    JuneMenuKt.JuneDropdownMenuItem(
                        secondaryText, onSecondaryClick as Function0<*>, null, null,
                        AudioListPanelKt.`lambda$1999832756`, null, false, null, null, composer, 24582, 1004
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Cancel and done actions of an emoji picker. first is the select callback, second
            // cancel, third the selection state and fourth the emoji preferences.
            7 -> {
                val onCancel = second as Function0<*>
                val onSelect = first as Function1<*, *>
                val selectionState = third as MutableState<*>
                val preferences = fourth as EmojiPreferences
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val cancelLabel = Room.stringResource(R.string.action_cancel, composer)
                    val cancelIcon = `ComposableSingletons$EmojiTileKt`.`_lambda$_1511688512`
                    val theme = MaterialThemeKt._localMaterialTheme
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        onCancel, cancelLabel, null, cancelIcon, null, false,
                        (composer.consume(theme) as MaterialTheme.Values).colorScheme.surfaceContainerHighest,
                        (composer.consume(theme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        0L, 0L, composer, 3072, 820
                    )
                    // The done wrapper captures all four inputs, so a change to any of them
                    // rebuilds it; onCancel is a key here as well as onSelect.
                    val changedDone = composer.changed(onSelect) or composer.changed(selectionState) or
                        composer.changedInstance(preferences) or composer.changed(onCancel)
                    var onDoneClick = composer.rememberedValue()
                    if (changedDone || onDoneClick === empty) {
                        onDoneClick = `GapComposer$$ExternalSyntheticLambda0`(onSelect, onCancel, selectionState, preferences, 14)
                        composer.updateRememberedValue(onDoneClick)
                    }
                    // Done takes primary and onPrimary colors, where cancel above takes the muted
                    // surface pair.
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        onDoneClick as Function0<*>,
                        Room.stringResource(R.string.action_done, composer), null,
                        `ComposableSingletons$EmojiTileKt`.`lambda$52591095`, null, false,
                        (composer.consume(theme) as MaterialTheme.Values).colorScheme.primary,
                        (composer.consume(theme) as MaterialTheme.Values).colorScheme.onPrimary,
                        0L, 0L, composer, 3072, 820
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Three-item song edit menu. second and first are the top and middle actions, third
            // the menu's expanded state, and fourth another state that only the bottom item uses.
            8 -> {
                val onTopAction = second as Function0<*>
                val onMiddleAction = first as Function0<*>
                val menuExpanded = third as MutableState<*>
                val extraState = fourth as MutableState<*>
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val topText = EditSongViewKt.`lambda$1004662833`
                    // The top and middle wrappers are keyed only on their action; menuExpanded is
                    // captured without being a key.
                    val changedTop = composer.changed(onTopAction)
                    var onTopClick = composer.rememberedValue()
                    if (changedTop || onTopClick === empty) {
                        onTopClick = `InlineLinkKt$$ExternalSyntheticLambda10`(onTopAction, menuExpanded, 12)
                        composer.updateRememberedValue(onTopClick)
                    }
                    JuneMenuKt.JuneDropdownMenuItem(
                        topText, onTopClick as Function0<*>, null, null,
                        EditSongViewKt.`_lambda$_1588069579`, null, false, null, null, composer, 24582, 1004
                    )
                    val middleText = EditSongViewKt.`lambda$1167026472`
                    val changedMiddle = composer.changed(onMiddleAction)
                    var onMiddleClick = composer.rememberedValue()
                    if (changedMiddle || onMiddleClick === empty) {
                        onMiddleClick = `InlineLinkKt$$ExternalSyntheticLambda10`(onMiddleAction, menuExpanded, 13)
                        composer.updateRememberedValue(onMiddleClick)
                    }
                    JuneMenuKt.JuneDropdownMenuItem(
                        middleText, onMiddleClick as Function0<*>, null, null,
                        EditSongViewKt.`lambda$632210220`, null, false, null, null, composer, 24582, 1004
                    )
                    val bottomText = EditSongViewKt.`_lambda$_1689887959`
                    // No keys: the bottom wrapper is built once, when the slot is empty, and kept
                    // for the life of this group. It holds the menuExpanded and extraState objects
                    // that were passed the first time.
                    var onBottomClick = composer.rememberedValue()
                    if (onBottomClick === empty) {
                        onBottomClick = `TooltipKt$$ExternalSyntheticLambda2`(menuExpanded, extraState, 1)
                        composer.updateRememberedValue(onBottomClick)
                    }
                    JuneMenuKt.JuneDropdownMenuItem(
                        bottomText, onBottomClick as Function0<*>, null, null,
                        EditSongViewKt.`lambda$2070263085`, null, false, null, null, composer, 24630, 1004
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Toolbar actions for the add-song flow, chosen by the AddSongStep held in stepState.
            // The kind 9 constructor places the launcher, edit state, step state and toggle state
            // into these slots.
            9 -> {
                val stepState = third as State<*>
                val launcher = first as ManagedActivityResultLauncher<*, *>
                val toggleState = fourth as MutableState<Boolean>
                val editState = second as MutableState<*>
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Reading stepState.value subscribes the group. Each step gets its own replace
                    // group, so switching steps swaps the buttons without mixing their remembered
                    // values. Trimmer and EditJournal emit nothing.
                    when (stepState.value as AddSongStep) {
                        AddSongStep.Trimmer -> {
                            composer.startReplaceGroup(145229513)
                            composer.end(false)
                        }
                        AddSongStep.Edit -> {
                            composer.startReplaceGroup(206238968)
                            // Built once with no keys; it captures editState, a MutableState that
                            // persists across recompositions.
                            var onClick = composer.rememberedValue()
                            if (onClick === empty) {
                                onClick = `TagsPageKt$$ExternalSyntheticLambda4`(6, editState)
                                composer.updateRememberedValue(onClick)
                            }
                            val theme = MaterialThemeKt._localMaterialTheme
                            CardKt.FilledTonalIconButton(
                                onClick as Function0<*>, null, false, null,
                                IconButtonDefaults.filledTonalIconButtonColors_ro_MJ88(
                                    (composer.consume(theme) as MaterialTheme.Values).colorScheme.surfaceContainerHigh,
                                    (composer.consume(theme) as MaterialTheme.Values).colorScheme.onSurface,
                                    composer
                                ),
                                null, AddSongScreenKt.`_lambda$_428478564`, composer, 1572870, 46
                            )
                            composer.end(false)
                        }
                        AddSongStep.EditJournal -> {
                            composer.startReplaceGroup(145227849)
                            composer.end(false)
                        }
                        // Emits a Row node with start arrangement and vertically centered
                        // children, holding the toggle and launch buttons. The end(true) below
                        // closes the row, and the end(false) after it closes the Library group.
                        AddSongStep.Library -> {
                            composer.startReplaceGroup(204335723)
                            val companion = Modifier.Companion_2
                            val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, Alignment.CenterVertically, composer, 48)
                            val keyHash = composer.compositeKeyHashCode.hashCode()
                            val localMap = composer.currentCompositionLocalScope()
                            val materialized = AbsoluteAlignment.materializeModifier(composer, companion)
                            val constructor = ComposeUiNode.Constructor
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(constructor)
                            } else {
                                composer.useNode()
                            }
                            Updater.set_impl(composer, rowPolicy, ComposeUiNode.SetMeasurePolicy)
                            Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                            Updater.set_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                            Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                            Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                            var onToggle = composer.rememberedValue()
                            if (onToggle === empty) {
                                onToggle = `TagsPageKt$$ExternalSyntheticLambda4`(5, toggleState)
                                composer.updateRememberedValue(onToggle)
                            }
                            // Colors follow the toggle: true gives primaryContainer with
                            // onPrimaryContainer, false gives surfaceContainerHigh with onSurface.
                            // Each read sits in its own replace group, closed right after, so the
                            // two outcomes keep separate slots.
                            val containerColor: Long
                            if (toggleState.value) {
                                composer.startReplaceGroup(-1226233231)
                                containerColor = MaterialTheme.getColorScheme(composer).primaryContainer
                            } else {
                                composer.startReplaceGroup(-1226231691)
                                containerColor = MaterialTheme.getColorScheme(composer).surfaceContainerHigh
                            }
                            composer.end(false)
                            val contentColor: Long
                            if (toggleState.value) {
                                composer.startReplaceGroup(-1226227789)
                                contentColor = MaterialTheme.getColorScheme(composer).onPrimaryContainer
                            } else {
                                composer.startReplaceGroup(-1226226198)
                                contentColor = MaterialTheme.getColorScheme(composer).onSurface
                            }
                            composer.end(false)
                            CardKt.FilledTonalIconButton(
                                onToggle as Function0<*>, null, false, null,
                                IconButtonDefaults.filledTonalIconButtonColors_ro_MJ88(containerColor, contentColor, composer),
                                null, AddSongScreenKt.`lambda$1653808791`, composer, 1572870, 46
                            )
                            // The launch wrapper is rebuilt only when the launcher instance
                            // changes.
                            val changedLauncher = composer.changedInstance(launcher)
                            var onLaunch = composer.rememberedValue()
                            if (changedLauncher || onLaunch === empty) {
                                onLaunch = `AddSongScreenKt$$ExternalSyntheticLambda51`(launcher, 0)
                                composer.updateRememberedValue(onLaunch)
                            }
                            CardKt.FilledTonalIconButton(
                                onLaunch as Function0<*>, null, false, null,
                                IconButtonDefaults.filledTonalIconButtonColors_ro_MJ88(
                                    MaterialTheme.getColorScheme(composer).surfaceContainerHigh,
                                    MaterialTheme.getColorScheme(composer).onSurface, composer
                                ),
                                null, AddSongScreenKt.`lambda$1940850446`, composer, 1572864, 46
                            )
                            composer.end(true)
                            composer.end(false)
                        }
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // One filter chip per tag; an empty list emits no chips. first is the tag list, second
            // the selected set, third the category colors and fourth the toggle callback.
            10 -> {
                val tags = first as List<String>
                val selectedTags = second as Set<*>
                val spec = third as TagUiUtils.CategoryUiSpec
                val onToggle = fourth as Function1<*, *>
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Remembered values inside this loop take slots by position, not by tag. Each
                    // wrapper is keyed on its tag, so a reordered or shortened list rebuilds any
                    // wrapper whose position now holds a different tag.
                    for (tag in tags as Iterable<String>) {
                        // Membership uses the raw tag, prefixes included, so the set must hold the
                        // same prefixed strings.
                        val selected = selectedTags.contains(tag)
                        // Strips one leading @ and then one leading #. "@#work" becomes "#work"
                        // and then "work", while "#@x" keeps "@x" because the @ check runs first.
                        val label = StringsKt.removePrefix(StringsKt.removePrefix(tag, "@"), "#")
                        val containerColor = spec.containerColor
                        val color = spec.color
                        val theme = MaterialThemeKt._localMaterialTheme
                        // The unselected colors are surfaceVariant at alpha 0.3 and
                        // onSurfaceVariant; the category spec supplies the other two colors.
                        val colors = FilterChipDefaults.filterChipColors_XqyqHi0(
                            Color.`copy_wmQWz5c$default`(
                                0.3f, (composer.consume(theme) as MaterialTheme.Values).colorScheme.surfaceVariant
                            ),
                            (composer.consume(theme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                            containerColor, color, 0L, composer, 3452
                        )
                        val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(8.0f)
                        val changedTag = composer.changed(onToggle) or composer.changed(tag)
                        var onClick = composer.rememberedValue()
                        if (changedTag || onClick === empty) {
                            onClick = `FilterSheetKt$$ExternalSyntheticLambda8`(tag, 0, onToggle)
                            composer.updateRememberedValue(onClick)
                        }
                        ChipKt.FilterChip(
                            selected, onClick as Function0<*>,
                            Expect_jvmKt.rememberComposableLambda(
                                179521892, `SheetDefaultsKt$$ExternalSyntheticLambda7`(label, 23), composer
                            ),
                            null, false, null, shape, colors, null, null, null, null, composer, 384, 6, 14968
                        )
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Audio card on the timeline. first is the day entry, second the view model, third the
            // selected state and fourth the currently playing audio.
            11 -> {
                val entry = first as DayAudioEntry
                val timelineVM = second as TimelineVM
                val playingAudio = fourth as State<*>
                val selectedState = third as MutableState<*>
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val journal = entry.journal
                    val audio = entry.audio
                    val current = playingAudio.value as JournalAudio?
                    val isPlaying = current?.id == entry.audio.id
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(Modifier.Companion_2, 16.0f, 0.0f, 2)
                    // The play and open wrappers are keyed on the view model and the entry they
                    // capture. The open wrapper also captures selectedState without keying on it.
                    val changedPlay = composer.changedInstance(timelineVM) or composer.changedInstance(entry)
                    var onPlayPause = composer.rememberedValue()
                    if (changedPlay || onPlayPause === empty) {
                        onPlayPause = `LinkDropdownKt$$ExternalSyntheticLambda3`(timelineVM, 28, entry)
                        composer.updateRememberedValue(onPlayPause)
                    }
                    val changedEntry = composer.changedInstance(entry)
                    var onOpen = composer.rememberedValue()
                    if (changedEntry || onOpen === empty) {
                        onOpen = `LinkDropdownKt$$ExternalSyntheticLambda3`(entry, 29, selectedState)
                        composer.updateRememberedValue(onOpen)
                    }
                    TimelineAudioTabKt.TimelineAudioCard(
                        journal, audio, modifier, null, isPlaying, onPlayPause as Function0<*>,
                        onOpen as Function0<*>, composer, 384, 8
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Journal card header. first is the journal, second the action callback, third the
            // card colors and fourth the title text.
            12 -> {
                val journal = first as Journal
                val onAction = second as Function0<*>
                val colors = third as JournalCardColors
                val title = fourth as String
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val companion = Modifier.Companion_2
                    val weight = 1.0f
                    // Emits a top-aligned Row with fillMaxWidth and 12 dp padding on every side.
                    // Its children come in order: the date column, the weighted text column, the
                    // action button, then a 4 dp spacer.
                    val modifier = OffsetKt.padding_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 12.0f)
                    val horizontal = OffsetKt.Start
                    val top = Alignment.Top
                    val rowPolicy = RowKt.rowMeasurePolicy(horizontal, top, composer, 48)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                    val setLocals = ComposeUiNode.SetResolvedCompositionLocals
                    Updater.set_impl(composer, localMap, setLocals)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater.set_impl(composer, keyHash, setKeyHash)
                    val onDeactivated = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer, onDeactivated)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater.set_impl(composer, materialized, setModifier)
                    TimelineTabsKt.TimelineDateColumn(
                        journal.dateTime, VerticalAlignElement(Alignment.CenterVertically), composer, 0, 0
                    )
                    // weight is fixed at 1, so this check passes. A value of zero or less, or NaN,
                    // would throw IllegalArgumentException, and one above Float.MAX_VALUE would be
                    // clamped on the next line.
                    if (!(weight > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    val columnModifier = LayoutWeightElement(if (weight > Float.MAX_VALUE) Float.MAX_VALUE else weight, true)
                        .then(VerticalAlignElement(top))
                    // The column takes the remaining row width (weight 1 with fill). It stacks the
                    // title, a 3 dp spacer and the metadata badges from the top.
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 6)
                    val columnKeyHash = composer.compositeKeyHashCode.hashCode()
                    val columnLocalMap = composer.currentCompositionLocalScope()
                    val columnMaterialized = AbsoluteAlignment.materializeModifier(composer, columnModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                    Updater.set_impl(composer, columnLocalMap, setLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(columnKeyHash, composer, setKeyHash, composer, onDeactivated)
                    Updater.set_impl(composer, columnMaterialized, setModifier)
                    val theme = MaterialThemeKt._localMaterialTheme
                    val titleMedium = (composer.consume(theme) as MaterialTheme.Values).typography.titleMedium
                    val fontWeight = FontWeight.SemiBold
                    // Title text in titleMedium with SemiBold weight and the onSurface color.
                    TextKt.Text_Nvy7gAk(
                        title, null, (composer.consume(theme) as MaterialTheme.Values).colorScheme.onSurface, 0L,
                        null, fontWeight, null, 0L, null, 0L, 2, false, 1, 0, titleMedium, composer,
                        1572864, 24960, 110522
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 3.0f))
                    JournalCardKt.JournalMetadataBadges(journal, null, composer, 0)
                    // This end(true) closes the column node. The action button and spacer after it
                    // are children of the row, which the later end(true) closes.
                    composer.end(true)
                    // The button reflects journal.isBookmarked, takes the inner container color
                    // from colors, and receives onAction unchanged.
                    JournalCardKt.JournalActionButton_OadGlvw(
                        journal.isBookmarked, colors.innerContainerColor, null, null, null, onAction, composer, 0
                    )
                    OffsetKt.Spacer(composer, SizeKt.width_3ABfNKs(companion, 4.0f))
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Music group for one day. first is the group data, second the view model, third the
            // selected state and fourth a state whose value is a nullable SongDetails.
            13 -> {
                val groupData = first as DayJournalGroupData
                val timelineVM = second as TimelineVM
                val songState = fourth as State<*>
                val selectedState = third as MutableState<*>
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val journals = groupData.journals
                    val song = songState.value as SongDetails?
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(Modifier.Companion_2, 16.0f, 0.0f, 2)
                    // The song action wrapper depends only on the view model. The journal action
                    // wrapper depends on the group data and captures selectedState without keying
                    // on it.
                    val changedVM = composer.changedInstance(timelineVM)
                    var onSongAction = composer.rememberedValue()
                    if (changedVM || onSongAction === empty) {
                        onSongAction = `TimelinePageKt$$ExternalSyntheticLambda5`(timelineVM, 2, 0.toByte())
                        composer.updateRememberedValue(onSongAction)
                    }
                    val changedData = composer.changedInstance(groupData)
                    var onJournalAction = composer.rememberedValue()
                    if (changedData || onJournalAction === empty) {
                        onJournalAction = `TimelineAudioTabKt$$ExternalSyntheticLambda13`(groupData, selectedState, 1)
                        composer.updateRememberedValue(onJournalAction)
                    }
                    // Both callbacks take two arguments; song is null whenever songState holds no
                    // details.
                    _FileSystems.TimelineMusicDayGroup(
                        modifier, journals, song, onSongAction as Function2<*, *, *>,
                        onJournalAction as Function2<*, *, *>, composer, 6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Button driven by the focus owner, the keyboard controller and the plus-sheet
            // controller. Its click wrapper is rebuilt when any of the three changes, and its
            // label is a remembered composable built from labelState.
            14 -> {
                val focusOwner = first as FocusOwner
                val keyboardController = second as SoftwareKeyboardController
                val plusController = third as PlusSheetController
                val labelState = fourth as State<*>
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    // Content padding is 14 dp horizontal and 6 dp vertical; the button itself is
                    // 36 dp tall with 8 dp of outer padding on one side.
                    val padding = PaddingValuesImpl(14.0f, 6.0f, 14.0f, 6.0f)
                    val modifier = OffsetKt.`padding_qDBjuR0$default`(
                        SizeKt.height_3ABfNKs(Modifier.Companion_2, 36.0f), 0.0f, 0.0f, 8.0f, 0.0f, 11
                    )
                    val changedClick = composer.changedInstance(focusOwner) or composer.changed(keyboardController) or
                        composer.changed(plusController)
                    var onClick = composer.rememberedValue()
                    if (changedClick || onClick === empty) {
                        onClick = `ConnectPlan$$ExternalSyntheticLambda0`(focusOwner, keyboardController, plusController, 8)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.Button(
                        onClick as Function0<*>, modifier, false, null, null, null, null, padding, null,
                        Expect_jvmKt.rememberComposableLambda(
                            451928374, `ListItemKt$$ExternalSyntheticLambda25`(labelState, 17), composer
                        ),
                        composer, 817889328, 380
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Settings section. first is its title, and the item list, focus owner and keyboard
            // controller are handed to a remembered content composable.
            15 -> {
                val title = first as String
                val items = second as List<*>
                val focusOwner = third as FocusOwner
                val keyboardController = fourth as SoftwareKeyboardController
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    SettingSectionKt.SettingSection(
                        title,
                        Expect_jvmKt.rememberComposableLambda(
                            -571464174, `MenuKt$$ExternalSyntheticLambda1`(items, focusOwner, keyboardController, 26),
                            composer
                        ),
                        composer, 48, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Restore and save actions, using the slots arranged by the kind 16 constructor. Both
            // wrappers capture onDismiss, so both are keyed on it as well as on their own action.
            16 -> {
                val onDismiss = second as Function0<*>
                val onRestore = first as Function0<*>
                val onSave = fourth as Function1<*, *>
                val selectionState = third as MutableState<*>
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val changedRestore = composer.changed(onDismiss) or composer.changed(onRestore)
                    var onRestoreClick = composer.rememberedValue()
                    if (changedRestore || onRestoreClick === empty) {
                        onRestoreClick = `JuneActionSheetKt$$ExternalSyntheticLambda8`(onDismiss, onRestore, 10)
                        composer.updateRememberedValue(onRestoreClick)
                    }
                    val restoreLabel = Room.stringResource(R.string.action_restore, composer)
                    val restoreIcon = UpdateSheetKt.`_lambda$_80612390`
                    val theme = MaterialThemeKt._localMaterialTheme
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        onRestoreClick as Function0<*>, restoreLabel, null, restoreIcon, null, false,
                        (composer.consume(theme) as MaterialTheme.Values).colorScheme.surfaceContainerHighest,
                        (composer.consume(theme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        0L, 0L, composer, 3072, 820
                    )
                    val changedSave = composer.changed(onDismiss) or composer.changed(onSave)
                    var onSaveClick = composer.rememberedValue()
                    if (changedSave || onSaveClick === empty) {
                        // selectionState is captured by the save wrapper without being a key.
                        onSaveClick = `JournalTagsDialogKt$$ExternalSyntheticLambda2`(onDismiss, onSave, selectionState)
                        composer.updateRememberedValue(onSaveClick)
                    }
                    JuneMapKt.JuneFloatingAction_1jDPFU8(
                        onSaveClick as Function0<*>, Room.stringResource(R.string.action_save, composer), null,
                        UpdateSheetKt.`_lambda$_1846593711`, null, false, 0L, 0L, 0L, 0L, composer, 3072, 1012
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            // Translate sheet: a centered column with a title, a description, a full-width button
            // and bottom spacing. first is a coroutine scope, second the dismiss callback, third
            // the sheet state and fourth the URI handler.
            17 -> {
                val coroutineScope = first as CoroutineScope
                val sheetState = third as SheetState
                val uriHandler = fourth as AndroidUriHandler
                val onDismiss = second as Function0<*>
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val companion = Modifier.Companion_2
                    // The column fills the width with 24 dp horizontal and 16 dp vertical padding;
                    // the end(true) at the bottom closes it.
                    val modifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 24.0f, 16.0f)
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.CenterHorizontally, composer, 48)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    val title = Room.stringResource(R.string.translate_app, composer)
                    val theme = MaterialThemeKt._localMaterialTheme
                    val headlineSmall = (composer.consume(theme) as MaterialTheme.Values).typography.headlineSmall
                    val fontWeight = FontWeight.Bold
                    val onSurface = (composer.consume(theme) as MaterialTheme.Values).colorScheme.onSurface
                    TextKt.Text_Nvy7gAk(
                        title, null, onSurface, 0L, null, fontWeight, null, 0L, TextAlign(3), 0L, 0, false, 0, 0,
                        headlineSmall, composer, 1572864, 0, 129978
                    )
                    val description = `CoreModuleKt$$ExternalSyntheticOutline0`.m(
                        companion, 12.0f, composer, R.string.translate_dialog_desc, composer
                    )
                    val bodyMedium = (composer.consume(theme) as MaterialTheme.Values).typography.bodyMedium
                    TextKt.Text_Nvy7gAk(
                        description, null, (composer.consume(theme) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        0L, null, null, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, bodyMedium, composer, 0, 0, 130042
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 24.0f))
                    // The click wrapper captures all four inputs, so a change to the scope, sheet
                    // state, URI handler or dismiss callback rebuilds it.
                    val changedClick = composer.changedInstance(coroutineScope) or composer.changed(sheetState) or
                        composer.changedInstance(uriHandler) or composer.changed(onDismiss)
                    var onClick = composer.rememberedValue()
                    if (changedClick || onClick === empty) {
                        onClick = `GapComposer$$ExternalSyntheticLambda0`(coroutineScope, sheetState, uriHandler, onDismiss, 20)
                        composer.updateRememberedValue(onClick)
                    }
                    CardKt.Button(
                        onClick as Function0<*>, SizeKt.fillMaxWidth(companion, 1.0f), false, null, null, null, null,
                        null, null, UpdateSheetKt.`_lambda$_1927051232`, composer, 805306416, 508
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
            else -> {
                // Runs for kind 18 and any other unmatched kind: a what's-new sheet. first is an
                // optional version entry, second the close callback, third the announcement and
                // fourth the entry action.
                val versionEntry = first as VersionEntry?
                val announcement = third as AnnouncementEntry
                val onEntryAction = fourth as Function1<*, *>
                val onClose = second as Function0<*>
                val changed = p3 as Int
                val composer = p2 as GapComposer
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val companion = Modifier.Companion_2
                    // Fills the width, applies the navigation-bar insets and then 16 dp horizontal
                    // padding, in that order.
                    val modifier = OffsetKt.`padding_VpY3zN4$default`(
                        OffsetKt.navigationBarsPadding(SizeKt.fillMaxWidth(companion, 1.0f)), 16.0f, 0.0f, 2
                    )
                    val horizontal = Alignment.CenterHorizontally
                    val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, horizontal, composer, 48)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
                    val title = Room.stringResource(R.string.whats_new, composer)
                    val theme = MaterialThemeKt._localMaterialTheme
                    val headlineSmall = (composer.consume(theme) as MaterialTheme.Values).typography.headlineSmall
                    val onSurface = (composer.consume(theme) as MaterialTheme.Values).colorScheme.onSurface
                    TextKt.Text_Nvy7gAk(
                        title, null, onSurface, 0L, null, null, null, 0L, TextAlign(3), 0L, 0, false, 0, 0,
                        headlineSmall, composer, 0, 0, 130042
                    )
                    // With a version entry, its version text appears under the title with 4 dp
                    // above and 16 dp below. Without one, a 16 dp spacer takes its place, and each
                    // case has its own replace group.
                    if (versionEntry != null) {
                        composer.startReplaceGroup(-96603823)
                        val version = versionEntry.version
                        val titleMedium = (composer.consume(theme) as MaterialTheme.Values).typography.titleMedium
                        val primary = (composer.consume(theme) as MaterialTheme.Values).colorScheme.primary
                        TextKt.Text_Nvy7gAk(
                            version, OffsetKt.`padding_qDBjuR0$default`(companion, 0.0f, 4.0f, 0.0f, 16.0f, 5), primary,
                            0L, null, null, null, 0L, TextAlign(3), 0L, 0, false, 0, 0, titleMedium, composer, 48, 0, 130040
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-96267473)
                        OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 16.0f))
                        composer.end(false)
                    }
                    // The list gets 16 dp of bottom content padding.
                    val contentPadding = OffsetKt.`PaddingValues_a9UjIt4$default`(0.0f, 0.0f, 0.0f, 16.0f, 7)
                    // Weight 1 without fill gives the list at most the leftover height, keeping
                    // room for the spacer and close button below it.
                    val listModifier = SizeKt.fillMaxWidth(companion, 1.0f).then(LayoutWeightElement(1.0f, false))
                    // The item builder is keyed on the announcement, the entry action and the
                    // version entry, so a change to any of them rebuilds it.
                    val changedContent = composer.changedInstance(announcement) or composer.changed(onEntryAction) or
                        composer.changedInstance(versionEntry)
                    var listContent = composer.rememberedValue()
                    if (changedContent || listContent === empty) {
                        listContent = `JuneNavHostKt$$ExternalSyntheticLambda7`(announcement, versionEntry, onEntryAction, 15)
                        composer.updateRememberedValue(listContent)
                    }
                    MathKt.LazyColumn(
                        listModifier, null, contentPadding, null, null, null, false, null,
                        listContent as Function1<*, *>, composer, 384, 506
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 8.0f))
                    // Close receives onClose unchanged; nothing else needs capturing, so no
                    // remembered wrapper is built.
                    CardKt.Button(
                        onClose, SizeKt.fillMaxWidth(companion, 1.0f), false, null, null, null, null, null, null,
                        UpdateSheetKt.`lambda$171899386`, composer, 805306416, 508
                    )
                    OffsetKt.Spacer(composer, SizeKt.height_3ABfNKs(companion, 24.0f))
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                unit
            }
        }
    }
}
