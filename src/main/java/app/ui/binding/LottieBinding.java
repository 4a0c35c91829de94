/*
 * Abstract binding base pairing a FrameLayout container with a Lottie animation view, both final
 * fields set by the constructor; it declares no variables or setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final LottieAnimationView animationView;

    protected LottieBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, LottieAnimationView animationView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.animationView = animationView;
    }
}
