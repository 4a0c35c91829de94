/*
 * Wraps a layout whose only bound view is a PlayerView, exposing it through BasePlayerBinding
 * without binding any value. The constructor maps one view, clears its tag, registers the binding
 * on the root and calls invalidateAll, so hasPendingBindings is true until the first pass, which
 * only clears the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public class PlayerBinding extends BasePlayerBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  private long dirtyFlags;

  public PlayerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private PlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (PlayerView) bindings[0]);
    // The -1 is replaced by 1 in invalidateAll below.
    this.dirtyFlags = -1L;
    this.playerView.setTag((Object)null);
    this.setRootTag(root);
    this.invalidateAll();
  }

  public void invalidateAll() {
    synchronized(this) {
      this.dirtyFlags = 1L;
    }

    this.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  protected void executeBindings() {
    // No view depends on the flags, so clearing them is the whole pass, and hasPendingBindings
    // returns false afterwards.
    synchronized(this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  static {
    // No included layouts and no id-mapped views are used.
    sIncludes = null;
    sViewsWithIds = null;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }
}
