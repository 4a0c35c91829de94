/*
 * Binds the main_container layout to MainBinding's view fields and tracks pending work in
 * dirtyFlags. setViewModel and invalidateAll set bits under the lock and then call requestRebind.
 * executeBindings clears the bits, and hasPendingBindings reports whether any bit is still set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtero.app.android.viewmodels.MainContainerVM;
import com.galtero.app.preview.R;

/**
 * Binding of main_container. The root (index 0) is found by its layout tag, every other view by
 * its id. The view model is only stored for the activity's views; no view is bound to it.
 */
public class MainContainerBinding extends MainBinding {
  /**
   * Null because main_container has no included layouts for mapBindings to resolve.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its slot in the array that mapBindings fills; slot 0 is not in this
   * table.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each slot number must match the cast at the same index in the private constructor. For
    // example, slot 2 is cast to ImageView, so moving an id to another slot gives a
    // ClassCastException.
    sViewsWithIds.put(R.id.kaiOverlayText, 1);
    sViewsWithIds.put(R.id.mainContainerKaiButton, 2);
    sViewsWithIds.put(R.id.mainContainerMessageContainer, 3);
    sViewsWithIds.put(R.id.mainContainerEditText, 4);
    sViewsWithIds.put(R.id.mainContainerFragmentFrame, 5);
    sViewsWithIds.put(R.id.mainContainerAudioVisualizer, 6);
    sViewsWithIds.put(R.id.mainContainerBottomNav, 7);
    sViewsWithIds.put(R.id.mainContainerProcessingAnimation, 8);
    sViewsWithIds.put(R.id.mainContainerKaiOverlay, 9);
    sViewsWithIds.put(R.id.mainContainerMessageSendButton, 10);
    sViewsWithIds.put(R.id.mainContainerListeningLottie, 11);
    sViewsWithIds.put(R.id.mainContainerProcessingErrorAnimation, 12);
  }

  // Bit 1: view model changed; bit 2: everything invalidated.
  private long dirtyFlags = -1L;

  /**
   * 13 is the array size: the root plus the twelve ids above. Adding an id means raising it.
   */
  public MainContainerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  /**
   * The root, bindings[0], is cast to ConstraintLayout and passed among the other views by
   * position.
   */
  private MainContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (ImageView) bindings[2],
        (LinearLayout) bindings[3], (EditText) bindings[4], (FrameLayout) bindings[5],
        (AppCompatImageView) bindings[6], (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[7],
        (LottieAnimationView) bindings[8], (FrameLayout) bindings[9], (Button) bindings[10],
        (LottieAnimationView) bindings[11], (LottieAnimationView) bindings[12]);
    this.headerLayout.setTag(null);
    setRootTag(root);
    // Starts with every bit dirty, so one executeBindings runs after construction.
    invalidateAll();
  }

  @Override
  public void setViewModel(MainContainerVM viewModel) {
    // The field is written before the lock is taken; only the flag update is synchronized.
    this.mViewModel = viewModel;
    synchronized (this) {
      dirtyFlags |= 1L;
    }
    // 2 is the BR id of viewModel, the same id setVariable accepts.
    notifyPropertyChanged(2);
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // BR id 2 is viewModel.
    if (variableId == 2) {
      // A value of another type fails this cast. Any other id returns false, telling the caller
      // the variable is not part of this layout.
      setViewModel((MainContainerVM) variable);
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs, so bit 1 is dropped; bit 2 already covers everything.
      dirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // True from construction until the first executeBindings, because both -1 and 2 are
      // non-zero.
      return dirtyFlags != 0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no field change ever asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Nothing in main_container is bound to the view model; the activity wires the views.
    synchronized (this) {
      // Clearing every bit is the whole rebind, since no view reads the view model.
      dirtyFlags = 0L;
    }
  }
}
