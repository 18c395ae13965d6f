/*
 * Adapts a captured set of player inputs into a two-argument function that Compose can call with a
 * Composer. Each invoke re-renders DockedAudioPlayer with the same audio, label, play state,
 * progress, four callbacks and modifier stored at construction.
 */
package com.zaltafen.june.presentation.screens.home.timeline.components.audio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Modifier;

import com.zaltafen.june.core.domain.model.JournalAudio;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DockedAudioPlayerInvoker implements Function2 {
    public final JournalAudio audio;
    public final String label;
    public final boolean isPlaying;
    public final float progress;
    public final Function0 onPlayPause;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Function0 onClose;
    public final Modifier modifier;

    public DockedAudioPlayerInvoker(JournalAudio audio, String label, boolean isPlaying, float progress, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Modifier modifier, int i) {
        this.audio = audio;
        this.label = label;
        this.isPlaying = isPlaying;
        this.progress = progress;
        this.onPlayPause = function0;
        this.onPrevious = function02;
        this.onNext = function03;
        this.onClose = function04;
        this.modifier = modifier;
    }

    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Changed flags come from the constant 1, not from the incoming Integer.
        int updateChangedFlags = Updater.updateChangedFlags(1);
        // Arguments keep the DockedAudioPlayer parameter order, with composer and flags last.
        TimelineAudioTabKt.DockedAudioPlayer(this.audio, this.label, this.isPlaying, this.progress, this.onPlayPause, this.onPrevious, this.onNext, this.onClose, this.modifier, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
