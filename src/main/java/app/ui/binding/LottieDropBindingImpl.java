/*
 * Sets the drop animation container to full opacity and the label to the label text size. The
 * animation view is found through its id, the container and label through binding tags, in a
 * three-slot mapping. The constructor sets bit 0x1 and requests a rebind; executeBindings claims
 * the bit under the lock and applies the two values.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.viewmodels.ViewBindingAdapters;
import com.galtero.app.preview.R;

public class LottieDropBindingImpl extends LottieDropBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 2 is filled by id lookup, since the animation view has no binding tag.
        sViewsWithIds.put(R.id.kaiDropLottie, 2);
    }

    private long dirtyFlags = -1L;

    public LottieDropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Stays 0 unless the dirty bit is set, in which case it becomes 1, fully opaque; the 0 is
        // never applied because the apply step checks the same bit.
        float kaiDropAnimContainerOpacity = 0;
        // Read and clear together so an invalidation during the pass is kept.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            kaiDropAnimContainerOpacity = 1f;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapters.setOpacity(this.container, kaiDropAnimContainerOpacity);
            ViewBindingAdapters.setTextSize(this.label, ViewBindingAdapters.labelTextSize);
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
     * Slot 0 is the ConstraintLayout root, 1 the label and 2 the animation view.
     */
    private LottieDropBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The animation view's tag is not cleared because it was located by id rather than by tag.
        this.container.setTag(null);
        this.label.setTag(null);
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
