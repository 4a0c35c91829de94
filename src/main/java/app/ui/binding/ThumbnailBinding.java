/*
 * Abstract binding base holding an image view and its LinearLayout container as final fields, set
 * once from the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailBinding extends ViewDataBinding {
    public final ImageView image;
    public final LinearLayout container;

    protected ThumbnailBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.container = container;
    }
}
