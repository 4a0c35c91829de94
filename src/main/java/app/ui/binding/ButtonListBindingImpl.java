/*
 * Sizes and spaces the button-list views in proportion to the screen diagonal. The constructor
 * maps the inflated tree into a five-slot array, assigns the slots to the parent's fields, clears
 * their binding tags and calls invalidateAll, which sets the single dirty bit and requests a
 * rebind. When the rebind runs, executeBindings takes and clears the bit under the lock, computes
 * each dimension from DeviceUtils.getScreenDiagonal and pushes the values through
 * ViewBindingAdapters. No variables or observables are bound, so only invalidateAll marks the
 * binding dirty again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.viewmodels.ViewBindingAdapters;

public class ButtonListBindingImpl extends ButtonListBinding  {

    /**
     * Both are null: there are no included layouts and no views looked up by id, so mapBindings
     * fills all five slots from binding tags alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to bit 0x1, the only
     * bit executeBindings tests.
     */
    private long dirtyFlags = -1L;

    public ButtonListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float actionButtonHeight = 0;
        float actionButtonWidth = 0;
        float actionButtonMarginTop = 0;
        float iconSize = 0;
        float iconMarginTop = 0;
        float titleTextMarginTop = 0;
        // Copy and clear under the lock so an invalidateAll arriving while the views are being
        // updated sets the bit again instead of being wiped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // sizes are fractions of the screen size
            float screenSize = DeviceUtils.getScreenDiagonal();
            titleTextMarginTop = 0.044f * screenSize;
            // Example: a diagonal of 1000 gives a square icon of 271, a button 300 wide and 59
            // high, and top margins of 44, 46 and 36 for title, icon and button.
            iconSize = 0.271f * screenSize;
            actionButtonWidth = 0.3f * screenSize;
            actionButtonMarginTop = screenSize * 0.036f;
            actionButtonHeight = 0.059f * screenSize;
            iconMarginTop = 0.046f * screenSize;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapters.setHeight(this.actionButton, actionButtonHeight);
            ViewBindingAdapters.setWidth(this.actionButton, actionButtonWidth);
            ViewBindingAdapters.setMarginTop(this.actionButton, actionButtonMarginTop);
            ViewBindingAdapters.setTextSize(this.actionButton, ViewBindingAdapters.buttonTextSize);
            ViewBindingAdapters.setWidth(this.icon, iconSize);
            ViewBindingAdapters.setHeight(this.icon, iconSize);
            ViewBindingAdapters.setMarginTop(this.icon, iconMarginTop);
            ViewBindingAdapters.setMarginTop(this.titleText, titleTextMarginTop);
            ViewBindingAdapters.setTextSize(this.titleText, ViewBindingAdapters.buttonTextSize);
            ViewBindingAdapters.setTextSize(this.subtitleText, ViewBindingAdapters.labelTextSize);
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
     * Slot order follows the layout's binding tags: 0 is the container, 1 the subtitle, 2 the
     * icon, 3 the title and 4 the button; a view of another type in a slot throws
     * ClassCastException here.
     */
    private ButtonListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The views were located by their binding tags; clearing the tags once the references are
        // captured leaves each view's tag null.
        this.actionButton.setTag(null);
        this.icon.setTag(null);
        this.buttonContainer.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Registers this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass so the sizes are applied without any caller having to
        // invalidate; until it runs hasPendingBindings reports true.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * There are no variables here; every id is refused by returning false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
