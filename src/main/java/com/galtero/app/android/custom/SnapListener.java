package com.galtero.app.android.custom;

/**
 * Told when a snapping smooth scroll starts and when it stops.
 */
public interface SnapListener {
    void onStart();

    void onStop();
}
