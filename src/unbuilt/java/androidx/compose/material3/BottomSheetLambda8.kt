/*
 * Renders one of three composable bodies, chosen by the integer that the constructor used to build
 * the object sets: a bottom-sheet column with an optional tooltip drag handle above caller
 * content, an audio playback panel, or a call to LockGateKt.PatternGrid. Each constructor writes
 * its arguments into the same shared fields, so a field's type depends on the variant, and invoke
 * casts each field back to the type its branch expects. Compose calls invoke with a Composer and
 * an integer of changed flags. The first two branches either emit their layout nodes or skip to
 * the group end, and all branches return Unit.
 */
package androidx.compose.material3

import androidx.activity.`OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`
import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.internal.InlineClassHelperKt
import androidx.compose.foundation.style.`StyleOuterNode$$ExternalSyntheticLambda0`
import androidx.compose.material3.internal.ShapeUtilKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BrushKt
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.semantics.SemanticsModifierKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.room.Room
import androidx.work.`OperationKt$$ExternalSyntheticLambda0`
import com.zaltafen.june.R
import com.zaltafen.june.core.di.`CoreModuleKt$$ExternalSyntheticOutline0`
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.utils.FileUtils
import com.zaltafen.june.presentation.screens.home.timeline.components.audio.TimelineAudioTabKt
import com.zaltafen.june.presentation.screens.settings.screens.lock.LockGateKt
import kotlinx.coroutines.CoroutineScope

/**
 * Implements Function2 so it can be passed where a (Composer, Int) composable lambda is expected.
 */
class `BottomSheetKt$$ExternalSyntheticLambda8` : Function2<Any?, Any?, Any?> {
    /**
     * Set only by the constructors: 0 for the sheet layout, 1 for the audio panel, 2 for the
     * pattern grid. invoke treats any value other than 0 or 1 as the grid.
     */
    @JvmField
    val variant: Int
    /**
     * Animation progress in variant 0 and playback progress in variant 1, where values above 1
     * make the remaining time clamp to zero. Variant 2 forwards it unchanged to the grid.
     */
    @JvmField
    val fraction: Float
    /**
     * Holds the window-insets provider in variant 0, the JournalAudio in variant 1 and the dot
     * list in variant 2. invoke casts it to the type its branch expects, so a value of the wrong
     * type throws ClassCastException.
     */
    @JvmField
    val primary: Any?
    @JvmField
    val tertiary: Any?
    @JvmField
    val flag: Boolean
    /**
     * Holds the swipe-enabled callback in variant 0, which keys both remembered lambdas. In
     * variant 1 it is the title-row click, and in variant 2 it is passed to the grid.
     */
    @JvmField
    val action: Function0<*>
    /**
     * Holds the SheetState, the first button action or the first grid handler. The extra field
     * holds the CoroutineScope, the second action or the second handler in the same variants.
     */
    @JvmField
    val secondary: Any?
    @JvmField
    val extra: Any?
    @JvmField
    val trailing: Function<*>

    /**
     * Builds the audio panel. The items list and the three actions become the remembered
     * button-group content, and active is one of its keys.
     */
    constructor(
        action: Function0<*>,
        fraction: Float,
        audio: JournalAudio,
        items: List<*>,
        firstAction: Function0<*>,
        secondAction: Function0<*>,
        active: Boolean,
        thirdAction: Function0<*>
    ) {
        this.variant = 1
        this.action = action
        this.fraction = fraction
        this.primary = audio
        this.tertiary = items
        this.secondary = firstAction
        this.extra = secondAction
        this.flag = active
        this.trailing = thirdAction
    }

    /**
     * Builds the sheet variant. A null tooltip leaves out the drag handle, but content is still
     * drawn.
     */
    constructor(
        windowInsets: Function2<*, *, *>,
        animationProgress: Float,
        sheetState: SheetState,
        tooltip: Function2<*, *, *>?,
        sheetSwipeEnabled: Function0<*>,
        scope: CoroutineScope,
        showBottomSheetPane: Boolean,
        content: ComposableLambdaImpl
    ) {
        this.variant = 0
        this.primary = windowInsets
        this.fraction = animationProgress
        this.secondary = sheetState
        this.tertiary = tooltip
        this.action = sheetSwipeEnabled
        this.extra = scope
        this.flag = showBottomSheetPane
        this.trailing = content
    }

