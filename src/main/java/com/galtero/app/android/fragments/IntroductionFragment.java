/*
 * Introduction screen with a swipeable pager of pre-launch slides and a button that opens
 * OnboardContainer. onCreate builds the SlidesPagerAdapter once per fragment, and onCreateView
 * attaches it to the pager and tab indicator. A click on the introduction button disables it and
 * starts the activity with a scene transition; onStart enables it again. onDestroyView detaches
 * the adapter from the pager before the view is torn down.
 */
package com.galtero.app.android.fragments;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.databinding.ViewIds;
import app.ui.binding.IntroductionBinding;

import com.galtero.app.android.activities.OnboardContainer;
import com.galtero.app.android.custom.CustomViewPager;
import com.galtero.app.preview.R;

import java.util.HashMap;

public final class IntroductionFragment extends Fragment implements View.OnClickListener {
    private HashMap viewCache;
    /**
     * Created in onCreate, so the same adapter is reused if the view is recreated while the
     * fragment lives.
     */
    private SlidesPagerAdapter pagerAdapter;

    @Override
    public void onClick(View v) {
        Intent intent;
        ActivityOptions activityOptions;
        // A null view leaves viewId null and the click is ignored.
        Integer viewId = v != null ? v.getId() : null;
        if (viewId != null) {
            // Only clicks from the view with the introduction button id start the next screen;
            // other views registered with this listener do nothing.
            if (viewId == R.id.introductionButton) {
                Button button = (Button) getCachedView(ViewIds.introductionButton);
                // Disabling the button keeps repeated taps from starting the activity more than
                // once; onStart turns it back on when the fragment is shown again.
                button.setEnabled(false);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    FragmentActivity it = activity;
                    intent = new Intent(it, OnboardContainer.class);
                    // The scene transition animates shared elements between this activity and the
                    // started one.
                    activityOptions = ActivityOptions.makeSceneTransitionAnimation(it);
                    startActivity(intent, activityOptions.toBundle());
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager it = getFragmentManager();
        if (it == null) {
            // The adapter needs a FragmentManager, so a fragment without one fails here rather
            // than later in the pager.
            throw new RuntimeException("IntroductionFragment -> onCreate: Fragment Manager cannot be null");
        }

        this.pagerAdapter = new SlidesPagerAdapter(it);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.introduction, container, false);
        IntroductionBinding binding = (IntroductionBinding) dataBinding;
        // Adds over-scroll effects to the pager at its edges.
        me.everything.android.ui.overscroll.OverScrollDecoratorHelper.setUpOverScroll(binding.viewPager);
        ViewPager viewPager = binding.viewPager;
        viewPager.setAdapter(this.pagerAdapter);
        // The second argument makes the tabs refresh when the adapter's data changes.
        binding.tabLayout.setupWithViewPager(binding.viewPager, true);
        binding.nextButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        Button button = (Button) getCachedView(ViewIds.introductionButton);
        button.setEnabled(true);
    }

    /**
     * Returns null until the view exists and keeps each looked-up view by id until clearViewCache
     * runs.
     */
    public View getCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }

        View view = (View) viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }

            view = root.findViewById(id);
            viewCache.put(id, view);
        }

        return view;
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        // The pager is let go while the view (and its cache) still exists.
        ViewPager introductionViewPager = (CustomViewPager) getCachedView(ViewIds.introductionViewPager);
        // A null adapter detaches the pager from SlidesPagerAdapter, which lives on after the view
        // is gone.
        introductionViewPager.setAdapter(null);
        super.onDestroyView();
        clearViewCache();
    }
}
