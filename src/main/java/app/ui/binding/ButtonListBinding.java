/*
 * Holds the five views of a button-list layout as public final fields so callers can reach them
 * directly; ButtonListBindingImpl supplies them through this constructor and then sizes them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonListBinding extends ViewDataBinding {
    public final Button actionButton;
    public final ImageView icon;
    public final LinearLayout buttonContainer;
    public final TextView titleText;
    public final TextView subtitleText;

    /**
     * Views arrive already resolved from the inflated hierarchy; the component, root and field
     * count go straight to the data binding base class, and no field is reassigned afterwards.
     */
    protected ButtonListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , ImageView icon
        , LinearLayout buttonContainer
        , TextView titleText
        , TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.icon = icon;
        this.buttonContainer = buttonContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

}
