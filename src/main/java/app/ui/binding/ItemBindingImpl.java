/*
 * Sizes and styles the item's views relative to the screen diagonal, using the same fractions and
 * text styles as the footer binding. Construction resolves five tagged views, clears their tags
 * and calls invalidateAll. The next executeBindings consumes dirty bit 1 and applies button,
 * thumbnail and title geometry through ViewBindingAdapters. With no observed fields or settable
 * variables, nothing else triggers another pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.viewmodels.ViewBindingAdapters;

public class ItemBindingImpl extends ItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The initial -1 keeps hasPendingBindings true from field setup until the constructor's
     * invalidateAll sets it to 1 and a pass clears it.
     */
    private long mDirtyFlags = -1L;

    public ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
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
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the flags and zeroing them in one locked step keeps a racing invalidateAll
            // from being swallowed.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 1L) != 0L) {
            float diagonal = DeviceUtils.getScreenDiagonal();
            float titleTopMargin = 0.044f * diagonal;
            // The thumbnail uses one value for both width and height, so it stays square; a
            // diagonal of 800 gives 216.8 on each side and a 35.2 title top margin.
            float thumbSize = 0.271f * diagonal;
            float buttonWidth = 0.3f * diagonal;
            float buttonTopMargin = diagonal * 0.036f;
            float buttonHeight = 0.059f * diagonal;
            float thumbTopMargin = 0.046f * diagonal;

            ViewBindingAdapters.setHeightRatio(actionButton, buttonHeight);
            ViewBindingAdapters.setWidthRatio(actionButton, buttonWidth);
            ViewBindingAdapters.setTopMarginRatio(actionButton, buttonTopMargin);
            ViewBindingAdapters.applyTextStyle(actionButton, ViewBindingAdapters.STYLE_BUTTON);

            ViewBindingAdapters.setWidthRatio(thumbnail, thumbSize);
            ViewBindingAdapters.setHeightRatio(thumbnail, thumbSize);
            ViewBindingAdapters.setTopMarginRatio(thumbnail, thumbTopMargin);

            ViewBindingAdapters.setTopMarginRatio(titleText, titleTopMargin);
            ViewBindingAdapters.applyTextStyle(titleText, ViewBindingAdapters.STYLE_BUTTON);
            ViewBindingAdapters.applyTextStyle(detailText, ViewBindingAdapters.STYLE_CAPTION);
        }
    }

    private ItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Binding slots: 0 container, 1 detail, 2 thumbnail, 3 title, 4 button.
        super(bindingComponent, root, 0, (Button) bindings[4], (ImageView) bindings[2],
                (TextView) bindings[3], (TextView) bindings[1], (LinearLayout) bindings[0]);
        actionButton.setTag(null);
        thumbnail.setTag(null);
        titleText.setTag(null);
        detailText.setTag(null);
        container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no layout variables, so every id is rejected.
        return false;
    }
}
