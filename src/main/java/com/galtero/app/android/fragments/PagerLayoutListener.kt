package com.galtero.app.android.fragments

import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.viewpager2.widget.ViewPager2

/**
 * Waits for the pager's first layout with children, then moves it to the
 * first page if the fragment's arguments ask for it.
 */
class PagerLayoutListener(private val pager: ViewPager2, private val fragment: HomePagerFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Layouts before the pager has children are ignored. The listener removes itself on the
        // first layout with children, so the check runs once.
        if (pager.childCount > 0) {
            pager.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val args: Bundle? = fragment.arguments
            args?.apply {
                // The jump to the first page happens only when the arguments carry "OFK" set to
                // true.
                if (getBoolean("OFK")) {
                    if (pager.currentItem != 0) pager.setCurrentItem(0, true)
                }
            }
        }
    }
}
