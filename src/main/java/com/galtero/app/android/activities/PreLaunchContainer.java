/*
 * Activity that hosts a single fragment container and, on first creation, fills it with the
 * introduction fragment. showStep builds one transaction per call, can add it to the back stack,
 * then replaces whatever is in the container and commits.
 */
package com.galtero.app.android.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.galtero.app.android.fragments.IntroductionFragment;
import com.galtero.app.android.utilities.DeviceUtils;
import com.galtero.app.preview.R;

public final class PreLaunchContainer extends AppCompatActivity {
    /**
     * Every step is placed in this one frame of the pre_launch_container layout, so setContentView
     * must run before showStep.
     */
    private final int containerId = R.id.pre_launch_container_frame;

    private final void showStep(Step step, boolean addToBackStack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        switch (step) {
            case INTRODUCTION:
                IntroductionFragment introductionFragment = new IntroductionFragment();
                if (addToBackStack) {
                    // Recording the transaction here lets Back undo this step and restore the
                    // previous fragment.
                    transaction.addToBackStack((String) null);
                }
                transaction.replace(containerId, introductionFragment);
                transaction.commit();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate, so the metrics are set before any fragment the system
        // restores there.
        DeviceUtils.INSTANCE.initScreenMetrics(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pre_launch_container);
        // The first step stays off the back stack, so Back leaves the activity instead of showing
        // an empty container. A recreated activity keeps the step the system restored.
        if (savedInstanceState == null) {
            showStep(Step.INTRODUCTION, false);
        }
    }

    public static enum Step {
        INTRODUCTION
    }
}
