/*
 * Applies screen-proportional sizes and text styles to the card header's button, title, subtitle
 * and icon. Construction maps five views from the root, clears their tags and invalidates, so the
 * first executeBindings pass runs the whole layout block. Later passes do work only after another
 * invalidateAll. The root LinearLayout is kept privately because CardHeaderBinding exposes no
 * field for it.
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

public class HeaderBindingImpl extends CardHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null tables mean every view is found by its binding tag.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    /**
     * The root view at binding index 0; it is held only so its tag can be cleared in the
     * constructor.
     */
    private final LinearLayout rootLayout;

    public HeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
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
            // Read and reset under the lock, so a concurrent invalidateAll sets the bit again for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 1L) != 0L) {
            // For a diagonal of 1000 the icon is 162 wide by 258 high, the button 214 by 58.3, and
            // the title gets a 36 top margin.
            float diagonal = DeviceUtils.getScreenDiagonal();
            float iconWidth = 0.162f * diagonal;
            float iconTopMargin = 0.035f * diagonal;
            float buttonTopMargin = 0.048f * diagonal;
            float iconHeight = 0.258f * diagonal;
            float buttonWidth = 0.214f * diagonal;
            float titleTopMargin = 0.036f * diagonal;
            float buttonHeight = diagonal * 0.0583f;

            ViewBindingAdapters.setHeightRatio(actionButton, buttonHeight);
            ViewBindingAdapters.setWidthRatio(actionButton, buttonWidth);
            ViewBindingAdapters.setTopMarginRatio(actionButton, buttonTopMargin);
            ViewBindingAdapters.applyTextStyle(actionButton, ViewBindingAdapters.STYLE_BUTTON);

            ViewBindingAdapters.setTopMarginRatio(titleText, titleTopMargin);
            ViewBindingAdapters.applyTextStyle(titleText, ViewBindingAdapters.STYLE_TITLE);

            ViewBindingAdapters.applyTextStyle(subtitleText, ViewBindingAdapters.STYLE_CAPTION);

            ViewBindingAdapters.setWidthRatio(iconImage, iconWidth);
            ViewBindingAdapters.setHeightRatio(iconImage, iconHeight);
            ViewBindingAdapters.setTopMarginRatio(iconImage, iconTopMargin);
        }
    }

    private HeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 3, 1 and 2 become the button, title, subtitle and icon in the order
        // CardHeaderBinding's constructor expects; slot 0 is the root, taken below.
        super(bindingComponent, root, 0, (Button) bindings[4], (TextView) bindings[3],
                (TextView) bindings[1], (ImageView) bindings[2]);
        actionButton.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        iconImage.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
