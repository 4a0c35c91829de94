/*
 * A ViewPager that takes its height from its tallest page instead of from the height its parent
 * offers.
 */
package com.galtero.app.android.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

public final class CustomViewPager extends ViewPager {
    private int maxChildHeight;

    public CustomViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Uses the tallest child as the exact height; the height spec never shrinks once grown.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightRange;
        View child;
        int heightWrapContent = 0;
        for (int i = 0, lim = getChildCount() - 1; i <= lim; i++) {
            if (!((child = getChildAt(i)) == null)) {
                // An UNSPECIFIED height of 0 lets each page report its natural height without a
                // limit.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                heightRange = child.getMeasuredHeight();
                if (heightRange > heightWrapContent) heightWrapContent = heightRange;
            }
        }
        // With no pages, or only zero-height pages, maxChildHeight keeps its earlier value; at
        // first that is 0, which is an UNSPECIFIED spec of size 0.
        if (heightWrapContent != 0) {
            heightRange = MeasureSpec.makeMeasureSpec(heightWrapContent, MeasureSpec.EXACTLY);
            // All of these specs use EXACTLY mode and share the same mode bits, so comparing the
            // packed ints compares their sizes; for example, pages of 120 and 300 px give a 300 px
            // spec, and a later 200 px page still gets 300.
            if (heightRange > maxChildHeight) maxChildHeight = heightRange;
        }
        // The parent's heightMeasureSpec is ignored here.
        super.onMeasure(widthMeasureSpec, maxChildHeight);
    }
}
