/*
 * Composes a banner body as a full-width box holding one vertically centred row. The row has a
 * 20-unit icon, a 12-unit gap, text that fills the leftover width, and then up to two 36-unit
 * IconButtons. The box is clipped to shape and made clickable only when onClick is set. Each
 * layout node is emitted by hand in a fixed order: start a reusable node, create or reuse it, then
 * apply measure policy, composition locals, key hash, the deactivation check and the modifier.
 * Each optional button sits in its own replace group so the group structure stays balanced
 * whichever branch runs.
 */
package com.zaltafen.june.presentation.components

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material3.CardKt
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.TextKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.Expect_jvmKt
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.ClipKt
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.node.ComposeUiNode
import androidx.sqlite.SQLite

// Banner body: leading icon, text, optional action button and optional close button.
class JuneBannerContentLambda(
    val onClick: (() -> Unit)?,
    val shape: Shape,
    val onPrimaryAction: (() -> Unit)?,
    val onSecondaryAction: (() -> Unit)?,
    val badgeCount: Int?,
    val iconRes: Int,
    val iconTint: Long,
    val text: String,
    val textColor: Long,
    val badgeDescription: String?,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val gapComposer = composer as GapComposer
        if (gapComposer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val click = onClick
            val companion = Modifier.Companion
            // Clipping is applied before clickable, so the clickable's drawing stays inside shape.
            // Without onClick, the box only fills the width.
            val modifier: Modifier = if (click != null) {
                ImageKt.`clickable_oSLSa3U$default`(
                    15,
                    ClipKt.clip(SizeKt.fillMaxWidth(companion, 1.0f), shape),
                    null,
                    click,
                    false
                )
            } else {
                SizeKt.fillMaxWidth(companion, 1.0f)
            }

            // Outer box node
            val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.TopStart, false)
            // The key hash, locals and materialized modifier are captured before startReusableNode
            // and written to the node once it exists.
            val boxKeyHash = gapComposer.compositeKeyHashCode.hashCode()
            val boxLocals = gapComposer.currentCompositionLocalScope()
            val boxModifier = AbsoluteAlignment.materializeModifier(gapComposer, modifier)
            val constructor = ComposeUiNode.Companion.Constructor
            gapComposer.startReusableNode()
            // On first composition inserting is true and a new node is built from constructor; on
            // recomposition the node already at this slot is reused.
            if (gapComposer.inserting) {
                gapComposer.createNode(constructor)
            } else {
                gapComposer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.SetMeasurePolicy
            // Each set_impl passes its value to the node through the matching ComposeUiNode
            // setter. The row below repeats the same five steps in the same order.
            Updater.set_impl(gapComposer, boxPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.SetResolvedCompositionLocals
            Updater.set_impl(gapComposer, boxLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.SetCompositeKeyHash
            Updater.set_impl(gapComposer, boxKeyHash, setKeyHash)
            val onDeactivated = ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion
            Updater.reconcile_impl(gapComposer, onDeactivated)
            val setModifier = ComposeUiNode.Companion.SetModifier
            Updater.set_impl(gapComposer, boxModifier, setModifier)

            // These values are read once into locals so the end padding and both button branches
            // see the same values. For example, setting only onPrimaryAction gives an end padding
            // of 6 instead of 16.
            val primary = onPrimaryAction
            val secondary = onSecondaryAction
            val badge = badgeCount
            // Less end padding when trailing buttons are present
            val rowModifier = OffsetKt.padding_qDBjuR0(
                companion,
                16.0f,
                10.0f,
                if (primary == null && secondary == null && badge == null) 16.0f else 6.0f,
                10.0f
            )

            // Inner row node
            val rowPolicy = RowKt.rowMeasurePolicy(
                OffsetKt.Start,
                Alignment.Companion.CenterVertically,
                gapComposer,
                48
            )
            // The row node opens while the box node is still open, so the row becomes the box's
            // only child.
            val rowKeyHash = gapComposer.compositeKeyHashCode.hashCode()
            val rowLocals = gapComposer.currentCompositionLocalScope()
            val materializedRowModifier = AbsoluteAlignment.materializeModifier(gapComposer, rowModifier)
            gapComposer.startReusableNode()
            if (gapComposer.inserting) {
                gapComposer.createNode(constructor)
            } else {
                gapComposer.useNode()
            }
            Updater.set_impl(gapComposer, rowPolicy, setMeasurePolicy)
            Updater.set_impl(gapComposer, rowLocals, setLocals)
            Updater.set_impl(gapComposer, rowKeyHash, setKeyHash)
            Updater.reconcile_impl(gapComposer, onDeactivated)
            Updater.set_impl(gapComposer, materializedRowModifier, setModifier)

            // The leading icon has no content description and uses iconTint. The same tint is
            // reused for the badge button's icon.
            val painter = SQLite.painterResource(iconRes, 0, gapComposer)
            val iconModifier = SizeKt.size_3ABfNKs(companion, 20.0f)
            val tint = iconTint
            IconKt.Icon_ww6aTOc(painter, null, iconModifier, tint, gapComposer, 440, 0)
            OffsetKt.Spacer(gapComposer, SizeKt.width_3ABfNKs(companion, 12.0f))
            // The text style is bodyMedium, taken from the MaterialTheme values read through the
            // theme local.
            val bodyMedium = (gapComposer.consume(MaterialThemeKt._localMaterialTheme) as MaterialTheme.Values)
                .typography.bodyMedium
            // A weight of 1 with fill set gives the text all the width left after the icon, the
            // gap and the buttons, which pushes the buttons to the row's end.
            val weight = LayoutWeightElement(1.0f, true)
            val color = textColor
            TextKt.Text_Nvy7gAk(
                text, weight, color, 0L, null, null, null, 0L, null, 0L, 0, false, 0, 0, bodyMedium,
                gapComposer, 0, 0, 131064
            )
            // The badge button appears only when both badgeCount and onSecondaryAction are set.
            // badgeCount is then passed to JuneBannerIconLambda as its iconRes, so it is never
            // null there.
            if (badge != null && secondary != null) {
                gapComposer.startReplaceGroup(667610763)
                CardKt.IconButton(
                    1572912, 60, null, gapComposer, SizeKt.size_3ABfNKs(companion, 36.0f), null, secondary,
                    Expect_jvmKt.rememberComposableLambda(
                        1147861697,
                        JuneBannerIconLambda(badge, badgeDescription, tint),
                        gapComposer
                    ),
                    false
                )
            } else {
                // When the button is absent, an empty group with key 664326623 stands in its
                // place, so end(false) below always closes exactly one group.
                gapComposer.startReplaceGroup(664326623)
            }
            gapComposer.end(false)
            // This button shows the close icon tinted with textColor and calls onPrimaryAction
            // when pressed.
            if (primary != null) {
                gapComposer.startReplaceGroup(668148923)
                CardKt.IconButton(
                    1572912, 60, null, gapComposer, SizeKt.size_3ABfNKs(companion, 36.0f), null, primary,
                    Expect_jvmKt.rememberComposableLambda(
                        -1577652173,
                        JuneBannerCloseIconLambda(color),
                        gapComposer
                    ),
                    false
                )
            } else {
                gapComposer.startReplaceGroup(664326623)
            }
            gapComposer.end(false)
            // The first end(true) closes the row node and the second closes the outer box node, in
            // reverse of the order they were opened.
            gapComposer.end(true)
            gapComposer.end(true)
        } else {
            // Skipping keeps the earlier box, row and buttons as they were.
            gapComposer.skipToGroupEnd()
        }
    }
}
