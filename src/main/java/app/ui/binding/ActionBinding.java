/*
 * Sizes a button and an icon, sets top margins on them and on the title, and gives the button and
 * both texts a font, all from the screen diagonal in one binding pass. The public constructor maps
 * five views, hands four to BaseActionBinding, keeps the root container, and calls invalidateAll
 * to request the first pass. executeBindings then takes and clears the flags under the object's
 * lock, computes every value and applies it through ViewBindingAdapters. With no variables or
 * observed fields, only invalidateAll sets new work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.viewmodels.ViewBindingAdapters;

/**
 * Applies screen-scaled margins and fonts using a single dirty bit, 1, set at construction and by
 * invalidateAll.
 */
public class ActionBinding extends BaseActionBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private long dirtyFlags = -1L;
  private final LinearLayout container;

  public ActionBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Indexes 4, 2, 3 and 1 become the button, icon, title and subtitle; index 0 is the root
    // container kept below.
    super(bindingComponent, root, 0, (Button) bindings[4], (ImageView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
    this.button.setTag((Object) null);
    this.iconImage.setTag((Object) null);
    this.titleText.setTag((Object) null);
    this.subtitleText.setTag((Object) null);
    this.container = (LinearLayout) bindings[0];
    this.container.setTag((Object) null);
    setRootTag(root);
    // Replaces the initial -1 with 1 and schedules the first pass; without the request no size
    // would be applied.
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

    // These zeros are never applied, because computing and applying check the same bit.
    float iconWidth = 0.0F;
    float marginTopMediumSmall = 0.0F;
    float marginTopSmall = 0.0F;
    float iconHeight = 0.0F;
    float buttonWidth = 0.0F;

    float marginTopShort = 0.0F;
    float buttonHeight = 0.0F;

    if ((dirtyFlags & 1L) != 0L) {
      // For example, a diagonal of 1000 gives a button height of 58.3, a width of 214 and a top
      // margin of 48. The icon gets a height of 258 and a width of 162.
      float screenDiagonal = DeviceUtils.getScreenDiagonal();
      iconWidth = 0.162F * screenDiagonal;
      // With a diagonal of 1000 the icon's top margin is 35 and the title's is 36.
      marginTopMediumSmall = 0.035F * screenDiagonal;
      marginTopSmall = 0.048F * screenDiagonal;
      iconHeight = 0.258F * screenDiagonal;
      buttonWidth = 0.214F * screenDiagonal;
      marginTopShort = 0.036F * screenDiagonal;
      buttonHeight = screenDiagonal * 0.0583F;
    }

    if ((dirtyFlags & 1L) != 0L) {
      ViewBindingAdapters.setHeight(this.button, buttonHeight);
      ViewBindingAdapters.setWidth(this.button, buttonWidth);
      ViewBindingAdapters.setMarginTop(this.button, marginTopSmall);
      ViewBindingAdapters.setFont(this.button, ViewBindingAdapters.titleTextSize);
      ViewBindingAdapters.setWidth(this.iconImage, iconWidth);
      ViewBindingAdapters.setHeight(this.iconImage, iconHeight);
      ViewBindingAdapters.setMarginTop(this.iconImage, marginTopMediumSmall);
      ViewBindingAdapters.setMarginTop(this.titleText, marginTopShort);
      ViewBindingAdapters.setFont(this.titleText, ViewBindingAdapters.labelTextSize);
      ViewBindingAdapters.setFont(this.subtitleText, ViewBindingAdapters.buttonTextSize);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0L;
    }
  }

  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }

    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed up is 0, so there is nothing to observe and no change to
    // report.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected, so nothing can be bound from outside.
    return false;
  }
}
