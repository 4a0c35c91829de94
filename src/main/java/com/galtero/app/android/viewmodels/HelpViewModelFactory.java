package com.galtero.app.android.viewmodels;

import android.app.Activity;

import androidx.lifecycle.b0;
import androidx.lifecycle.c0;

import j.a0.d.k_2;

/**
 * Holds the activity strongly, while HelpViewModel keeps only a weak reference.
 */
public final class HelpViewModelFactory implements c0.b_2 {
    private final Activity activity;

    @Override
    public <T extends b0> T a(Class<T> modelClass) {
        k_2.b(modelClass, "modelClass");
        Object vm = new HelpViewModel(this.activity);
        return (T) vm;
    }

    public HelpViewModelFactory(Activity activity) {
        super();
        k_2.b(activity, "activity");
        this.activity = activity;
    }
}
