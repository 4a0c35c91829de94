/*
 * Lays out and styles a guide item. The constructor maps four tagged views, clears their tags,
 * registers the binding on the root and marks bit 0x1 dirty through invalidateAll, which requests
 * a rebind. executeBindings then claims and clears that bit under the lock, scales the button and
 * the title margin to the screen diagonal, and sets both text views' string, size, colour and font
 * from resources. Nothing else sets the bit, since there are no variables or observed fields.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.viewmodels.ViewBindingAdapters;
import com.galtero.app.preview.R;

public class GuideItemBindingImpl extends GuideItemBinding  {

    /**
     * Both stay null, so all four slots are filled from binding tags and none from view ids.
     */
    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The initial all-bits value is replaced by 1 in the constructor; only bit 0x1 matters.
     */
    private long dirtyFlags = -1L;

    public GuideItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        float actionButtonHeight = 0;
        float actionButtonWidth = 0;
        float actionButtonMarginTop = 0;
        float titleTextMarginTop = 0;
        // Atomic read-and-clear so an invalidation during the update is kept for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // sizes are fractions of the screen size
            float screenSize = DeviceUtils.getScreenDiagonal();
            actionButtonMarginTop = 0.047f * screenSize;
            actionButtonWidth = 0.15653f * screenSize;
            titleTextMarginTop = screenSize * 0.04025f;
            // Example: a diagonal of 1000 gives a button about 156.5 wide and 53.7 high, a button
            // top margin of 47 and a title top margin of 40.25.
            actionButtonHeight = 0.053667f * screenSize;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapters.setHeight(this.actionButton, actionButtonHeight);
            ViewBindingAdapters.setWidth(this.actionButton, actionButtonWidth);
            ViewBindingAdapters.setTextSize(this.actionButton, ViewBindingAdapters.compactButtonTextSize);
            ViewBindingAdapters.setMarginTop(this.actionButton, actionButtonMarginTop);
            ViewBindingAdapters.setMarginTop(this.titleText, titleTextMarginTop);

            // text, size, color, font and style
            ViewBindingAdapters.applyTextStyle(this.titleText, this.titleText.getResources().getString(R.string.guide_examples), ViewBindingAdapters.guideTextSize, ViewDataBinding.getColorFromResource(this.titleText, R.color.grey13), R.font.source_sans_pro_semibold_italic, 8, null);
            // Both views share guideTextSize but differ in string, colour, font and the integer
            // argument; each pass re-reads the string and colour from the view's resources.
            ViewBindingAdapters.applyTextStyle(this.subtitleText, this.subtitleText.getResources().getString(R.string.guide_title), ViewBindingAdapters.guideTextSize, ViewDataBinding.getColorFromResource(this.subtitleText, R.color.blue1), R.font.source_sans_pro_bold, 3, null);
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
     * Slot 0 is the container, 1 the subtitle, 2 the title and 3 the NoPaddingButton; a mismatched
     * view type throws ClassCastException at construction.
     */
    private GuideItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galtero.app.android.custom.NoPaddingButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.actionButton.setTag(null);
        this.titleText.setTag(null);
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Queues the first pass so the styling is applied without an explicit call.
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No variables: every id is refused with false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
