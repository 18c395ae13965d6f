/*
 * A two-argument function object that Compose calls with a Composer and an integer to draw one
 * piece of a journal card for the captured journal and modifier. classId routes the call to either
 * the metadata badges or the options header in JournalCardKt, and the result is always Unit.
 */
package com.zaltafen.june.presentation.components.journal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.zaltafen.june.core.domain.model.Journal;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JournalBadgesLambda implements Function2 {
    /**
     * 0 draws JournalMetadataBadges; any other value draws JournalOptionsHeader.
     */
    public final int classId;
    public final Journal journal;
    public final Modifier modifier;

    public JournalBadgesLambda(Journal journal, Modifier modifier, int changed, int classId) {
        this.classId = classId;
        this.journal = journal;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // The incoming integer is only unboxed; the flags passed on are derived from the
                // constant 1 on each call.
                int updateChangedFlags = Updater.updateChangedFlags(1);
                JournalCardKt.JournalMetadataBadges(this.journal, this.modifier, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int updateChangedFlags2 = Updater.updateChangedFlags(1);
                JournalCardKt.JournalOptionsHeader(this.journal, this.modifier, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
