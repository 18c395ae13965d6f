/*
 * Composes a full-width, vertically centred row holding an optional 24-unit icon and a title in
 * the theme's titleLarge style. The row node is emitted by hand. Policy, key hash, locals and
 * modifier are gathered first; then the node is created or reused and each value is applied to it.
 * The children follow, and a final end(true) closes the node.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.sqlite.SQLite

// Title row: optional leading icon followed by the title text.
class JuneBannerTitleLambda(
    val iconRes: Int?,
    val tint: Long,
    val text: String
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val gapComposer = composer as GapComposer
        // When shouldExecute declines, skipToGroupEnd keeps the row composed earlier.
        if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val companion = Modifier.Companion
            val modifier = SizeKt.fillMaxWidth(companion, 1.0f)
            val policy = RowKt.rowMeasurePolicy(
                OffsetKt.Start,
                Alignment.Companion.CenterVertically,
                gapComposer,
                48
            )
            // These values are gathered before the node opens and applied once it exists, in the
            // same order used for the banner body's nodes.
            val keyHash = gapComposer.compositeKeyHashCode.hashCode()
            val locals = gapComposer.currentCompositionLocalScope()
            val materializedModifier = AbsoluteAlignment.materializeModifier(gapComposer, modifier)
            val constructor = ComposeUiNode.Companion.Constructor
            gapComposer.startReusableNode()
            // First composition creates the node; later passes reuse the one already at this slot.
            if (gapComposer.inserting) {
                gapComposer.createNode(constructor)
            } else {
                gapComposer.useNode()
            }
            Updater.set_impl(gapComposer, policy, ComposeUiNode.Companion.SetMeasurePolicy)
            Updater.set_impl(gapComposer, locals, ComposeUiNode.Companion.SetResolvedCompositionLocals)
            Updater.set_impl(gapComposer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
            Updater.reconcile_impl(gapComposer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(gapComposer, materializedModifier, ComposeUiNode.Companion.SetModifier)
            // When an icon is present, a 16-unit spacer separates it from the title. For example,
            // a null iconRes places the title flush at the row's start.
            if (iconRes != null) {
                gapComposer.startReplaceGroup(595737569)
                IconKt.Icon_ww6aTOc(
                    SQLite.painterResource(iconRes, 0, gapComposer),
                    null,
                    SizeKt.size_3ABfNKs(companion, 24.0f),
                    tint,
                    gapComposer,
                    440,
                    0
                )
                OffsetKt.Spacer(gapComposer, SizeKt.width_3ABfNKs(companion, 16.0f))
            } else {
                // The missing-icon branch opens an empty group with its own key, so end(false)
                // below always closes exactly one group.
                gapComposer.startReplaceGroup(594262062)
            }
            gapComposer.end(false)
            val titleLarge = (gapComposer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values)
                .typography.titleLarge
            // Only the text and the titleLarge style are supplied here; tint applies to the icon
            // alone, never to the title.
            TextKt.Text_Nvy7gAk(
                text, null, 0L, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0,
                titleLarge, gapComposer, 0, 0, 131070
            )
            // Closes the row node opened by startReusableNode, after its icon and title children.
            gapComposer.end(true)
        } else {
            gapComposer.skipToGroupEnd()
        }
    }
}
