/*
 * Positions and styles the skip label of a video tutorial screen. The player and progress views
 * are found by id in slots 2 and 3, the root frame and skip label by binding tags in slots 0 and
 * 1. The constructor sets bit 0x1 and requests a rebind; executeBindings then claims the bit under
 * the lock, derives one margin from the screen diagonal and applies it along with the skip text's
 * string, size, colour and font.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.viewmodels.ViewBindingAdapters;
import com.galtero.app.preview.R;

public class VideoTutorialBindingImpl extends VideoTutorialBinding  {

    private static final SparseIntArray sViewsWithIds;
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views found by id go into slots 2 and 3; binding tags fill slots 0 and 1.
        sViewsWithIds.put(R.id.tutorialVideoPlayerView, 2);
        sViewsWithIds.put(R.id.tutorialVideoProgress, 3);
    }

    private long dirtyFlags = -1L;

    public VideoTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // One value serves as both top and end margin; for example, a diagonal of 1000 gives 20 on
        // each side.
        float skipTextMargin = 0;
        // Atomic read-and-clear so a concurrent invalidateAll is not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // margin is a fraction of the screen size
            skipTextMargin = DeviceUtils.getScreenDiagonal() * 0.02f;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            ViewBindingAdapters.setMarginTop(this.skipText, skipTextMargin);
            ViewBindingAdapters.setMarginEnd(this.skipText, skipTextMargin);

            // text, size, color, font and style
            ViewBindingAdapters.applyTextStyle(this.skipText, this.skipText.getResources().getString(R.string.skip), ViewBindingAdapters.skipTextSize, ViewDataBinding.getColorFromResource(this.skipText, R.color.blue1), R.font.source_sans_pro_bold, 1, null);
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

    private VideoTutorialBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[2]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Only the tagged views are cleared; the player and progress views were found by id.
        this.skipContainer.setTag(null);
        this.skipText.setTag(null);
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
