/*
 * Exposes a guide item's action button, two styled text views and their container as public final
 * fields, filled once by the constructor from GuideItemBindingImpl.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.custom.NoPaddingButton;

public abstract class GuideItemBinding extends ViewDataBinding {
    public final NoPaddingButton actionButton;
    public final AppCompatTextView titleText;
    public final LinearLayout container;
    public final AppCompatTextView subtitleText;

    /**
     * The base class receives the component, root and observable-field count; each view reference
     * is stored unchanged.
     */
    protected GuideItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NoPaddingButton actionButton
        , AppCompatTextView titleText
        , LinearLayout container
        , AppCompatTextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.container = container;
        this.subtitleText = subtitleText;
    }

}
