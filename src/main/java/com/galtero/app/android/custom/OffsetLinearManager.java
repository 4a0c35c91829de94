package com.galtero.app.android.custom;

import android.os.Parcelable;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * <p>A {@link androidx.recyclerview.widget.LinearLayoutManager} that scrolls to a pending position once items are laid out.</p>
 */
public final class OffsetLinearManager extends LinearLayoutManager {

    /**
     * -1 means nothing pending. It starts at 0, so the first layout with items scrolls to 0 unless
     * a restore clears it.
     */
    private int pendingScrollPosition;

    protected OffsetLinearManager() {
        super(null);
    }

    @Override
     public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {

        // Apply the pending scroll position only once the layout has items.
        int itemCount = state != null ? state.getItemCount() : 0;

        // Kept while there are no items, then used once and cleared.
        if (pendingScrollPosition != -1 && itemCount > 0) {
            scrollToPosition(pendingScrollPosition);
            pendingScrollPosition = -1;
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Cleared first so a pending position does not override the restored scroll.
        pendingScrollPosition = -1;
        super.onRestoreInstanceState(state);
    }
}
