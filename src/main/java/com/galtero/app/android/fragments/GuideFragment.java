/*
 * Guide screen whose action button records that the guide was seen and then asks the host to move
 * on. The flag is written to app preferences only when a Context is available, and routing happens
 * only when the hosting activity is an OnboardContainer. Any other host keeps the fragment on
 * screen after the click.
 */
package com.galtero.app.android.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.binding.GuideItemBinding;

import com.galtero.app.android.activities.OnboardContainer;
import com.galtero.app.android.utilities.AppPreferences;
import com.galtero.app.android.utilities.UserFlag;
import com.galtero.app.preview.R;

import java.util.HashMap;

public final class GuideFragment extends Fragment {
    private HashMap viewCache;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding dataBinder = DataBindingUtil.inflate(inflater, R.layout.guide, container, false);
        GuideItemBinding binding = (GuideItemBinding) dataBinder;
        binding.actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Without a Context the flag is not saved, but routing is still attempted below.
                Context ctx = getContext();
                if (ctx != null) {
                    AppPreferences.INSTANCE.setBooleanPref(ctx, UserFlag.HAS_SEEN_GUIDE, true);
                }

                FragmentActivity activity = getActivity();
                OnboardContainer onboardContainer;
                // Only an OnboardContainer host is told to advance; any other activity gets no
                // call.
                if (activity instanceof OnboardContainer) {
                    onboardContainer = (OnboardContainer) activity;
                } else {
                    onboardContainer = null;
                }

                if (onboardContainer != null) {
                    onboardContainer.routeToNextScreen();
                }

            }
        });
        return binding.getRoot();
    }

    /**
     * Clears the view cache if one was ever created; destroying the view calls it.
     */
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
}
