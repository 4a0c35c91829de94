/*
 * Holds a page at or left of the current position in place instead of letting it scroll away with
 * the pager.
 */
package com.galtero.app.android.utilities;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

final class SlideTransformer implements ViewPager2.PageTransformer {
    public static final SlideTransformer INSTANCE = new SlideTransformer();

    @Override
    public final void transformPage(View page, float position) {
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(page, "page");
        if (position <= 0.0F) {
            // Width 1080 at position -0.5 gives translationX 540, which cancels the pager's own
            // offset. Positions above 0 leave the translation unchanged.
            page.setTranslationX(page.getWidth() * -position);
        } else if (position < 1.0F) {
        } else if (position == 1.0F) {
        } else {
        }

    }
}
