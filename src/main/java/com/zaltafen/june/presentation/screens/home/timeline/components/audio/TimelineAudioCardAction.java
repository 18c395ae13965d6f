/*
 * No-argument callback that passes a day audio entry's audio and its journal's id to a
 * two-argument action, then returns Unit.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.audio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class TimelineAudioCardAction implements Function0<Unit> {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Function2 action;
    public final /* synthetic */ DayAudioEntry entry;

    public TimelineAudioCardAction(Function2 action, DayAudioEntry entry, int i) {
        this.classId = i;
        this.action = action;
        this.entry = entry;
    }

    public final Unit invoke() {
        // Both branches make the same call, so the outcome does not depend on classId.
        switch (this.classId) {
            case 0:
                // Audio and journal id are read from the entry when the callback is invoked, not
                // when it is built.
                this.action.invoke(this.entry.getAudio(), this.entry.getJournal().getId());
                break;
            default:
                this.action.invoke(this.entry.getAudio(), this.entry.getJournal().getId());
                break;
        }
        return Unit.INSTANCE;
    }
}
