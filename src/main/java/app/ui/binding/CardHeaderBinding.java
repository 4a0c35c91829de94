/*
 * Abstract binding base for a card header layout: it holds final references to the header's
 * button, two text views and icon image, set once in the constructor for subclasses that apply
 * sizing and styling.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CardHeaderBinding extends ViewDataBinding {
    public final Button actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ImageView iconImage;

    protected CardHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, TextView titleText, TextView subtitleText, ImageView iconImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
    }
}
