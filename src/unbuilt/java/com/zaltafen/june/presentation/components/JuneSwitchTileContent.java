/*
 * Draws a checked-state control in one of two forms, chosen by $r8$classId, which each constructor
 * fixes. When invoked with a Composer and a changed mask, it either draws or skips to the group
 * end. Id 0 passes the checked value, callback and enabled flag straight to SwitchKt.Switch, while
 * id 1 wraps the callback in a remembered click handler for CardKt.IconButton, whose content
 * depends on checked. Both paths return Unit.
 */
package com.zaltafen.june.presentation.components;

import androidx.compose.foundation.selection.ToggleableNode$$ExternalSyntheticLambda1;
import androidx.compose.material3.CardKt;
import androidx.compose.material3.SwitchKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Composer$Companion;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.GapComposer;
import androidx.compose.runtime.OpaqueKey;
import androidx.compose.runtime.internal.Expect_jvmKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class JuneSwitchTileContent
implements Function2 {
    /**
     * Selects the branch in invoke and is set only by the constructors, to 0 or 1.
     */
    public final int $r8$classId;
    public final Function1 $onCheckedChange;
    public final boolean $checked;
    public final boolean $enabled;

    public JuneSwitchTileContent(boolean checked, Function1 onCheckedChange, boolean enabled) {
        this.$r8$classId = 0;
        this.$checked = checked;
        this.$onCheckedChange = onCheckedChange;
        this.$enabled = enabled;
    }

    /**
     * Takes the same three values as the other constructor, with the callback first; this argument
     * order is what selects id 1.
     */
    public JuneSwitchTileContent(Function1 onCheckedChange, boolean checked, boolean enabled) {
        this.$r8$classId = 1;
        this.$onCheckedChange = onCheckedChange;
        this.$checked = checked;
        this.$enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Unit unit = Unit.INSTANCE;
        Composer composer = (Composer) composerObject;
        int changed = (Integer) changedObject;
        // Class id 0 draws the switch, class id 1 the icon toggle button
        switch (this.$r8$classId) {
            case 0: {
                // For example, changed 2 has low bits 2, so shouldCompose is false, while values
                // 0, 1 and 3 make it true. That result and bit 0 decide between drawing and
                // skipToGroupEnd.
                boolean shouldCompose = (changed & 3) != 2;
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(changed & 1, shouldCompose)) {
                    OpaqueKey invocation = ComposerKt.invocation;
                    SwitchKt.Switch(this.$checked, this.$onCheckedChange, null, null, this.$enabled, null, gapComposer, 0, 108);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            }
            default: {
                boolean shouldCompose = (changed & 3) != 2;
                GapComposer gapComposer = (GapComposer) composer;
                if (gapComposer.shouldExecute(changed & 1, shouldCompose)) {
                    OpaqueKey invocation = ComposerKt.invocation;
                    Function1 onCheckedChange = this.$onCheckedChange;
                    boolean callbackChanged = gapComposer.changed(onCheckedChange);
                    boolean checked = this.$checked;
                    // Bitwise | keeps both changed calls running on every pass instead of stopping
                    // once the first reports a change.
                    boolean invalid = callbackChanged | gapComposer.changed(checked);
                    Object onClick = gapComposer.rememberedValue();
                    // Remembered click handler, recreated when the callback or the state changes
                    if (invalid || onClick == Composer$Companion.Empty) {
                        onClick = new ToggleableNode$$ExternalSyntheticLambda1(5, onCheckedChange, checked);
                        gapComposer.updateRememberedValue(onClick);
                    }
                    // The icon content is a remembered composable lambda under a fixed key, built
                    // from the current checked value; $enabled goes last.
                    CardKt.IconButton(1572864, 58, null, gapComposer, null, null, (Function0) onClick,
                            Expect_jvmKt.rememberComposableLambda(-1879470694,
                            new JuneMapKt$$ExternalSyntheticLambda0(checked, 18), gapComposer), this.$enabled);
                } else {
                    gapComposer.skipToGroupEnd();
                }
                return unit;
            }
        }
    }
}
