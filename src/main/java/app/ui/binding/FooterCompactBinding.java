/*
 * Abstract binding base for a compact footer with the same action button, thumbnail, title and
 * detail text as the full footer but no container field; all four are final and assigned once from
 * the constructor arguments.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FooterCompactBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView thumbnail;
    public final TextView titleText;
    public final TextView detailText;

    protected FooterCompactBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, ImageView thumbnail, TextView titleText, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.thumbnail = thumbnail;
        this.titleText = titleText;
        this.detailText = detailText;
    }
}
