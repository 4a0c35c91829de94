/*
 * Pager adapter that supplies seven PreLaunchSlideFragment pages, one per position from 0 to 6,
 * each built with its position as slide index. The FragmentStatePagerAdapter base saves and
 * discards pages that go off screen.
 */
package com.galtero.app.android.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public final class SlidesPagerAdapter extends FragmentStatePagerAdapter {

    public SlidesPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment returnVal = PreLaunchSlideFragment.Companion.newInstance(position);
        return returnVal;
    }

    @Override
    public int getCount() {
        // Each of positions 0 to 6 must have an entry in each of the pre-launch resource arrays.
        return 7;
    }
}
