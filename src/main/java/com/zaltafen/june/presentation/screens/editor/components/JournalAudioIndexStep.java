/*
 * Packages a zero-argument callback that writes a neighbour of a captured integer into a
 * MutableIntState: classId 0 stores value minus 1, and any other classId stores value plus 1.
 */
package com.zaltafen.june.presentation.screens.editor.components;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class JournalAudioIndexStep implements Function0 {
    public final int classId;
    public final MutableIntState state;
    public final int value;

    public JournalAudioIndexStep(int value, MutableIntState state, int classId) {
        this.classId = classId;
        this.value = value;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                // The base is the captured value, not the state's current value, so invoking this
                // twice with value 3 stores 2 both times, never 1.
                this.state.setIntValue(this.value - 1);
                return Unit.INSTANCE;
            default:
                this.state.setIntValue(this.value + 1);
                return Unit.INSTANCE;
        }
    }
}
