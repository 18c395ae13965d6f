/*
 * Media3 Player.Listener that copies ExoPlayer events into Compose state: playing flag, loading
 * flag, total duration, slider fraction and current position. Composables reading these states
 * recompose when the player changes. When playback ends, the listener also moves the player back
 * to the start and leaves it paused.
 */
package com.zaltafen.june.presentation.utils;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlayer;

public final class AudioPlayerListener implements Player.Listener {
    public final ExoPlayer $exoPlayer;
    public final MutableState $isLoading$delegate;
    public final MutableState $isPlaying$delegate;
    public final MutableFloatState $sliderValue$delegate;
    public final MutableLongState $totalDurationMs$delegate;
    public final MutableLongState $currentPositionMs$delegate;

    /**
     * The parameter order differs from the field order. Both long states share one type, so
     * swapping the total-duration and current-position arguments compiles and silently mixes their
     * roles.
     */
    public AudioPlayerListener(MutableState mutableState, ExoPlayer exoPlayer, MutableState mutableState2, MutableLongState parcelableSnapshotMutableLongState, MutableFloatState parcelableSnapshotMutableFloatState, MutableLongState parcelableSnapshotMutableLongState2) {
        this.$isPlaying$delegate = mutableState;
        this.$exoPlayer = exoPlayer;
        this.$isLoading$delegate = mutableState2;
        this.$totalDurationMs$delegate = parcelableSnapshotMutableLongState;
        this.$sliderValue$delegate = parcelableSnapshotMutableFloatState;
        this.$currentPositionMs$delegate = parcelableSnapshotMutableLongState2;
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onIsPlayingChanged(boolean isPlaying) {
        // Follows the player's own isPlaying, so pauses from any source reach the UI, including
        // the lifecycle observer and end of playback.
        this.$isPlaying$delegate.setValue(Boolean.valueOf(isPlaying));
    }

    @Override // androidx.media3.common.Player.Listener
    public final void onPlaybackStateChanged(int playbackState) {
        // Every state other than buffering clears the loading flag.
        this.$isLoading$delegate.setValue(Boolean.valueOf(playbackState == Player.STATE_BUFFERING));
        ExoPlayer exoPlayer = this.$exoPlayer;
        // Ready records the duration and ended resets the UI. Any other state only updates loading.
        if (playbackState != Player.STATE_READY) {
            if (playbackState != Player.STATE_ENDED) {
                return;
            }
            // Playback ended: reset the UI and rewind to the start.
            this.$isPlaying$delegate.setValue(Boolean.FALSE);
            this.$sliderValue$delegate.setFloatValue(0.0f);
            this.$currentPositionMs$delegate.setLongValue(0L);
            // Seeking from the ended state makes the player buffer and become ready again. pause()
            // clears playWhenReady, so it does not replay on its own.
            exoPlayer.seekTo(0L);
            exoPlayer.pause();
            return;
        }
        // Media3 reports C.TIME_UNSET, a negative value, while the duration is unknown. The > 0
        // check keeps the previously stored total in that case.
        long duration = exoPlayer.getDuration();
        if (duration > 0) {
            this.$totalDurationMs$delegate.setLongValue(duration);
        }
    }
}
