/*
 * Robolectric tests that inflate each listed layout through DataBindingUtil and check the exact
 * binding class produced. Two layouts are also checked to show that their bound view models reach
 * their views, and one that the zip form's first child takes the full screen height. All tests
 * share one themed Activity context and the inflate helper. The helper inflates into a detached
 * FrameLayout and flushes pending bindings before returning.
 */
package app.ui.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.android.viewmodels.ErrorViewModel;
import com.galtero.app.android.viewmodels.OnboardingItem;
import com.galtero.app.preview.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each layout inflates through DataBindingUtil into the class the mapper names, and binds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LayoutBindingsTest {

    // An activity, as the app's screens are: the pull-to-zoom view needs one.
    private final Context context = themed(Robolectric.buildActivity(Activity.class).setup().get());

    /**
     * Setting AppTheme before any inflation means the layouts' attributes resolve against the
     * app's theme, not the platform default.
     */
    private static Activity themed(Activity activity) {
        activity.setTheme(R.style.AppTheme);
        return activity;
    }

    /**
     * The generic return lets callers assign to a concrete binding type without a cast; a layout
     * whose binding is not T fails with ClassCastException at the call site. Because attachToRoot
     * is false, the FrameLayout only supplies layout params and the view stays detached.
     */
    private <T extends ViewDataBinding> T inflate(int layout) {
        FrameLayout parent = new FrameLayout(context);
        T binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout, parent, false);
        binding.executePendingBindings();
        return binding;
    }

    @Test
    public void everyMapperLayoutInflatesIntoItsBinding() {
        // Pairs of layout resource and expected binding class. The class names do not follow the
        // layout names, so each row pins down the mapper's choice.
        Object[][] expected = {
            {R.layout.account_choice, HeaderBindingImpl.class},
            {R.layout.alpha, ThumbnailBindingImpl.class},
            {R.layout.check_auth, LabelBindingImpl.class},
            {R.layout.default_assistant, CardBindingImpl.class},
            {R.layout.first_time_layout, LottieDropBindingImpl.class},
            {R.layout.guide, GuideItemBindingImpl.class},
            {R.layout.home_pager, ViewPagerBindingImpl.class},
            {R.layout.introduction, IntroductionBindingImpl.class},
            {R.layout.introduction_slide, HeaderBinding.class},
            {R.layout.kai_error_modal, DialogBinding.class},
            {R.layout.language_check, SpinnerBinding.class},
            {R.layout.location_request, ActionBinding.class},
            {R.layout.main_container, MainContainerBinding.class},
            {R.layout.mic_rejection, ViewModelBindingImpl.class},
            {R.layout.mic_request, ItemBindingImpl.class},
            {R.layout.onboarding_container, LottieBindingImpl.class},
            {R.layout.privacy_request, FooterBindingImpl.class},
            {R.layout.pull_to_zoom_parent, PullToZoomBindingImpl.class},
            {R.layout.push_request, ButtonListBindingImpl.class},
            {R.layout.test_color, LinearContainerBindingImpl.class},
            {R.layout.tutorial_video, VideoTutorialBindingImpl.class},
            {R.layout.video_player, PlayerBinding.class},
            {R.layout.zip_request, FormBinding.class},
        };
        for (Object[] row : expected) {
            ViewDataBinding binding = inflate((Integer) row[0]);
            // The layout's entry name is the failure message, so a mismatch names its layout. The
            // class must match exactly, so a subclass also fails.
            assertEquals(context.getResources().getResourceEntryName((Integer) row[0]), row[1], binding.getClass());
            // The binding must be registered on its root view so that getBinding finds it again.
            assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
        }
    }

    @Test
    public void viewModelsReachTheirViews() {
        // On this layout, the view model's second argument appears in titleText and the first in
        // subtitleText.
        HeaderBinding slide = inflate(R.layout.introduction_slide);
        slide.setViewModel(new OnboardingItem("Just ask", "Ask about anything.", R.drawable.pre_launch_slide_2));
        slide.executePendingBindings();
        assertEquals("Ask about anything.", slide.titleText.getText().toString());
        assertEquals("Just ask", slide.subtitleText.getText().toString());
        assertTrue(slide.iconImage.getDrawable() != null);

        DialogBinding dialog = inflate(R.layout.kai_error_modal);
        // The variable is set by its numeric id, 2. setVariable returns true only when the binding
        // has a variable with that id.
        assertTrue(dialog.setVariable(2, new ErrorViewModel("The server did not answer.")));
        dialog.executePendingBindings();
        assertEquals("The server did not answer.", dialog.titleText.getText().toString());
        // The action text shows the kai_error_modal_title string resource, not the message passed
        // in.
        assertEquals(context.getString(R.string.kai_error_modal_title), dialog.actionText.getText().toString());
    }

    @Test
    public void formFillsTheScreenHeightInsteadOfBeingPushedAside() {
        // initScreenMetrics runs before inflation, so the expected height is computed from the
        // same metrics the layout sees.
        DeviceUtils.INSTANCE.initScreenMetrics(context);
        FormBinding form = inflate(R.layout.zip_request);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)
                ((ViewGroup) form.getRoot()).getChildAt(0).getLayoutParams();
        // No start margin, and a height equal to the full screen height converted to pixels.
        assertEquals(0, params.getMarginStart());
        assertEquals(DeviceUtils.dpToPx(DeviceUtils.getScreenHeightDp()), params.height);
    }
}
