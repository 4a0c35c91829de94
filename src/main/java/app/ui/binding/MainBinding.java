/*
 * Holds final references to thirteen views of a main layout, among them text, image, input, frame
 * and constraint layouts, a button and three Lottie animation views, plus a MainContainerVM field.
 * The constructor only stores the views it is given, passing the binding component, root and local
 * field count on to ViewDataBinding; mapping the views and binding values falls to a concrete
 * subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtero.app.android.viewmodels.MainContainerVM;

public abstract class MainBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;
  public final ImageView iconImage;
  public final LinearLayout container;
  public final EditText searchField;
  public final FrameLayout contentFrame;
  public final AppCompatImageView closeIcon;
  public final ConstraintLayout headerLayout;
  public final ConstraintLayout footerLayout;
  public final LottieAnimationView loadingAnimation;
  public final FrameLayout overlayFrame;
  public final Button actionButton;
  public final LottieAnimationView successAnimation;
  public final LottieAnimationView errorAnimation;
  /**
   * Starts null; this class never assigns it and leaves that to subclasses.
   */
  protected MainContainerVM mViewModel;

  protected MainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, ImageView iconImage, LinearLayout container, EditText searchField,
      FrameLayout contentFrame, AppCompatImageView closeIcon, ConstraintLayout headerLayout, ConstraintLayout footerLayout,
      LottieAnimationView loadingAnimation, FrameLayout overlayFrame, Button actionButton, LottieAnimationView successAnimation,
      LottieAnimationView errorAnimation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.container = container;
    this.searchField = searchField;
    this.contentFrame = contentFrame;
    this.closeIcon = closeIcon;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.loadingAnimation = loadingAnimation;
    this.overlayFrame = overlayFrame;
    this.actionButton = actionButton;
    this.successAnimation = successAnimation;
    this.errorAnimation = errorAnimation;
  }

  /**
   * DialogBinding and HeaderBinding show the usual pattern for such a method: store the model, OR
   * a dirty bit in under the lock, notify property id 2 and request a rebind.
   */
  public abstract void setViewModel(MainContainerVM viewModel);
}
