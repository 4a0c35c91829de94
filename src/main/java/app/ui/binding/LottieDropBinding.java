/*
 * Holds the container, Lottie animation view and label of a drop animation layout as public final
 * fields, set once by LottieDropBindingImpl's constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LottieDropBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final LottieAnimationView dropAnimation;
    public final TextView label;

    /**
     * Views are stored as passed; the base class keeps the component, root and field count.
     */
    protected LottieDropBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout container
        , LottieAnimationView dropAnimation
        , TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.dropAnimation = dropAnimation;
        this.label = label;
    }

}
