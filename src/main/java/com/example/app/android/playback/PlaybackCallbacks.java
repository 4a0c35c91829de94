package com.example.app.android.playback;

/**
 * Transport actions of the background player's notification, handed on to whoever plays.
 */
public interface PlaybackCallbacks {
    void onPlay();

    void onPause();

    void onStop();
}
