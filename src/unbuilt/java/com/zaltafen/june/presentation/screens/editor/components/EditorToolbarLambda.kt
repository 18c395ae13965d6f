/*
 * Packs three unrelated composable bodies behind one two-argument function whose invoke takes a
 * Composer and an Int of changed flags, with the private classId choosing which body runs. Each
 * secondary constructor fixes classId and stores its arguments in the five generic slots plus
 * flag, and the matching branch casts them back by slot position, so a constructor's slot order
 * and its branch's casts must change together. Branch 0 lays out a toolbar row holding either tag
 * chips or format buttons, a divider and two icon buttons whose enabled state comes from two
 * history lists. Branch 1 lays out an editable audio title beside a button that opens a dropdown
 * menu, and branch 2 forwards to LibrarySongRow.
 */
package com.zaltafen.june.presentation.screens.editor.components

import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.BasicTextFieldKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.`SliderKt$$ExternalSyntheticLambda1`
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda7`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusOwnerImplKt
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.ParagraphKt
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.datastore.core.`DataStoreImpl$data$1`
import com.zaltafen.hyphen.model.TriggerState
import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.hyphen.ui.HyphenBasicTextEditorLambda
import com.zaltafen.hyphen.ui.link.InlineLinkLambda
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.presentation.components.JuneDropdownMenu_hcPtEzU
import com.zaltafen.june.presentation.components.lightbox.LightboxTopBarLambda
import com.zaltafen.june.presentation.screens.editor.components.audio.moreIconContent
import com.zaltafen.june.presentation.screens.editor.components.song.LibrarySongRow
import kotlinx.coroutines.`InterruptibleKt$runInterruptible$2`

// Shared composable lambda for three call sites, selected by classId.
class EditorToolbarLambda private constructor(
    private val classId: Int,
    private val first: Any,
    private val second: Any,
    private val third: Any,
    private val fourth: Any,
    private val fifth: Any,
    private val flag: Boolean,
) :
    Function2<Any?, Any?, Any> {

    /**
     * Builds the classId 1 body; onRequestDetach goes into the fourth slot and onRequestCreate
     * into the fifth, the reverse of their parameter order, which is the order branch 1 casts them
     * back in.
     */
    constructor(
        audio: JournalAudio,
        onTranscriptionChange: Function2<*, *, *>,
        flag: Boolean,
        focusRequester: FocusRequester,
        onRequestCreate: Function1<*, *>,
        onRequestDetach: Function1<*, *>,
    ) : this(1, audio, onTranscriptionChange, focusRequester, onRequestDetach, onRequestCreate, flag)

    /**
     * Builds the classId 2 body with slots song, onSelect, onDelete, onSearchYoutube, modifier;
     * the changed parameter is not stored.
     */
    constructor(
        song: SongDetails,
        flag: Boolean,
        onSelect: Function0<*>,
        onDelete: Function0<*>,
        onSearchYoutube: Function0<*>,
        modifier: Modifier,
        changed: Int,
    ) : this(2, song, onSelect, onDelete, onSearchYoutube, modifier, flag)

    /**
     * Builds the classId 0 body with slots state, triggerState, tags, lib, onRequestCreate, and
     * flag choosing tag chips over format buttons.
     */
    constructor(
        state: HyphenTextState,
        flag: Boolean,
        triggerState: TriggerState,
        tags: List<*>,
        lib: List<*>,
        onRequestCreate: Function1<*, *>,
    ) : this(0, state, triggerState, tags, lib, onRequestCreate, flag)

    /**
     * p1 must be a Composer, and for classIds 0 and 1 p2 must be an Int, or the casts throw
     * ClassCastException; every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any =
        when (classId) {
            0 -> {
                val state = first as HyphenTextState
                val triggerState = second as TriggerState
                val tags = third as List<*>
                val lib = fourth as List<*>
                val onRequestCreate = fifth as Function1<*, *>
                val composer = p1 as Composer
                val res = p2 as Int
                // The low two bits of the flags equal 2 only when the caller reports nothing
                // changed, so dirty is false only then: res 0b10 gives false, res 0b11 or 0b00
                // gives true. Bit 0 is passed along too, and when shouldExecute returns false the
                // whole body is skipped.
                val dirty = (res and 3) != 2
                val scope = composer as GapComposer
                if (scope.shouldExecute(res and 1, dirty)) {
                    // The row spans the full width, stays clear of the navigation bar, and is
                    // padded 8 horizontally and 6 vertically.
                    val modifier2 = OffsetKt.padding_VpY3zN4(
                        OffsetKt.navigationBarsPadding(SizeKt.fillMaxWidth(Modifier.Companion_2, 1f)),
                        8f,
                        6f
                    )
                    val alignment6 = Alignment.Companion.CenterVertically
                    // Children are packed from the start and centred vertically.
                    val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.Start, alignment6, scope, 48)
                    val component9 = scope.compositeKeyHashCode
                    val component10 =
                        scope.currentCompositionLocalScope()
                    val modifier3 = AbsoluteAlignment.materializeModifier(scope, modifier2)
                    val node5 = ComposeUiNode.Companion.Constructor
                    // Opens the Row node: a new node is created while inserting, otherwise the
                    // existing one is reused. Its measure policy, composition locals, key hash and
                    // modifier are then set in that order, and the node stays open until the
                    // end(true) after the redo button.
                    scope.startReusableNode()
                    if (scope.inserting) {
                        scope.createNode(node5)
                    } else {
                        scope.useNode()
                    }
                    Updater.set_impl(scope, rowPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(scope, component10, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    // The composite key hash is narrowed to an Int through hashCode before it is
                    // stored on the node.
                    val sourceManager2 = component9.hashCode()
                    Updater.set_impl(scope, Integer.valueOf(sourceManager2), ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(scope, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(scope, modifier3, ComposeUiNode.Companion.SetModifier)
                    // Weight 1 with fill true gives the chip or format area all width left over
                    // after the divider and the two 36-wide buttons, at a fixed height of 40.
                    val modifier4 = SizeKt.height_3ABfNKs(LayoutWeightElement(1f, true), 40f)
                    val alignment8 = Alignment.Companion.TopStart
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment8, false)
                    val component11 = scope.compositeKeyHashCode
                    val component12 =
                        scope.currentCompositionLocalScope()
                    val modifier5 = AbsoluteAlignment.materializeModifier(scope, modifier4)
                    scope.startReusableNode()
                    if (scope.inserting) {
                        scope.createNode(node5)
                    } else {
                        scope.useNode()
                    }
                    Updater.set_impl(scope, boxPolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(scope, component12, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val sourceManager3 = component11.hashCode()
                    Updater.set_impl(scope, Integer.valueOf(sourceManager3), ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(scope, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(scope, modifier5, ComposeUiNode.Companion.SetModifier)
                    // Each choice gets its own replace group with a distinct key, so flipping flag
                    // discards the other content's slots instead of reusing them.
                    if (flag) {
                        scope.startReplaceGroup(673357925)
                        TagChipsContent(
                            triggerState,
                            tags,
                            lib,
                            state,
                            onRequestCreate,
                            scope,
                            0x1000
                        )
                        scope.end(false)
                    } else {
                        scope.startReplaceGroup(673684293)
                        FormatButtonsContent(
                            state,
                            scope,
                            8
                        )
                        scope.end(false)
                    }
                    // Closes the Box opened above; the divider and buttons that follow are
                    // siblings in the Row.
                    scope.end(true)
                    // The divider is 24 tall, with 4 of horizontal padding, in the theme's
                    // outlineVariant colour.
                    val modifier6 = SizeKt.height_3ABfNKs(Modifier.Companion_2, 24f)
                    val modifier7 = OffsetKt.`padding_VpY3zN4$default`(modifier6, 4f, 0f, 2)
                    val local = MaterialThemeKt._localMaterialTheme
                    CardKt.VerticalDivider_9IZ8Weo(
                        modifier7,
                        0f,
                        (scope.consume(local) as MaterialTheme.Values).colorScheme.outlineVariant,
                        scope,
                        6,
                        2
                    )
                    // The undo button is enabled only while historyManager.type is non-empty.
                    // Reading this snapshot list during composition means that adding to it or
                    // removing from it recomposes the toolbar and updates the button.
                    val undoStack = state.historyManager.type as SnapshotStateList<*>
                    val canUndo = !undoStack.isEmpty()
                    val shape3 = SizeKt.size_3ABfNKs(Modifier.Companion_2, 36f)
                    // Enabled content uses onSurfaceVariant and disabled content uses onSurface at
                    // 38% alpha, so an empty history shows a dimmed icon.
                    val undoColors = IconButtonDefaults.iconButtonColors_ro_MJ88(
                        0L,
                        (scope.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        Color.`copy_wmQWz5c$default`(0.38f, (scope.consume(local) as MaterialTheme.Values).colorScheme.onSurface),
                        scope,
                        5
                    )
                    // The click lambda is remembered and rebuilt only when a different state
                    // instance arrives, so recompositions with the same state hand IconButton the
                    // same object.
                    val base65 =
                        scope.changedInstance(state)
                    var targetElement3 = scope.rememberedValue()
                    if (base65 || targetElement3 == Composer.Companion.Empty) {
                        targetElement3 = HyphenBasicTextEditorLambda(
                            19,
                            state
                        )
                        scope.updateRememberedValue(targetElement3)
                    }
                    // The button is 36 in size, shows undoIconContent, and is enabled by canUndo.
                    CardKt.IconButton(1572912, 48, undoColors, scope, shape3, null, targetElement3 as Function0<*>, undoIconContent, canUndo)
                    // The redo button follows the same pattern, enabled only while
                    // historyManager.cachedContent is non-empty and given its own remembered
                    // lambda.
                    val undoStack2 = state.historyManager.cachedContent as SnapshotStateList<*>
                    val canRedo = !undoStack2.isEmpty()
                    val modifier8 = SizeKt.size_3ABfNKs(Modifier.Companion_2, 36f)
                    val redoColors = IconButtonDefaults.iconButtonColors_ro_MJ88(
                        0L,
                        (scope.consume(local) as MaterialTheme.Values).colorScheme.onSurfaceVariant,
                        Color.`copy_wmQWz5c$default`(0.38f, (scope.consume(local) as MaterialTheme.Values).colorScheme.onSurface),
                        scope,
                        5
                    )
                    val base68 = scope.changedInstance(state)
                    var targetElement5 = scope.rememberedValue()
                    if (base68 || targetElement5 == Composer.Companion.Empty) {
                        targetElement5 = HyphenBasicTextEditorLambda(
                            20,
                            state
                        )
                        scope.updateRememberedValue(targetElement5)
                    }
                    CardKt.IconButton(1572912, 48, redoColors, scope, modifier8, null, targetElement5 as Function0<*>, redoIconContent, canRedo)
                    // Closes the Row node opened at the start of this branch.
                    scope.end(true)
                } else {
                    // Reuses the previous output unchanged when the flags report no change.
                    scope.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val audio = first as JournalAudio
                val onTranscriptionChange =
                    second as Function2<*, *, *>
                val focusRequester2 = third as FocusRequester
                val onRequestDetach =
                    fourth as Function1<*, *>
                val onRequestCreate2 = fifth as Function1<*, *>
                val composer2 = p1 as Composer
                val changedFlag = p2 as Int
                val dirty2 = (changedFlag and 3) != 2
                val scope2 = composer2 as GapComposer
                if (scope2.shouldExecute(changedFlag and 1, dirty2)) {
                    // The row fills the available size, with 16 of horizontal padding.
                    val modifier9 = OffsetKt.`padding_VpY3zN4$default`(
                        Modifier.Companion_2.then(SizeKt.FillWholeMaxSize),
                        16f,
                        0f,
                        2
                    )
                    val alignment13 = Alignment.Companion.CenterVertically
                    // SpaceBetween pushes the title field and the menu button to opposite ends.
                    val rowPolicy2 = RowKt.rowMeasurePolicy(OffsetKt.SpaceBetween, alignment13, scope2, 0x36)
                    val component20 =
                        scope2.compositeKeyHashCode
                    val component21 =
                        scope2.currentCompositionLocalScope()
                    val modifier10 = AbsoluteAlignment.materializeModifier(scope2, modifier9)
                    val node6 = ComposeUiNode.Companion.Constructor
                    scope2.startReusableNode()
                    if (scope2.inserting) {
                        scope2.createNode(node6)
                    } else {
                        scope2.useNode()
                    }
                    Updater.set_impl(scope2, rowPolicy2, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(scope2, component21, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val sourceManager = component20.hashCode()
                    Updater.set_impl(scope2, Integer.valueOf(sourceManager), ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(scope2, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(scope2, modifier10, ComposeUiNode.Companion.SetModifier)
                    // The title state is keyed on audio.id only, so a new id or a first
                    // composition creates fresh text, while recompositions with the same id keep
                    // what the user typed.
                    val block13 =
                        scope2.changed(audio.id)
                    var containerView = scope2.rememberedValue()
                    // A null title becomes empty text: title "Walk" gives TextRange(4, 4), and a
                    // null title gives "" with the caret at 0.
                    if (block13 || containerView == Composer.Companion.Empty) {
                        // Caret starts at the end of the current title
                        val length = (audio.title ?: "").length
                        containerView = Updater.`mutableStateOf$default`(
                            TextFieldValue(
                                ParagraphKt.TextRange(length, length),
                                4,
                                audio.title ?: ""
                            )
                        )
                        scope2.updateRememberedValue(containerView)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val block_ = containerView as MutableState<TextFieldValue>
                    // The effect lambda is rebuilt when the audio instance or the state holder
                    // changes. LaunchedEffect restarts only when its key audio.id changes, so a
                    // rebuilt lambda with the same id does not restart a running effect.
                    val spec =
                        scope2.changedInstance(
                            audio
                        ) or scope2.changed(
                            block_
                        )
                    var targetElement13 = scope2.rememberedValue()
                    if (spec || targetElement13 == Composer.Companion.Empty) {
                        targetElement13 =
                            `InterruptibleKt$runInterruptible$2`(
                                audio,
                                block_,
                                null,
                                3
                            )
                        scope2.updateRememberedValue(targetElement13)
                    }
                    Updater.LaunchedEffect(
                        scope2,
                        audio.id,
                        targetElement13 as Function2<*, *, *>
                    )
                    // The second effect is keyed on the current text and audio.id, so every edit
                    // to the title cancels any running instance and starts a new one. The new
                    // instance receives audio, onTranscriptionChange and the title state.
                    val id35 = block_.value.annotatedString.text
                    val currentCompositeKeyHash29 = audio.id
                    val mutableState13 =
                        scope2.changed(block_) or scope2.changedInstance(
                            audio
                        ) or scope2.changed(onTranscriptionChange)
                    var contentView5 = scope2.rememberedValue()
                    if (mutableState13 || contentView5 == Composer.Companion.Empty) {
                        contentView5 =
                            `DataStoreImpl$data$1`(
                                audio,
                                onTranscriptionChange,
                                block_,
                                null,
                                21
                            )
                        scope2.updateRememberedValue(contentView5)
                    }
                    Updater.LaunchedEffect(
                        id35,
                        currentCompositeKeyHash29,
                        contentView5 as Function2<*, *, *>,
                        scope2
                    )
                    // Reading the state's value here makes each text change recompose the field.
                    val value60 = block_.value
                    val block22 = !flag
                    val local2 = MaterialThemeKt._localMaterialTheme
                    // The title uses titleMedium in SemiBold with the onSurface colour, and the
                    // cursor is drawn with a solid brush in the primary colour.
                    val titleMedium = (scope2.consume(local2) as MaterialTheme.Values).typography.titleMedium
                    val weight = FontWeight.SemiBold
                    val onSurface = (scope2.consume(local2) as MaterialTheme.Values).colorScheme.onSurface
                    val titleView = TextStyle.`copy_p1EtxEg$default`(
                        titleMedium,
                        onSurface,
                        0L,
                        weight,
                        null,
                        null,
                        0L,
                        5,
                        0L,
                        null,
                        null,
                        16744442
                    )
                    val primary2 = (scope2.consume(local2) as MaterialTheme.Values).colorScheme.primary
                    val blurView = SolidColor(primary2)
                    // Weight 1 lets the field take whatever width the menu button leaves, with 8
                    // of end padding. The focusRequester is attached so that whoever holds it can
                    // move focus into the title.
                    val modifier11 = FocusOwnerImplKt.focusRequester(
                        OffsetKt.`padding_qDBjuR0$default`(LayoutWeightElement(1f, true), 0f, 0f, 8f, 0f, 11),
                        focusRequester2
                    )
                    // The value-change callback is remembered and rebuilt only when the state
                    // holder changes.
                    val effectView3 =
                        scope2.changed(block_)
                    var bodyView = scope2.rememberedValue()
                    if (effectView3 || bodyView == Composer.Companion.Empty) {
                        bodyView = `TooltipKt$$ExternalSyntheticLambda7`(
                            29,
                            block_
                        )
                        scope2.updateRememberedValue(bodyView)
                    }
                    // The field receives the current value, the remembered callback, flag
                    // inverted, the title style, the primary-colour cursor brush, and a decoration
                    // lambda built from flag and the title state.
                    BasicTextFieldKt.BasicTextField(
                        value60,
                        bodyView as Function1<*, *>,
                        modifier11,
                        block22,
                        titleView,
                        null,
                        null,
                        true,
                        0,
                        0,
                        null,
                        null,
                        null,
                        blurView,
                        Expect_jvmKt.rememberComposableLambda(-1804899274, `SliderKt$$ExternalSyntheticLambda1`(flag, block_, 3), scope2),
                        scope2,
                        100663296,
                        196608,
                        16080
                    )
                    // The menu-open flag is remembered with no keys, so it starts false and keeps
                    // its value for as long as this call site stays in composition.
                    var contentView3 = scope2.rememberedValue()
                    if (contentView3 == Composer.Companion.Empty) {
                        contentView3 = Updater.`mutableStateOf$default`(false)
                        scope2.updateRememberedValue(contentView3)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val mutableState12 = contentView3 as MutableState<Boolean>
                    // A Box with a plain modifier groups the more button and the dropdown menu.
                    val sharedTextAndVideo = BoxKt.maybeCachedBoxMeasurePolicy(
                        Alignment.Companion.TopStart,
                        false
                    )
                    val component31 = scope2.compositeKeyHashCode
                    val localAudioList = scope2.currentCompositionLocalScope()
                    val localVideoList = AbsoluteAlignment.materializeModifier(
                        scope2,
                        Modifier.Companion_2
                    )
                    scope2.startReusableNode()
                    if (scope2.inserting) {
                        scope2.createNode(node6)
                    } else {
                        scope2.useNode()
                    }
                    Updater.set_impl(scope2, sharedTextAndVideo, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(scope2, localAudioList, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    val sourceManager4 = component31.hashCode()
                    Updater.set_impl(scope2, Integer.valueOf(sourceManager4), ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(scope2, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(scope2, localVideoList, ComposeUiNode.Companion.SetModifier)
                    val shape6 = RoundedCornerShapeKt.CircleShape
                    val confidenceView = IconButtonDefaults.filledIconButtonColors_ro_MJ88(
                        (scope2.consume(local2) as MaterialTheme.Values).colorScheme.surfaceContainerHighest,
                        (scope2.consume(local2) as MaterialTheme.Values).colorScheme.onSurface,
                        0L,
                        0L,
                        scope2,
                        12
                    )
                    val modifier13 = SizeKt.size_3ABfNKs(Modifier.Companion_2, 32f)
                    // Both menu lambdas are remembered without keys. This is possible because
                    // mutableState12 is itself remembered once and keeps the same identity.
                    var viewModel = scope2.rememberedValue()
                    if (viewModel == Composer.Companion.Empty) {
                        viewModel = LightboxTopBarLambda(
                            13,
                            mutableState12
                        )
                        scope2.updateRememberedValue(viewModel)
                    }
                    val mutableState2 = viewModel as Function0<*>
                    // The button is 32 in size, circular, and filled with surfaceContainerHighest,
                    // with onSurface content.
                    CardKt.FilledIconButton(1572918, 36, confidenceView, scope2, modifier13, shape6, mutableState2, moreIconContent, false)
                    // The menu's expanded value is read from the open flag, so toggling that flag
                    // recomposes the menu.
                    val intentView = mutableState12.value
                    var activityOrNull = scope2.rememberedValue()
                    if (activityOrNull == Composer.Companion.Empty) {
                        activityOrNull = LightboxTopBarLambda(
                            14,
                            mutableState12
                        )
                        scope2.updateRememberedValue(activityOrNull)
                    }
                    val onDismissRequest2 = activityOrNull as Function0<*>
                    // The menu content is given onRequestCreate2, audio, onRequestDetach and the
                    // open flag.
                    val expandedAudioFile = Expect_jvmKt.rememberComposableLambda(
                        1912411719,
                        InlineLinkLambda(onRequestCreate2, audio, onRequestDetach, mutableState12, 6),
                        scope2
                    )
                    JuneDropdownMenu_hcPtEzU(intentView, onDismissRequest2, null, 0L, null, 0L, 0f, 0f, null, expandedAudioFile, scope2, 48, 1020)
                    // The first end(true) closes the Box and the second closes the Row.
                    scope2.end(true)
                    scope2.end(true)
                } else {
                    scope2.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // This branch runs no skip check and never reads p2. It forwards straight to
                // LibrarySongRow with changed flags derived from the constant 1.
                val song = first as SongDetails
                val onSelect = second as Function0<*>
                val onDelete = third as Function0<*>
                val onSearchYoutube =
                    fourth as Function0<*>
                val modifier =
                    fifth as Modifier
                val composer3 = p1 as Composer
                LibrarySongRow(
                    song,
                    flag,
                    onSelect,
                    onDelete,
                    onSearchYoutube,
                    modifier,
                    composer3,
                    Updater.updateChangedFlags(1)
                )
                Unit
            }
        }

}
