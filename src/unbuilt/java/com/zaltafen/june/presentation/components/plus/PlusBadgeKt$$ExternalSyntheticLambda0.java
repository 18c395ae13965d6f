/*
 * Draws the content of the Plus badge: a box filling the available space with a centered measure
 * policy, holding the flower icon with content description "Plus" at the captured size and tint.
 * The box node is emitted directly: the composer creates or reuses a layout node, writes its
 * measure policy, composition locals, key hash and modifier, then draws the icon inside and closes
 * the node.
 */
package com.zaltafen.june.presentation.components.plus;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.FillElement;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.sqlite.SQLite;

import com.zaltafen.june.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The captured values are $size, the icon's edge length, and $tint, its color as a packed long.
 */
public final class PlusBadgeKt$$ExternalSyntheticLambda0 implements Function2 {
    public final float $size;
    public final long $tint;

    public PlusBadgeKt$$ExternalSyntheticLambda0(float size, long tint) {
        this.$size = size;
        this.$tint = tint;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        GapComposer composer = (GapComposer) obj;
        int changed = ((Number) obj2).intValue();
        // If shouldExecute reports that nothing needs redrawing, the group is skipped and the
        // earlier output stays in place.
        if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            composer.skipToGroupEnd();
        } else {
            OpaqueKey opaqueKey = ComposerKt.invocation;
            FillElement fillElement = SizeKt.FillWholeMaxSize;
            Modifier$Companion companion = Modifier.Companion_2;
            // The result of then is discarded; the box gets its fill through fillElement passed to
            // materializeModifier below.
            companion.then(fillElement);
            Alignment.Companion_2.getClass();
            // A box with center alignment, with the boolean argument false, puts the icon in the
            // middle of the filled area.
            MeasurePolicy maybeCachedBoxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment$Companion.Center, false);
            int hash = Long.hashCode(composer.compositeKeyHashCode);
            PersistentCompositionLocalHashMap currentCompositionLocalScope = composer.currentCompositionLocalScope();
            Modifier materializeModifier = AbsoluteAlignment.materializeModifier(composer, fillElement);
            ComposeUiNode.Companion_2.getClass();
            LayoutNode$Companion$Constructor$1 layoutNode$Companion$Constructor$1 = ComposeUiNode$Companion.Constructor;
            // A reusable node is started, then a new layout node is created on first insertion; on
            // later passes the existing node is reused.
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(layoutNode$Companion$Constructor$1);
            } else {
                composer.useNode();
            }
            // Updater writes each property into the node; set_impl applies a value on insertion or
            // when it differs from the stored one.
            Updater.set_impl(composer, maybeCachedBoxMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
            Updater.set_impl(composer, currentCompositionLocalScope, ComposeUiNode$Companion.SetResolvedCompositionLocals);
            Updater.set_impl(composer, hash, ComposeUiNode$Companion.SetCompositeKeyHash);
            Updater.reconcile_impl(composer, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
            Updater.set_impl(composer, materializeModifier, ComposeUiNode$Companion.SetModifier);
            // The icon's size modifier is built from the bare companion, so the icon gets the
            // requested size rather than filling the box.
            IconKt.Icon_ww6aTOc(SQLite.painterResource(R.drawable.flower_24px_fill, 6, composer), "Plus", SizeKt.size_3ABfNKs(companion, this.$size), this.$tint, composer, 56, 0);
            // Closes the node started by startReusableNode; skipping this call would leave the
            // composer's group stack unbalanced.
            composer.end(true);
        }
        return Unit.INSTANCE;
    }
}
