/*
 * Sizes and styles the footer views in proportion to the screen diagonal. The constructor resolves
 * five views from the root, clears their tags and calls invalidateAll, which sets dirty bit 1 and
 * schedules a rebind. executeBindings then consumes that bit and pushes the derived sizes and text
 * styles through ViewBindingAdapters. There are no observable fields or layout variables, so
 * another pass happens only when invalidateAll is called again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public class FooterBindingImpl extends FooterBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Both lookup tables are null, so mapBindings finds all five views through their binding tags
     * rather than by id.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 1, which
     * hasPendingBindings reports as pending until executeBindings clears it.
     */
    private long mDirtyFlags = -1L;

    public FooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock so that an invalidateAll arriving during the pass
            // marks the binding again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 1L) != 0L) {
            // Every size below is a fixed fraction of this diagonal; with a diagonal of 1000 the
            // button comes out 300 wide and 59 high, and the thumbnail 271 on each side.
            float diagonal = com.galtero.app.android.utilities.DeviceUtils.getScreenDiagonal();
            float titleTopMargin = 0.044f * diagonal;
            float thumbSize = 0.271f * diagonal;
            float buttonWidth = 0.3f * diagonal;
            float buttonTopMargin = diagonal * 0.036f;
            float buttonHeight = 0.059f * diagonal;
            float thumbTopMargin = 0.046f * diagonal;

            com.galtero.app.android.viewmodels.ViewBindingAdapters.setHeightRatio(actionButton, buttonHeight);
            com.galtero.app.android.viewmodels.ViewBindingAdapters.setWidthRatio(actionButton, buttonWidth);
            com.galtero.app.android.viewmodels.ViewBindingAdapters.setTopMarginRatio(actionButton, buttonTopMargin);
            com.galtero.app.android.viewmodels.ViewBindingAdapters.applyTextStyle(actionButton, com.galtero.app.android.viewmodels.ViewBindingAdapters.STYLE_BUTTON);

            com.galtero.app.android.viewmodels.ViewBindingAdapters.setWidthRatio(thumbnail, thumbSize);
            com.galtero.app.android.viewmodels.ViewBindingAdapters.setHeightRatio(thumbnail, thumbSize);
            com.galtero.app.android.viewmodels.ViewBindingAdapters.setTopMarginRatio(thumbnail, thumbTopMargin);

            com.galtero.app.android.viewmodels.ViewBindingAdapters.setTopMarginRatio(titleText, titleTopMargin);
            com.galtero.app.android.viewmodels.ViewBindingAdapters.applyTextStyle(titleText, com.galtero.app.android.viewmodels.ViewBindingAdapters.STYLE_BUTTON);
            com.galtero.app.android.viewmodels.ViewBindingAdapters.applyTextStyle(detailText, com.galtero.app.android.viewmodels.ViewBindingAdapters.STYLE_CAPTION);
        }
    }

    private FooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the layout's tag order: 0 is the root container, 1 the detail text, 2 the
        // thumbnail, 3 the title and 4 the button.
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
        return false;
    }
}
