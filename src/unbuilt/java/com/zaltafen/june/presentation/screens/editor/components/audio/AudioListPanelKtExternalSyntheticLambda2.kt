/*
 * Shows the body of an animated-visibility block as a full-width column with 6 dp of top padding
 * that holds one lazy list. invoke builds the column node by hand: it sets the measure policy, the
 * composition locals, the key hash and the modifier on the node. It then builds the list content
 * from the seven captured values and passes it to LazyColumn. The content lambda lives in the
 * composer's remembered slot and is rebuilt only when one of those values changes.
 */
package com.zaltafen.june.presentation.screens.editor.components.audio

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.Dp
import androidx.core.view.`DifferentialMotionFlingController$$ExternalSyntheticLambda0`
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.math.MathKt
import org.maplibre.compose.map.`AndroidMapViewKt$$ExternalSyntheticLambda3`

/**
 * minHeight is used as the largest height the list may take, not the smallest; the other seven
 * fields only feed the list content.
 */
class AudioListPanelKtExternalSyntheticLambda2(
    @JvmField val minHeight: Float,
    @JvmField val perm: List<*>,
    @JvmField val macro: String,
    @JvmField val id: Set<*>,
    @JvmField val element: Function1<*, Unit>,
    @JvmField val color: Function1<*, Unit>,
    @JvmField val modifier: Function1<*, Unit>,
    @JvmField val level: Function1<*, Unit>
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    /**
     * scope and changed are never read, so the whole body runs on every call.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val companion = Modifier.Companion
        val columnModifier = OffsetKt.`padding_qDBjuR0$default`(
            SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 6.0f, 0.0f, 0.0f, 13
        )
        val top = OffsetKt.Top
        val policy = ColumnKt.columnMeasurePolicy(top, Alignment.Companion.Start, composer, 0)
        val keyHash = Updater.getCurrentCompositeKeyHashCode(composer).hashCode()
        // The cast throws ClassCastException if any other Composer implementation is passed in.
        val gapComposer = composer as GapComposer
        val locals = gapComposer.currentCompositionLocalScope()
        val materialized = AbsoluteAlignment.materializeModifier(composer, columnModifier)
        val constructor = ComposeUiNode.Companion.Constructor
        // An existing node is reused on recomposition, and a new one is created only while
        // inserting; the set_impl calls below must come after this step because they act on the
        // current node.
        gapComposer.startReusableNode()
        if (gapComposer.inserting) {
            gapComposer.createNode(constructor)
        } else {
            gapComposer.useNode()
        }
        Updater.set_impl(composer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
        Updater.set_impl(composer, locals, ComposeUiNode.Companion.SetResolvedCompositionLocals)
        Updater.set_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
        Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
        Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
        // With minHeight = 300 dp, the list spans the full width and takes any height from 0 to
        // 300 dp; when minHeight is NaN, it takes its content's height instead.
        val fillWidth = SizeKt.fillMaxWidth(companion, 1.0f)
        // Caps the list height when a height is given, otherwise wraps its content
        val listModifier = fillWidth.then(
            if (!Dp.equals_impl0(minHeight, Float.NaN))
                SizeKt.`heightIn_VpY3zN4$default`(companion, 0.0f, minHeight, 1)
            else
                SizeKt.`wrapContentHeight$default`(companion)
        )
        // Items are placed 2 dp apart.
        val aligned = Arrangement.SpacedAligned(
            2.0f, true, `DifferentialMotionFlingController$$ExternalSyntheticLambda0`(4)
        )
        // Uses or, not ||, so all seven checks run on every pass; each check reads the next stored
        // value in order, so skipping one would misalign later reads. perm and id are compared by
        // instance, the rest by equality.
        val invalid = gapComposer.changedInstance(perm) or
            gapComposer.changed(macro) or
            gapComposer.changedInstance(id) or
            gapComposer.changed(element) or
            gapComposer.changed(color) or
            gapComposer.changed(modifier) or
            gapComposer.changed(level)
        var content = gapComposer.rememberedValue()
        // Because the lambda is rebuilt only on a change or on the first pass, LazyColumn gets the
        // same content instance across unchanged recompositions.
        if (invalid || content === Composer.Companion.Empty) {
            content = `AndroidMapViewKt$$ExternalSyntheticLambda3`(perm, macro, id, level, element, color, modifier)
            gapComposer.updateRememberedValue(content)
        }
        MathKt.LazyColumn(
            listModifier, null, null, aligned, null, null, false, null,
            content as Function1<*, *>, composer, 24576, 494
        )
        // Closes the column node after LazyColumn, so the list is the column's only child.
        gapComposer.end(true)
    }
}
