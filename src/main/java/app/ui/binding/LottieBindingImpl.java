/*
 * Binds the Lottie layout without applying any values: it only locates the container and the
 * animation view and keeps the dirty-flag bookkeeping that ViewDataBinding requires.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtero.app.preview.R;

public class LottieBindingImpl extends LottieBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The animation view carries an id rather than a binding tag, so this table tells
        // mapBindings to place it in slot 1; the container comes from slot 0.
        sViewsWithIds.put(R.id.onboardingLottieProcessCircle, 1);
    }

    private long mDirtyFlags = -1L;

    public LottieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;
        }
        return false;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldChangeStatus) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so a pass just clears the pending flags that invalidateAll set.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    private LottieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[0], (LottieAnimationView) bindings[1]);
        // Only the container's tag is cleared; the animation view was found by id.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
