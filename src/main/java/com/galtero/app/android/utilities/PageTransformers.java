/*
 * Exposes the one shared SlideTransformer instance as a ViewPager2 page transformer.
 */
package com.galtero.app.android.utilities;

import androidx.viewpager2.widget.ViewPager2;

public final class PageTransformers {
    public static final ViewPager2.PageTransformer getSlideTransformer() {
        return SlideTransformer.INSTANCE;
    }
}
