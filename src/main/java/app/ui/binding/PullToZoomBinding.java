/*
 * Exposes a pull-to-zoom layout's FrameLayout root and its PullToZoomScrollViewEx as public final
 * fields, set once at construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.ecloud.pulltozoomview.PullToZoomScrollViewEx;

public abstract class PullToZoomBinding extends ViewDataBinding {
    public final FrameLayout zoomContainer;
    public final PullToZoomScrollViewEx zoomView;

    protected PullToZoomBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout zoomContainer
        , PullToZoomScrollViewEx zoomView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.zoomContainer = zoomContainer;
        this.zoomView = zoomView;
    }

}
