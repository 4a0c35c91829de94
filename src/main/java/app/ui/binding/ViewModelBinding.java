/*
 * Abstract binding base for a layout with an avatar image, name text, follow button, stats text
 * and bio text, plus a HelpViewModel variable that subclasses store through setViewModel and read
 * when binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.viewmodels.HelpViewModel;

public abstract class ViewModelBinding extends ViewDataBinding {
    public final ImageView avatarImage;
    public final TextView nameText;
    public final Button followButton;
    public final TextView statsText;
    public final TextView bioText;

    /**
     * Written by setViewModel in the implementation and read when click handlers are built; it may
     * be null.
     */
    protected HelpViewModel viewModel;

    protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarImage, TextView nameText, Button followButton, TextView statsText, TextView bioText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.followButton = followButton;
        this.statsText = statsText;
        this.bioText = bioText;
    }

    public abstract void setViewModel(HelpViewModel viewModel);
}
