/*
 * Holds final references to the spinner, button, icon, container and label that SpinnerBinding
 * maps from its layout. The spinner is the one view SpinnerBinding locates by id rather than
 * through the layout mapping.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseSpinnerBinding extends ViewDataBinding {
  public final Spinner spinner;
  public final Button button;
  public final ImageView iconImage;
  public final LinearLayout container;
  public final TextView labelText;

  protected BaseSpinnerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Spinner spinner, Button button, ImageView iconImage, LinearLayout container,
      TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spinner = spinner;
    this.button = button;
    this.iconImage = iconImage;
    this.container = container;
    this.labelText = labelText;
  }
}
