/*
 * Kotlin Function0 skip handlers: classId 0 jumps back 5 s and any other value jumps forward 10 s.
 * Each seeks the ExoPlayer and writes the new position into a long state. When a positive total is
 * known, it sets the slider to position/total clamped to [0, 1]. The two long constructor
 * arguments swap roles between the variants.
 */
package com.zaltafen.june.presentation.utils;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableLongState;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.Unit;
import kotlin.ranges.RangesKt;
import kotlin.jvm.functions.Function0;

public final class AudioPlayerSeekAction implements Function0 {
    public final MutableLongState $currentPositionMs$delegate;
    public final ExoPlayer $exoPlayer;
    public final MutableFloatState $sliderValue$delegate;
    public final MutableLongState $totalDurationMs$delegate;
    public final int classId;

    /**
     * Variant 0 writes the new position to the second argument and divides by the third. The
     * forward variant caps at and divides by the second argument, and writes the new position to
     * the third.
     */
    public AudioPlayerSeekAction(ExoPlayer exoPlayer, MutableLongState parcelableSnapshotMutableLongState, MutableLongState parcelableSnapshotMutableLongState2, MutableFloatState parcelableSnapshotMutableFloatState, int i) {
        this.classId = i;
        this.$exoPlayer = exoPlayer;
        this.$currentPositionMs$delegate = parcelableSnapshotMutableLongState;
        this.$totalDurationMs$delegate = parcelableSnapshotMutableLongState2;
        this.$sliderValue$delegate = parcelableSnapshotMutableFloatState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        MutableFloatState parcelableSnapshotMutableFloatState = this.$sliderValue$delegate;
        MutableLongState parcelableSnapshotMutableLongState = this.$totalDurationMs$delegate;
        MutableLongState parcelableSnapshotMutableLongState2 = this.$currentPositionMs$delegate;
        ExoPlayer exoPlayer = this.$exoPlayer;
        switch (this.classId) {
            case 0:
                // Skip back 5 seconds, not before the start.
                if (exoPlayer != null) {
                    // Example: position 12000 ms with total 60000 gives a target of 7000 and a
                    // slider of about 0.117. Position 3200 gives -1800, which is clamped to 0.
                    long currentPosition = exoPlayer.getCurrentPosition() - 5000;
                    long j = currentPosition >= 0 ? currentPosition : 0L;
                    exoPlayer.seekTo(j);
                    parcelableSnapshotMutableLongState2.setLongValue(j);
                    if (parcelableSnapshotMutableLongState.getLongValue() > 0) {
                        // Float division keeps fractional progress. coerceIn guards against a
                        // position beyond the stored total.
                        parcelableSnapshotMutableFloatState.setFloatValue(RangesKt.coerceIn(((float) j) / ((float) parcelableSnapshotMutableLongState.getLongValue()), 0.0f, 1.0f));
                    }
                }
                return unit;
            default:
                // Skip forward 10 seconds, not past the end.
                if (exoPlayer != null) {
                    // Example: position 55000 with a cap of 60000 gives 65000, which is capped to
                    // 60000, so the slider becomes 1.0.
                    long currentPosition2 = exoPlayer.getCurrentPosition() + 10000;
                    long longValue = parcelableSnapshotMutableLongState2.getLongValue();
                    if (currentPosition2 <= longValue) {
                        longValue = currentPosition2;
                    }
                    exoPlayer.seekTo(longValue);
                    parcelableSnapshotMutableLongState.setLongValue(longValue);
                    if (parcelableSnapshotMutableLongState2.getLongValue() > 0) {
                        parcelableSnapshotMutableFloatState.setFloatValue(RangesKt.coerceIn(((float) longValue) / ((float) parcelableSnapshotMutableLongState2.getLongValue()), 0.0f, 1.0f));
                    }
                }
                return unit;
        }
    }
}
