/*
 * Maps this module's layout resources to the binding classes the data binding runtime builds for
 * them. getDataBinder turns an R.layout id into a local case number through LAYOUT_IDS. It then
 * checks the root view's tag against the one expected string of the form "layout/<name>_0" and
 * constructs that binding, throwing on a missing or different tag. getLayoutId runs the other way,
 * from a tag string to an R.layout id, through LayoutIdMap. collectDependencies lists the mappers
 * of other modules, and convertBrIdToString names this module's BR ids.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galtero.app.preview.R;

import app.ui.binding.ActionBinding;
import app.ui.binding.ButtonListBindingImpl;
import app.ui.binding.CardBindingImpl;
import app.ui.binding.DialogBinding;
import app.ui.binding.FooterBindingImpl;
import app.ui.binding.FormBinding;
import app.ui.binding.GuideItemBindingImpl;
import app.ui.binding.HeaderBindingImpl;
import app.ui.binding.HeaderBinding;
import app.ui.binding.IntroductionBindingImpl;
import app.ui.binding.ItemBindingImpl;
import app.ui.binding.LabelBindingImpl;
import app.ui.binding.LinearContainerBindingImpl;
import app.ui.binding.LottieBindingImpl;
import app.ui.binding.LottieDropBindingImpl;
import app.ui.binding.MainContainerBinding;
import app.ui.binding.PlayerBinding;
import app.ui.binding.PullToZoomBindingImpl;
import app.ui.binding.SpinnerBinding;
import app.ui.binding.ThumbnailBindingImpl;
import app.ui.binding.VideoTutorialBindingImpl;
import app.ui.binding.ViewModelBindingImpl;
import app.ui.binding.ViewPagerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LayoutDataBinderMapper extends DataBinderMapper {
    /**
     * Local case numbers, one per layout, used only as switch keys in getDataBinder. They start at
     * 1 because SparseIntArray.get returns 0 for a missing key, so 0 must mean the layout is not
     * registered here.
     */
    private static final int LAYOUT_ACCOUNTCHOICE = 1;
    private static final int LAYOUT_ALPHA = 2;
    private static final int LAYOUT_CHECKAUTH = 3;
    private static final int LAYOUT_DEFAULTASSISTANT = 4;
    private static final int LAYOUT_FIRSTTIMELAYOUT = 5;
    private static final int LAYOUT_GUIDE = 6;
    private static final int LAYOUT_HOMEPAGER = 7;
    private static final int LAYOUT_INTRODUCTION = 8;
    private static final int LAYOUT_INTRODUCTIONSLIDE = 9;
    private static final int LAYOUT_KAIERRORMODAL = 10;
    private static final int LAYOUT_LANGUAGECHECK = 11;
    private static final int LAYOUT_LOCATIONREQUEST = 12;
    private static final int LAYOUT_MAINCONTAINER = 13;
    private static final int LAYOUT_MICREJECTION = 14;
    private static final int LAYOUT_MICREQUEST = 15;
    private static final int LAYOUT_ONBOARDINGCONTAINER = 16;
    private static final int LAYOUT_PRIVACYREQUEST = 17;
    private static final int LAYOUT_PULLTOZOOMPARENT = 18;
    private static final int LAYOUT_PUSHREQUEST = 19;
    private static final int LAYOUT_TESTCOLOR = 20;
    private static final int LAYOUT_TUTORIALVIDEO = 21;
    private static final int LAYOUT_VIDEOPLAYER = 22;
    private static final int LAYOUT_ZIPREQUEST = 23;

    /**
     * Maps an R.layout id to its local case number. Capacity 23 holds one entry per layout without
     * growing.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(23);

    static {
        // Runs once when the class loads. Each literal must equal the matching LAYOUT_ constant.
        // For example, R.layout.guide goes to 6, which the switch reads as LAYOUT_GUIDE and
        // answers with GuideItemBindingImpl. A mismatched number would build the wrong binding or
        // fail the tag check.
        LAYOUT_IDS.put(R.layout.account_choice, 1);
        LAYOUT_IDS.put(R.layout.alpha, 2);
        LAYOUT_IDS.put(R.layout.check_auth, 3);
        LAYOUT_IDS.put(R.layout.default_assistant, 4);
        LAYOUT_IDS.put(R.layout.first_time_layout, 5);
        LAYOUT_IDS.put(R.layout.guide, 6);
        LAYOUT_IDS.put(R.layout.home_pager, 7);
        LAYOUT_IDS.put(R.layout.introduction, 8);
        LAYOUT_IDS.put(R.layout.introduction_slide, 9);
        LAYOUT_IDS.put(R.layout.kai_error_modal, 10);
        LAYOUT_IDS.put(R.layout.language_check, 11);
        LAYOUT_IDS.put(R.layout.location_request, 12);
        LAYOUT_IDS.put(R.layout.main_container, 13);
        LAYOUT_IDS.put(R.layout.mic_rejection, 14);
        LAYOUT_IDS.put(R.layout.mic_request, 15);
        LAYOUT_IDS.put(R.layout.onboarding_container, 16);
        LAYOUT_IDS.put(R.layout.privacy_request, 17);
        LAYOUT_IDS.put(R.layout.pull_to_zoom_parent, 18);
        LAYOUT_IDS.put(R.layout.push_request, 19);
        LAYOUT_IDS.put(R.layout.test_color, 20);
        LAYOUT_IDS.put(R.layout.tutorial_video, 21);
        LAYOUT_IDS.put(R.layout.video_player, 22);
        LAYOUT_IDS.put(R.layout.zip_request, 23);
    }

    /**
     * Builds the binding for one root view, chosen by layout id and confirmed by the view's tag. A
     * known id either returns a new binding or throws, since every case number from 1 to 23 has
     * its own case.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // SparseIntArray.get returns 0 for an id this module did not register. That skips the tag
        // check and ends in the null at the end.
        if(localizedLayoutId > 0) {
            // The null check runs before the switch. An untagged view throws RuntimeException even
            // when its layout id is valid.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts exactly one tag string and otherwise throws
            // IllegalArgumentException naming the layout and the tag. For example, a view tagged
            // "layout/guide_0" passed with R.layout.alpha reaches LAYOUT_ALPHA, fails the equals
            // check and throws "The tag for alpha is invalid. Received: layout/guide_0". equals is
            // called on the literal, so a tag of any type is compared without a cast.
            switch(localizedLayoutId) {
                // The binding class for each layout is fixed by its case alone and does not follow
                // the layout name. For example, account_choice gets HeaderBindingImpl, while
                // introduction_slide gets HeaderBinding.
                case  LAYOUT_ACCOUNTCHOICE: {
                    if("layout/account_choice_0".equals(tag)) {
                        return new HeaderBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for account_choice is invalid. Received: " + tag);
                }
                case  LAYOUT_ALPHA: {
                    if("layout/alpha_0".equals(tag)) {
                        return new ThumbnailBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for alpha is invalid. Received: " + tag);
                }
                case  LAYOUT_CHECKAUTH: {
                    if("layout/check_auth_0".equals(tag)) {
                        return new LabelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for check_auth is invalid. Received: " + tag);
                }
                case  LAYOUT_DEFAULTASSISTANT: {
                    if("layout/default_assistant_0".equals(tag)) {
                        return new CardBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for default_assistant is invalid. Received: " + tag);
                }
                case  LAYOUT_FIRSTTIMELAYOUT: {
                    if("layout/first_time_layout_0".equals(tag)) {
                        return new LottieDropBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for first_time_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_GUIDE: {
                    if("layout/guide_0".equals(tag)) {
                        return new GuideItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for guide is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEPAGER: {
                    if("layout/home_pager_0".equals(tag)) {
                        return new ViewPagerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_pager is invalid. Received: " + tag);
                }
                case  LAYOUT_INTRODUCTION: {
                    if("layout/introduction_0".equals(tag)) {
                        return new IntroductionBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for introduction is invalid. Received: " + tag);
                }
                case  LAYOUT_INTRODUCTIONSLIDE: {
                    if("layout/introduction_slide_0".equals(tag)) {
                        return new HeaderBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for introduction_slide is invalid. Received: " + tag);
                }
                case  LAYOUT_KAIERRORMODAL: {
                    if("layout/kai_error_modal_0".equals(tag)) {
                        return new DialogBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for kai_error_modal is invalid. Received: " + tag);
                }
                case  LAYOUT_LANGUAGECHECK: {
                    if("layout/language_check_0".equals(tag)) {
                        return new SpinnerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for language_check is invalid. Received: " + tag);
                }
                case  LAYOUT_LOCATIONREQUEST: {
                    if("layout/location_request_0".equals(tag)) {
                        return new ActionBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for location_request is invalid. Received: " + tag);
                }
                case  LAYOUT_MAINCONTAINER: {
                    if("layout/main_container_0".equals(tag)) {
                        return new MainContainerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for main_container is invalid. Received: " + tag);
                }
                case  LAYOUT_MICREJECTION: {
                    if("layout/mic_rejection_0".equals(tag)) {
                        return new ViewModelBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mic_rejection is invalid. Received: " + tag);
                }
                case  LAYOUT_MICREQUEST: {
                    if("layout/mic_request_0".equals(tag)) {
                        return new ItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mic_request is invalid. Received: " + tag);
                }
                case  LAYOUT_ONBOARDINGCONTAINER: {
                    if("layout/onboarding_container_0".equals(tag)) {
                        return new LottieBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for onboarding_container is invalid. Received: " + tag);
                }
                case  LAYOUT_PRIVACYREQUEST: {
                    if("layout/privacy_request_0".equals(tag)) {
                        return new FooterBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for privacy_request is invalid. Received: " + tag);
                }
                case  LAYOUT_PULLTOZOOMPARENT: {
                    if("layout/pull_to_zoom_parent_0".equals(tag)) {
                        return new PullToZoomBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for pull_to_zoom_parent is invalid. Received: " + tag);
                }
                case  LAYOUT_PUSHREQUEST: {
                    if("layout/push_request_0".equals(tag)) {
                        return new ButtonListBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for push_request is invalid. Received: " + tag);
                }
                case  LAYOUT_TESTCOLOR: {
                    if("layout/test_color_0".equals(tag)) {
                        return new LinearContainerBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for test_color is invalid. Received: " + tag);
                }
                case  LAYOUT_TUTORIALVIDEO: {
                    if("layout/tutorial_video_0".equals(tag)) {
                        return new VideoTutorialBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for tutorial_video is invalid. Received: " + tag);
                }
                case  LAYOUT_VIDEOPLAYER: {
                    if("layout/video_player_0".equals(tag)) {
                        return new PlayerBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for video_player is invalid. Received: " + tag);
                }
                case  LAYOUT_ZIPREQUEST: {
                    if("layout/zip_request_0".equals(tag)) {
                        return new FormBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for zip_request is invalid. Received: " + tag);
                }
            }
        }
        // This is the only way out that yields neither a binding nor an exception.
        return null;
    }

    /**
     * Multi-root overload: null or empty views gives null. For a known layout, a tagged first view
     * still yields null, so none of these 23 layouts gets a binding from a view array here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only the first view's tag is read; the other views are not inspected.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Reverse of the switch: maps a tag string to its R.layout id, the same id that LAYOUT_IDS
     * then turns into a case number. A null tag gives 0 before LAYOUT_TAGS is read.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag also gives 0. "layout/guide_0" returns R.layout.guide, but
        // "layout/guide_1" or "Layout/guide_0" returns 0, since HashMap keys match by
        // String.equals.
        Integer tmpVal = LayoutIdMap.LAYOUT_TAGS.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // These are the other mappers the runtime also consults: the androidx base adapters, the
        // Epoxy library's data binding mapper and lib.databinding.LibraryBinderMapper. Capacity 3
        // matches the three added. Each call builds new instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.airbnb.epoxy.databinding.DataBinderMapperImpl());
        result.add(new lib.databinding.LibraryBinderMapper());
        return result;
    }

    /**
     * BR ids of this module: 0 is "_all" and 2 is "viewModel"; any other id has no name.
     */
    @Override
    public String convertBrIdToString(int localId) {
        switch (localId) {
            case 0: return "_all";
            case 2: return "viewModel";
            default: return null;
        }
    }

    /**
     * Maps a tag string to an R.layout id. It is held in a nested class so the map is built only
     * when LAYOUT_TAGS is first read, which happens in getLayoutId. Its keys must match the tag
     * literals in getDataBinder's switch, and its values must match the keys of LAYOUT_IDS. Adding
     * a layout means adding a new LAYOUT_ constant, a LAYOUT_IDS entry, a switch case and an entry
     * here.
     */
    private static class LayoutIdMap {
        /**
         * Capacity 23 rounds up to a 32-slot table. At the 0.75 load factor it resizes only past
         * 24 entries, so all 23 fit without rehashing.
         */
        static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(23);

        static {
            // Each key must match the literal in getDataBinder letter for letter. Otherwise
            // getLayoutId finds a layout id whose binding then fails with
            // IllegalArgumentException.
            LAYOUT_TAGS.put("layout/account_choice_0", R.layout.account_choice);
            LAYOUT_TAGS.put("layout/alpha_0", R.layout.alpha);
            LAYOUT_TAGS.put("layout/check_auth_0", R.layout.check_auth);
            LAYOUT_TAGS.put("layout/default_assistant_0", R.layout.default_assistant);
            LAYOUT_TAGS.put("layout/first_time_layout_0", R.layout.first_time_layout);
            LAYOUT_TAGS.put("layout/guide_0", R.layout.guide);
            LAYOUT_TAGS.put("layout/home_pager_0", R.layout.home_pager);
            LAYOUT_TAGS.put("layout/introduction_0", R.layout.introduction);
            LAYOUT_TAGS.put("layout/introduction_slide_0", R.layout.introduction_slide);
            LAYOUT_TAGS.put("layout/kai_error_modal_0", R.layout.kai_error_modal);
            LAYOUT_TAGS.put("layout/language_check_0", R.layout.language_check);
            LAYOUT_TAGS.put("layout/location_request_0", R.layout.location_request);
            LAYOUT_TAGS.put("layout/main_container_0", R.layout.main_container);
            LAYOUT_TAGS.put("layout/mic_rejection_0", R.layout.mic_rejection);
            LAYOUT_TAGS.put("layout/mic_request_0", R.layout.mic_request);
            LAYOUT_TAGS.put("layout/onboarding_container_0", R.layout.onboarding_container);
            LAYOUT_TAGS.put("layout/privacy_request_0", R.layout.privacy_request);
            LAYOUT_TAGS.put("layout/pull_to_zoom_parent_0", R.layout.pull_to_zoom_parent);
            LAYOUT_TAGS.put("layout/push_request_0", R.layout.push_request);
            LAYOUT_TAGS.put("layout/test_color_0", R.layout.test_color);
            LAYOUT_TAGS.put("layout/tutorial_video_0", R.layout.tutorial_video);
            LAYOUT_TAGS.put("layout/video_player_0", R.layout.video_player);
            LAYOUT_TAGS.put("layout/zip_request_0", R.layout.zip_request);
        }
    }
}
