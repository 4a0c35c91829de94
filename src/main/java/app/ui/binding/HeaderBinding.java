/*
 * Fills a header of two texts and an icon from an OnboardingItem and sizes them from the screen
 * diagonal. Bit 2, set by invalidateAll, drives the sizes and fonts; bit 1, set by setViewModel,
 * drives only the texts and the icon resource, and either bit passes the mask 3 check.
 * executeBindings takes and clears the flags under the lock, reads the model into a local, and
 * applies sizes before content. setVariable maps variable id 2 to setViewModel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.viewmodels.OnboardingItem;
import com.galtero.app.android.viewmodels.ViewBindingAdapters;

public class HeaderBinding extends BaseHeaderBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * The -1 sets every bit, but the constructor's invalidateAll call replaces it with 2 before any
   * binding runs.
   */
  private long dirtyFlags = -1L;
  private final ConstraintLayout rootLayout;

  public HeaderBinding(DataBindingComponent bindingComponent, View root) {
    // Four views are mapped; index 0, the root ConstraintLayout, is kept here and the rest go to
    // the base class.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4,
            sIncludes, sViewsWithIds));
  }

  private HeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag((Object)null);
    this.titleText.setTag((Object)null);
    this.iconImage.setTag((Object)null);
    this.subtitleText.setTag((Object)null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Assigning 2 drops a pending bit 1, but the content block still runs, because mask 3
      // includes bit 2.
      this.dirtyFlags = 2L;
    }

    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    int iconRes = 0;
    String title = null;
    OnboardingItem viewModel = this.mViewModel;
    // Size locals stay 0 when only bit 1 is set; the apply block checks bit 2, so they are not
    // applied then.
    float marginTopSmall = 0.0F;
    float titleTopMargin = 0.0F;
    float marginTop = 0.0F;
    float iconHeight = 0.0F;
    String description = null;

    if ((dirtyFlags & 2L) != 0L) {
      // Sizes scale with the screen diagonal. For example, a diagonal of 1000 gives a top margin
      // of 94, an icon height of 300 and a small top margin of 28.
      float diagonal = DeviceUtils.getScreenDiagonal();
      marginTopSmall = 0.028F * diagonal;
      marginTop = 0.094F * diagonal;
      // With a diagonal of 1000 the title's top margin is 12.2.
      titleTopMargin = 0.0122F * diagonal;
      iconHeight = 0.3F * diagonal;
    }

    // With no model the icon stays 0 and both texts stay null, and those values are still applied
    // below.
    if ((dirtyFlags & 3L) != 0L && viewModel != null) {
      iconRes = viewModel.getIconRes();
      title = viewModel.getTitle();
      description = viewModel.getDescription();
    }

    if ((dirtyFlags & 2L) != 0L) {
      ViewBindingAdapters.setFont(this.titleText, ViewBindingAdapters.bodyTextSize);
      ViewBindingAdapters.setMarginTop(this.titleText, titleTopMargin);
      // Only the icon's height is set here; its width is not touched.
      ViewBindingAdapters.setHeight(this.iconImage, iconHeight);
      ViewBindingAdapters.setMarginTop(this.iconImage, marginTop);
      ViewBindingAdapters.setFont(this.subtitleText, ViewBindingAdapters.labelTextSize);
      ViewBindingAdapters.setMarginTop(this.subtitleText, marginTopSmall);
    }

    // For example, setViewModel after the first pass leaves the flags at 1, so this block updates
    // the texts and icon while both size blocks are skipped.
    if ((dirtyFlags & 3L) != 0L) {
      TextViewBindingAdapter.setText(this.titleText, description);
      ViewBindingAdapters.setImageRes(this.iconImage, iconRes);
      TextViewBindingAdapter.setText(this.subtitleText, title);
    }

  }

  @Override
  public void setViewModel(OnboardingItem viewModel) {
    this.mViewModel = viewModel;
    synchronized(this) {
      // OR-ing keeps a pending bit 2 from invalidateAll instead of overwriting it.
      this.dirtyFlags |= 1L;
    }

    // Notifies callbacks for property id 2, then requests the pass that will see bit 1.
    this.notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // BR id 2 is viewModel.
    if (variableId == 2) {
      // A value of another type fails the cast; null passes through and yields null texts and icon
      // 0 on the next pass.
      setViewModel((OnboardingItem) variable);
      return true;
    }
    return false;
  }
}
