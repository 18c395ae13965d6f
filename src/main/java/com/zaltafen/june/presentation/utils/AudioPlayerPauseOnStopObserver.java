/*
 * Lifecycle observer that pauses an ExoPlayer when its owner gets ON_PAUSE. classId 0 allows a
 * null player; any other value requires one.
 */
package com.zaltafen.june.presentation.utils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

public final class AudioPlayerPauseOnStopObserver implements LifecycleEventObserver {
    public final int classId;
    public final ExoPlayer $player;

    public AudioPlayerPauseOnStopObserver(ExoPlayer exoPlayer, int i) {
        this.classId = i;
        this.$player = exoPlayer;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        switch (this.classId) {
            case 0:
                // Only ON_PAUSE acts. ON_STOP and ON_DESTROY pass through unhandled, and nothing
                // restarts playback on ON_RESUME.
                if (event == Lifecycle.Event.ON_PAUSE) {
                    ExoPlayer exoPlayer = this.$player;
                    if (exoPlayer != null) {
                        exoPlayer.pause();
                    }
                    break;
                }
                break;
            default:
                if (event == Lifecycle.Event.ON_PAUSE) {
                    this.$player.pause();
                    break;
                }
                break;
        }
    }
}
