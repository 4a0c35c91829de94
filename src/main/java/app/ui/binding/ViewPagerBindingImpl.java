/*
 * Sets a ViewPager2 to full opacity through ViewBindingAdapters.setPagerOpacity. The constructor
 * maps the one tagged slot, clears its tag, registers the binding on the root and requests a
 * rebind; executeBindings claims bit 0x1 under the lock and applies the opacity once per rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.viewmodels.ViewBindingAdapters;

public class ViewPagerBindingImpl extends ViewPagerBinding  {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1L;

    public ViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Stays 0 unless bit 0x1 is set; it is only applied in that same case, so 0 never reaches
        // the pager.
        float viewPagerOpacity = 0;
        // Read and clear in one step so an invalidation during the pass is kept for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            viewPagerOpacity = 1f;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapters.setPagerOpacity(this.viewPager, viewPagerOpacity);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * Slot 0 holds the pager; a view of any other type there throws ClassCastException at
     * construction.
     */
    private ViewPagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[0]
            );
        this.viewPager.setTag(null);
        setRootTag(root);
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
