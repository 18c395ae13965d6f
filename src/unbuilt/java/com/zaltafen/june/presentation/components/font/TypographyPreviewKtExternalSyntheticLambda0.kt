/*
 * Backs several Compose and gesture callbacks with one two-argument function object, where classId
 * picks the body that invoke runs. Its three constructors fill the same float slot and three
 * object slots: the first always chooses body 2, the third always chooses body 3, and the second
 * takes the id from its caller. Body 0 emits a scrolling column holding a journal card, an
 * editable title, a metadata bar, and a styled rich text field with a clickable overlay. Body 1
 * launches a coroutine on a captured scope, body 2 calls the typography preview again, and the
 * remaining body adjusts a float state from drag deltas. Every path returns Unit.
 */
package com.zaltafen.june.presentation.components.font

import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.interaction.MutableInteractionSourceImpl
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CardKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.`TooltipKt$$ExternalSyntheticLambda7`
import androidx.compose.runtime.Composer
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableFloatState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.navigation3.scene.Scene
import androidx.navigation3.ui.`NavDisplayKt__NavDisplayKt$NavDisplay$12$1$1$1`
import androidx.sqlite.SQLite
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`

import coil.decode.DecodeUtils
import coil.util._Collections
import coil.util._FileSystems

import com.zaltafen.hyphen.state.HyphenTextState
import com.zaltafen.hyphen.ui.style.BlockquoteStyle
import com.zaltafen.hyphen.ui.style.HyphenStyleConfig
import com.zaltafen.hyphen.ui.style.ListItemStyle
import com.zaltafen.june.core.domain.model.FontVariationConfig
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.presentation.`JuneAppKt$$ExternalSyntheticLambda3`
import com.zaltafen.june.presentation.screens.editor.`EditorScreenKt$$ExternalSyntheticLambda23`
import com.zaltafen.june.presentation.screens.editor.components.EditorToolbarKt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelayKt

// Shared lambda class; classId selects which lambda body invoke runs.
class TypographyPreviewKtExternalSyntheticLambda0 : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0, 1 and 2 have their own bodies, and every other
     * value, including 3, falls through to the drag body.
     */
    @JvmField val classId: Int
    /**
     * Its meaning depends on the branch: in body 0 it is the last padding value of the column, in
     * body 1 a float handed to the launched block, in body 2 the float argument of the preview
     * call, and in the drag body the upper limit of the offset.
     */
    @JvmField val floatCapture: Float
    /**
     * The three object captures are cast in invoke to the types the selected branch expects.
     * Storing values of other types therefore fails with a ClassCastException only when invoke
     * runs, not at construction.
     */
    @JvmField val capture0: Any?
    @JvmField val capture1: Any?
    @JvmField val capture2: Any?

    constructor(modifier: Modifier, s: String, config: FontVariationConfig, f: Float, ignored: Int) {
        classId = 2
        capture0 = modifier
        capture1 = s
        capture2 = config
        floatCapture = f
    }

    /**
     * General form, where the caller picks the branch with i. The captures must be ordered the way
     * that branch reads them; for body 1, o is the scope, o1 the transition state and o2 the
     * scene.
     */
    constructor(o: Any?, f: Float, o1: Any?, o2: Any?, i: Int) {
        classId = i
        capture0 = o
        floatCapture = f
        capture1 = o1
        capture2 = o2
    }

    /**
     * Always selects the drag body. The float array is held by reference, so fs[0] is shared with
     * any other holder of that array.
     */
    constructor(f: Float, state: ParcelableSnapshotMutableFloatState, function: Function0<*>, fs: FloatArray) {
        classId = 3
        floatCapture = f
        capture0 = fs
        capture1 = function
        capture2 = state
    }

    /**
     * What arg1 and arg2 carry depends on the branch. Bodies 0 and 2 get the composer in arg1, and
     * body 0 reads the change flags from arg2. Body 1 gets the progress value in arg1, and the
     * drag body gets the delta in arg2. Arguments a branch does not read are ignored.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        val unit = Unit
        when (classId) {
            0 -> {
                // Preview content: journal card, title field, metadata bar and rich text editor
                val modifier = capture0 as Modifier
                val journal = capture1 as Journal
                val state = capture2 as HyphenTextState
                val composer = arg1 as Composer
                val intValue = arg2 as Int
                // Example: flags 2 give changed false and forceFlag 0, while flags 3 give changed
                // true and forceFlag 1. Whether the body runs is decided by shouldExecute; when it
                // declines, skipToGroupEnd keeps what was emitted before.
                val changed = (intValue and 3) != 2
                val forceFlag = intValue and 1
                val composer1 = composer as GapComposer
                if (composer1.shouldExecute(forceFlag, changed)) {
                    // Builds the column modifier: full width, vertical scroll backed by a
                    // remembered scroll state, then padding that receives floatCapture as its last
                    // value.
                    val modifier1 = OffsetKt.`padding_qDBjuR0$default`(
                        ImageKt.`scroll$default`(SizeKt.fillMaxWidth(modifier, 1.0f), ImageKt.rememberScrollState(composer1), true),
                        0.0f, 0.0f, 0.0f, floatCapture, 7
                    )
                    val top = OffsetKt.Top
                    val policy = ColumnKt.columnMeasurePolicy(top, `Alignment$Companion`.Start, composer1, 0)
                    val hashCode = composer1.compositeKeyHashCode.hashCode()
                    val map = composer1.currentCompositionLocalScope()
                    val modifier2 = AbsoluteAlignment.materializeModifier(composer1, modifier1)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    // Emits the column layout node. The node is created while inserting and reused
                    // while recomposing. Measure policy, composition locals, key hash and modifier
                    // are then pushed into it in this order, and the first end(true) call below
                    // closes the inner box before the second one closes this node.
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                    Updater.set_impl(composer1, policy, setMeasurePolicy)
                    val setCompositionLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    Updater.set_impl(composer1, map, setCompositionLocals)
                    val setCompositeKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    Updater.set_impl(composer1, hashCode, setCompositeKeyHash)
                    val deactivatedAssertion = `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer1, deactivatedAssertion)
                    val setModifier = `ComposeUiNode$Companion`.SetModifier
                    Updater.set_impl(composer1, modifier2, setModifier)
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(24.0f)
                    val companion = Modifier.Companion_2
                    val modifier3 = OffsetKt.padding_VpY3zN4(companion, 16.0f, 8.0f)
                    // Remembered slots are positional, so each rememberedValue read here must
                    // happen in the same order on every composition. A slot that still holds
                    // Composer.Empty gets its value only then, which keeps each callback the same
                    // object across recompositions.
                    var remembered = composer1.rememberedValue()
                    val empty = `Composer$Companion`.Empty
                    if (remembered === empty) {
                        remembered = `JuneAppKt$$ExternalSyntheticLambda3`(11)
                        composer1.updateRememberedValue(remembered)
                    }
                    val function = remembered as Function0<*>
                    var remembered1 = composer1.rememberedValue()
                    if (remembered1 === empty) {
                        remembered1 = `JuneAppKt$$ExternalSyntheticLambda3`(12)
                        composer1.updateRememberedValue(remembered1)
                    }
                    // Shows the captured journal as a card with 24 corner rounding and 16 by 8
                    // padding, passing the two remembered no-argument callbacks created with ids
                    // 11 and 12.
                    SQLite.TimelineJournalCard(
                        journal, modifier3, shape, false, false, function, remembered1 as Function0<*>,
                        null, null, composer1, 113246256, 1656
                    )
                    var remembered2 = composer1.rememberedValue()
                    if (remembered2 === empty) {
                        // Keeps the title text in remembered mutable state seeded with a sample
                        // string, so edits survive recomposition but are lost once this content
                        // leaves the composition.
                        remembered2 = Updater.`mutableStateOf$default`("Do not open before...")
                        composer1.updateRememberedValue(remembered2)
                    }
                    val titleState = remembered2 as MutableState<*>
                    val headlineMedium = MaterialTheme.getTypography(composer1).headlineMedium
                    val weight = FontWeight.SemiBold
                    // Takes the theme's headlineMedium with its weight replaced by SemiBold. The
                    // same style object goes both to the title field and to the composable lambda
                    // built inside that call.
                    val style = TextStyle.`copy_p1EtxEg$default`(
                        headlineMedium, 0L, 0L, weight, null, null, 0L,
                        0, 0L, null, null, 16777211
                    )
                    val value = titleState.value as String
                    val modifier4 = SizeKt.fillMaxWidth(companion, 1.0f)
                    val transparentTextFieldColors = DecodeUtils.getTransparentTextFieldColors(composer1)
                    var remembered3 = composer1.rememberedValue()
                    if (remembered3 === empty) {
                        // The value-change callback is remembered once and captures titleState,
                        // the same state whose value is read just above.
                        remembered3 = `TooltipKt$$ExternalSyntheticLambda7`(23, titleState)
                        composer1.updateRememberedValue(remembered3)
                    }
                    CardKt.TextField(
                        value, remembered3 as Function1<*, *>, modifier4, false, true, style,
                        Expect_jvmKt.rememberComposableLambda(
                            -911126202,
                            `EditorScreenKt$$ExternalSyntheticLambda23`(style, 1), composer1
                        ), null, null, null,
                        null, false, 0, 0, null, transparentTextFieldColors, composer1, 12607920, 0, 4194120
                    )
                    var remembered4 = composer1.rememberedValue()
                    if (remembered4 === empty) {
                        remembered4 = `JuneAppKt$$ExternalSyntheticLambda3`(13)
                        composer1.updateRememberedValue(remembered4)
                    }
                    val function1 = remembered4 as Function0<*>
                    var remembered5 = composer1.rememberedValue()
                    if (remembered5 === empty) {
                        remembered5 = `JuneAppKt$$ExternalSyntheticLambda3`(14)
                        composer1.updateRememberedValue(remembered5)
                    }
                    val function2 = remembered5 as Function0<*>
                    var remembered6 = composer1.rememberedValue()
                    if (remembered6 === empty) {
                        remembered6 = `JuneAppKt$$ExternalSyntheticLambda3`(15)
                        composer1.updateRememberedValue(remembered6)
                    }
                    val function3 = remembered6 as Function0<*>
                    var remembered7 = composer1.rememberedValue()
                    if (remembered7 === empty) {
                        remembered7 = `JuneAppKt$$ExternalSyntheticLambda3`(16)
                        composer1.updateRememberedValue(remembered7)
                    }
                    // Feeds the metadata bar fixed sample text and four remembered callbacks of
                    // one lambda type, created with ids 13 to 16.
                    EditorToolbarKt.EditorMetadataBar(
                        "\u23f3", "Mon, Nov 4", null, "10:13 PM", 3, function1,
                        function2, function3, remembered7 as Function0<*>, null, composer1, 115043382, 516
                    )
                    val modifier5 = SizeKt.fillMaxWidth(companion, 1.0f)
                    // Creates the box that holds the rich text field and the click overlay. The
                    // overlay's matchParentSize only works because it is placed inside this box.
                    val policy2 = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                    val hashCode1 = composer1.compositeKeyHashCode.hashCode()
                    val map1 = composer1.currentCompositionLocalScope()
                    val modifier6 = AbsoluteAlignment.materializeModifier(composer1, modifier5)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    Updater.set_impl(composer1, policy2, setMeasurePolicy)
                    Updater.set_impl(composer1, map1, setCompositionLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(hashCode1, composer1, setCompositeKeyHash, composer1, deactivatedAssertion)
                    Updater.set_impl(composer1, modifier6, setModifier)
                    val modifier7 = SizeKt.fillMaxWidth(companion, 1.0f)
                    val bodyLarge = MaterialTheme.getTypography(composer1).bodyLarge
                    val options = KeyboardOptions.Default
                    val transparentTextFieldColors1 = DecodeUtils.getTransparentTextFieldColors(composer1)
                    // Gives placeholder and label the same onSurfaceVariant colour at 0.5 alpha.
                    // Focused and unfocused text both use onSurface at 0.8, copied over the
                    // transparent field colours.
                    val placeholderColor = Color.`copy_wmQWz5c$default`(
                        0.5f,
                        MaterialTheme.getColorScheme(composer1).onSurfaceVariant
                    )
                    val labelColor = Color.`copy_wmQWz5c$default`(
                        0.5f,
                        MaterialTheme.getColorScheme(composer1).onSurfaceVariant
                    )
                    val unfocusedTextColor = Color.`copy_wmQWz5c$default`(0.8f, MaterialTheme.getColorScheme(composer1).onSurface)
                    val colors = TextFieldColors.`copy_ejIjP34$default`(
                        transparentTextFieldColors1,
                        Color.`copy_wmQWz5c$default`(0.8f, MaterialTheme.getColorScheme(composer1).onSurface), unfocusedTextColor,
                        0L, 0L, null, labelColor, placeholderColor, -402653188
                    )
                    val onSurface = MaterialTheme.getColorScheme(composer1).onSurface
                    // Builds the editor span styles: SemiBold onSurface, primary with
                    // FontStyle(1), strike-through at 0.7 alpha onSurfaceVariant,
                    // onSecondaryContainer on a 0.6 alpha secondaryContainer background, and
                    // monospace at 14 sp on surfaceVariant.
                    val style1 = SpanStyle(
                        onSurface, 0L, weight, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, 65530
                    )
                    val primary = MaterialTheme.getColorScheme(composer1).primary
                    val style2 = FontStyle(1)
                    val style3 = SpanStyle(
                        primary, 0L, null, style2, null, null, null, 0L, null, null,
                        null, 0L, null, null, 65526
                    )
                    val strikeColor = Color.`copy_wmQWz5c$default`(
                        0.7f,
                        MaterialTheme.getColorScheme(composer1).onSurfaceVariant
                    )
                    val decoration = TextDecoration.LineThrough
                    val style4 = SpanStyle(
                        strikeColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L,
                        decoration, null, 61438
                    )
                    val highlightBackground = Color.`copy_wmQWz5c$default`(
                        0.6f,
                        MaterialTheme.getColorScheme(composer1).secondaryContainer
                    )
                    val onSecondaryContainer = MaterialTheme.getColorScheme(composer1).onSecondaryContainer
                    val style5 = SpanStyle(
                        onSecondaryContainer, 0L, null, null, null, null, null, 0L,
                        null, null, null, highlightBackground, null, null, 63486
                    )
                    val surfaceVariant = MaterialTheme.getColorScheme(composer1).surfaceVariant
                    val onSurfaceVariant = MaterialTheme.getColorScheme(composer1).onSurfaceVariant
                    val sp = _FileSystems.getSp(14)
                    val family = FontFamily.Monospace
                    val style6 = SpanStyle(
                        onSurfaceVariant, sp, null, null, null, family, null, 0L, null,
                        null, null, surfaceVariant, null, null, 63452
                    )
                    val onSurfaceVariant1 = MaterialTheme.getColorScheme(composer1).onSurfaceVariant
                    val style7 = FontStyle(1)
                    val style8 = SpanStyle(
                        onSurfaceVariant1, 0L, null, style7, null, null, null, 0L,
                        null, null, null, 0L, null, null, 65526
                    )
                    // The blockquote style pairs a 0.6 alpha surfaceContainerHighest background
                    // with primary and the value 28.
                    val blockquoteBackground = Color.`copy_wmQWz5c$default`(
                        0.6f,
                        MaterialTheme.getColorScheme(composer1).surfaceContainerHighest
                    )
                    val primary1 = MaterialTheme.getColorScheme(composer1).primary
                    val style9 = BlockquoteStyle(blockquoteBackground, primary1, 28)
                    // Continues with SemiBold onSurface spans at 28, 24, 22, 20 and 18 sp,
                    // followed by a 16 sp SemiBold onSurfaceVariant span with 0.5 sp passed as its
                    // extra spacing value.
                    val sp1 = _FileSystems.getSp(28)
                    val onSurface1 = MaterialTheme.getColorScheme(composer1).onSurface
                    val style10 = SpanStyle(
                        onSurface1, sp1, weight, null, null, null, null, 0L, null,
                        null, null, 0L, null, null, 65528
                    )
                    val sp2 = _FileSystems.getSp(24)
                    val onSurface2 = MaterialTheme.getColorScheme(composer1).onSurface
                    val style11 = SpanStyle(
                        onSurface2, sp2, weight, null, null, null, null, 0L, null,
                        null, null, 0L, null, null, 65528
                    )
                    val sp3 = _FileSystems.getSp(22)
                    val onSurface3 = MaterialTheme.getColorScheme(composer1).onSurface
                    val style12 = SpanStyle(
                        onSurface3, sp3, weight, null, null, null, null, 0L, null,
                        null, null, 0L, null, null, 65528
                    )
                    val sp4 = _FileSystems.getSp(20)
                    val onSurface4 = MaterialTheme.getColorScheme(composer1).onSurface
                    val style13 = SpanStyle(
                        onSurface4, sp4, weight, null, null, null, null, 0L, null,
                        null, null, 0L, null, null, 65528
                    )
                    val sp5 = _FileSystems.getSp(18)
                    val onSurface5 = MaterialTheme.getColorScheme(composer1).onSurface
                    val style14 = SpanStyle(
                        onSurface5, sp5, weight, null, null, null, null, 0L, null,
                        null, null, 0L, null, null, 65528
                    )
                    val sp6 = _FileSystems.getSp(16)
                    val onSurfaceVariant2 = MaterialTheme.getColorScheme(composer1).onSurfaceVariant
                    val sp7 = _FileSystems.getSp(0.5)
                    val style15 = SpanStyle(
                        onSurfaceVariant2, sp6, weight, null, null, null, null, sp7,
                        null, null, null, 0L, null, null, 65400
                    )
                    val primary2 = MaterialTheme.getColorScheme(composer1).primary
                    val style16 = SpanStyle(
                        primary2, 0L, null, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, 65534
                    )
                    // Both list styles wrap an identical primary-coloured span with the same
                    // second argument, 2.
                    val style17 = ListItemStyle(style16, 2)
                    val primary3 = MaterialTheme.getColorScheme(composer1).primary
                    val style18 = SpanStyle(
                        primary3, 0L, null, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, 65534
                    )
                    val style19 = ListItemStyle(style18, 2)
                    val primary4 = MaterialTheme.getColorScheme(composer1).primary
                    val decoration1 = TextDecoration.Underline
                    val style20 = SpanStyle(
                        primary4, 0L, null, null, null, null, null, 0L, null, null,
                        null, 0L, decoration1, null, 61438
                    )
                    val primary5 = MaterialTheme.getColorScheme(composer1).primary
                    val mediumWeight = FontWeight.Medium
                    val style21 = SpanStyle(
                        primary5, 0L, mediumWeight, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, 65530
                    )
                    val personPair = Pair("person", style21)
                    val tertiary = MaterialTheme.getColorScheme(composer1).tertiary
                    val style22 = SpanStyle(
                        tertiary, 0L, mediumWeight, null, null, null, null, 0L, null, null,
                        null, 0L, null, null, 65530
                    )
                    val topicPair = Pair("topic", style22)
                    // The keys person and topic map to medium-weight spans in primary and
                    // tertiary. The config takes this map alongside the fixed span styles and the
                    // blockquote style.
                    val map2 = mapOf(personPair, topicPair)
                    val config = HyphenStyleConfig(
                        style1, style3, style4, style5, style6, style8,
                        style17, style19, style10, style11, style12, style13, style14, style15, style20, map2,
                        style9, 2360836
                    )
                    // Binds the rich text field to the captured HyphenTextState, at full width,
                    // with bodyLarge, default keyboard options, the adjusted colours and the
                    // config built above. Two FontPanelKt lambdas are also passed in.
                    _Collections.HyphenTextField_5R52cBc(
                        state, modifier7, false, false, bodyLarge, null,
                        FontPanelKt.`lambda$1491468090`, options, null, null, null, colors, 0.0f, null, config,
                        null, null, FontPanelKt.`lambda$1063302605`, false, null, null, null, composer1, 12582968,
                        24576, 1769472, 2042347372, 1
                    )
                    // Transparent overlay over the editor that takes the clicks
                    val modifier8 = BoxScopeInstance.matchParentSize(companion)
                    // When this slot is still empty, the interaction source comes from the helper
                    // call; otherwise the stored one is reused.
                    val remembered8 = composer1.rememberedValue()
                    val interactionSource = (if (remembered8 === empty)
                        `OperationKt$$ExternalSyntheticLambda0`.m(composer1) else remembered8) as MutableInteractionSourceImpl
                    var remembered9 = composer1.rememberedValue()
                    if (remembered9 === empty) {
                        remembered9 = `JuneAppKt$$ExternalSyntheticLambda3`(10)
                        composer1.updateRememberedValue(remembered9)
                    }
                    // The overlay is emitted after the text field inside the same box, so it lies
                    // on top. Its remembered callback, created with id 10, receives the clicks
                    // aimed at the editor area.
                    BoxKt.Box(
                        ImageKt.`clickable_O2vRcR0$default`(
                            modifier8, interactionSource, null, false, null, remembered9 as Function0<*>,
                            28
                        ), composer1, 0
                    )
                    // The first end closes the box and the second closes the column. Dropping or
                    // reordering either one would leave the composer's node groups unbalanced.
                    composer1.end(true)
                    composer1.end(true)
                } else {
                    // When shouldExecute declines, this skips the whole group, so nothing inside
                    // is re-emitted and no remembered slot is read.
                    composer1.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                // Progress callback: seeks the transition on the given scope
                val scope = capture0 as CoroutineScope
                val state = capture1 as SeekableTransitionState<*>
                val scene = capture2 as Scene<*>
                // arg1 is the progress value, and arg2 is unused in this branch.
                val floatValue = arg1 as Float
                val f = floatCapture
                // launch returns immediately, so invoke returns Unit before the block runs. The
                // block receives the progress value, floatCapture, the transition state and the
                // scene.
                DelayKt.`launch$default`(
                    scope, null, null,
                    `NavDisplayKt__NavDisplayKt$NavDisplay$12$1$1$1`(floatValue, f, state, scene, null), 3
                )
                return unit
            }
            2 -> {
                val modifier = capture0 as Modifier
                val s = capture1 as String
                val config = capture2 as FontVariationConfig
                val composer = arg1 as Composer
                // The incoming change flags in arg2 are not read. updateChangedFlags(7) supplies
                // the flags for this call instead.
                val updateChangedFlags = Updater.updateChangedFlags(7)
                // Calls the preview again with the same modifier, string, config and float
                // captured at construction, so a re-run reproduces the original call with the same
                // inputs.
                FontPanelKt.TypographyPreview__jt2gSs(modifier, s, config, floatCapture, composer, updateChangedFlags)
                return unit
            }
            else -> {
                // Vertical drag: grows the offset up to the limit, shrinks it back,
                // and fires the callback once enough downward drag has accumulated
                val fs = capture0 as FloatArray
                val function = capture1 as Function0<*>
                val state = capture2 as ParcelableSnapshotMutableFloatState
                // arg1 is ignored. arg2 is the drag delta, and a delta of exactly zero matches
                // neither test below, so it changes nothing.
                val floatValue = arg2 as Float
                // A negative delta raises the offset, capped at floatCapture. Example: with a
                // limit of 100, offset 90 and delta -30, min(30, 10) is 10, so the offset becomes
                // 100 and the remaining 20 is dropped.
                if (floatValue < 0.0f) {
                    val floatValue1 = state.floatValue
                    val f = floatCapture - floatValue1
                    val floatValue2 = state.floatValue
                    state.floatValue = Math.min(-floatValue, f) + floatValue2
                } else if (floatValue > 0.0f) {
                    // A positive delta first gives back offset. Example: with offset 10 and delta
                    // 25, min is 10, so the offset becomes 0 and the leftover 15 is not added to
                    // fs[0].
                    if (state.floatValue > 0.0f) {
                        val min = Math.min(floatValue, state.floatValue)
                        state.floatValue = state.floatValue - min
                    } else {
                        // Positive delta builds up in fs[0] only once the offset is zero. Example:
                        // deltas of 8, 8 and 8 give 8, 16 and 24, so only the third calls
                        // function. Nothing in this method resets fs[0], so each further positive
                        // delta at zero offset calls it again.
                        fs[0] += floatValue
                        if (fs[0] > 20.0f) {
                            function.invoke()
                        }
                    }
                }
                // Every drag update returns Unit, whether or not the offset or fs[0] changed.
                return unit
            }
        }
    }
}
