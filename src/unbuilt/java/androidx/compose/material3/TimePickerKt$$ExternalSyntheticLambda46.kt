/*
 * Holds one of four captured argument sets and, when called with a Composer and a changed-flags
 * Int, runs the composable picked by `$r8$classId`: CircularLayout, a FlowRow, a sync matrix
 * table, or JuneTheme. The three constructors fill `f$0`, `f$1` and `f$2` and fix the id. The
 * untyped invoke only casts its arguments and forwards them to the typed invoke, which switches on
 * the id and casts each field to the type its branch needs. The table branch emits a Column node
 * by hand, adds a header, then adds one row per SyncCategory entry. The entry equal to the
 * remembered category stays full height, while the others shrink as `f$1` grows from 0 toward 1.
 */
package androidx.compose.material3

import androidx.compose.foundation.layout.`Arrangement$SpacedAligned`
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.`Composer$Companion`
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.`Alignment$Companion`
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.BrushKt
import androidx.compose.ui.node.`ComposeUiNode$Companion`
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.`DifferentialMotionFlingController$$ExternalSyntheticLambda0`
import com.zaltafen.june.core.domain.model.AppTheme
import com.zaltafen.june.core.domain.sync.SyncAnalysis
import com.zaltafen.june.presentation.screens.settings.screens.sync.components.SyncCategory
import com.zaltafen.june.presentation.screens.settings.screens.sync.components.SyncCategoryStats
import com.zaltafen.june.presentation.screens.settings.screens.sync.components.SyncMatrixTableKt
import com.zaltafen.june.presentation.theme.JuneThemeKt
import kotlin.UnsignedKt
import kotlin.text.`Regex$$ExternalSyntheticLambda1`

/**
 * Implements a two-argument function so an instance can be stored and called wherever a content
 * lambda taking a Composer and an Int is expected; all fields are fixed at construction.
 */
class `TimePickerKt$$ExternalSyntheticLambda46` : (Any?, Any?) -> Any? {
    /**
     * Selects the branch in both invoke methods: 0 is the circular layout, 1 the flow row, 2 the
     * sync table, and any other value the theme wrapper.
     */
    @JvmField
    val `$r8$classId`: Int
    /**
     * Float handed to the chosen branch: second argument of CircularLayout or JuneTheme, spacing
     * of the FlowRow's second arrangement, or the table's collapse progress.
     */
    @JvmField
    val `f$1`: Float
    /**
     * Cast per branch to Modifier, LayoutDirection, SyncAnalysis or AppTheme; a mismatched type
     * fails only when invoke runs, not at construction.
     */
    @JvmField
    val `f$0`: Any?
    @JvmField
    val `f$2`: Any?

    override fun invoke(x0: Any?, x1: Any?): Any? {
        // Every branch does the same cast and forward, so the id matters only in the typed invoke;
        // an x0 that is not a Composer or an x1 that is not an Int makes the cast throw.
        when (this.`$r8$classId`) {
            0 -> {
                invoke(x0 as Composer, x1 as Int)
                return Unit
            }
            1 -> {
                invoke(x0 as Composer, x1 as Int)
                return Unit
            }
            2 -> {
                invoke(x0 as Composer, x1 as Int)
                return Unit
            }
            else -> {
                invoke(x0 as Composer, x1 as Int)
                return Unit
            }
        }
    }

    /**
     * Builds the sync table variant with id 2; the MutableState holds the selected category and is
     * read during composition.
     */
    constructor(syncAnalysis: SyncAnalysis, f: Float, mutableState: MutableState<*>) {
        this.`$r8$classId` = 2
        this.`f$0` = syncAnalysis
        this.`f$1` = f
        this.`f$2` = mutableState
    }

    /**
     * The caller supplies the id here, so it must match the field types, because the typed invoke
     * casts `f$0` and `f$2` differently in each branch.
     */
    constructor(obj: Any?, f: Float, composableLambdaImpl: ComposableLambdaImpl, i: Int, classId: Int) {
        this.`$r8$classId` = classId
        this.`f$0` = obj
        this.`f$1` = f
        this.`f$2` = composableLambdaImpl
    }

    /**
     * Builds the flow row variant with id 1.
     */
    constructor(f: Float, layoutDirection: LayoutDirection, composableLambdaImpl: ComposableLambdaImpl) {
        this.`$r8$classId` = 1
        this.`f$1` = f
        this.`f$0` = layoutDirection
        this.`f$2` = composableLambdaImpl
    }

