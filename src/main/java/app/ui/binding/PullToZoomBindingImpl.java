/*
 * Sets the pull-to-zoom root frame to full opacity. The scroll view is located by id in slot 1 and
 * the root by its binding tag in slot 0; the constructor then sets bit 0x1 and requests a rebind,
 * and executeBindings claims the bit under the lock and applies the opacity. No variables are
 * bound, so invalidateAll alone sets the bit again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.viewmodels.ViewBindingAdapters;
import com.galtero.app.preview.R;

public class PullToZoomBindingImpl extends PullToZoomBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the scroll view in slot 1 through its id, since it carries no binding tag.
        sViewsWithIds.put(R.id.pull_to_zoom_parent, 1);
    }

    private long dirtyFlags = -1L;

    public PullToZoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Becomes 1, fully opaque, when bit 0x1 is set; otherwise the apply step is skipped, so
        // the 0 never reaches the view.
        float pullToZoomOpacity = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            pullToZoomOpacity = 1f;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapters.setOpacity(this.zoomContainer, pullToZoomOpacity);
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

    private PullToZoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            , (com.ecloud.pulltozoomview.PullToZoomScrollViewEx) bindings[1]
            );
        // Only the tagged root is cleared; the scroll view was found by id.
        this.zoomContainer.setTag(null);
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
