package com.galtero.app.android.adapters

import android.view.View
import android.widget.ScrollView
import com.ecloud.pulltozoomview.PullToZoomBase
import com.ecloud.pulltozoomview.PullToZoomScrollViewEx
import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter

/**
 * An over-scroll adapter for the inner [ScrollView] of a [PullToZoomScrollViewEx],
 * which is read from [PullToZoomBase] using Reflection.
 */
class PullToZoomScrollViewAdapter(pullToZoomScrollView: PullToZoomScrollViewEx) : IOverScrollDecoratorAdapter {
    private val scrollView: ScrollView

    /**
     * A reflection failure is rethrown as RuntimeException, so construction fails instead of
     * leaving scrollView unassigned.
     */
    init { try {
        val field = PullToZoomBase::class.java.getDeclaredField("mRootView")
        field.isAccessible = true
        val rootView = field.get(pullToZoomScrollView)

        scrollView = rootView as ScrollView
    } catch (e: Exception) {
        // indicates issues with Reflection, we can't proceed
        throw RuntimeException("Error accessing mRootView in PullToZoomBase using Reflection")
    } }

    override fun getView(): View {
        return scrollView
    }

    /**
     * Always false, so the start edge never counts as reached for over-scroll.
     */
    override fun isInAbsoluteStart(): Boolean {
        return false
    }

    override fun isInAbsoluteEnd(): Boolean {
        // canScrollVertically(1) asks about scrolling down, so false means the bottom of the
        // content is showing.
        return !scrollView.canScrollVertically(1)
    }
}