    fun invoke(composer: Composer, i: Int) {
        when (this.`$r8$classId`) {
            // Forwards straight to CircularLayout without a skip check, passing fixed changed
            // flags through updateChangedFlags.
            0 -> {
                val modifier = this.`f$0` as Modifier
                val f = this.`f$1`
                val composableLambdaImpl = this.`f$2` as ComposableLambdaImpl
                TimePickerKt.CircularLayout(modifier, f, composableLambdaImpl, composer, Updater.updateChangedFlags(433))
            }
            1 -> {
                val layoutDirection = this.`f$0` as LayoutDirection
                val f2 = this.`f$1`
                val composableLambdaImpl2 = this.`f$2` as ComposableLambdaImpl
                val composer1 = composer as GapComposer
                // When shouldExecute declines, skipToGroupEnd below keeps the earlier output for
                // this group.
                if (composer1.shouldExecute(i and 1, (i and 3) != 2)) {
                    // The first arrangement spaces items 8 dp apart and the second by f2 dp; the
                    // content lambda wrapping layoutDirection and the captured content is
                    // remembered under a fixed key, so the same instance survives recomposition.
                    FlowLayoutKt.FlowRow(
                        null,
                        `Arrangement$SpacedAligned`(8.0f, true, `DifferentialMotionFlingController$$ExternalSyntheticLambda0`(4)),
                        `Arrangement$SpacedAligned`(f2, true, `DifferentialMotionFlingController$$ExternalSyntheticLambda0`(4)),
                        null, 0, 0,
                        Expect_jvmKt.rememberComposableLambda(879927511, `TabKt$$ExternalSyntheticLambda1`(layoutDirection, 5, composableLambdaImpl2), composer1),
                        composer1, 1572864, 57
                    )
                } else {
                    composer1.skipToGroupEnd()
                }
            }
            // Sync table branch; every startReplaceGroup and startReusableNode below must be
            // balanced by its own end call in the same order.
            2 -> {
                val syncAnalysis = this.`f$0` as SyncAnalysis
                val rememberedCategory = this.`f$2` as MutableState<*>
                val f3 = this.`f$1`
                val composer2 = composer as GapComposer
                if (composer2.shouldExecute(i and 1, (i and 3) != 2)) {
                    val companion = Modifier.Companion_2
                    // Full width with 6 dp of padding on both axes; the column places children 2
                    // dp apart, aligned to the start edge.
                    val paddedModifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), 6.0f, 6.0f)
                    val spacing = `Arrangement$SpacedAligned`(2.0f, true, `DifferentialMotionFlingController$$ExternalSyntheticLambda0`(4))
                    val columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacing, `Alignment$Companion`.Start, composer2, 6)
                    // The key hash, locals and materialized modifier are read first. Then a
                    // reusable node is opened, created on first insertion and reused otherwise.
                    // The measure policy, locals, key hash and modifier are then written into it,
                    // and the node stays open until the final end(true) of this branch.
                    val hashCode = composer2.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer2.currentCompositionLocalScope()
                    val materializeModifier = AbsoluteAlignment.materializeModifier(composer2, paddedModifier)
                    val constructor = `ComposeUiNode$Companion`.Constructor
                    composer2.startReusableNode()
                    if (composer2.inserting) {
                        composer2.createNode(constructor)
                    } else {
                        composer2.useNode()
                    }
                    Updater.set_impl(composer2, columnMeasurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                    Updater.set_impl(composer2, currentCompositionLocalMap, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                    Updater.set_impl(composer2, hashCode, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer2, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer2, materializeModifier, `ComposeUiNode$Companion`.SetModifier)
                    // The header is emitted before the loop, so it sits above every category row.
                    SyncMatrixTableKt.SyncTableHeader(SizeKt.fillMaxWidth(companion, 1.0f), composer2, 6, 0)
                    // This group wraps the loop so the row count can vary between compositions;
                    // the end(false) after the loop closes it.
                    composer2.startReplaceGroup(2083884064)
                    for (syncCategory in SyncCategory.getEntries()) {
                        // Reading value during composition makes this branch recompose when the
                        // selection changes; at most one entry matches, and none matches if the
                        // state holds a non-category value or null.
                        val isSelected = syncCategory == rememberedCategory.value
                        val stats: SyncCategoryStats = SyncMatrixTableKt.getStatsFor(syncAnalysis, syncCategory)
                        if (isSelected) {
                            composer2.startReplaceGroup(1884358431)
                            // The selected row is passed true, fills the width and gets no
                            // callback, so it never collapses.
                            SyncMatrixTableKt.SyncTableRow(syncCategory, stats, true, SizeKt.fillMaxWidth(Modifier.Companion_2, 1.0f), false, null, composer2, 200064, 16)
                            composer2.end(false)
                        } else {
                            composer2.startReplaceGroup(1884855609)
                            // raw is the fraction left, so f3 = 0.25 gives 0.75 and a 28.5 dp row,
                            // while f3 = 1 gives 0 dp; f3 above 1 makes raw negative and the
                            // height is held at 0.
                            val raw = 1.0f - f3
                            // Rows collapse towards zero height as the progress grows
                            val collapsedHeight = (UnsignedKt.coerceAtLeast(Dp(38.0f * raw), Dp(0.0f)) as Dp).value
                            // The same fraction, clamped to 0..1, feeds the graphics layer block,
                            // so f3 = -0.5 gives a 57 dp height but a factor of 1.
                            val raw2 = UnsignedKt.coerceIn(raw, 0.0f, 1.0f)
                            // Rows of 0.5 dp or less emit no node at all, so f3 = 0.99 gives 0.38
                            // dp and the row is dropped, although its category group still opens
                            // and closes.
                            if (Dp.compareTo_0680j_4(collapsedHeight, 0.5f) > 0) {
                                composer2.startReplaceGroup(1885135043)
                                val companion1 = Modifier.Companion_2
                                // The box takes the collapsed height and clips to its bounds,
                                // while the row inside keeps a required 38 dp, so shrinking clips
                                // the row instead of squeezing its content.
                                val clipped = ClipKt.clipToBounds(SizeKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion1, 1.0f), collapsedHeight))
                                // The layer block is remembered and rebuilt only when raw2
                                // changes, so an unchanged fraction reuses the same block.
                                val changed = composer2.changed(raw2)
                                var alphaBlock = composer2.rememberedValue()
                                if (changed || alphaBlock === `Composer$Companion`.Empty) {
                                    alphaBlock = `BottomSheetKt$$ExternalSyntheticLambda17`(2, raw2)
                                    composer2.updateRememberedValue(alphaBlock)
                                }
                                @Suppress("UNCHECKED_CAST")
                                val alpha = BrushKt.graphicsLayer(clipped, alphaBlock as (Any?) -> Any?)
                                // The Box is emitted in the same read, open, write order as the
                                // Column above.
                                val measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(`Alignment$Companion`.TopStart, false)
                                val hashCode1 = composer2.compositeKeyHashCode.hashCode()
                                val currentCompositionLocalMap2 = composer2.currentCompositionLocalScope()
                                val materializeModifier2 = AbsoluteAlignment.materializeModifier(composer2, alpha)
                                val constructor2 = `ComposeUiNode$Companion`.Constructor
                                composer2.startReusableNode()
                                if (composer2.inserting) {
                                    composer2.createNode(constructor2)
                                } else {
                                    composer2.useNode()
                                }
                                Updater.set_impl(composer2, measurePolicy, `ComposeUiNode$Companion`.SetMeasurePolicy)
                                Updater.set_impl(composer2, currentCompositionLocalMap2, `ComposeUiNode$Companion`.SetResolvedCompositionLocals)
                                Updater.set_impl(composer2, hashCode1, `ComposeUiNode$Companion`.SetCompositeKeyHash)
                                Updater.reconcile_impl(composer2, `ComposeUiNode$Companion`.ApplyOnDeactivatedNodeAssertion)
                                Updater.set_impl(composer2, materializeModifier2, `ComposeUiNode$Companion`.SetModifier)
                                // A row gets a callback only while f3 is under 0.2, so 0.1 gets
                                // one and 0.25 gets null, even though a 0.25 row is still drawn at
                                // 28.5 dp.
                                val invoke: (() -> Any?)?
                                if (f3 < 0.2f) {
                                    composer2.startReplaceGroup(1936197594)
                                    // The callback captures the category and the selection state,
                                    // and it is rebuilt only when the category ordinal changes.
                                    val invalid = composer2.changed(syncCategory.ordinal)
                                    var it2 = composer2.rememberedValue()
                                    if (invalid || it2 === `Composer$Companion`.Empty) {
                                        it2 = `Regex$$ExternalSyntheticLambda1`(syncCategory, 12, rememberedCategory)
                                        composer2.updateRememberedValue(it2)
                                    }
                                    @Suppress("UNCHECKED_CAST")
                                    invoke = it2 as () -> Any?
                                    composer2.end(false)
                                } else {
                                    // This empty group keeps the group structure alike in both
                                    // callback branches.
                                    composer2.startReplaceGroup(1936339170)
                                    composer2.end(false)
                                    invoke = null
                                }
                                // The row is passed false with a required 38 dp height and the
                                // callback or null chosen above.
                                SyncMatrixTableKt.SyncTableRow(syncCategory, stats, false, SizeKt.requiredHeight_3ABfNKs(companion1, 38.0f), false, invoke, composer2, 3456, 16)
                                // Closes the Box node; the two end(false) calls that follow close
                                // the height-threshold group and the unselected category's group.
                                composer2.end(true)
                            } else {
                                // Empty group for a dropped row, so each unselected category still
                                // opens a group for the two end calls below to close.
                                composer2.startReplaceGroup(1875754412)
                            }
                            composer2.end(false)
                            composer2.end(false)
                        }
                    }
                    // Closes the loop group, and end(true) then closes the Column node.
                    composer2.end(false)
                    composer2.end(true)
                } else {
                    composer2.skipToGroupEnd()
                }
            }
            else -> {
                // Theme branch, reached for any id other than 0, 1 or 2; it forwards to JuneTheme
                // without a skip check.
                val appTheme = this.`f$0` as AppTheme
                val f5 = this.`f$1`
                val composableLambdaImpl3 = this.`f$2` as ComposableLambdaImpl
                JuneThemeKt.JuneTheme(appTheme, f5, composableLambdaImpl3, composer, Updater.updateChangedFlags(385))
            }
        }
    }
}
