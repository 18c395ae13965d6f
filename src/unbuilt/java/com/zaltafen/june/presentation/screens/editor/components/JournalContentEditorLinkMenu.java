/*
 * Adapts a six-argument Compose lambda that shows the link menu for a MarkupStyleRange at an
 * Offset and forwards the call to EditorToolbarKt.JuneLinkMenu_EPk0efs. It null-checks the range
 * and both callbacks, then builds dirty flags for each argument. It either runs the menu or skips
 * the group when nothing needs redrawing.
 */
package com.zaltafen.june.presentation.screens.editor.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.ui.geometry.Offset;

import com.zaltafen.hyphen.model.MarkupStyleRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function6;

public final class JournalContentEditorLinkMenu implements Function6 {
    @Override
    public final Object invoke(Object rangeArg, Object offsetArg, Object dismissArg, Object confirmArg, Object composerArg, Object changedArg) {
        MarkupStyleRange range = (MarkupStyleRange) rangeArg;
        Offset offset = (Offset) offsetArg;
        Function0 onDismiss = (Function0) dismissArg;
        Function1 onConfirm = (Function1) confirmArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Integer) changedArg).intValue();
        range.getClass();
        onDismiss.getClass();
        onConfirm.getClass();
        // Collect which arguments changed since the last composition
        int dirty = changed;
        // An argument is checked only when its two-bit group in changed (6, 48, 384 or 3072) is
        // zero. The higher bit is set if the argument changed and the lower bit if it did not. For
        // the range, bit 8 chooses the identity test changedInstance over the equality test
        // changed.
        if ((changed & 6) == 0) {
            dirty |= (changed & 8) == 0 ? (((GapComposer) composer).changed(range) ? 4 : 2) : (((GapComposer) composer).changedInstance(range) ? 4 : 2);
        }
        if ((changed & 48) == 0) {
            dirty |= ((GapComposer) composer).changed(offset.packedValue) ? 32 : 16;
        }
        if ((changed & 384) == 0) {
            dirty |= ((GapComposer) composer).changedInstance(onDismiss) ? 256 : 128;
        }
        if ((changed & 3072) == 0) {
            dirty |= ((GapComposer) composer).changedInstance(onConfirm) ? 2048 : 1024;
        }
        GapComposer gapComposer = (GapComposer) composer;
        // 9363 selects bit 0 plus the lower "unchanged" bit of each group, so a result of 9362
        // means everything reported unchanged and nothing forced.
        if (gapComposer.shouldExecute((dirty & 9363) != 9362, dirty & 1)) {
            OpaqueKey invocation = ComposerKt.invocation;
            EditorToolbarKt.JuneLinkMenu_EPk0efs(range, offset.packedValue, onDismiss, onConfirm, gapComposer, dirty & 7168 | (dirty & 14 | 8 | dirty & 112 | dirty & 896));
        } else {
            gapComposer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
