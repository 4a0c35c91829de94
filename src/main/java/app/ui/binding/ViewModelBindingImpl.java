/*
 * Binds a layout to a HelpViewModel: it sizes and styles five views from the screen diagonal and
 * wires two click paths into the model. Dirty bit 2, set by the constructor's invalidateAll,
 * drives the layout block and attaches the follow button's listener. Bit 1, set by setViewModel,
 * or bit 2 rebuilds the bio text's listener, which reaches callPhoneNumber through a cached
 * FollowClickHandler. onCallbackClick, the host method, calls requestCallPermission.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.databinding.callback.ClickListener;

import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.viewmodels.HelpViewModel;
import com.galtero.app.android.viewmodels.ViewBindingAdapters;

public class ViewModelBindingImpl extends ViewModelBinding implements ClickListener.ClickHandlerHost {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // Bit 1: view model changed; bit 2: everything invalidated.
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;
    /**
     * Created once in the constructor with this object as host and id 1, and attached to the
     * follow button on each layout pass.
     */
    private final View.OnClickListener followClickListener;
    /**
     * Created lazily on the first pass that has a model, then reused with only its model swapped.
     */
    private FollowClickHandler mClickHandler;

    public ViewModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    public void setViewModel(HelpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // OR keeps any pending bit 2, so a model set before the first pass yields flags 3 and
            // both blocks run.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and reset under the lock so that a setViewModel during the pass marks bit 1
            // again for the next one.
            mDirtyFlags = 0L;
        }
        FollowClickHandler wrappedHandler = null;
        HelpViewModel viewModel = this.viewModel;

        // Only the initial value and invalidateAll set bit 2, so a plain model change skips this
        // layout work.
        if ((dirtyFlags & 2L) != 0L) {
            // A diagonal of 1000 gives an avatar 162 by 258, a follow button 214 by 58.3, and a 38
            // top margin on the bio.
            float diagonal = DeviceUtils.getScreenDiagonal();
            float avatarTopMargin = 0.035f * diagonal;
            float buttonTopMargin = 0.048f * diagonal;
            float bioTopMargin = 0.038f * diagonal;
            float avatarHeight = 0.258f * diagonal;
            float buttonWidth = 0.214f * diagonal;
            float nameTopMargin = 0.036f * diagonal;
            float buttonHeight = diagonal * 0.0583f;
            float avatarWidth = 0.162f * diagonal;

            ViewBindingAdapters.setWidthRatio(avatarImage, avatarWidth);
            ViewBindingAdapters.setHeightRatio(avatarImage, avatarHeight);
            ViewBindingAdapters.setTopMarginRatio(avatarImage, avatarTopMargin);

            ViewBindingAdapters.applyTextStyle(nameText, ViewBindingAdapters.STYLE_PRIMARY);
            ViewBindingAdapters.setTopMarginRatio(nameText, nameTopMargin);

            ViewBindingAdapters.setHeightRatio(followButton, buttonHeight);
            ViewBindingAdapters.setWidthRatio(followButton, buttonWidth);
            ViewBindingAdapters.applyTextStyle(followButton, ViewBindingAdapters.STYLE_BUTTON);
            ViewBindingAdapters.setTopMarginRatio(followButton, buttonTopMargin);
            followButton.setOnClickListener(followClickListener);

            ViewBindingAdapters.applyTextStyle(statsText, ViewBindingAdapters.STYLE_CAPTION);
            ViewBindingAdapters.applyTextStyle(bioText, ViewBindingAdapters.STYLE_SECONDARY);
            ViewBindingAdapters.setTopMarginRatio(bioText, bioTopMargin);
        }

        // Mask 3 covers both bits, so the handler is rebuilt after either a model change or a full
        // invalidation, but only when a model exists.
        if ((dirtyFlags & 3L) != 0L && viewModel != null) {
            FollowClickHandler handler = mClickHandler;
            if (handler == null) {
                handler = new FollowClickHandler();
                mClickHandler = handler;
            }
            wrappedHandler = handler.withViewModel(viewModel);
        }
        // Runs even with no model, when wrappedHandler is still null, so the bio text's listener
        // is removed.
        if ((dirtyFlags & 3L) != 0L) {
            bioText.setOnClickListener(wrappedHandler);
        }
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
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int fieldChangeStatus) {
        return false;
    }

    @Override
    public final void onCallbackClick(int index, View view) {
        HelpViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.requestCallPermission();
        }
    }

    private ViewModelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots: 0 root, 1 stats, 2 avatar, 3 name, 4 button, 5 bio, passed in the order
        // ViewModelBinding's constructor expects.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (TextView) bindings[3],
                (Button) bindings[4], (TextView) bindings[1], (TextView) bindings[5]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        this.followButton.setTag(null);
        this.statsText.setTag(null);
        this.bioText.setTag(null);
        setRootTag(root);
        this.followClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Listener for the bio text that forwards the clicked view to the model's callPhoneNumber.
     */
    public static class FollowClickHandler implements View.OnClickListener {
        private HelpViewModel viewModel;

        public FollowClickHandler withViewModel(HelpViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the caller clear the listener rather than
            // attach one with no model.
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            viewModel.callPhoneNumber(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // BR id 2 is viewModel.
        if (variableId == 2) {
            setViewModel((HelpViewModel) variable);
            return true;
        }
        return false;
    }
}
