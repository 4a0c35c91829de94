/*
 * Holds final references to the button, icon and two text views that a concrete binding such as
 * ActionBinding maps from its layout, passing the binding component, root and local field count
 * through to ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseActionBinding extends ViewDataBinding {
  public final Button button;
  public final ImageView iconImage;
  public final TextView titleText;
  public final TextView subtitleText;

  protected BaseActionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, ImageView iconImage, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
