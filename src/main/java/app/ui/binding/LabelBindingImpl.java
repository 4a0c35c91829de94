/*
 * Styles the label's title and subtitle and sizes its icon as fractions of the screen diagonal,
 * using the header's icon and title values without a button. The constructor maps four views,
 * clears their tags and invalidates. executeBindings then applies the layout once per
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.viewmodels.ViewBindingAdapters;

public class LabelBindingImpl extends LabelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;
    /**
     * Root view from slot 0, kept only to clear its tag, since LabelBinding has no field for it.
     */
    private final LinearLayout rootLayout;

    public LabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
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
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock lets an invalidateAll during the pass mark the next one.
            mDirtyFlags = 0L;
        }

        if ((dirtyFlags & 1L) != 0L) {
            // With a diagonal of 1000 the icon is 162 by 258 with a 35 top margin, and the title
            // gets a 36 top margin.
            float diagonal = DeviceUtils.getScreenDiagonal();
            float iconWidth = 0.162f * diagonal;
            float iconHeight = 0.258f * diagonal;
            float iconTopMargin = 0.035f * diagonal;
            float titleTopMargin = diagonal * 0.036f;

            ViewBindingAdapters.setTopMarginRatio(titleText, titleTopMargin);
            ViewBindingAdapters.applyTextStyle(titleText, ViewBindingAdapters.STYLE_TITLE);

            ViewBindingAdapters.applyTextStyle(subtitleText, ViewBindingAdapters.STYLE_CAPTION);

            ViewBindingAdapters.setWidthRatio(iconImage, iconWidth);
            ViewBindingAdapters.setHeightRatio(iconImage, iconHeight);
            ViewBindingAdapters.setTopMarginRatio(iconImage, iconTopMargin);
        }
    }

    private LabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the title, 1 the subtitle and 2 the icon.
        super(bindingComponent, root, 0, (TextView) bindings[3],
                (TextView) bindings[1], (ImageView) bindings[2]);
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
