/*
 * Screen shown after the microphone is refused, bound to a HelpViewModel built by a factory that
 * receives the host activity. onCreateView needs an attached activity and throws without one;
 * otherwise it inflates the layout, fetches the view model and binds it.
 */
package com.galtero.app.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;

import app.ui.binding.ViewModelBinding;

import com.galtero.app.android.viewmodels.HelpViewModel;
import com.galtero.app.android.viewmodels.HelpViewModelFactory;
import com.galtero.app.preview.R;

import java.util.HashMap;

public final class MicRejectionFragment extends Fragment {
    private HashMap viewCache;

    /*
    1. ViewModel pertinent to the Mic rejection page
    2. Nonnull activity
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewDataBinding dataBinding = DataBindingUtil.inflate(inflater, R.layout.mic_rejection, container, false);
        ViewModelBinding binding = (ViewModelBinding) dataBinding;
        // The activity is passed to the factory below, so it must be present before the view model
        // can be built.
        FragmentActivity viewModelActivity = getActivity();
        if (viewModelActivity != null) {
            // Scoped to this fragment, so the same HelpViewModel is returned for as long as the
            // fragment's view model store lives.
            HelpViewModel viewModel = ViewModelProviders.of(this, new HelpViewModelFactory(viewModelActivity))
                    .get(HelpViewModel.class);
            binding.setViewModel(viewModel);
            return binding.getRoot();
        } else {
            // Creating the view while detached from an activity fails here instead of binding a
            // null view model.
            throw new IllegalStateException("Activity cannot be null");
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
}
