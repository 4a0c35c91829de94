/*
 * Sizes a card's thumbnail, title, detail text and action button in proportion to the screen
 * diagonal. The constructor hands four mapped views to the parent binding and keeps slot 0, the
 * root LinearLayout, in its own private field, then sets the dirty bit and asks for a rebind.
 * executeBindings takes and clears that bit under the lock, computes the dimensions from
 * DeviceUtils.getScreenDiagonal and applies them through ViewBindingAdapters; the thumbnail gets
 * separate width and height rather than one square size. Nothing observable is bound, so
 * invalidateAll is the only way the bit is set again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.viewmodels.ViewBindingAdapters;

public class CardBindingImpl extends FooterCompactBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The layout root is kept here because the parent receives only the four content views; in
     * this class it is only used to clear its tag.
     */
    private final LinearLayout root;

    /**
     * Bit 0x1 is the only one read; invalidateAll in the constructor replaces the initial all-bits
     * value with 1.
     */
    private long dirtyFlags = -1L;

    public CardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float actionButtonHeight = 0;
        float actionButtonWidth = 0;
        float actionButtonMarginTop = 0;
        float thumbnailWidth = 0;
        float thumbnailHeight = 0;
        float thumbnailMarginTop = 0;
        float titleTextMarginTop = 0;
        // Taking and clearing the flags in one locked step keeps a concurrent invalidateAll from
        // being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // sizes are fractions of the screen size
            float screenSize = DeviceUtils.getScreenDiagonal();
            thumbnailWidth = 0.162f * screenSize;
            thumbnailMarginTop = 0.035f * screenSize;
            actionButtonMarginTop = 0.048f * screenSize;
            // Example: a diagonal of 1000 makes the thumbnail 162 wide and 258 high and the button
            // 214 by 58.3, with top margins of 35, 36 and 48 for thumbnail, title and button.
            thumbnailHeight = 0.258f * screenSize;
            actionButtonWidth = 0.214f * screenSize;
            titleTextMarginTop = 0.036f * screenSize;
            actionButtonHeight = screenSize * 0.0583f;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapters.setHeight(this.actionButton, actionButtonHeight);
            ViewBindingAdapters.setWidth(this.actionButton, actionButtonWidth);
            ViewBindingAdapters.setMarginTop(this.actionButton, actionButtonMarginTop);
            ViewBindingAdapters.setTextSize(this.actionButton, ViewBindingAdapters.buttonTextSize);
            ViewBindingAdapters.setWidth(this.thumbnail, thumbnailWidth);
            ViewBindingAdapters.setHeight(this.thumbnail, thumbnailHeight);
            ViewBindingAdapters.setMarginTop(this.thumbnail, thumbnailMarginTop);
            ViewBindingAdapters.setMarginTop(this.titleText, titleTextMarginTop);
            // The title here takes the body text size, while the detail line gets the label size.
            ViewBindingAdapters.setTextSize(this.titleText, ViewBindingAdapters.bodyTextSize);
            ViewBindingAdapters.setTextSize(this.detailText, ViewBindingAdapters.labelTextSize);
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
     * Slot 0 is the root layout and slots 1 to 4 hold the detail text, the image, the title and
     * the button; the casts must match the views tagged in those slots or construction throws
     * ClassCastException.
     */
    private CardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.thumbnail.setTag(null);
        this.titleText.setTag(null);
        this.detailText.setTag(null);
        this.root = (LinearLayout) bindings[0]; 
        this.root.setTag(null);
        // Registers this binding on the root so it can be looked up from that view.
        setRootTag(root);
        // The first rebind applies all sizes; until it runs hasPendingBindings reports true.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables exist; every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
