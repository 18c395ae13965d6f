/*
 * Kotlin Function0 handlers for an audio player, with the behaviour chosen by which constructor
 * built the object. Variant 0 toggles between play and pause based on the Compose isPlaying state,
 * re-preparing and rewinding before it plays. Variant 1 seeks to the position held in the long
 * state and clears the playing flag.
 */
package com.zaltafen.june.presentation.utils;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableLongState;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AudioPlayerPlayPauseAction implements Function0 {
    public final MutableLongState $currentPositionMs$delegate;
    public final ExoPlayer $exoPlayer;
    public final MutableState $isPlaying$delegate;
    public final int classId;

    /**
     * Builds variant 1. The two constructors differ only in the order of the long-state and
     * boolean-state parameters, so swapping those arguments switches the behaviour.
     */
    public AudioPlayerPlayPauseAction(ExoPlayer exoPlayer, MutableLongState parcelableSnapshotMutableLongState, MutableState mutableState) {
        this.classId = 1;
        this.$exoPlayer = exoPlayer;
        this.$currentPositionMs$delegate = parcelableSnapshotMutableLongState;
        this.$isPlaying$delegate = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ExoPlayer exoPlayer = this.$exoPlayer;
        MutableLongState parcelableSnapshotMutableLongState = this.$currentPositionMs$delegate;
        MutableState mutableState = this.$isPlaying$delegate;
        switch (this.classId) {
            case 0:
                // Decides from the UI state, not from exoPlayer.isPlaying. With a null player,
                // variant 0 does nothing in either branch.
                if (((Boolean) mutableState.getValue()).booleanValue()) {
                    if (exoPlayer != null) {
                        exoPlayer.pause();
                    }
                } else {
                    if (exoPlayer == null) {
                        return unit;
                    }
                    // Re-preparing after an error or from idle gives play() media to start.
                    if (exoPlayer.getPlayerError() != null || exoPlayer.getPlaybackState() == Player.STATE_IDLE) {
                        exoPlayer.prepare();
                    }
                    // Rewind to the start before replaying a finished track.
                    if (exoPlayer.getPlaybackState() == Player.STATE_ENDED || (parcelableSnapshotMutableLongState.getLongValue() > 0 && exoPlayer.getCurrentPosition() >= parcelableSnapshotMutableLongState.getLongValue())) {
                        // Here the state holds the total duration (AudioPlayer passes it); an
                        // unknown duration of 0 disables the second check. Example: a 30000 ms
                        // track with the player at 30000 or more rewinds to 0.
                        exoPlayer.seekTo(0L);
                    }
                    // play() sets playWhenReady, so playback starts once the player is ready. This
                    // handler never sets isPlaying itself.
                    exoPlayer.play();
                }
                return unit;
            default:
                if (exoPlayer != null) {
                    // Seeks to the stored value as given. The playing flag is cleared directly,
                    // without calling pause on the player.
                    long longValue = parcelableSnapshotMutableLongState.getLongValue();
                    exoPlayer.seekTo(longValue);
                }
                mutableState.setValue(Boolean.FALSE);
                return unit;
        }
    }

    /**
     * Builds variant 0, the play/pause toggle.
     */
    public AudioPlayerPlayPauseAction(ExoPlayer exoPlayer, MutableState mutableState, MutableLongState parcelableSnapshotMutableLongState) {
        this.classId = 0;
        this.$exoPlayer = exoPlayer;
        this.$isPlaying$delegate = mutableState;
        this.$currentPositionMs$delegate = parcelableSnapshotMutableLongState;
    }
}
