/*
 * Sizes a dialog card from the screen diagonal and shows the error description of an
 * ErrorViewModel. Two dirty bits split the work: bit 2, set by invalidateAll at construction,
 * recomputes and applies every size, font and the fixed action text, while bit 1, set by
 * setViewModel, refreshes only the title text from the model. executeBindings takes and clears
 * both bits under the lock, so a model set while a pass runs leaves a flag for the next one.
 * setVariable routes variable id 2 to setViewModel.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.custom.NoPaddingButton;
import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.viewmodels.ErrorViewModel;
import com.galtero.app.android.viewmodels.ViewBindingAdapters;
import com.galtero.app.preview.R;

public class DialogBinding extends BaseDialogBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * Starts with every bit set; the constructor's invalidateAll narrows it to 2.
   */
  private long dirtyFlags = -1L;

  public DialogBinding(DataBindingComponent bindingComponent, View root) {
    // Six views are mapped, in the order the casts in the next constructor expect; index 0 is the
    // container.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (NoPaddingButton) bindings[4], (AppCompatTextView) bindings[3], (ImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[5], (AppCompatTextView) bindings[1]);

    this.button.setTag((Object)null);
    this.titleText.setTag((Object)null);
    this.iconImage.setTag((Object)null);
    this.container.setTag((Object)null);
    this.messageText.setTag((Object)null);
    this.actionText.setTag((Object)null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      // Assignment rather than OR drops a pending bit 1, but the model is still read, because bit
      // 2 passes the mask 3 check.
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

    // Read after the flags were cleared; a model set after this read leaves bit 1 set for another
    // pass.
    ErrorViewModel viewModel = this.mViewModel;
    // Sizes stay 0 when only bit 1 is set, but they are then not applied, because the apply block
    // checks bit 2.
    float buttonWidth = 0.0F;
    float buttonHeight = 0.0F;
    float iconWidth = 0.0F;
    float containerWidth = 0.0F;
    float iconHeight = 0.0F;
    float paddingContainer = 0.0F;
    float marginBottomContainer = 0.0F;
    float messageTopMargin = 0.0F;
    float titleTopMargin = 0.0F;
    float marginTopButton = 0.0F;
    String message = null;

    if ((dirtyFlags & 2L) != 0L) {
      // For example, a diagonal of 1000 gives a button width of 133.66, a container padding
      // of 29.16 and a container width of 323.
      float screenDiagonal = DeviceUtils.getScreenDiagonal();
      buttonWidth = 0.13366F * screenDiagonal;
      buttonHeight = 0.0437F * screenDiagonal;
      marginBottomContainer = 0.0158F * screenDiagonal;
      iconWidth = 0.18554F * screenDiagonal;
      containerWidth = 0.323F * screenDiagonal;
      iconHeight = 0.2F * screenDiagonal;
      paddingContainer = 0.02916F * screenDiagonal;
      messageTopMargin = 0.01215F * screenDiagonal;
      titleTopMargin = 0.024F * screenDiagonal;
      marginTopButton = 0.017F * screenDiagonal;
    }

    // Mask 3 lets either bit refresh the text; with a null model the message stays null and is
    // passed on as is.
    if ((dirtyFlags & 3L) != 0L) {
      if (viewModel != null) {
        message = viewModel.getErrorDescription();
      }
    }

    if ((dirtyFlags & 2L) != 0L) {
      ViewBindingAdapters.setWidth(this.button, buttonWidth);
      ViewBindingAdapters.setHeight(this.button, buttonHeight);
      ViewBindingAdapters.setFont(this.button, ViewBindingAdapters.bodyTextSize);
      ViewBindingAdapters.setMarginTop(this.button, marginTopButton);
      ViewBindingAdapters.setMarginTop(this.titleText, titleTopMargin);
      ViewBindingAdapters.setWidth(this.iconImage, iconWidth);
      ViewBindingAdapters.setHeight(this.iconImage, iconHeight);
      // The icon shares the button's top margin; with a diagonal of 1000 both are 17.
      ViewBindingAdapters.setMarginTop(this.iconImage, marginTopButton);
      ViewBindingAdapters.setWidth(this.container, containerWidth);
      // The corner radius is a fixed 8 dp converted to pixels, so it does not scale with the
      // diagonal.
      ViewBindingAdapters.setCornerRadius(this.container, DeviceUtils.dpToPx(8.0F));
      ViewBindingAdapters.setPaddingVertical(this.container, paddingContainer);
      ViewBindingAdapters.setMarginBottom(this.container, marginBottomContainer);
      ViewBindingAdapters.setFont(this.messageText, ViewBindingAdapters.subtitleTextSize);
      ViewBindingAdapters.setMarginTop(this.messageText, messageTopMargin);
      // The action text is a fixed resource string, so it is set only on a full rebind, not on
      // model changes.
      String error = this.actionText.getResources().getString(R.string.kai_error_modal_title);
      ViewBindingAdapters.setTextStyle(this.actionText, error, Float.valueOf(ViewBindingAdapters.titleTextSize),
          Integer.valueOf(ViewDataBinding.getColorFromResource(this.actionText, R.color.blue1)),
          Integer.valueOf(R.font.source_sans_pro_bold), Integer.valueOf(2), null);
    }

    if ((dirtyFlags & 3L) != 0L) {
      // Only this call depends on the model; for example, setViewModel after the first pass leaves
      // the flags at 1, so this block runs and both bit 2 blocks are skipped.
      ViewBindingAdapters.setTextStyle(this.titleText, message, Float.valueOf(ViewBindingAdapters.bodyTextSize),
          Integer.valueOf(ViewDataBinding.getColorFromResource(this.titleText, R.color.grey13)),
          Integer.valueOf(R.font.source_sans_pro_semibold), Integer.valueOf(2), null);
    }

  }

  @Override
  public void setViewModel(ErrorViewModel viewModel) {
    this.mViewModel = viewModel;

    synchronized(this) {
      // OR-ing preserves a pending bit 2 set by invalidateAll.
      this.dirtyFlags |= 1L;
    }

    // Notifies property callbacks of id 2 before asking for the rebind that will run
    // executeBindings with bit 1 set.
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
      // A value of another type fails this cast at run time; null passes through and leaves the
      // message null on the next pass.
      setViewModel((ErrorViewModel) variable);
      return true;
    }
    return false;
  }
}
