/*
 * Abstract fragment base that logs each lifecycle callback under a per-instance tag, always after
 * calling the superclass implementation. Subclasses can override onActivityMessage to react to
 * messages sent by their host activity; by default those messages are ignored. The view cache is
 * cleared whenever the view is destroyed, so later lookups start empty.
 */
package com.galtero.app.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.galtero.app.android.utilities.MiscUtilsKt;

import java.util.HashMap;

public abstract class BaseFragment extends Fragment {
    /**
     * Kinds of message a host activity can pass to onActivityMessage; only the bottom navigation
     * icon click is defined.
     */
    public enum ActivityMessage {
        ON_FRAGMENTS_BOTTOM_NAV_ICON_CLICKED
    }

    private HashMap viewCache;
    /**
     * Derived from this instance, so each subclass logs under its own tag.
     */
    private final String TAG = MiscUtilsKt.tagFor(this);

    static {
        new Companion();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Log.d(TAG, "onAttach");
    }

    /**
     * Default is a no-op; the bundle carries whatever data the sender attaches to the message.
     */
    public void onActivityMessage(ActivityMessage activity_message, Bundle bundle) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        // Runs after super so that cached views from the destroyed view are dropped before a new
        // view is created.
        clearViewCache();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d(TAG, "onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d(TAG, "onStart");
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.d(TAG, "onViewCreated");
    }

    /**
     * Safe to call before the cache exists, since a null map is skipped.
     */
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    public static final class Companion {
        private Companion() {}
    }
}
