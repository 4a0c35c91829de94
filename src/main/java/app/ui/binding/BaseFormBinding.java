/*
 * Holds final references to the label, input field, hint, submit button and footer of a form
 * layout, which FormBinding fills from its mapped views and sizes; the scroll view and form
 * container stay private to FormBinding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseFormBinding extends ViewDataBinding {
  public final TextView labelText;
  public final EditText inputField;
  public final TextView hintText;
  public final Button submitButton;
  public final TextView footerText;

  protected BaseFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, EditText inputField, TextView hintText, Button submitButton,
      TextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.inputField = inputField;
    this.hintText = hintText;
    this.submitButton = submitButton;
    this.footerText = footerText;
  }
}
