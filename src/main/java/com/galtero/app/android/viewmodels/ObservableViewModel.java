package com.galtero.app.android.viewmodels;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.l_2;
import androidx.lifecycle.p;

import j.a0.d.k_2;

public class ObservableViewModel extends androidx.lifecycle.a implements androidx.databinding.h_2, androidx.lifecycle.c_2 {
    /**
     * The callback registry is created on first use, not in the constructor, and is excluded from
     * serialisation.
     */
    private final transient j.f_2 registryLazy = j.g_2.a(RegistryFactory.instance);

    public ObservableViewModel(Application application) {
        super(application);
    }

    /**
     * The first call builds the registry through RegistryFactory.instance; later calls reuse that
     * same object.
     */
    private l_2 getRegistry() {
        return (l_2) this.registryLazy.getValue();
    }

    @Override
    public void a(androidx.databinding.h_2.a callback) {
        k_2.b(callback, "callback");
        this.getRegistry().a(callback);
    }

    @Override
    public void b(androidx.databinding.h_2.a callback) {
        k_2.b(callback, "callback");
        this.getRegistry().b(callback);
    }

    @Override
    public void b(p owner) {
        k_2.b(owner, "owner");

        androidx.lifecycle.c_2.super.b(owner);

        new Handler(Looper.getMainLooper());
    }


    @Override
    public void e(p owner) {
        k_2.b(owner, "owner");
        androidx.lifecycle.c_2.super.e(owner);
    }

    protected final void setMainHandler(Handler handler) {
    }

    public static final class Defaults {
        private Defaults() {

        }

        public Defaults(j.a0.d.g_2 marker) {
            this();
        }
    }

    static {
        new ObservableViewModel.Defaults((j.a0.d.g_2) null);
    }
}
