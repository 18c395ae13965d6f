/*
 * A two-argument function object that Compose calls with a Composer and an integer to draw one
 * journal card action button. The captured enabled flag, click callback, modifier and interaction
 * source are passed unchanged to JournalCardKt, and classId picks which button function receives
 * them. Each call returns Unit.
 */
package com.zaltafen.june.presentation.components.journal;

import androidx.compose.foundation.interaction.MutableInteractionSourceImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class JournalActionButtonsLambda implements Function2 {
    /**
     * Picks the branch in invoke: 0 draws the delete button; every other value draws the lock
     * button.
     */
    public final int classId;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final MutableInteractionSourceImpl interactionSource;

    public JournalActionButtonsLambda(boolean enabled, Function0 onClick, Modifier modifier, MutableInteractionSourceImpl interactionSource, int changed, int classId) {
        this.classId = classId;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.interactionSource = interactionSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming integer is unboxed but not used; the changed flags handed on are
                // computed from the constant 1 on every call.
                int updateChangedFlags = Updater.updateChangedFlags(1);
                JournalCardKt.JournalDeleteActionButton(this.enabled, this.onClick, this.modifier, this.interactionSource, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = Updater.updateChangedFlags(1);
                JournalCardKt.JournalLockActionButton(this.enabled, this.onClick, this.modifier, this.interactionSource, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
