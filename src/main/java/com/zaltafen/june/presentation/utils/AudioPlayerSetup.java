/*
 * Kotlin Function1 with three behaviours selected by classId. 0, and any value other than 1,
 * ignore the argument and return an AudioPlayerDisposable (variant 0 or 1) that releases the
 * player. 1 is a view factory: it takes a Context, inflates a PlayerView and binds the player to
 * it.
 */
package com.zaltafen.june.presentation.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;

import com.zaltafen.june.R;

import kotlin.jvm.functions.Function1;

public final class AudioPlayerSetup implements Function1 {
    public final int classId;
    public final ExoPlayer player;

    public AudioPlayerSetup(ExoPlayer exoPlayer, int i) {
        this.classId = i;
        this.player = exoPlayer;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                return new AudioPlayerDisposable(this.player, 0);
            case 1:
                Context context = (Context) obj;
                // With a null parent and attachToRoot false, inflate returns the layout's root
                // view. The cast throws ClassCastException unless that root is a PlayerView.
                View view = LayoutInflater.from(context).inflate(R.layout.custom_player_view, null, false);
                PlayerView playerView = (PlayerView) view;
                // Binds the player to the view. Releasing the player is left to the disposable
                // branches.
                playerView.setPlayer(this.player);
                return playerView;
            default:
                return new AudioPlayerDisposable(this.player, 1);
        }
    }
}
