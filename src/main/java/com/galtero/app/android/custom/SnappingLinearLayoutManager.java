/*
 * A LinearLayoutManager whose smooth scrolls use SnappingScroller. The scroller reads its speed,
 * vertical snap preference and listener from the manager on each use and calls the listener when a
 * scroll starts and stops. No setters are present, so listener stays null and snapPreference stays
 * 0.
 */
package com.galtero.app.android.custom;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public final class SnappingLinearLayoutManager extends LinearLayoutManager {
    private SnapListener listener;
    /**
     * 0 is LinearSmoothScroller.SNAP_TO_ANY, which scrolls only as far as needed to bring the
     * target into view; -1 snaps to the start and 1 to the end.
     */
    private int snapPreference;
    // 25 is LinearSmoothScroller's own milliseconds per inch; at 0 a scroll's duration is 0 and the
    // smooth scroller throws.
    private float speed = 25f;

    public final SnapListener getListener() {
        return listener;
    }

    public final int getSnapPreference() {
        return snapPreference;
    }

    public final float getSpeed() {
        return speed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        Context context = recyclerView != null ? recyclerView.getContext() : null;
        // Each call builds a new scroller, so later changes to the manager's values apply to the
        // next scroll.
        LinearSmoothScroller scroller = new SnappingScroller(context);
        // The target has to be set before startSmoothScroll, because the scroller looks for that
        // position as soon as it starts.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    protected SnappingLinearLayoutManager() {
        // LinearLayoutManager's one-argument constructor does not use its context, and it gives a
        // vertical, non-reversed layout.
        super(null);
    }

    public final class SnappingScroller extends LinearSmoothScroller {
        public SnappingScroller(Context context) {
            super(context);
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
            // Returns milliseconds per pixel; at 440 dpi, 25 / 440 ≈ 0.057 ms per pixel, so a 1000
            // px scroll takes about 57 ms.
            return displayMetrics != null ? getSpeed() / ((float) displayMetrics.densityDpi) : 0.0f;
        }

        @Override
        protected int getVerticalSnapPreference() {
            // Only vertical scrolls use the manager's preference; horizontal snapping keeps
            // LinearSmoothScroller's default.
            return getSnapPreference();
        }

        @Override
        protected void onStart() {
            // The superclass state is updated before the listener is notified, both at start and
            // at stop.
            super.onStart();
            SnapListener snapListener = getListener();
            if (snapListener != null) {
                snapListener.onStart();
            }
        }

        @Override
        protected void onStop() {
            super.onStop();
            SnapListener snapListener = getListener();
            if (snapListener != null) {
                snapListener.onStop();
            }
        }
    }
}
