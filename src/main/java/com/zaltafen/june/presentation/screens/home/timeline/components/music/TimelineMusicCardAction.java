/*
 * No-argument callback that hands stored song details and the id of a stored journal to a
 * two-argument action, returning Unit.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.music;

import com.zaltafen.june.core.domain.model.Journal;
import com.zaltafen.june.core.domain.model.SongDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final /* synthetic */ class TimelineMusicCardAction implements Function0<Unit> {
    public final /* synthetic */ int classId;
    public final /* synthetic */ Function2 action;
    public final /* synthetic */ SongDetails details;
    public final /* synthetic */ Journal journal;

    public TimelineMusicCardAction(Function2 function2, SongDetails songDetails, Journal journal, int i) {
        this.classId = i;
        this.action = function2;
        this.details = songDetails;
        this.journal = journal;
    }

    public final Unit invoke() {
        // Both branches issue the identical call, so any classId value behaves the same.
        switch (this.classId) {
            case 0:
                // The journal id is fetched at invoke time, so each call forwards the id the
                // journal reports then.
                this.action.invoke(this.details, this.journal.getId());
                break;
            default:
                this.action.invoke(this.details, this.journal.getId());
                break;
        }
        return Unit.INSTANCE;
    }
}
