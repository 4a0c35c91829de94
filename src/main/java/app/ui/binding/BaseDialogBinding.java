/*
 * Declares the six views a dialog binding sizes and fills, plus an ErrorViewModel slot. The
 * constructor only stores the views, and subclasses such as DialogBinding implement setViewModel
 * to store the model and schedule a rebind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.custom.NoPaddingButton;
import com.galtero.app.android.viewmodels.ErrorViewModel;

public abstract class BaseDialogBinding extends ViewDataBinding {
  public final NoPaddingButton button;
  public final AppCompatTextView titleText;
  public final ImageView iconImage;
  public final LinearLayout container;
  public final TextView messageText;
  public final AppCompatTextView actionText;
  /**
   * Read by DialogBinding's executeBindings; while it is null the dialog's message stays null.
   */
  protected ErrorViewModel mViewModel;

  protected BaseDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoPaddingButton button, AppCompatTextView titleText, ImageView iconImage, LinearLayout container,
      TextView messageText, AppCompatTextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.container = container;
    this.messageText = messageText;
    this.actionText = actionText;
  }

  public abstract void setViewModel(ErrorViewModel viewModel);
}
