/*
 * Kotlin Function1 used as a DisposableEffect body. On invoke it attaches an
 * AudioPlayerPauseOnStopObserver to the owner's lifecycle and returns a result that detaches it,
 * so the observer lives only from effect start to dispose. The argument is ignored. classId is
 * passed through to the observer, where it decides whether a null player is allowed.
 */
package com.zaltafen.june.presentation.utils;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

public final class AudioPlayerLifecycleEffect implements Function1 {
    public final int classId;
    public final LifecycleOwner $lifecycleOwner;
    public final ExoPlayer $player;

    public AudioPlayerLifecycleEffect(LifecycleOwner lifecycleOwner, ExoPlayer exoPlayer, int i) {
        this.classId = i;
        this.$lifecycleOwner = lifecycleOwner;
        this.$player = exoPlayer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ExoPlayer exoPlayer = this.$player;
        LifecycleOwner lifecycleOwner = this.$lifecycleOwner;
        // Both branches do the same work. They differ only in the observer variant: 0 tolerates a
        // null player, any other value dereferences it.
        switch (this.classId) {
            case 0: {
                AudioPlayerPauseOnStopObserver observer = new AudioPlayerPauseOnStopObserver(exoPlayer, 0);
                lifecycleOwner.getLifecycle().addObserver(observer);
                // The returned result detaches the observer again when the effect is disposed.
                return (DisposableEffectResult) () -> lifecycleOwner.getLifecycle().removeObserver(observer);
            }
            default: {
                AudioPlayerPauseOnStopObserver observer = new AudioPlayerPauseOnStopObserver(exoPlayer, 1);
                lifecycleOwner.getLifecycle().addObserver(observer);
                return (DisposableEffectResult) () -> lifecycleOwner.getLifecycle().removeObserver(observer);
            }
        }
    }
}