    /**
     * Builds the grid variant. The stored values are handed to PatternGrid as they are.
     */
    constructor(
        fraction: Float,
        dots: List<*>,
        offset: Offset,
        active: Boolean,
        action: Function0<*>,
        firstHandler: Function1<*, *>,
        secondHandler: Function1<*, *>,
        thirdHandler: Function1<*, *>,
        changed: Int
    ) {
        this.variant = 2
        this.fraction = fraction
        this.primary = dots
        this.tertiary = offset
        this.flag = active
        this.action = action
        this.secondary = firstHandler
        this.extra = secondHandler
        this.trailing = thirdHandler
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composerObject: Any?, flagsObject: Any?): Any? {
        val variantId = variant
        val startAlignment = `Alignment$Companion`.Start
        val emptyMarker = `Composer$Companion`.Empty
        val progress = fraction
        val unit = Unit
        val trailingFunction = trailing
        val extraValue = extra
        val secondaryValue = secondary
        val tertiaryValue = tertiary
        val primaryValue = primary
        // 0: sheet drag handle and content, 1: audio player panel, else: lock pattern grid
        when (variantId) {
            0 -> {
                val windowInsets = primaryValue as Function2<Any?, Any?, Any?>
                val sheetState = secondaryValue as SheetState
                val tooltip = tertiaryValue as Function2<*, *, *>?
                val scope = extraValue as CoroutineScope
                val content = trailingFunction as ComposableLambdaImpl
                val composer = composerObject as Composer
                val changedFlags = flagsObject as Int
                // The low two bits of the flags decide skipping. Flags of 2 give mustRecompose
                // false, so shouldExecute may skip the whole body; flags of 0 or 3 force
                // execution. Bit 0 is passed as a separate argument.
                val mustRecompose = (changedFlags and 3) != 2
                val composer1 = composer as GapComposer
                if (composer1.shouldExecute(changedFlags and 1, mustRecompose)) {
                    val invocation = ComposerKt.invocation
                    val companion = Modifier.Companion_2
                    // Modifiers apply in this order: full width, then padding from the insets the
                    // provider returns for this composer, then a layer driven by progress, then
                    // the sheet-state layer added next.
                    val modifierGraphicsLayer = BrushKt.graphicsLayer(
                        OffsetKt.windowInsetsPadding(
                            SizeKt.fillMaxWidth(companion, 1.0f),
                            windowInsets.invoke(composer1, 0) as WindowInsets
                        ),
                        `BottomSheetKt$$ExternalSyntheticLambda17`(0, progress)
                    )
                    val verticalPadding = SheetDefaultsKt.DragHandleVerticalPadding
                    val sheetModifier = BrushKt.graphicsLayer(
                        modifierGraphicsLayer,
                        `BottomSheetKt$$ExternalSyntheticLambda4`(sheetState, 2)
                    )
                    val top = OffsetKt.Top
                    val measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(top, startAlignment, composer1, 0)
                    val compoundKeyHash = composer1.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer1.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composer1, sheetModifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    // Emits a node: it starts a reusable node, creates it when inserting or reuses
                    // the existing one, then writes the measure policy, locals, key hash and
                    // modifier. The closing end(true) at the end of the branch runs after the
                    // children have been emitted.
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    Updater.set_impl(composer1, measurePolicyColumnMeasurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(composer1, currentCompositionLocalMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    Updater.set_impl(composer1, compoundKeyHash, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer1, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer1, materializeModifier, `ComposeUiNode$Companion`.SetModifier)
                    // Each branch opens a replace group with its own key. When the tooltip appears
                    // or disappears, the other branch's slots are discarded rather than misread.
                    if (tooltip != null) {
                        composer1.startReplaceGroup(-444181086)
                        val collapseDescription = ShapeUtilKt.getString_2EP1pXo(R.string.m3c_bottom_sheet_collapse_description, composer1)
                        val dismissDescription = ShapeUtilKt.getString_2EP1pXo(R.string.m3c_bottom_sheet_dismiss_description, composer1)
                        val expandDescription = ShapeUtilKt.getString_2EP1pXo(R.string.m3c_bottom_sheet_expand_description, composer1)
                        // The click callback is rebuilt only when sheetState, the swipe-enabled
                        // callback or the scope changes. It is also built on first composition,
                        // when the slot still holds the empty marker.
                        val sheetChanged = composer1.changed(sheetState)
                        val sheetSwipeEnabled = action
                        val zChanged = sheetChanged or composer1.changed(sheetSwipeEnabled) or composer1.changedInstance(scope)
                        var objRememberedValue = composer1.rememberedValue()
                        if (zChanged || objRememberedValue === emptyMarker) {
                            objRememberedValue = `BottomSheetKt$$ExternalSyntheticLambda5`(sheetState, sheetSwipeEnabled, scope)
                            composer1.updateRememberedValue(objRememberedValue)
                        }
                        val clickableModifier = ImageKt.`clickable_oSLSa3U$default`(
                            15, companion, null, objRememberedValue as Function0<*>, false
                        )
                        // The semantics lambda is also keyed on the pane flag and the three
                        // localized descriptions, so a change to any of these strings rebuilds it.
                        val showBottomSheetPane = flag
                        val zChanged2 = composer1.changed(showBottomSheetPane) or composer1.changed(sheetState) or
                            composer1.changed(dismissDescription) or composer1.changed(sheetSwipeEnabled) or
                            composer1.changed(expandDescription) or composer1.changedInstance(scope) or
                            composer1.changed(collapseDescription)
                        var objRememberedValue2 = composer1.rememberedValue()
                        if (zChanged2 || objRememberedValue2 === emptyMarker) {
                            objRememberedValue2 = `BottomSheetKt$$ExternalSyntheticLambda11`(
                                showBottomSheetPane, sheetState, dismissDescription,
                                expandDescription, collapseDescription, sheetSwipeEnabled, scope
                            )
                            composer1.updateRememberedValue(objRememberedValue2)
                        }
                        // The true argument to semantics merges the handle's descendants into one
                        // node that carries the click and the remembered properties.
                        SheetDefaultsKt.DragHandleWithTooltip(
                            SemanticsModifierKt.semantics(clickableModifier, true, objRememberedValue2 as Function1<*, *>),
                            tooltip, composer1, 0
                        )
                        composer1.end(false)
                    } else {
                        // This empty group keeps the slot layout matched with the tooltip branch
                        // when no tooltip is given.
                        composer1.startReplaceGroup(-441815104)
                        composer1.end(false)
                    }
                    // Content runs in the column scope after the optional handle, so the column
                    // places it below the handle.
                    content.invoke(ColumnScopeInstance.INSTANCE, composer1, 6)
                    composer1.end(true)
                } else {
                    // When execution is skipped, the slots emitted earlier are kept unchanged.
                    composer1.skipToGroupEnd()
                }
                return unit
            }
            1 -> {
                val audio = primaryValue as JournalAudio
                val items = tertiaryValue as List<*>
                val firstAction = secondaryValue as Function0<*>
                val secondAction = extraValue as Function0<*>
                val thirdAction = trailingFunction as Function0<*>
                val composer = composerObject as Composer
                val changedFlags = flagsObject as Int
                // Uses the same skip rule as the sheet branch: flags whose low two bits equal 2
                // may skip.
                val mustRecompose = (changedFlags and 3) != 2
                val changedBit = changedFlags and 1
                val composer1 = composer as GapComposer
                if (composer1.shouldExecute(changedBit, mustRecompose)) {
                    val invocation = ComposerKt.invocation
                    val companion = Modifier.Companion_2
                    // Opens the outer full-width column that holds the title row, the controls row
                    // and the progress bar. The final end(true) of this branch closes it.
                    val columnModifier = SizeKt.fillMaxWidth(companion, 1.0f)
                    val top = OffsetKt.Top
                    val columnPolicy = ColumnKt.columnMeasurePolicy(top, startAlignment, composer1, 0)
                    val columnKeyHash = composer1.compositeKeyHashCode.hashCode()
                    val columnLocals = composer1.currentCompositionLocalScope()
                    val materializedColumn = AbsoluteAlignment.materializeModifier(composer1, columnModifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    val setMeasurePolicy = `ComposeUiNode$Companion`.SetMeasurePolicy
                    Updater.set_impl(composer1, columnPolicy, setMeasurePolicy)
                    val setLocals = `ComposeUiNode$Companion`.SetResolvedCompositionLocals
                    Updater.set_impl(composer1, columnLocals, setLocals)
                    val setKeyHash = `ComposeUiNode$Companion`.SetCompositeKeyHash
                    Updater.set_impl(composer1, columnKeyHash, setKeyHash)
                    val deactivatedAssertion = `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion
                    Updater.reconcile_impl(composer1, deactivatedAssertion)
                    val setModifier = `ComposeUiNode$Companion`.SetModifier
                    Updater.set_impl(composer1, materializedColumn, setModifier)

                    // Clickable title row
                    val titleRowModifier = OffsetKt.padding_qDBjuR0(
                        ImageKt.`clickable_oSLSa3U$default`(15, SizeKt.fillMaxWidth(companion, 1.0f), null, action, false),
                        16.0f, 12.0f, 16.0f, 4.0f
                    )
                    val start = OffsetKt.Start
                    val centerVertically = `Alignment$Companion`.CenterVertically
                    // The whole padded title row, with 16 on start and end, 12 on top and 4 on
                    // bottom, responds to clicks by calling action. Its children are placed from
                    // the start and centered vertically.
                    val titleRowPolicy = RowKt.rowMeasurePolicy(start, centerVertically, composer1, 48)
                    val titleRowKeyHash = composer1.compositeKeyHashCode.hashCode()
                    val titleRowLocals = composer1.currentCompositionLocalScope()
                    val materializedTitleRow = AbsoluteAlignment.materializeModifier(composer1, titleRowModifier)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    Updater.set_impl(composer1, titleRowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer1, titleRowLocals, setLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(titleRowKeyHash, composer1, setKeyHash, composer1, deactivatedAssertion)
                    Updater.set_impl(composer1, materializedTitleRow, setModifier)
                    // A blank title is replaced by the audio_notes string resource. A null title
                    // leaves displayTitle null, and the next step handles it with the same
                    // resource id.
                    val title = audio.title
                    var displayTitle: String?
                    if (title == null) {
                        composer1.startReplaceGroup(1080616800)
                        composer1.end(false)
                        displayTitle = null
                    } else {
                        composer1.startReplaceGroup(1080616801)
                        displayTitle = if (title.isBlank()) Room.stringResource(R.string.audio_notes, composer1) else title
                        composer1.end(false)
                    }
                    // These groups have distinct keys, so the slot table stays aligned whether or
                    // not the fallback runs.
                    if (displayTitle == null) {
                        displayTitle = `CoreModuleKt$$ExternalSyntheticOutline0`.m(
                            composer1, -1489160395, R.string.audio_notes, composer1, false
                        )
                    } else {
                        composer1.startReplaceGroup(-1489162410)
                        composer1.end(false)
                    }
                    val titleMedium = MaterialTheme.getTypography(composer1).titleMedium
                    val semiBold = FontWeight.SemiBold
                    TextKt.Text_Nvy7gAk(
                        displayTitle, null, MaterialTheme.getColorScheme(composer1).onSurface, 0L, null,
                        semiBold, null, 0L, null, 0L, 2, false, 1, 0, titleMedium, composer1, 1572864, 24960,
                        110522
                    )
                    `CoreModuleKt$$ExternalSyntheticOutline0`.m(composer1, true, companion, 4.0f, composer1)

                    // Elapsed time, playback buttons and remaining time
                    val controlsRowModifier = OffsetKt.`padding_VpY3zN4$default`(
                        SizeKt.fillMaxWidth(companion, 1.0f), 16.0f, 0.0f, 2
                    )
                    // SpaceBetween pushes the elapsed label, the button group and the remaining
                    // label apart across the row, inside horizontal padding of 16.
                    val controlsRowPolicy = RowKt.rowMeasurePolicy(OffsetKt.SpaceBetween, centerVertically, composer1, 54)
                    val controlsRowKeyHash = composer1.compositeKeyHashCode.hashCode()
                    val controlsRowLocals = composer1.currentCompositionLocalScope()
                    val materializedControlsRow = AbsoluteAlignment.materializeModifier(composer1, controlsRowModifier)
                    composer1.startReusableNode()
                    if (composer1.inserting) {
                        composer1.createNode(constructor)
                    } else {
                        composer1.useNode()
                    }
                    Updater.set_impl(composer1, controlsRowPolicy, setMeasurePolicy)
                    Updater.set_impl(composer1, controlsRowLocals, setLocals)
                    `OperationKt$$ExternalSyntheticLambda0`.m(controlsRowKeyHash, composer1, setKeyHash, composer1, deactivatedAssertion)
                    Updater.set_impl(composer1, materializedControlsRow, setModifier)
                    // Elapsed time rounded down to whole seconds
                    val elapsedMs = (progress * audio.durationMs / 1000.0f).toLong() * 1000L
                    // Continuing the example, 125700 − 62000 = 63700 ms. A progress of 1.2 on
                    // 10000 ms gives 12000 elapsed and −2000 remaining, which is clamped to 0.
                    var remainingMs = audio.durationMs - elapsedMs
                    if (remainingMs < 0L) {
                        remainingMs = 0L
                    }
                    val elapsedText = FileUtils.toAudioTimestamp(elapsedMs)
                    val labelSmall = MaterialTheme.getTypography(composer1).labelSmall
                    val medium = FontWeight.Medium
                    val onSurfaceVariant = MaterialTheme.getColorScheme(composer1).onSurfaceVariant
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    // Both time labels take weight 1, so they share equally whatever width is left
                    // beside the fixed 176 by 44 button group.
                    val weightElement = LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true)
                    TextKt.Text_Nvy7gAk(
                        elapsedText, weightElement, onSurfaceVariant, 0L, null, medium, null, 0L,
                        TextAlign(5), 0L, 0, false, 0, 0, labelSmall, composer1, 1572864, 0, 129976
                    )
                    // Buttons in the group are spaced 8 apart and centered horizontally.
                    val spacedAligned = `Arrangement$SpacedAligned`(
                        8.0f, true,
                        `OnBackPressedDispatcher$OnBackPressedEventInput$$ExternalSyntheticLambda0`(
                            `Alignment$Companion`.CenterHorizontally, 2
                        )
                    )
                    val buttonGroupModifier = SizeKt.height_3ABfNKs(SizeKt.width_3ABfNKs(companion, 176.0f), 44.0f)
                    // The group content is rebuilt when the items list instance, any of the three
                    // actions or the active flag changes. Otherwise the remembered lambda is
                    // reused, so ButtonGroup receives the same instance.
                    val actionsChanged = composer1.changedInstance(items) or composer1.changed(firstAction) or
                        composer1.changed(secondAction)
                    val active = flag
                    val groupChanged = actionsChanged or composer1.changed(active) or composer1.changed(thirdAction)
                    var groupContent = composer1.rememberedValue()
                    if (groupChanged || groupContent === emptyMarker) {
                        groupContent = `MenuKt$$ExternalSyntheticLambda0`(items, firstAction, secondAction, active, thirdAction)
                        composer1.updateRememberedValue(groupContent)
                    }
                    val groupContentFunction = groupContent as Function1<*, *>
                    CardKt.ButtonGroup(
                        TimelineAudioTabKt.`lambda$1554306611`, buttonGroupModifier, 0.0f, spacedAligned, null,
                        groupContentFunction, composer1, 3126
                    )
                    // Remaining time gets a leading minus. For example, 63700 ms is shown as "-"
                    // followed by the FileUtils format of that value.
                    val remainingText = "-" + FileUtils.toAudioTimestamp(remainingMs)
                    val labelSmall1 = MaterialTheme.getTypography(composer1).labelSmall
                    val onSurfaceVariant1 = MaterialTheme.getColorScheme(composer1).onSurfaceVariant
                    if (!(1.0f > 0.0)) {
                        InlineClassHelperKt.throwIllegalArgumentException("invalid weight; must be greater than zero")
                    }
                    TextKt.Text_Nvy7gAk(
                        remainingText,
                        LayoutWeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                        onSurfaceVariant1, 0L, null, medium, null, 0L, TextAlign(6), 0L, 0, false, 0, 0,
                        labelSmall1, composer1, 1572864, 0, 129976
                    )
                    `CoreModuleKt$$ExternalSyntheticOutline0`.m(composer1, true, companion, 10.0f, composer1)
                    // The provider is keyed on progress, so each new progress value yields a new
                    // provider. The indicator is 3 high at full width, uses the primary color, and
                    // has a track of primary at 0.2 alpha.
                    val progressChanged = composer1.changed(progress)
                    var progressProvider = composer1.rememberedValue()
                    if (progressChanged || progressProvider === emptyMarker) {
                        progressProvider = `StyleOuterNode$$ExternalSyntheticLambda0`(1, progress)
                        composer1.updateRememberedValue(progressProvider)
                    }
                    ProgressIndicatorKt.LinearProgressIndicator_GJbTh5U(
                        progressProvider as Function0<*>,
                        SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), 3.0f),
                        MaterialTheme.getColorScheme(composer1).primary,
                        Color.`copy_wmQWz5c$default`(0.2f, MaterialTheme.getColorScheme(composer1).primary), 0,
                        0.0f, null, composer1, 48
                    )
                    // Closes the outer column node opened at the start of this branch, after all
                    // of its children.
                    composer1.end(true)
                } else {
                    composer1.skipToGroupEnd()
                }
                return unit
            }
            else -> {
                val dots = primaryValue as List<*>
                val offset = tertiaryValue as Offset
                val firstHandler = secondaryValue as Function1<*, *>
                val secondHandler = extraValue as Function1<*, *>
                val thirdHandler = trailingFunction as Function1<*, *>
                val composer = composerObject as Composer
                // This branch has no skip check and always calls PatternGrid. The grid's flags
                // come from updateChangedFlags on a fixed value rather than from the flags passed
                // to invoke.
                val updateChangedFlags = Updater.updateChangedFlags(1572865)
                LockGateKt.PatternGrid_bnn2frw(
                    fraction, dots, offset, flag, action, firstHandler, secondHandler, thirdHandler,
                    composer, updateChangedFlags
                )
                return unit
            }
        }
    }
}
