/*
 * Extends SimpleAudioPlayer with a first-in first-out queue of speech items that play one after
 * another under transient, duckable audio focus. enqueue requests focus when it is not held, then
 * plays the item at once if the player is idle or holds it in the queue. The listener plays the
 * next queued item on STATE_ENDED, and once the queue is empty it releases focus and pauses.
 * Losing focus, being asked to yield, or the lifecycle stopping all pause playback, empty the
 * queue and give up focus.
 */
package com.galtero.app.android.media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class QueueAudioPlayer extends com.galtero.app.android.media.SimpleAudioPlayer {
    /**
     * Holds items that arrive while another is playing or buffering. Items are taken from the
     * head, so they play in arrival order.
     */
    private final java.util.ArrayDeque<java.lang.Object> audioQueue = new java.util.ArrayDeque<>();
    private final AudioFocusManager.FocusManagerListener focusListener = new AudioFocusManager.FocusManagerListener() {
        @Override
        public void onFocusLost() {
            // The flag is cleared first, so releaseFocus inside clearQueue does not abandon focus
            // that is already lost.
            QueueAudioPlayer.this.hasAudioFocus = false;
            QueueAudioPlayer.this.clearQueue();
        }

        // Asked to yield, it also stops playback, empties the queue and gives up focus.
        @Override
        public boolean canYieldFocus() {
            QueueAudioPlayer.this.clearQueue();
            return true;
        }

        @Override
        public void onFocusGained() {
        }
    };
    /**
     * True while focus is held. releaseFocus abandons focus only while this is set, so each grant
     * is abandoned at most once.
     */
    private boolean hasAudioFocus;
    private final Player.EventListener playerListener = new Player.EventListener() {
        @Override
        public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
            Player.EventListener.super.onPlayerStateChanged(playWhenReady, playbackState);
            // on STATE_ENDED play the next queued item, or stop and give up focus
            if (playbackState == Player.STATE_ENDED) {
                if (!QueueAudioPlayer.this.audioQueue.isEmpty()) {
                    Object next = QueueAudioPlayer.this.audioQueue.poll();
                    QueueAudioPlayer.this.playAudioItem(next);
                } else {
                    QueueAudioPlayer.this.releaseFocus();
                    SimpleExoPlayer player = QueueAudioPlayer.this.getPlayer();
                    if (player != null) {
                        player.setPlayWhenReady(false);
                    }
                }
            }
        }
    };

    /**
     * Pauses, drops pending items and gives up focus. When nothing is queued and no focus is held,
     * it only pauses.
     */
    public final void clearQueue() {
        SimpleExoPlayer player = getPlayer();
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        this.audioQueue.clear();
        releaseFocus();
    }

    public QueueAudioPlayer(Context context, Lifecycle lifecycle) {
        super(context, lifecycle);
    }

    /**
     * onStart attaches the listener that advances the queue, and onStop clears the queue and
     * detaches it.
     */
    @Override
    public void onStart(LifecycleOwner owner) {
        super.onStart(owner);
        SimpleExoPlayer player = getPlayer();
        if (player != null) {
            player.addListener(this.playerListener);
        }
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        super.onStop(owner);
        clearQueue();
        SimpleExoPlayer player = getPlayer();
        if (player != null) {
            player.removeListener(this.playerListener);
        }
    }

    public final void enqueue(Object audioItem) {
        // Example: the first call requests focus. If the request is refused, the flag stays false
        // and the item is dropped without being queued.
        if (!this.hasAudioFocus) {
            this.hasAudioFocus = AudioFocusManager.INSTANCE.requestFocus(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK, AudioAttributes.CONTENT_TYPE_SPEECH, this.focusListener);
        }
        if (this.hasAudioFocus) {
            SimpleExoPlayer player = getPlayer();
            // An item still buffering holds the player too, so the next one waits behind it.
            if (!isPlaying() && (player == null || !player.getPlayWhenReady() || player.getPlaybackState() != Player.STATE_BUFFERING)) {
                // Plays straight away only when nothing is playing or about to play. Otherwise the
                // item waits for the STATE_ENDED handler.
                playAudioItem(audioItem);
            } else {
                this.audioQueue.add(audioItem);
            }
        }
    }

    /**
     * A second call finds the flag false and returns without touching AudioFocusManager.
     */
    private final void releaseFocus() {
        if (this.hasAudioFocus) {
            this.hasAudioFocus = false;
            AudioFocusManager.INSTANCE.abandonFocus();
        }
    }
}
