package com.galtero.app.android.viewmodels;

import android.app.Activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Lets a ViewModelProvider build a HelpViewModel bound to one activity. create ignores the
 * requested class and always returns a HelpViewModel through an unchecked cast to T. The requested
 * type must therefore be HelpViewModel or a supertype for the caller's assignment to succeed.
 */
public final class HelpViewModelFactory implements ViewModelProvider.Factory {
    private final Activity activity;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkParameterIsNotNull(modelClass, "modelClass");
        Object vm = new HelpViewModel(this.activity);
        return (T) vm;
    }

    public HelpViewModelFactory(Activity activity) {
        super();
        Intrinsics.checkParameterIsNotNull(activity, "activity");
        this.activity = activity;
    }
}
