/*
 * Implements three Kotlin two-argument functions behind one class, picked by the classId that each
 * constructor sets. Branch 0 is a Compose body that lays out a tag info row: a 40dp shaped surface
 * holding the icon, then a weighted column with an optional label and a bold title on one line,
 * above a smaller description. Branch 1 calls AddItemSheetKt.TagInfoRow_wBJOh4Y again with the
 * same captured values, so the composer can restart that row. Branch 2 is a horizontal drag
 * handler. It maps the finger's x position to a start time for a span, plays a haptic tick at
 * spaced steps and passes each position to onSeek.
 */
package com.zaltafen.june.presentation.screens.editor.components.dialogs;

import androidx.compose.foundation.layout.Arrangement$SpacedAligned;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.LayoutWeightElement;
import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.text.AndroidCursorHandle_androidKt$$ExternalSyntheticLambda1;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.MaterialShapes;
import androidx.compose.material3.MaterialShapesKt$toShape$1$1;
import androidx.compose.material3.MaterialTheme$Values;
import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.material3.SurfaceKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.ParcelableSnapshotMutableLongState;
import androidx.compose.runtime.StaticProvidableCompositionLocal;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.Expect_jvmKt;
import androidx.compose.runtime.internal.PersistentCompositionLocalHashMap;
import androidx.compose.ui.AbsoluteAlignment;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Alignment$Companion;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier$Companion;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import androidx.compose.ui.hapticfeedback.PlatformHapticFeedback;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputScope;
import androidx.compose.ui.input.pointer.SuspendingPointerInputModifierNodeImpl;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.ComposeUiNode$Companion;
import androidx.compose.ui.node.ComposeUiNode$Companion$SetModifier$1;
import androidx.compose.ui.node.LayoutNode$Companion$Constructor$1;
import androidx.compose.ui.node.OwnerSnapshotObserver$onCommitAffectingLayout$1;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnit;
import androidx.core.view.DifferentialMotionFlingController$$ExternalSyntheticLambda0;
import androidx.work.OperationKt$$ExternalSyntheticLambda0;

import coil.util._FileSystems;

