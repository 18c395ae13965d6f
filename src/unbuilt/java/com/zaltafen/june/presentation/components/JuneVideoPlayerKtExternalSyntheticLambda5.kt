/*
 * Emits Compose UI for one of two unrelated screens, chosen by the id each constructor stores.
 * With id 0, invoke draws a full-size overlay. Its bottom strip holds a gradient, a row with two
 * 48 dp icon buttons on either side of a position/duration label, and a seek slider, all bound to
 * an ExoPlayer and two long snapshot states. With id 1, invoke takes its first argument as
 * PaddingValues and lays out a lazy list of sync settings, then adds an analysis sheet and up to
 * three confirmation sheets, depending on flags in a SyncSettingsState, all wired to a SyncVM.
 * Both constructors fill the same seven fields, so what a field holds depends on the id, and every
 * cached callback lives in composer slots that are read in a fixed order on each call.
 */
package com.zaltafen.june.presentation.components

import android.content.Context
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.`ListItemKt$$ExternalSyntheticLambda25`
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.`MenuKt$$ExternalSyntheticLambda0`
import androidx.compose.material3.ShapesKt
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.tokens.SmallIconButtonTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ParcelableSnapshotMutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.ComposeUiNode
import androidx.core.view.`DifferentialMotionFlingController$$ExternalSyntheticLambda0`
import androidx.media3.common.`Format$$ExternalSyntheticOutline0`
import androidx.media3.exoplayer.ExoPlayer
import androidx.room.Room
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`
import com.zaltafen.hyphen.ui.`HyphenBasicTextEditorKt$$ExternalSyntheticLambda7`
import com.zaltafen.hyphen.ui.link.`InlineLinkKt$$ExternalSyntheticLambda1`
import com.zaltafen.june.R
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.navigation.`JuneNavHostKt$$ExternalSyntheticLambda7`
import com.zaltafen.june.presentation.screens.settings.screens.sync.`SyncScreenKt$$ExternalSyntheticLambda5`
import com.zaltafen.june.presentation.screens.settings.screens.sync.`SyncScreenKt$$ExternalSyntheticLambda8`
import com.zaltafen.june.presentation.screens.settings.screens.sync.SyncSettingsState
import com.zaltafen.june.presentation.screens.settings.screens.sync.SyncVM
import com.zaltafen.june.presentation.screens.settings.screens.sync.components.SyncCategory
import com.zaltafen.june.presentation.screens.settings.screens.sync.components.SyncMatrixTableKt
import kotlin.math.MathKt
import kotlin.text.`Regex$$ExternalSyntheticLambda1`

/**
 * Shared content lambda: id 0 draws the video player's bottom control overlay,
 * id 1 draws the sync settings list together with its sheets and dialogs.
 */
class `JuneVideoPlayerKt$$ExternalSyntheticLambda5` : (Any?, Any?, Any?) -> Any? {
    /**
     * Picks the branch in invoke: the player constructor sets 0 and the sync constructor sets 1.
     * Because the sync branch is the else arm, any value other than 0 would also run it.
     */
    @JvmField val `$r8$classId`: Int
    /**
     * Holds the ExoPlayer for id 0 and the LazyListState for id 1. Invoke casts it back by id, so
     * a value that doesn't match its id would fail with ClassCastException.
     */
    @JvmField val `f$1`: Any?
    @JvmField val `f$0`: Boolean
    /**
     * Left-button state for id 0. For id 1 it is the settings state whose value is read as
     * SyncSettingsState for every sheet decision.
     */
    @JvmField val `f$3`: MutableState<*>
    /**
     * The Function1 callback shared by all three player controls for id 0, or the SyncVM that
     * every sync sheet callback captures for id 1.
     */
    @JvmField val `f$2`: Any?
    @JvmField val `f$4`: State<*>
    /**
     * Duration state for id 0, Android Context for id 1; the Context is captured only by the
     * rebuild and repair confirm actions.
     */
    @JvmField val `f$5`: Any?
    @JvmField val `f$6`: MutableState<*>

    /**
     * Player-controls form, which always sets id 0. darkControls decides between white content on
     * a black scrim and theme colours on a white scrim for every coloured element in that branch.
     */
    constructor(
        darkControls: Boolean,
        player: ExoPlayer,
        function: Function1<*, *>,
        leftButtonState: MutableState<*>,
        positionState: ParcelableSnapshotMutableLongState,
        durationState: ParcelableSnapshotMutableLongState,
        rightButtonState: MutableState<*>
    ) {
        `$r8$classId` = 0
        `f$0` = darkControls
        `f$1` = player
        `f$2` = function
        `f$3` = leftButtonState
        `f$4` = positionState
        `f$5` = durationState
        `f$6` = rightButtonState
    }

    /**
     * Sync-screen form, which always sets id 1. The argument order differs from the field order:
     * listState goes into f$1 and flag goes into f$0.
     */
    constructor(
        listState: LazyListState,
        flag: Boolean,
        settingsState: MutableState<*>,
        vm: SyncVM,
        observedState: State<*>,
        context: Context,
        categoryState: MutableState<*>
    ) {
        `$r8$classId` = 1
        `f$1` = listState
        `f$0` = flag
        `f$3` = settingsState
        `f$2` = vm
        `f$4` = observedState
        `f$5` = context
        `f$6` = categoryState
    }

    /**
     * Called as a composable with (receiver, composer, changed flags). Id 0 ignores the receiver
     * and flags and always emits its nodes; id 1 uses both to decide whether it can skip. Both
     * branches return Unit.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, flagsArg: Any?): Any? {
        // Sentinel that rememberedValue returns for a slot never written. Each cached lambda below
        // is rebuilt when its slot still holds this value or when one of its keys reports a
        // change.
        val emptyMarker = Composer.Companion.Empty
        when (`$r8$classId`) {
            0 -> {
                val player = `f$1` as ExoPlayer
                val function = `f$2` as Function1<*, *>
                val positionState = `f$4` as ParcelableSnapshotMutableLongState
                val durationState = `f$5` as ParcelableSnapshotMutableLongState
                val composer = composerArg as Composer
                val companion = Modifier.Companion
                val element = SizeKt.FillWholeMaxSize
                companion.then(element)
                val alignment = Alignment.Companion.TopStart

                // Outer full-size box
                val outerPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                // Each layout node follows the same sequence. It reads the key hash, the
                // composition locals and the materialized modifier before starting the node, then
                // writes them in with set_impl. This sequence repeats for the gradient box, the
                // column and the row.
                val outerHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
                val composerImpl = composer as GapComposer
                val outerLocals = composerImpl.currentCompositionLocalScope()
                val outerModifier = AbsoluteAlignment.materializeModifier(composer, element)
                val constructor = ComposeUiNode.Companion.Constructor
                // When the composer is inserting (first composition) a fresh node is created,
                // otherwise the existing node at this position is reused. Exactly one of the two
                // must run so the composer's node stack stays in step.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
                Updater.set_impl(composer, outerPolicy, setMeasurePolicy)
                val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
                Updater.set_impl(composer, outerLocals, setLocals)
                val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
                Updater.set_impl(composer, outerHash, setKeyHash)
                val deactivatedAssertion = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
                Updater.reconcile_impl(composer, deactivatedAssertion)
                val setModifier = ComposeUiNode.Companion.SetModifier
                Updater.set_impl(composer, outerModifier, setModifier)

                // Bottom gradient box
                val bottomModifier = SizeKt.fillMaxWidth(
                    BoxScopeInstance.INSTANCE.align(companion, Alignment.Companion.BottomCenter), 1.0f
                )
                val brushCompanion = Brush.Companion
                // darkControls picks the scrim. When true it fades from transparent to black at
                // 0.9 alpha; when false it fades to white at 0.9 alpha.
                val darkControls = `f$0`
                val gradientColors: List<Color>
                if (darkControls) {
                    val transparent = Color.Transparent
                    val faded = Color.`copy_wmQWz5c$default`(0.9f, Color.Black)
                    gradientColors = listOf(Color(transparent), Color(faded))
                } else {
                    val transparent = Color.Transparent
                    val faded = Color.`copy_wmQWz5c$default`(0.9f, Color.White)
                    gradientColors = listOf(Color(transparent), Color(faded))
                }
                // The first colour of a vertical gradient sits at the top, so the strip is clear
                // at its upper edge and near-opaque at the bottom, behind the controls.
                val gradientModifier = ImageKt.`background$default`(
                    bottomModifier,
                    Brush.Companion.`verticalGradient_8A_3gB4$default`(brushCompanion, gradientColors)
                )
                val gradientPolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false)
                val gradientHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
                val gradientLocals = composerImpl.currentCompositionLocalScope()
                val gradientMaterialized = AbsoluteAlignment.materializeModifier(composer, gradientModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater.set_impl(composer, gradientPolicy, setMeasurePolicy)
                Updater.set_impl(composer, gradientLocals, setLocals)
                Updater.set_impl(composer, gradientHash, setKeyHash)
                Updater.reconcile_impl(composer, deactivatedAssertion)
                Updater.set_impl(composer, gradientMaterialized, setModifier)

                // Column holding the button row and the seek bar
                val columnModifier = OffsetKt.`padding_qDBjuR0$default`(
                    OffsetKt.`padding_VpY3zN4$default`(SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, 0.0f, 2),
                    0.0f, 0.0f, 0.0f, 24.0f, 7
                )
                // The column stacks the button row above the slider, arranged from the top and
                // aligned to the start edge.
                val columnPolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Companion.Start, composer, 0)
                val columnHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
                val columnLocals = composerImpl.currentCompositionLocalScope()
                val columnMaterialized = AbsoluteAlignment.materializeModifier(composer, columnModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater.set_impl(composer, columnPolicy, setMeasurePolicy)
                Updater.set_impl(composer, columnLocals, setLocals)
                Updater.set_impl(composer, columnHash, setKeyHash)
                Updater.reconcile_impl(composer, deactivatedAssertion)
                Updater.set_impl(composer, columnMaterialized, setModifier)

                // Row: left button, time label, right button
                val rowModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                val vertical = Alignment.Companion.CenterVertically
                // SpaceBetween places the left button at the start edge and the right button at
                // the end edge, with the time label centred in the space between them.
                val rowPolicy = RowKt.rowMeasurePolicy(OffsetKt.SpaceBetween, vertical, composer, 54)
                val rowHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
                val rowLocals = composerImpl.currentCompositionLocalScope()
                val rowMaterialized = AbsoluteAlignment.materializeModifier(composer, rowModifier)
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(constructor)
                } else {
                    composerImpl.useNode()
                }
                Updater.set_impl(composer, rowPolicy, setMeasurePolicy)
                Updater.set_impl(composer, rowLocals, setLocals)
                Updater.set_impl(composer, rowHash, setKeyHash)
                Updater.reconcile_impl(composer, deactivatedAssertion)
                Updater.set_impl(composer, rowMaterialized, setModifier)

                val leftButtonModifier = SizeKt.size_3ABfNKs(companion, 48.0f)
                val shapeTokens = SmallIconButtonTokens.ContainerShapeRound
                val leftButtonShape = ShapesKt.getValue(shapeTokens, composer)
                val leftContentColor: Long
                if (darkControls) {
                    // Each colour choice opens a replace group with its own key in both arms. That
                    // keeps the composer's slots aligned when darkControls flips, because only the
                    // light arm reads MaterialTheme.
                    composerImpl.startReplaceGroup(2055489575)
                    composerImpl.end(false)
                    leftContentColor = Color.White
                } else {
                    composerImpl.startReplaceGroup(2055490763)
                    leftContentColor = (composerImpl.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values)
                        .colorScheme.onSurface
                    composerImpl.end(false)
                }
                val leftButtonColors = IconButtonDefaults.iconButtonColors_ro_MJ88(0L, leftContentColor, 0L, composer, 13)
                // The left click lambda is keyed on player and function. A non-short-circuit `or`
                // is used so both change checks always run; each one consumes a composer slot, so
                // skipping one would shift every later slot.
                val leftChanged = composerImpl.changedInstance(player) or composerImpl.changed(function)
                var leftClick = composerImpl.rememberedValue()
                val leftButtonState = `f$3`
                if (leftChanged || leftClick === emptyMarker) {
                    // Captures player, function and leftButtonState. The same leftButtonState also
                    // feeds the icon content lambda on the next call.
                    leftClick = `InlineLinkKt$$ExternalSyntheticLambda1`(player, function, leftButtonState, 16)
                    composerImpl.updateRememberedValue(leftClick)
                }
                CardKt.IconButton(
                    1572912, 20, leftButtonColors, composer, leftButtonModifier, leftButtonShape, leftClick as Function0<*>,
                    Expect_jvmKt.rememberComposableLambda(
                        737363076,
                        `HyphenBasicTextEditorKt$$ExternalSyntheticLambda7`(4, leftButtonState), composer
                    ),
                    false
                )
                // Builds the label from position and duration, each passed through
                // FileUtils.toHoursMinutesSeconds, with " / " given between them. It is recomputed
                // on every call from the current state values.
                val timeText = `OperationKt$$ExternalSyntheticLambda0`.m(
                    FileUtils.toHoursMinutesSeconds(positionState.longValue),
                    " / ", FileUtils.toHoursMinutesSeconds(durationState.longValue)
                )
                val labelSmall = MaterialTheme.getTypography(composer).labelSmall
                val textColor: Long
                if (darkControls) {
                    composerImpl.startReplaceGroup(2055515399)
                    composerImpl.end(false)
                    textColor = Color.White
                } else {
                    composerImpl.startReplaceGroup(2055516587)
                    textColor = MaterialTheme.getColorScheme(composer).onSurface
                    composerImpl.end(false)
                }
                TextKt.Text_Nvy7gAk(
                    timeText, null, textColor, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, labelSmall,
                    composer, 0, 0, 131066
                )
                val rightButtonModifier = SizeKt.size_3ABfNKs(companion, 48.0f)
                val rightButtonShape = ShapesKt.getValue(shapeTokens, composer)
                val rightContentColor: Long
                if (darkControls) {
                    composerImpl.startReplaceGroup(2055534759)
                    composerImpl.end(false)
                    rightContentColor = Color.White
                } else {
                    composerImpl.startReplaceGroup(2055535947)
                    rightContentColor = MaterialTheme.getColorScheme(composer).onSurface
                    composerImpl.end(false)
                }
                val rightButtonColors = IconButtonDefaults.iconButtonColors_ro_MJ88(0L, rightContentColor, 0L, composer, 13)
                // Keyed only on function, since this click lambda captures function and
                // rightButtonState but not the player.
                val rightChanged = composerImpl.changed(function)
                var rightClick = composerImpl.rememberedValue()
                val rightButtonState = `f$6`
                if (rightChanged || rightClick === emptyMarker) {
                    rightClick = `JuneVideoPlayerKt$$ExternalSyntheticLambda11`(function, rightButtonState, 0)
                    composerImpl.updateRememberedValue(rightClick)
                }
                // The right button uses the same size, shape and colour rules as the left one. Its
                // icon content is built from rightButtonState.
                CardKt.IconButton(
                    1572912, 20, rightButtonColors, composer, rightButtonModifier, rightButtonShape, rightClick as Function0<*>,
                    Expect_jvmKt.rememberComposableLambda(
                        1052425645,
                        `HyphenBasicTextEditorKt$$ExternalSyntheticLambda7`(5, rightButtonState), composer
                    ),
                    false
                )
                // Closes the row node. The column, gradient box and outer box nodes opened earlier
                // are still open at this point.
                composerImpl.end(true)

                // Seek bar
                val thumbColor: Long
                // In dark mode the thumb and active track are white and the inactive track is
                // white at 0.6 alpha. In light mode they take the theme's primary and
                // surfaceContainerHighest colours.
                if (darkControls) {
                    composerImpl.startReplaceGroup(-202613237)
                    composerImpl.end(false)
                    thumbColor = Color.White
                } else {
                    composerImpl.startReplaceGroup(-202612051)
                    thumbColor = MaterialTheme.getColorScheme(composer).primary
                    composerImpl.end(false)
                }
                val activeTrackColor: Long
                if (darkControls) {
                    composerImpl.startReplaceGroup(-202609525)
                    composerImpl.end(false)
                    activeTrackColor = Color.White
                } else {
                    composerImpl.startReplaceGroup(-202608339)
                    activeTrackColor = MaterialTheme.getColorScheme(composer).primary
                    composerImpl.end(false)
                }
                val inactiveTrackColor: Long
                if (darkControls) {
                    composerImpl.startReplaceGroup(-202605544)
                    composerImpl.end(false)
                    inactiveTrackColor = Color.`copy_wmQWz5c$default`(0.6f, Color.White)
                } else {
                    composerImpl.startReplaceGroup(-202603939)
                    inactiveTrackColor = MaterialTheme.getColorScheme(composer).surfaceContainerHighest
                    composerImpl.end(false)
                }
                // The three colours are read in the fixed order thumb, active, inactive, so their
                // groups always appear in the same sequence.
                val sliderColors = SliderDefaults.colors_q0g_0yA(thumbColor, activeTrackColor, inactiveTrackColor, composer)
                val sliderValue = positionState.longValue.toFloat()
                val duration = durationState.longValue.toFloat()
                // Keep the range non-empty while the duration is still unknown
                val maxValue = if (duration < 1.0f) 1.0f else duration
                // Example: with a duration of 0 the range is 0..1, so the slider still has valid
                // bounds. With a duration of 90000 the range is 0..90000, and the slider value is
                // the current position converted to Float.
                val range = 0.0f..maxValue
                // The slider fills the width with 8 dp of horizontal and 16 dp of vertical padding
                // inside the column.
                val sliderModifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 8.0f, 16.0f)
                // The seek handler is keyed on player and function. It also captures
                // positionState, so a drag can update the shown position.
                val sliderChanged = composerImpl.changedInstance(player) or composerImpl.changed(function)
                var onSeek = composerImpl.rememberedValue()
                if (sliderChanged || onSeek === emptyMarker) {
                    onSeek = `JuneNavHostKt$$ExternalSyntheticLambda7`(
                        player as Any, function as Any,
                        positionState as Any, 2
                    )
                    composerImpl.updateRememberedValue(onSeek)
                }
                // The thumb content lambda gets the same sliderColors, so the thumb matches the
                // colours chosen above.
                SliderKt.Slider(
                    sliderValue, onSeek as Function1<*, *>, sliderModifier, false, sliderColors, null, 0, null,
                    Expect_jvmKt.rememberComposableLambda(
                        1581677481,
                        `ListItemKt$$ExternalSyntheticLambda25`(sliderColors, 12), composer
                    ),
                    range, composer,
                    805306752, 0, 472
                )
                `Format$$ExternalSyntheticOutline0`.m(composerImpl, true, true, true)
                return Unit
            }
            else -> {
                val listState = `f$1` as LazyListState
                val vm = `f$2` as SyncVM
                val context = `f$5` as Context
                // For id 1 the receiver must be PaddingValues supplied by the caller. Its top and
                // bottom values drive the list modifier and the content padding.
                val values = receiver as PaddingValues
                val composer = composerArg as Composer
                var changedFlags = flagsArg as Int
                // When the two padding-status bits (mask 6) are clear, the caller has not said
                // whether the padding changed, so the composer is asked. It records 4 when the
                // padding changed and 2 when it is the same.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if ((composer as GapComposer).changed(values)) 4 else 2
                }
                // The body may be skipped only when (flags and 0x13) equals 18, meaning bits 16
                // and 2 are set and bit 1 is clear. For example, 18 gives 18 and may skip, 20
                // gives 16 and runs, and 19 gives 19 and runs.
                val shouldRun = (changedFlags and 0x13) != 18
                val forceFlag = changedFlags and 1
                val composerImpl = composer as GapComposer
                if (composerImpl.shouldExecute(forceFlag, shouldRun)) {
                    val element = SizeKt.FillWholeMaxSize
                    // Only the top inset is applied as padding, followed by imePadding so the
                    // keyboard shrinks the list. The bottom inset goes into the content padding
                    // instead, so it applies inside the scrolled content.
                    val listModifier = OffsetKt.imePadding(
                        OffsetKt.`padding_qDBjuR0$default`(
                            element, 0.0f,
                            values.calculateTopPadding_D9Ej5fM(), 0.0f, 0.0f, 13
                        )
                    )
                    // Puts 4 dp of space between list items.
                    val spacing = Arrangement.SpacedAligned(
                        4.0f, true,
                        `DifferentialMotionFlingController$$ExternalSyntheticLambda0`(4)
                    )
                    // Example: a bottom inset of 48 gives 72 of bottom content padding, so the
                    // last item can scroll clear of the inset.
                    val contentPadding = OffsetKt.`PaddingValues_a9UjIt4$default`(
                        0.0f, 0.0f, 0.0f,
                        values.calculateBottomPadding_D9Ej5fM() + 24.0f, 7
                    )
                    val flag = `f$0`
                    val flagChanged = composerImpl.changed(flag)
                    val settingsState = `f$3`
                    // The list content is rebuilt when flag, settingsState, the vm instance or
                    // observedState changes. Each check uses a non-short-circuit `or` so every one
                    // of them consumes its slot.
                    val stateChanged = flagChanged or composerImpl.changed(settingsState) or composerImpl.changedInstance(vm)
                    val observedState = `f$4`
                    val contentChanged = stateChanged or composerImpl.changed(observedState)
                    var listContent = composerImpl.rememberedValue()
                    val categoryState = `f$6`
                    if (contentChanged || listContent === emptyMarker) {
                        // The content lambda captures settingsState, categoryState, observedState,
                        // vm and flag. It is handed to LazyColumn as its item builder.
                        val content = `MenuKt$$ExternalSyntheticLambda0`(
                            settingsState,
                            categoryState, observedState, vm, flag
                        )
                        composerImpl.updateRememberedValue(content)
                        listContent = content
                    }
                    MathKt.LazyColumn(
                        listModifier, listState, contentPadding, spacing, null, null, false, null, listContent as Function1<*, *>,
                        composerImpl, 24576, 488
                    )
                    // The analysis sheet needs both showAnalysisDetails and a non-null analysis.
                    // The null check is what lets the next lines read analysis with `!!`.
                    if ((settingsState.value as SyncSettingsState).showAnalysisDetails
                        && (settingsState.value as SyncSettingsState).analysis != null
                    ) {
                        composerImpl.startReplaceGroup(-439677529)
                        val analysis = (settingsState.value as SyncSettingsState).analysis!!
                        // The sheet shows the category currently held in categoryState, read on
                        // each composition.
                        val category = categoryState.value as SyncCategory
                        val vmChanged = composerImpl.changedInstance(vm)
                        var onDismiss = composerImpl.rememberedValue()
                        if (vmChanged || onDismiss === emptyMarker) {
                            // The dismiss lambda captures vm and categoryState, with 10 as its
                            // selector argument. It is rebuilt only when the vm instance changes.
                            onDismiss = `Regex$$ExternalSyntheticLambda1`(vm, 10, categoryState)
                            composerImpl.updateRememberedValue(onDismiss)
                        }
                        SyncMatrixTableKt.SyncOverviewSheet(analysis, category, onDismiss as Function0<*>, composerImpl, 0)
                    } else {
                        // The else arm opens an empty group so the end(false) after the if always
                        // closes exactly one group. All four optional sheets use this same
                        // empty-group key in their else arms.
                        composerImpl.startReplaceGroup(-460586967)
                    }
                    composerImpl.end(false)
                    if ((settingsState.value as SyncSettingsState).showProviderSwitchDialog) {
                        composerImpl.startReplaceGroup(-439302336)
                        val providerName: String
                        // Example: a pending provider of "GoogleDrive" is shown as "Google Drive",
                        // null is shown as "Cloud Target", and any other value is shown unchanged.
                        // The name is the format argument for switch_provider_desc.
                        if ((settingsState.value as SyncSettingsState).pendingProvider == "GoogleDrive") {
                            providerName = "Google Drive"
                        } else {
                            providerName = (settingsState.value as SyncSettingsState).pendingProvider ?: "Cloud Target"
                        }
                        val title = Room.stringResource(R.string.switch_provider_title, composerImpl)
                        val description = Room.stringResource(R.string.switch_provider_desc, arrayOf<Any?>(providerName), composerImpl)
                        val confirmLabel = Room.stringResource(R.string.switch_provider, composerImpl)
                        val dismissChanged = composerImpl.changedInstance(vm)
                        var onDismiss = composerImpl.rememberedValue()
                        if (dismissChanged || onDismiss === emptyMarker) {
                            // Dismiss and confirm occupy separate remembered slots, both keyed on
                            // vm. They differ only in the selector argument passed with vm, 0 for
                            // dismiss and 8 for confirm.
                            onDismiss = `SyncScreenKt$$ExternalSyntheticLambda5`(vm, 0)
                            composerImpl.updateRememberedValue(onDismiss)
                        }
                        val dismissAction = onDismiss as Function0<*>
                        val confirmChanged = composerImpl.changedInstance(vm)
                        var onConfirm = composerImpl.rememberedValue()
                        if (confirmChanged || onConfirm === emptyMarker) {
                            onConfirm = `SyncScreenKt$$ExternalSyntheticLambda5`(vm, 8)
                            composerImpl.updateRememberedValue(onConfirm)
                        }
                        // Provider-switch sheet with the cloud-sync icon. Its eighth argument is
                        // false here, while the rebuild and repair sheets pass true.
                        JuneMapKt.JuneActionSheet_U7MPay4(
                            dismissAction, onConfirm as Function0<*>, title, confirmLabel,
                            R.drawable.cloud_sync_24px, null, description, false, null, 0, 0, null, null, null, false,
                            false, null, composerImpl, 12582912, 0, 130848
                        )
                    } else {
                        composerImpl.startReplaceGroup(-460586967)
                    }
                    composerImpl.end(false)
                    // The rebuild-manifest sheet follows the same pattern: three strings, a
                    // dismiss lambda keyed on vm and a confirm lambda.
                    if ((settingsState.value as SyncSettingsState).showRebuildManifestConfirmationDialog) {
                        composerImpl.startReplaceGroup(-438590979)
                        val title = Room.stringResource(R.string.rebuild_manifest, composerImpl)
                        val description = Room.stringResource(R.string.rebuild_manifest_desc, composerImpl)
                        val confirmLabel = Room.stringResource(R.string.action_rebuild, composerImpl)
                        val dismissChanged = composerImpl.changedInstance(vm)
                        var onDismiss = composerImpl.rememberedValue()
                        if (dismissChanged || onDismiss === emptyMarker) {
                            onDismiss = `SyncScreenKt$$ExternalSyntheticLambda5`(vm, 9)
                            composerImpl.updateRememberedValue(onDismiss)
                        }
                        val dismissAction = onDismiss as Function0<*>
                        // This confirm lambda captures both vm and context, so it is keyed on
                        // both. A new Context instance rebuilds it.
                        val confirmChanged = composerImpl.changedInstance(vm) or composerImpl.changedInstance(context)
                        var onConfirm = composerImpl.rememberedValue()
                        if (confirmChanged || onConfirm === emptyMarker) {
                            onConfirm = `SyncScreenKt$$ExternalSyntheticLambda8`(vm, context, 0)
                            composerImpl.updateRememberedValue(onConfirm)
                        }
                        JuneMapKt.JuneActionSheet_U7MPay4(
                            dismissAction, onConfirm as Function0<*>, title, confirmLabel, R.drawable.article_24px,
                            null, description, true, null, 0, 0, null, null, null, false, false, null, composerImpl,
                            12582912, 0, 130848
                        )
                    } else {
                        composerImpl.startReplaceGroup(-460586967)
                    }
                    composerImpl.end(false)
                    // The repair sheet has the same structure as the rebuild sheet, with selectors
                    // 10 for dismiss and 1 for confirm and the wrench icon.
                    if ((settingsState.value as SyncSettingsState).showRepairConfirmationDialog) {
                        composerImpl.startReplaceGroup(-438030003)
                        val title = Room.stringResource(R.string.repair_sync_title, composerImpl)
                        val description = Room.stringResource(R.string.repair_sync_desc, composerImpl)
                        val confirmLabel = Room.stringResource(R.string.repair_sync, composerImpl)
                        val dismissChanged = composerImpl.changedInstance(vm)
                        var onDismiss = composerImpl.rememberedValue()
                        if (dismissChanged || onDismiss === emptyMarker) {
                            onDismiss = `SyncScreenKt$$ExternalSyntheticLambda5`(vm, 10)
                            composerImpl.updateRememberedValue(onDismiss)
                        }
                        val dismissAction = onDismiss as Function0<*>
                        val confirmChanged = composerImpl.changedInstance(vm) or composerImpl.changedInstance(context)
                        var onConfirm = composerImpl.rememberedValue()
                        if (confirmChanged || onConfirm === emptyMarker) {
                            onConfirm = `SyncScreenKt$$ExternalSyntheticLambda8`(vm, context, 1)
                            composerImpl.updateRememberedValue(onConfirm)
                        }
                        JuneMapKt.JuneActionSheet_U7MPay4(
                            dismissAction, onConfirm as Function0<*>, title, confirmLabel,
                            R.drawable.reset_wrench_24px, null, description, true, null, 0, 0, null, null, null, false,
                            false, null, composerImpl, 12582912, 0, 130848
                        )
                    } else {
                        composerImpl.startReplaceGroup(-460586967)
                    }
                    composerImpl.end(false)
                } else {
                    // When skipped, nothing is emitted. The composer keeps the list and any open
                    // sheets exactly as they were last composed.
                    composerImpl.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
