/*
 * Holds a video tutorial screen's PlayerView, ProgressBar, skip container and skip label as public
 * final fields so callers can reach them directly.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class VideoTutorialBinding extends ViewDataBinding {
    public final PlayerView playerView;
    public final ProgressBar progressBar;
    public final FrameLayout skipContainer;
    public final AppCompatTextView skipText;

    /**
     * The base class receives the component, root and field count; each view is stored as passed
     * and never reassigned.
     */
    protected VideoTutorialBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PlayerView playerView
        , ProgressBar progressBar
        , FrameLayout skipContainer
        , AppCompatTextView skipText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.playerView = playerView;
        this.progressBar = progressBar;
        this.skipContainer = skipContainer;
        this.skipText = skipText;
    }

}
