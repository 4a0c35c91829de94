/*
 * Sizes the next button and spaces the tab strip of an introduction screen from the screen
 * diagonal. The pager is located by its view id, while the button, tab strip and root container
 * are found by binding tags, all in one four-slot mapping. The constructor sets bit 0x1 and
 * requests a rebind; executeBindings claims the bit under the lock and applies the sizes through
 * ViewBindingAdapters. The pager itself receives no sizing here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.viewmodels.ViewBindingAdapters;
import com.galtero.app.preview.R;

public class IntroductionBindingImpl extends IntroductionBinding  {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
        // Maps the pager's id to slot 3, so mapBindings finds it by id even though it carries no
        // binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.introductionViewPager, 3);
    }

    /**
     * Root container from slot 0, held here because the parent takes only the other three views.
     */
    private final LinearLayout container;

    private long dirtyFlags = -1L;

    public IntroductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float nextButtonHeight = 0;
        float nextButtonWidth = 0;
        float nextButtonMarginTop = 0;
        float tabLayoutMarginTop = 0;
        // Read and reset under one lock so a concurrent invalidateAll survives the pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // sizes are fractions of the screen size
            float screenSize = DeviceUtils.getScreenDiagonal();
            nextButtonMarginTop = 0.04f * screenSize;
            tabLayoutMarginTop = 0.034f * screenSize;
            nextButtonWidth = 0.365f * screenSize;
            // Example: a diagonal of 1000 gives a button 365 wide and 58.3 high with a top margin
            // of 40, and a tab strip top margin of 34.
            nextButtonHeight = screenSize * 0.0583f;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapters.setHeight(this.nextButton, nextButtonHeight);
            ViewBindingAdapters.setWidth(this.nextButton, nextButtonWidth);
            ViewBindingAdapters.setMarginTop(this.nextButton, nextButtonMarginTop);
            ViewBindingAdapters.setTextSize(this.nextButton, ViewBindingAdapters.buttonTextSize);
            ViewBindingAdapters.setMarginTop(this.tabLayout, tabLayoutMarginTop);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private IntroductionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (com.galtero.app.android.custom.CustomViewPager) bindings[3]
            );
        // Only tagged views are cleared; the pager, found by id, has no binding tag to remove.
        this.nextButton.setTag(null);
        this.tabLayout.setTag(null);
        this.container = (android.widget.LinearLayout) bindings[0]; 
        this.container.setTag(null);
        setRootTag(root);
        // The first rebind is requested here, so sizes are applied without a caller invalidating.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
