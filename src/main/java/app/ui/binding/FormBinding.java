/*
 * Sizes a scrollable form from device metrics: the form container takes the screen height in dp,
 * and the label, input field, hint, submit button and footer take fonts and sizes derived from the
 * screen diagonal. The constructor maps seven views, splits them between BaseFormBinding's public
 * fields and two private ones, then calls invalidateAll to request the first pass. executeBindings
 * clears the flag under the lock and, when bit 1 was set, computes every value before applying it
 * through ViewBindingAdapters.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.viewmodels.ViewBindingAdapters;

/**
 * A form binding with no view model. A single dirty bit, 1, covers every layout value and is set
 * at construction and by invalidateAll.
 */
public class FormBinding extends BaseFormBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  /**
   * The -1 is replaced by 1 when the constructor calls invalidateAll.
   */
  private long dirtyFlags = -1L;
  private final ScrollView scrollView;
  private final LinearLayout formContainer;

  public FormBinding(DataBindingComponent bindingComponent, View root) {
    // Of the seven mapped views, the two layouts at 0 and 1 stay in this class, while 2 to 6 go to
    // the base class.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7,
            sIncludes, sViewsWithIds));
  }

  private FormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[5], (EditText) bindings[3], (TextView) bindings[6], (Button) bindings[4], (TextView) bindings[2]);
    this.scrollView = (ScrollView) bindings[0];
    this.scrollView.setTag((Object) null);
    this.formContainer = (LinearLayout) bindings[1];
    this.formContainer.setTag((Object) null);
    this.labelText.setTag((Object) null);
    this.inputField.setTag((Object) null);
    this.hintText.setTag((Object) null);
    this.submitButton.setTag((Object) null);
    this.footerText.setTag((Object) null);
    setRootTag(root);
    // Sets bit 1 and schedules the first pass; until it runs, hasPendingBindings reports true.
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Flags are read and cleared under the lock, so a invalidateAll during binding schedules another
      // pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    // These zeros are never applied, because computing and applying both check bit 1.
    float containerHeight = 0.0F;
    float inputHeight = 0.0F;
    float marginTopMedium = 0.0F;
    float hintTopMargin = 0.0F;
    float inputWidth = 0.0F;
    float submitWidth = 0.0F;
    float submitHeight = 0.0F;

    if ((dirtyFlags & 1L) != 0L) {
      // The container height is the screen height in dp, used unscaled. The other values
      // scale with the diagonal; for example, a diagonal of 1000 gives an input width of 280
      // and a submit height of 58.3.
      float screenHeight = DeviceUtils.getScreenHeightDp();
      containerHeight = screenHeight;
      float diagonal = DeviceUtils.getScreenDiagonal();
      inputHeight = 0.061F * diagonal;
      // With a diagonal of 1000 the input height is 61, the medium margin 42, the hint margin 84,
      // twice the medium margin, and the submit width 214.
      marginTopMedium = 0.042F * diagonal;
      hintTopMargin = 0.084F * diagonal;
      inputWidth = 0.28F * diagonal;
      submitWidth = diagonal * 0.214F;
      submitHeight = diagonal * 0.0583F;
    }

    if ((dirtyFlags & 1L) != 0L) {
      // The scroll view is made visible again on every full rebind.
      ViewBindingAdapters.setVisible(this.scrollView, true);
      ViewBindingAdapters.setHeight(this.formContainer, containerHeight);
      ViewBindingAdapters.setFont(this.labelText, ViewBindingAdapters.captionTextSize);
      // The same medium margin spaces the label, input field and submit button; the hint uses its
      // own larger margin.
      ViewBindingAdapters.setMarginTop(this.labelText, marginTopMedium);
      ViewBindingAdapters.setWidth(this.inputField, inputWidth);
      ViewBindingAdapters.setHeight(this.inputField, inputHeight);
      ViewBindingAdapters.setFont(this.inputField, ViewBindingAdapters.titleTextSize);
      ViewBindingAdapters.setMarginTop(this.inputField, marginTopMedium);
      ViewBindingAdapters.setFont(this.hintText, ViewBindingAdapters.bodyTextSize);
      ViewBindingAdapters.setMarginTop(this.hintText, hintTopMargin);
      ViewBindingAdapters.setHeight(this.submitButton, submitHeight);
      ViewBindingAdapters.setWidth(this.submitButton, submitWidth);
      ViewBindingAdapters.setFont(this.submitButton, ViewBindingAdapters.titleTextSize);
      ViewBindingAdapters.setMarginTop(this.submitButton, marginTopMedium);
      ViewBindingAdapters.setFont(this.footerText, ViewBindingAdapters.buttonTextSize);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }

    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are accepted, and onFieldChange also returns false, so only invalidateAll leads
    // to new work.
    return false;
  }
}
