/*
 * Sizes a button and an icon and sets fonts on the button and the label of a layout built around a
 * spinner, all from the screen diagonal. The spinner is located by its view id through
 * sViewsWithIds, while the other four views come from the layout mapping; the constructor clears
 * the tags of those four and calls invalidateAll. executeBindings, run after that rebind request,
 * clears bit 1 under the lock and applies every value; the spinner itself is never sized or filled
 * here.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.viewmodels.ViewBindingAdapters;
import com.galtero.app.preview.R;

public class SpinnerBinding extends BaseSpinnerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Unlike the other bindings here, this one needs an id table, filled in the static block below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  private long dirtyFlags = -1L;

  public SpinnerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  static {
    // Puts the view with this id at index 4 of the mapped array, where the constructor expects the
    // Spinner.
    sViewsWithIds.put(R.id.language_check_choices, 4);
  }

  private SpinnerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Spinner) bindings[4], (Button) bindings[3],
            (ImageView) bindings[2], (LinearLayout) bindings[0], (TextView) bindings[1]);
    // The spinner's tag is left untouched; only the four other views are reset.
    this.button.setTag((Object) null);
    this.iconImage.setTag((Object) null);
    this.container.setTag((Object) null);
    this.labelText.setTag((Object) null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    float iconHeight = 0.0F;
    float buttonWidth = 0.0F;
    float marginTopMediumSmall = 0.0F;
    float marginTopSmall = 0.0F;
    float buttonHeight = 0.0F;
    float iconWidth = 0.0F;

    if ((dirtyFlags & 1L) != 0L) {
      // For example, a diagonal of 1000 gives a button height of 59, a width of 300 and a top
      // margin of 36. The icon gets a height of 258 and a width of 162.
      float screenDiagonal = DeviceUtils.getScreenDiagonal();
      iconHeight = 0.258F * screenDiagonal;
      buttonWidth = 0.3F * screenDiagonal;
      marginTopMediumSmall = 0.035F * screenDiagonal;
      // With a diagonal of 1000 the icon's top margin is 35.
      marginTopSmall = 0.036F * screenDiagonal;
      buttonHeight = 0.059F * screenDiagonal;
      iconWidth = 0.162F * screenDiagonal;
    }

    if ((dirtyFlags & 1L) != 0L) {
      ViewBindingAdapters.setHeight(this.button, buttonHeight);
      ViewBindingAdapters.setWidth(this.button, buttonWidth);
      ViewBindingAdapters.setMarginTop(this.button, marginTopSmall);
      ViewBindingAdapters.setFont(this.button, ViewBindingAdapters.titleTextSize);
      ViewBindingAdapters.setWidth(this.iconImage, iconWidth);
      ViewBindingAdapters.setHeight(this.iconImage, iconHeight);
      ViewBindingAdapters.setMarginTop(this.iconImage, marginTopMediumSmall);
      // The label gets only a font; it has no size or margin here.
      ViewBindingAdapters.setFont(this.labelText, ViewBindingAdapters.buttonTextSize);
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
    // No variables are declared, so every id returns false, and apart from the initial value only
    // invalidateAll sets work.
    return false;
  }
}
