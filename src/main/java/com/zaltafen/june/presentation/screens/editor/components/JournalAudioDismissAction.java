/*
 * Packages a zero-argument callback that first sets a shared boolean MutableState to false and
 * then reports a JournalAudio to a one-argument handler. The classId chosen at construction
 * decides what is reported: 1 passes the audio object itself, while 0 and any other value pass
 * only its id. Because the state is written first, the flag already reads false by the time the
 * handler runs.
 */
package com.zaltafen.june.presentation.screens.editor.components;

import androidx.compose.runtime.MutableState;

import com.zaltafen.june.core.domain.model.JournalAudio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class JournalAudioDismissAction implements Function0 {
    public final int classId;
    public final JournalAudio audio;
    public final Function1 onAction;
    public final MutableState visibleState;

    public JournalAudioDismissAction(Function1 onAction, JournalAudio audio, MutableState visibleState, int classId) {
        this.classId = classId;
        this.onAction = onAction;
        this.audio = audio;
        this.visibleState = visibleState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Nothing limits classId, so any value other than 0 or 1 takes the default branch, which
        // does the same as 0.
        switch (this.classId) {
            case 0:
                Function1 function1 = this.onAction;
                JournalAudio journalAudio = this.audio;
                MutableState mutableState = this.visibleState;
                Boolean bool = Boolean.FALSE;
                mutableState.setValue(bool);
                function1.invoke(journalAudio.getId());
                return Unit.INSTANCE;
            case 1:
                Function1 function12 = this.onAction;
                JournalAudio journalAudio2 = this.audio;
                MutableState mutableState2 = this.visibleState;
                Boolean bool2 = Boolean.FALSE;
                mutableState2.setValue(bool2);
                function12.invoke(journalAudio2);
                return Unit.INSTANCE;
            default:
                Function1 function13 = this.onAction;
                JournalAudio journalAudio3 = this.audio;
                MutableState mutableState3 = this.visibleState;
                Boolean bool3 = Boolean.FALSE;
                mutableState3.setValue(bool3);
                function13.invoke(journalAudio3.getId());
                return Unit.INSTANCE;
        }
    }
}
