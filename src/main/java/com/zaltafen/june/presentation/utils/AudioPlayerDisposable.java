/*
 * Compose DisposableEffect result that releases an ExoPlayer when its effect is disposed. classId
 * chooses whether a null player is tolerated.
 */
package com.zaltafen.june.presentation.utils;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.media3.exoplayer.ExoPlayer;

public final class AudioPlayerDisposable implements DisposableEffectResult {
    public final ExoPlayer $exoPlayer;
    public final int classId;

    public AudioPlayerDisposable(ExoPlayer exoPlayer, int i) {
        this.classId = i;
        this.$exoPlayer = exoPlayer;
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        // Variant 0 checks for a null player first. Any other classId calls release
        // unconditionally, so it needs a non-null player. AudioPlayerSetup builds variants 0 and
        // 1.
        switch (this.classId) {
            case 0:
                ExoPlayer exoPlayer = this.$exoPlayer;
                if (exoPlayer != null) {
                    exoPlayer.release();
                    break;
                }
                break;
            default:
                this.$exoPlayer.release();
                break;
        }
    }
}
