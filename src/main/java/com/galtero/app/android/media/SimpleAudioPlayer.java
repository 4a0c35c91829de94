package com.galtero.app.android.media;

import android.content.Context;
import android.net.Uri;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.ByteArrayDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.galtero.app.android.application.MkApplication;

import java.lang.ref.WeakReference;

/**
 * A simple audio player that plays audio items while its lifecycle is at least started.
 */
public class SimpleAudioPlayer implements DefaultLifecycleObserver {
    private final Lifecycle lifecycle;

    private SimpleExoPlayer player;
    private WeakReference<Context> contextRef;
    private DefaultDataSourceFactory dataSourceFactory;

    /**
     * Only a weak reference to the context is kept; onStart creates the player from it only while that
     * context is still reachable.
     */
    public SimpleAudioPlayer(final Context context, final Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        this.dataSourceFactory = new DefaultDataSourceFactory(context, MkApplication.appName);
        this.contextRef = new WeakReference<>(context);
    }

    protected final SimpleExoPlayer getPlayer() {
        return player;
    }

    public final boolean isPlaying() {
        return (player != null && player.getPlaybackState() == Player.STATE_READY) &&
                (player != null && player.getPlayWhenReady());
    }

    /**
     * Does nothing unless the lifecycle is at least STARTED, so calls made while stopped are
     * dropped, not queued. A String is parsed as a URI and a byte[] is played from memory. Any
     * other type, including null, throws IllegalStateException.
     */
    public void playAudioItem(final Object audioItem) {
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            ProgressiveMediaSource audioMediaSource;
            if (audioItem instanceof String) {
                audioMediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.parse((String)audioItem));
            } else {
                if (!(audioItem instanceof byte[])) {
                    throw new IllegalStateException("Unsupported audio item");
                }
                ProgressiveMediaSource.Factory factory = new ProgressiveMediaSource.Factory(new DataSource.Factory() {
                    @Override
                    public final ByteArrayDataSource createDataSource() {
                        return new ByteArrayDataSource((byte[])audioItem);
                    }
                });
                audioMediaSource = factory.createMediaSource(Uri.EMPTY);
            }
            // The player is null until onStart runs with a live context and again after onStop, so in that
            // window the source is built and then discarded.
            if (player != null) {
                player.prepare(audioMediaSource);
            }
            if (player != null) {
                player.setPlayWhenReady(true);
            }
        }
    }

    @Override
    public void onStart(final LifecycleOwner owner) {
        if (contextRef != null) {
            Context context = contextRef.get();
            if (context != null) {
                player = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector()).build();
            }
        }
    }

    @Override
    public void onStop(final LifecycleOwner owner) {
        if (player != null) {
            player.stop();
        }

        if (player != null) {
            player.release();
        }

        // Cleared so that playAudioItem skips playback until onStart creates a new player.
        player = null;
    }

    @Override
    public void onDestroy(final LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);

        // After this, onStart finds no context and can no longer create a player.
        dataSourceFactory = null;
        if (contextRef != null) {
            contextRef.clear();
        }

        contextRef = null;
    }
}
