package androidx.databinding;

/**
 * Generated per app by the data-binding compiler (one getter per instance BindingAdapter class).
 * This app's adapters are all static, so it has no members.
 */
public interface DataBindingComponent {
}
