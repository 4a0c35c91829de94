/*
 * Stores the two text views and the icon of a header layout together with an OnboardingItem field;
 * subclasses implement setViewModel, and HeaderBinding reads the field in executeBindings to fill
 * the texts and icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.viewmodels.OnboardingItem;

public abstract class BaseHeaderBinding extends ViewDataBinding {
  protected OnboardingItem mViewModel;
  public final TextView titleText;
  public final ImageView iconImage;
  public final TextView subtitleText;

  protected BaseHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, ImageView iconImage, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(OnboardingItem viewModel);
}
