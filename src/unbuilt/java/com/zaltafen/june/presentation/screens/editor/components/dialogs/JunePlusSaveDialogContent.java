/*
 * Supplies two composable bodies for the save dialog from one class. With classId 0 it lays out a
 * full-width column of three stacked buttons. With classId 1 it acts as a recompose callback that
 * re-runs AddItemSheetKt.JunePlusSaveDialog with the same three callbacks. In the column, the
 * first callback drives a filled Button, the second a FilledTonalButton and the third a
 * TextButton, and each button's content is a lambda held in AddItemSheetKt.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs;

import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.core.view.DifferentialMotionFlingController$$ExternalSyntheticLambda0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JunePlusSaveDialogContent implements Function2 {
    public final int classId;
    public final Function0 onDismissClick;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;

    // Variant that recomposes the whole dialog
    public JunePlusSaveDialogContent(Function0 onPrimaryClick, Function0 onSecondaryClick, Function0 onDismissClick, int unused) {
        // The trailing int is never read, so only the number of arguments decides which
        // constructor and which classId apply.
        this.classId = 1;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onDismissClick = onDismissClick;
    }

    // Variant that emits the column of action buttons
    public JunePlusSaveDialogContent(Function0 onPrimaryClick, Function0 onSecondaryClick, Function0 onDismissClick) {
        this.classId = 0;
        this.onPrimaryClick = onPrimaryClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onDismissClick = onDismissClick;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                GapComposer gapComposer = (GapComposer) composer;
                // The body is skipped when the low two bits of changed equal 2 and bit 0 is clear;
                // for example, changed of 1 or 3 runs it.
                if (gapComposer.shouldExecute(changed & 1, (changed & 3) != 2)) {
                    OpaqueKey opaqueKey = ComposerKt.invocation;
                    Modifier$Companion companion = Modifier.Companion_2;
                    Modifier fillMaxWidth = SizeKt.fillMaxWidth(companion, 1.0F);
                    // The children are spaced 8.0F apart and aligned at Start by the column
                    // measure policy built on the next line.
                    Arrangement$SpacedAligned spacedAligned = new Arrangement$SpacedAligned(8.0F, true,
                            new DifferentialMotionFlingController$$ExternalSyntheticLambda0(4));
                    Alignment.Companion_2.getClass();
                    ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacedAligned, Alignment$Companion.Start, gapComposer, 6);
                    // The key hash, the current composition locals and the materialized modifier
                    // are read before the node starts and are then written into it by the set_impl
                    // calls below.
                    int currentCompositeKeyHash = Long.hashCode(gapComposer.compositeKeyHashCode);
                    PersistentCompositionLocalHashMap currentCompositionLocalMap = gapComposer.currentCompositionLocalScope();
                    Modifier materializeModifier = AbsoluteAlignment.materializeModifier(gapComposer, fillMaxWidth);
                    ComposeUiNode.Companion_2.getClass();
                    LayoutNode$Companion$Constructor$1 layoutNodeConstructor = ComposeUiNode$Companion.Constructor;
                    // This pairs with gapComposer.end(true) after the last button, so all three
                    // buttons emitted in between become children of this column node.
                    gapComposer.startReusableNode();
                    // On first composition a new layout node is built from the constructor; on
                    // recomposition the existing node is reused, and Updater writes only the
                    // values that differ.
                    if (gapComposer.inserting) {
                        gapComposer.createNode(layoutNodeConstructor);
                    } else {
                        gapComposer.useNode();
                    }
                    Updater.set_impl(gapComposer, columnMeasurePolicy, ComposeUiNode$Companion.SetMeasurePolicy);
                    Updater.set_impl(gapComposer, currentCompositionLocalMap, ComposeUiNode$Companion.SetResolvedCompositionLocals);
                    Updater.set_impl(gapComposer, currentCompositeKeyHash, ComposeUiNode$Companion.SetCompositeKeyHash);
                    Updater.reconcile_impl(gapComposer, ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion);
                    Updater.set_impl(gapComposer, materializeModifier, ComposeUiNode$Companion.SetModifier);
                    // Each filled button gets its own 12.0F rounded shape and full-width modifier,
                    // while the TextButton passes null for the shape and keeps its default.
                    RoundedCornerShape primaryShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12.0F);
                    ComposableLambdaImpl primaryContent = AddItemSheetKt.lambda$1994236917;
                    CardKt.Button(this.onPrimaryClick, SizeKt.fillMaxWidth(companion, 1.0F), false, primaryShape, null, null, null, null, null, primaryContent, gapComposer, 805306416, 500);
                    RoundedCornerShape secondaryShape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(12.0F);
                    ComposableLambdaImpl secondaryContent = AddItemSheetKt.lambda$626162259;
                    CardKt.FilledTonalButton(this.onSecondaryClick, SizeKt.fillMaxWidth(companion, 1.0F), false, secondaryShape, null, null, null, null, secondaryContent, gapComposer, 805306416, 500);
                    Modifier dismissModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                    ComposableLambdaImpl dismissContent = AddItemSheetKt._lambda$_1094157432;
                    CardKt.TextButton(this.onDismissClick, dismissModifier, false, null, null, null, dismissContent, gapComposer, 805306416, 508);
                    // end(true) must follow the last child; without it, anything the caller emits
                    // afterwards would land inside this column.
                    gapComposer.end(true);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Passing only bit 0 forces JunePlusSaveDialog to run again whatever changed, and
                // the incoming Integer is null-checked but otherwise ignored.
                int updateChangedFlags = Updater.updateChangedFlags(1);
                Function0 function0 = this.onPrimaryClick;
                Function0 function02 = this.onSecondaryClick;
                Function0 function03 = this.onDismissClick;
                AddItemSheetKt.JunePlusSaveDialog(function0, function02, function03, composer2, updateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
