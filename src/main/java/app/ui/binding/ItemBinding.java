/*
 * Abstract binding base for a list item layout with the same five views as the footer binding:
 * action button, thumbnail, title, detail text and container, each a final field assigned once by
 * the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView thumbnail;
    public final TextView titleText;
    public final TextView detailText;
    public final LinearLayout container;

    protected ItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, ImageView thumbnail, TextView titleText, TextView detailText, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.detailText = detailText;
        this.container = container;
    }
}
