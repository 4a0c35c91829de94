/*
 * Keeps the single PlayerView mapped from a player layout so callers can reach it through the
 * binding; PlayerBinding binds nothing else.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class BasePlayerBinding extends ViewDataBinding {
  public final PlayerView playerView;

  protected BasePlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.playerView = playerView;
  }
}
