/*
 * Adapts a NestedScrollView to the overscroll decorator's interface, so the decorator can find the
 * view and tell whether it sits at its top or bottom edge before it starts an overscroll effect.
 */
package com.galtero.app.android.adapters;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import kotlin.jvm.internal.Intrinsics;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

public final class NestedScrollViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {
    private final NestedScrollView mView;

    public NestedScrollViewOverScrollDecorAdapter(NestedScrollView mView) {
        Intrinsics.checkNotNullParameter(mView, "mView");
        this.mView = mView;
    }

    protected final NestedScrollView getMView() {
        return this.mView;
    }

    @Override
    public View getView() {
        return this.mView;
    }

    @Override
    public boolean isInAbsoluteEnd() {
        // A positive direction asks about scrolling down, so the view is at its end once it can no
        // longer scroll that way.
        return !this.mView.canScrollVertically(1);
    }

    @Override
    public boolean isInAbsoluteStart() {
        // A negative direction asks about scrolling up.
        return !this.mView.canScrollVertically(-1);
    }
}
