/*
 * Composable content, run in a RowScope, that shows the font-selection confirm button when
 * showButton is true and an empty group otherwise. The button's click handler is a
 * FontSelectionConfirmAction kept in the composer's remembered slot. It is rebuilt only when
 * requiresPlus, hasPlus, the sheet controller or onConfirm changes. The button label comes from an
 * EditorTopAppBarContent lambda given the same Plus flags, so the label and the click gating
 * follow the same inputs.
 */
package com.zaltafen.june.presentation.screens.settings.screens;

import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.internal.Expect_jvmKt;

import com.zaltafen.june.presentation.plus.PlusSheetController;
import com.zaltafen.june.presentation.screens.editor.components.EditorTopAppBarContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class FontSelectionButtonContent implements Function3 {
    public final boolean showButton;
    public final boolean requiresPlus;
    public final boolean hasPlus;
    public final PlusSheetController plusSheetController;
    public final Function0 onConfirm;

    public FontSelectionButtonContent(boolean showButton, boolean requiresPlus, boolean hasPlus, PlusSheetController plusSheetController, Function0 onConfirm) {
        this.showButton = showButton;
        this.requiresPlus = requiresPlus;
        this.hasPlus = hasPlus;
        this.plusSheetController = plusSheetController;
        this.onConfirm = onConfirm;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object p1, Object p2, Object p3) {
        RowScope AnimatedVisibility = (RowScope) p1;
        Composer composer = (Composer) p2;
        int intValue = ((Integer) p3).intValue();
        // getClass() only null-checks the row scope; the scope is not otherwise used.
        AnimatedVisibility.getClass();
        GapComposer gapComposer = (GapComposer) composer;
        // The body runs unless the changed mask masked with 17 equals 16 and the composer permits
        // skipping. In that case skipToGroupEnd keeps the earlier output.
        if (gapComposer.shouldExecute(intValue & 1, (intValue & 17) != 16)) {
            OpaqueKey opaqueKey = ComposerKt.invocation;
            if (this.showButton) {
                // Each branch opens a replace group with its own key, so the shown and hidden
                // states occupy distinct groups. The single end(false) below closes whichever one
                // was opened.
                gapComposer.startReplaceGroup(1166798016);
                Function0 onConfirm = this.onConfirm;
                // The non-short-circuit | makes every changed() call run, so each of the four
                // inputs is recorded in the composer on every pass.
                boolean changed = gapComposer.changed(this.requiresPlus) | gapComposer.changed(this.hasPlus) | gapComposer.changed(this.plusSheetController) | gapComposer.changed(onConfirm);
                PlusSheetController plusSheetController = this.plusSheetController;
                Object rememberedValue = gapComposer.rememberedValue();
                // Empty marks a slot that was never written, so the action is also created on the
                // first composition, not only on later changes.
                if (changed || rememberedValue == Composer$Companion.Empty) {
                    rememberedValue = new FontSelectionConfirmAction(this.requiresPlus, this.hasPlus, plusSheetController, onConfirm);
                    gapComposer.updateRememberedValue(rememberedValue);
                }
                // Content padding is 16 on the left and right and 0 vertically. The label lambda
                // is remembered under a fixed key so it is reused across recompositions.
                CardKt.Button((Function0) rememberedValue, null, false, null, null, null, null, new PaddingValuesImpl(16.0f, 0.0f, 16.0f, 0.0f), null, Expect_jvmKt.rememberComposableLambda(779200589, new EditorTopAppBarContent(1, this.requiresPlus, this.hasPlus), gapComposer), gapComposer, 817889280, 382);
            } else {
                gapComposer.startReplaceGroup(1163275424);
            }
            // Shared close for both replace groups; it must stay outside the if/else or one branch
            // would leave its group open.
            gapComposer.end(false);
        } else {
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
