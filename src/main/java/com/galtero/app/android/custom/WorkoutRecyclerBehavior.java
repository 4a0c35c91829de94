/*
 * Gives a RecyclerView inside a CoordinatorLayout a dependency on any AppBarLayout sibling, so the
 * coordinator lays the list out after the app bar and reports the app bar's changes to this
 * behavior. The context-and-attributes constructor lets layout XML name this class as a behavior.
 */
package com.galtero.app.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;

public final class WorkoutRecyclerBehavior extends CoordinatorLayout.Behavior<RecyclerView> {

    public WorkoutRecyclerBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, RecyclerView child, View dependency) {

        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(child, "child");
        Intrinsics.checkNotNullParameter(dependency, "dependency");

        // No other callbacks are overridden, so the dependency affects only layout order and
        // change notifications.
        return dependency instanceof AppBarLayout;
    }

}
