/*
 * Keeps a mutable list of HomePagerFragment fragment types in a ViewModel so it survives
 * configuration changes. Callers edit the returned list directly, not a copy.
 */
package com.galtero.app.android.viewmodels;

import androidx.lifecycle.ViewModel;

import com.galtero.app.android.fragments.HomePagerFragment;

import java.util.ArrayList;

public final class FragmentTypeViewModel extends ViewModel {
    private final ArrayList<HomePagerFragment.FragmentType> fragmentTypes = new ArrayList<>();

    public final ArrayList<HomePagerFragment.FragmentType> getFragmentTypes() {
        return fragmentTypes;
    }
}
