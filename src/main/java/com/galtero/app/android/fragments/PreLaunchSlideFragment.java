/*
 * Single onboarding slide whose title, description and image are chosen by a slide index stored in
 * its arguments under "stk". The index selects an entry from three parallel resource arrays, and
 * the result is bound through an OnboardingItem. Companion.newInstance is the intended way to
 * build it; without arguments onCreateView throws.
 */
package com.galtero.app.android.fragments;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.ui.binding.BaseHeaderBinding;

import com.galtero.app.android.viewmodels.OnboardingItem;
import com.galtero.app.preview.R;

import java.util.HashMap;

public final class PreLaunchSlideFragment extends Fragment {
    public static final Companion Companion = new Companion();
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {

            // A bundle without the key yields 0, the first slide.
            int slideType = bundle.getInt("stk");
            // The TypedArray is recycled as soon as the drawable id is read, and it must not be
            // used after that.
            TypedArray drawableIds = getResources().obtainTypedArray(R.array.pre_launch_drawable_ids);

            // The same index picks from all three arrays; slideType 2 gets the third title,
            // description and drawable, and an index past an array's end throws.
            String title = getResources().getStringArray(R.array.pre_launch_slide_titles)[slideType];
            String description = getResources().getStringArray(R.array.pre_launch_slide_descriptions)[slideType];
            // Yields 0 when the entry is not a resource.
            int drawableRes = drawableIds.getResourceId(slideType, 0);
            OnboardingItem data = new OnboardingItem(title, description, drawableRes);
            drawableIds.recycle();

            ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.introduction_slide, container, false);
            BaseHeaderBinding binding = (BaseHeaderBinding) dataBinding;
            binding.setViewModel(data);
            return binding.getRoot();
        } else {
            // Reached when the fragment has no arguments at all, which newInstance always sets.
            throw new RuntimeException("Please use newInstance to generate " + "PreLaunchSlidesFragment");
        }
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Stores the index under "stk", the key onCreateView reads.
         */
        public final PreLaunchSlideFragment newInstance(int slideType) {
            Bundle bundle = new Bundle();
            bundle.putInt("stk", slideType);

            PreLaunchSlideFragment f = new PreLaunchSlideFragment();
            f.setArguments(bundle);
            return f;
        }
    }
}
