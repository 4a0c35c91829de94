/*
 * Onboarding screen that plays a Lottie drop animation and fades in a text label at one frame of
 * it. onCreateView attaches an update listener that checks the animation frame on each update,
 * onResume starts playback, and onDestroyView cancels it before the view and the cache go away.
 * Views are found through getCachedView, which keeps each id lookup in a map for as long as the
 * current view exists.
 */
package com.galtero.app.android.fragments;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import app.databinding.ViewIds;
import app.ui.binding.LottieDropBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galtero.app.preview.R;

import java.util.HashMap;

public final class FirstTimeFragment extends Fragment {
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding dataBinder = DataBindingUtil.inflate(inflater, R.layout.first_time_layout, container, false);
        LottieDropBinding binding = (LottieDropBinding) dataBinder;
        // Runs on every animation update, so the frame check below is repeated for each frame
        // drawn.
        binding.dropAnimation.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator it) {
                LottieAnimationView dropLottie = (LottieAnimationView) getCachedView(ViewIds.kaiDropLottie);

                // When the animation reaches frame 9, the label scales to full size and full
                // opacity over 300 ms; its starting scale and alpha come from the layout.
                if (dropLottie.getFrame() == DROP_TEXT_ANIMATION_FRAME) {
                    ((TextView) getCachedView(ViewIds.kaiDropTextView)).animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).start();
                }
            }
        });
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        ((LottieAnimationView) getCachedView(ViewIds.kaiDropLottie)).cancelAnimation();
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, so playback starts again each time the fragment returns to the
        // foreground.
        LottieAnimationView dropLottie = (LottieAnimationView) getCachedView(ViewIds.kaiDropLottie);
        dropLottie.playAnimation();
    }

    private static final int DROP_TEXT_ANIMATION_FRAME = 9;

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
}
