package com.galtero.app.android.media;

import android.content.Context;

import androidx.lifecycle.j_2;
import androidx.lifecycle.p;

import com.google.android.exoplayer2.m0;
import com.google.android.exoplayer2.t0;

/**
 * Plays audio items one at a time, queuing the rest while something plays. Everything depends on
 * holding audio focus.
 */
public final class QueueAudioPlayer extends com.galtero.app.android.media.SimpleAudioPlayer {
    /**
     * ArrayDeque rejects null, so enqueueing a null item while playing throws
     * NullPointerException.
     */
    private final java.util.ArrayDeque<java.lang.Object> audioQueue = new java.util.ArrayDeque<>();
    private final AudioFocusManager.FocusManagerListener focusListener = new AudioFocusManager.FocusManagerListener() {
        @Override
        public void onFocusLost() {
            QueueAudioPlayer.this.hasAudioFocus = false;
            QueueAudioPlayer.this.clearQueue();
        }

        // A transient loss also stops playback, empties the queue and gives up focus.
        @Override
        public boolean onTransientFocusLoss() {
            QueueAudioPlayer.this.clearQueue();
            return true;
        }

        @Override
        public void onFocusGained() {
        }
    };
    private boolean hasAudioFocus;
    private final m0.a playerListener = new m0.a() {
        @Override
        public void a(boolean playWhenReady, int playbackState) {
            m0.a.super.a(playWhenReady, playbackState);
            // on state 4 play the next queued item, or stop and give up focus
            if (playbackState == 4) {
                if (!QueueAudioPlayer.this.audioQueue.isEmpty()) {
                    // FIFO: items play in the order they were enqueued.
                    Object next = QueueAudioPlayer.this.audioQueue.poll();
                    QueueAudioPlayer.this.playAudioItem(next);
                } else {
                    QueueAudioPlayer.this.releaseFocus();
                    t0 player = QueueAudioPlayer.this.getPlayer();
                    if (player != null) {
                        player.c(false);
                    }
                }
            }
        }
    };

    /**
     * Stops playback, drops every pending item and gives up focus. Calling it when already idle is
     * harmless.
     */
    public final void clearQueue() {
        t0 player = getPlayer();
        if (player != null) {
            player.c(false);
        }
        this.audioQueue.clear();
        releaseFocus();
    }

    public QueueAudioPlayer(Context context, j_2 lifecycle) {
        super(context, lifecycle);
    }

    /**
     * f attaches the listener that advances the queue, and d clears the queue and detaches it.
     */
    @Override
    public void f(p owner) {
        super.f(owner);
        t0 player = getPlayer();
        if (player != null) {
            player.a(this.playerListener);
        }
    }

    @Override
    public void d(p owner) {
        super.d(owner);
        clearQueue();
        t0 player = getPlayer();
        if (player != null) {
            player.b(this.playerListener);
        }
    }

    public final void enqueue(Object audioItem) {
        // Without focus the item is dropped silently, not queued.
        if (!this.hasAudioFocus) {
            this.hasAudioFocus = AudioFocusManager.instance.requestFocus(3, 1, this.focusListener);
        }
        if (this.hasAudioFocus) {
            if (!isPlaying()) {
                playAudioItem(audioItem);
            } else {
                this.audioQueue.add(audioItem);
            }
        }
    }

    /**
     * Can be called repeatedly. abandonFocus runs only while focus is recorded as held.
     */
    private final void releaseFocus() {
        if (this.hasAudioFocus) {
            this.hasAudioFocus = false;
            AudioFocusManager.instance.abandonFocus();
        }
    }
}