import kotlin.Unit;
import kotlin.UnsignedKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TagInfoDialogKt$$ExternalSyntheticLambda2 implements Function2 {
    /**
     * Set only by the constructors and read once in invoke to choose the branch: 0 draws the row,
     * 1 restarts it, 2 handles a drag.
     */
    public final int classId;
    /**
     * The f$ slots mean different things per branch. For 0 and 1, f$0 is the icon surface color,
     * f$1 the icon, f$2 the content color, f$3 the description, f$4 the label and f$5 the title.
     * For 2, f$0 is the total duration, f$1 the pointer scope, f$2 the span duration, f$3 the
     * haptics, f$4 onSeek and f$5 the last haptic position.
     */
    public final long f$0;
    public final Object f$1;
    public final long f$2;
    public final Object f$3;
    public final Object f$4;
    public final Object f$5;

    /**
     * Builds the row-drawing branch. The two colors are packed longs, and label may be null so
     * that its text is skipped.
     */
    public TagInfoDialogKt$$ExternalSyntheticLambda2(long containerColor, Integer icon, long contentColor,
            String description, String label, String title) {
        this.classId = 0;
        this.f$0 = containerColor;
        this.f$1 = icon;
        this.f$2 = contentColor;
        this.f$3 = description;
        this.f$4 = label;
        this.f$5 = title;
    }

    /**
     * Builds the restart branch with the same six values as branch 0, placed in the same slots, so
     * both branches read them alike.
     */
    public TagInfoDialogKt$$ExternalSyntheticLambda2(String description, Integer icon, String label, String title,
            long containerColor, long contentColor, int changed) {
        this.classId = 1;
        this.f$3 = description;
        this.f$1 = icon;
        this.f$4 = label;
        this.f$5 = title;
        this.f$0 = containerColor;
        this.f$2 = contentColor;
    }

    /**
     * Builds the drag branch. totalDuration and spanDuration share one unit, and
     * lastHapticPosition is state that persists between drag events.
     */
    public TagInfoDialogKt$$ExternalSyntheticLambda2(PointerInputScope pointerInputScope, long totalDuration,
            long spanDuration, HapticFeedback hapticFeedback, Function1 onSeek,
            ParcelableSnapshotMutableLongState lastHapticPosition) {
        this.classId = 2;
        this.f$1 = pointerInputScope;
        this.f$0 = totalDuration;
        this.f$2 = spanDuration;
        this.f$3 = hapticFeedback;
        this.f$4 = onSeek;
        this.f$5 = lastHapticPosition;
    }

    /**
     * For branches 0 and 1, first is the Composer and second the changed-flags Integer. For branch
     * 2, first is the PointerInputChange and second a Float the code reads but does not use.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int id = this.classId;
        Unit unit = Unit.INSTANCE;
        // The object slots are read once up front. Each branch then casts them to the types that
        // its own constructor stored.
        Object captured5 = this.f$5;
        Object captured4 = this.f$4;
        Object captured3 = this.f$3;
        Object captured1 = this.f$1;
        switch (id) {
            case 0:
                {
                    Integer icon = (Integer) captured1;
                    String description = (String) captured3;
                    String label = (String) captured4;
                    String title = (String) captured5;
                    Composer composer = (Composer) first;
                    int changed = (Integer) second;
                    // The low two bits equal to 2 mean nothing relevant changed, so the body may
                    // be skipped. Bit 1 forces it to run anyway.
                    boolean shouldRun = (changed & 3) != 2;
                    int forceFlag = changed & 1;
                    GapComposer gapComposer = (GapComposer) composer;
                    // When this returns false, the whole group is skipped, keeping the nodes from
                    // the previous pass.
                    if (gapComposer.shouldExecute(forceFlag, shouldRun)) {
                        OpaqueKey opaqueKey = ComposerKt.invocation;
                        Modifier$Companion companion = Modifier.Companion_2;
                        Modifier rowModifier = OffsetKt.padding_3ABfNKs(companion, 12.0F);
                        Alignment.Companion_2.getClass();
                        // The outer row places the icon and the text column 16dp apart, aligned to
                        // the top.
                        RowMeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(new Arrangement$SpacedAligned(16.0F,
                                true, new DifferentialMotionFlingController$$ExternalSyntheticLambda0(4)),
                                Alignment$Companion.Top, gapComposer, 54);
                        // Each layout node follows the same order: capture key hash and locals,
                        // materialize the modifier, then create or reuse the node and set policy,
                        // locals, key hash and modifier on it.
                        int compoundKeyHash = Long.hashCode(gapComposer.compositeKeyHashCode);
                        PersistentCompositionLocalHashMap currentCompositionLocalScope = gapComposer.currentCompositionLocalScope();
                        Modifier materializedRow = AbsoluteAlignment.materializeModifier(gapComposer, rowModifier);
                        ComposeUiNode.Companion_2.getClass();
                        LayoutNode$Companion$Constructor$1 constructor = ComposeUiNode$Companion.Constructor;
                        gapComposer.startReusableNode();
                        // A new node is built only while the composer is inserting. On
                        // recomposition the existing node is reused and only changed values are
                        // written.
                        if (gapComposer.inserting) {
                            gapComposer.createNode(constructor);
                        } else {
                            gapComposer.useNode();
                        }
                        ComposeUiNode$Companion$SetModifier$1 setMeasurePolicy = ComposeUiNode$Companion.SetMeasurePolicy;
                        Updater.set_impl(gapComposer, rowMeasurePolicy, setMeasurePolicy);
                        ComposeUiNode$Companion$SetModifier$1 setLocals = ComposeUiNode$Companion.SetResolvedCompositionLocals;
                        Updater.set_impl(gapComposer, currentCompositionLocalScope, setLocals);
                        Integer boxedKeyHash = compoundKeyHash;
                        ComposeUiNode$Companion$SetModifier$1 setKeyHash = ComposeUiNode$Companion.SetCompositeKeyHash;
                        Updater.set_impl(gapComposer, boxedKeyHash, setKeyHash);
                        OwnerSnapshotObserver$onCommitAffectingLayout$1 deactivatedAssertion = ComposeUiNode$Companion.ApplyOnDeactivatedNodeAssertion;
                        Updater.reconcile_impl(gapComposer, deactivatedAssertion);
                        ComposeUiNode$Companion$SetModifier$1 setModifier = ComposeUiNode$Companion.SetModifier;
                        Updater.set_impl(gapComposer, materializedRow, setModifier);
                        // The icon sits in a four-sided cookie shape, 40dp square.
                        MaterialShapesKt$toShape$1$1 iconShape = CardKt.toShape(MaterialShapes.Companion.getCookie4Sided(),
                                gapComposer);
                        Modifier iconModifier = SizeKt.size_3ABfNKs(companion, 40.0F);
                        long contentColor;
                        // The icon content is remembered under a fixed key and captures both the
                        // icon and the content color. contentColor is also kept for the label text
                        // further down.
                        ComposableLambdaImpl iconContent = Expect_jvmKt.rememberComposableLambda(873139689,
                                new AndroidCursorHandle_androidKt$$ExternalSyntheticLambda1(icon, contentColor = this.f$2),
                                gapComposer);
                        // f$0 fills the surface as its container color. The zero arguments leave
                        // tonal and shadow elevation at none.
                        SurfaceKt.Surface_T9BRK9s(iconModifier, iconShape, this.f$0, 0L, 0.0F, 0.0F, iconContent,
                                gapComposer, 12582918, 120);
                        Arrangement$SpacedAligned verticalArrangement = new Arrangement$SpacedAligned(2.0F, true,
                                new DifferentialMotionFlingController$$ExternalSyntheticLambda0(4));
                        // Weight 1 with fill lets the text column take all width left over after
                        // the icon and spacing.
                        LayoutWeightElement weightElement = new LayoutWeightElement(1.0F, true);
                        // The column stacks the title line and the description 2dp apart, aligned
                        // to the start edge.
                        ColumnMeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement,
                                Alignment$Companion.Start, gapComposer, 6);
                        int compoundKeyHash2 = Long.hashCode(gapComposer.compositeKeyHashCode);
                        PersistentCompositionLocalHashMap currentCompositionLocalScope2 = gapComposer.currentCompositionLocalScope();
                        Modifier materializedColumn = AbsoluteAlignment.materializeModifier(gapComposer, weightElement);
                        gapComposer.startReusableNode();
                        if (gapComposer.inserting) {
                            gapComposer.createNode(constructor);
                        } else {
                            gapComposer.useNode();
                        }
                        Updater.set_impl(gapComposer, columnMeasurePolicy, setMeasurePolicy);
                        Updater.set_impl(gapComposer, currentCompositionLocalScope2, setLocals);
                        OperationKt$$ExternalSyntheticLambda0.m(compoundKeyHash2, gapComposer, setKeyHash, gapComposer,
                                deactivatedAssertion);
                        Updater.set_impl(gapComposer, materializedColumn, setModifier);
                        // The title line is a row centered vertically, so a label and a title of
                        // different heights line up on their middles.
                        RowMeasurePolicy rowMeasurePolicy2 = RowKt.rowMeasurePolicy(OffsetKt.Start,
                                Alignment$Companion.CenterVertically, gapComposer, 48);
                        int compoundKeyHash3 = Long.hashCode(gapComposer.compositeKeyHashCode);
                        PersistentCompositionLocalHashMap currentCompositionLocalScope3 = gapComposer.currentCompositionLocalScope();
                        Modifier materializedTitleRow = AbsoluteAlignment.materializeModifier(gapComposer, companion);
                        gapComposer.startReusableNode();
                        if (gapComposer.inserting) {
                            gapComposer.createNode(constructor);
                        } else {
                            gapComposer.useNode();
                        }
                        Updater.set_impl(gapComposer, rowMeasurePolicy2, setMeasurePolicy);
                        Updater.set_impl(gapComposer, currentCompositionLocalScope3, setLocals);
                        OperationKt$$ExternalSyntheticLambda0.m(compoundKeyHash3, gapComposer, setKeyHash, gapComposer,
                                deactivatedAssertion);
                        Updater.set_impl(gapComposer, materializedTitleRow, setModifier);
                        // The two branches open replace groups under different keys. Adding or
                        // removing the label is then treated as a swap of groups, not a change
                        // inside one group.
                        if (label != null) {
                            gapComposer.startReplaceGroup(1020668081);
                            TextStyle textStyle = ((MaterialTheme$Values) gapComposer.consume(MaterialThemeKt._localMaterialTheme)).typography.titleSmall;
                            FontWeight.Companion.getClass();
                            // The label is drawn bold in the content color, then a 6dp spacer
                            // separates it from the title.
                            TextKt.Text_Nvy7gAk(label, null, contentColor, 0L, null, FontWeight.Bold, null, 0L, null, 0L,
                                    0, false, 0, 0, textStyle, gapComposer, 1572864, 0, 131002);
                            OffsetKt.Spacer(gapComposer, SizeKt.width_3ABfNKs(companion, 6.0F));
                        } else {
                            gapComposer.startReplaceGroup(1016145336);
                        }
                        // Closes whichever replace group the label branch opened. Both branches
                        // must reach this line for the groups to stay balanced.
                        gapComposer.end(false);
                        StaticProvidableCompositionLocal localMaterialTheme = MaterialThemeKt._localMaterialTheme;
                        TextStyle titleStyle = ((MaterialTheme$Values) gapComposer.consume(localMaterialTheme)).typography.titleSmall;
                        FontWeight.Companion.getClass();
                        FontWeight bold = FontWeight.Bold;
                        // The title always uses the theme's onSurface color, not the captured
                        // content color.
                        TextKt.Text_Nvy7gAk(title, null,
                                ((MaterialTheme$Values) gapComposer.consume(localMaterialTheme)).colorScheme.onSurface, 0L,
                                null, bold, null, 0L, null, 0L, 0, false, 0, 0, titleStyle, gapComposer, 1572864, 0,
                                131002);
                        // Closes the title row node.
                        gapComposer.end(true);
                        TextStyle bodySmall = ((MaterialTheme$Values) gapComposer.consume(localMaterialTheme)).typography.bodySmall;
                        long onSurfaceVariant = ((MaterialTheme$Values) gapComposer.consume(localMaterialTheme)).colorScheme.onSurfaceVariant;
                        // The raw fontSize is read from the theme's bodySmall style to derive a
                        // line height. For example, 12sp gives 16.8sp.
                        long fontSize = ((MaterialTheme$Values) gapComposer.consume(localMaterialTheme)).typography.bodySmall.spanStyle.fontSize;
                        _FileSystems.checkArithmetic__R2X_6o(fontSize);
                        // line height is 1.4 times the body font size, keeping its unit type
                        TextKt.Text_Nvy7gAk(description, null, onSurfaceVariant, 0L, null, null, null, 0L, null,
                                _FileSystems.pack((float) (TextUnit.getValue_impl(fontSize) * 1.4),
                                0xff00000000L & fontSize), 0, false, 0, 0, bodySmall, gapComposer, 0, 0, 129018);
                        // The two ends close the column node, then the outer row node, in reverse
                        // of the order they were opened.
                        gapComposer.end(true);
                        gapComposer.end(true);
                    } else {
                        gapComposer.skipToGroupEnd();
                    }
                    return unit;
                }
            case 1:
                {
                    String description = (String) captured3;
                    Integer icon = (Integer) captured1;
                    String label = (String) captured4;
                    String title = (String) captured5;
                    Composer composer = (Composer) first;
                    ((Integer) second).getClass();
                    // Passing 1 through updateChangedFlags sets the force bit, so the restarted
                    // row runs its body and does not skip.
                    int changedFlags = Updater.updateChangedFlags(1);
                    AddItemSheetKt.TagInfoRow_wBJOh4Y(description, icon, label, title, this.f$0, this.f$2, composer,
                            changedFlags);
                    return unit;
                }
            default:
                {
                    PointerInputScope pointerInputScope = (PointerInputScope) captured1;
                    HapticFeedback hapticFeedback = (HapticFeedback) captured3;
                    Function1 onSeek = (Function1) captured4;
                    ParcelableSnapshotMutableLongState lastHapticPosition = (ParcelableSnapshotMutableLongState) captured5;
                    PointerInputChange pointerInputChange = (PointerInputChange) first;
                    ((Float) second).floatValue();
                    // The getClass call fails early if the change is null. consume then marks the
                    // event as handled so other pointer handlers ignore it.
                    pointerInputChange.getClass();
                    pointerInputChange.consume();
                    // The upper 32 bits of the packed bounds size hold the width in pixels.
                    float width = (int) (((SuspendingPointerInputModifierNodeImpl) pointerInputScope).boundsSize >> 32);
                    // Before layout the width can be 0, so the division below is avoided and no
                    // seek is reported.
                    if (width > 0.0F) {
                        long totalDuration = this.f$0;
                        long spanDuration = this.f$2;
                        // maxStart is the latest start that keeps the whole span inside the total.
                        // When the span is longer than the total, it is clamped to 0, so every
                        // seek lands at 0.
                        long maxStart = totalDuration - spanDuration;
                        if (maxStart < 0L) {
                            maxStart = 0L;
                        }
                        // centre the span on the touched fraction of the width
                        long coerceIn = UnsignedKt.coerceIn((long) (UnsignedKt.coerceIn(Float.intBitsToFloat((int) (pointerInputChange.position
                                >> 32)) / width, 0.0F, 1.0F) * totalDuration) - spanDuration / 2L, 0L, maxStart);
                        // A tick fires after the position moves at least 1000 from the last tick.
                        // It also fires once on reaching either end, not again while the finger
                        // stays there.
                        if (Math.abs(coerceIn - lastHapticPosition.getLongValue()) >= 1000L
                                || ((coerceIn == 0L || coerceIn == maxStart)
                                && coerceIn != lastHapticPosition.getLongValue())) {
                            HapticFeedbackType.Companion.getClass();
                            ((PlatformHapticFeedback) hapticFeedback).performHapticFeedback_CdsT49E(9);
                            // Only a tick updates the stored position, so small moves add up until
                            // they reach the 1000 threshold.
                            lastHapticPosition.setLongValue(coerceIn);
                        }
                        // onSeek receives every computed position, whether or not a tick was
                        // played.
                        onSeek.invoke(coerceIn);
                    }
                    return unit;
                }
        }
    }
}
