/*
 * Gives callers direct final references to an introduction screen's next button, tab strip and
 * CustomViewPager, set once when IntroductionBindingImpl is built.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.galtero.app.android.custom.CustomViewPager;

public abstract class IntroductionBinding extends ViewDataBinding {
    public final Button nextButton;
    public final TabLayout tabLayout;
    public final CustomViewPager viewPager;

    /**
     * Stores each view as given after the base class takes the component, root and field count.
     */
    protected IntroductionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button nextButton
        , TabLayout tabLayout
        , CustomViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

}
