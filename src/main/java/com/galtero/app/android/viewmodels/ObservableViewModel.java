/*
 * Base ViewModel that data-binding property observers can register with, and that can also act as
 * a lifecycle observer. Observer callbacks go into a PropertyChangeRegistry that RegistryFactory
 * creates lazily on the first add or remove, so an instance that is never observed never allocates
 * one. When the view model is attached to a lifecycle, onCreate stores a Handler on the main
 * looper for subclasses; until then getMainHandler returns null.
 */
package com.galtero.app.android.viewmodels;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

public class ObservableViewModel extends androidx.lifecycle.AndroidViewModel implements androidx.databinding.Observable, androidx.lifecycle.DefaultLifecycleObserver {
    /**
     * Transient, so the registry and its callbacks are left out of Java serialization.
     */
    private final transient kotlin.Lazy registryLazy = kotlin.LazyKt.lazy(RegistryFactory.instance);

    public ObservableViewModel(Application application) {
        super(application);
    }

    private PropertyChangeRegistry getRegistry() {
        return (PropertyChangeRegistry) this.registryLazy.getValue();
    }

    @Override
    public void addOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.getRegistry().add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(androidx.databinding.Observable.OnPropertyChangedCallback callback) {
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        this.getRegistry().remove(callback);
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");

        androidx.lifecycle.DefaultLifecycleObserver.super.onCreate(owner);

        // Bound to the main looper whatever thread delivers onCreate, so subclasses can post UI
        // work through getMainHandler.
        setMainHandler(new Handler(Looper.getMainLooper()));
    }


    @Override
    public void onDestroy(LifecycleOwner owner) {
        Intrinsics.checkParameterIsNotNull(owner, "owner");
        androidx.lifecycle.DefaultLifecycleObserver.super.onDestroy(owner);
    }

    /**
     * Stays null until onCreate runs.
     */
    private Handler mainHandler;

    protected final Handler getMainHandler() {
        return mainHandler;
    }

    protected final void setMainHandler(Handler handler) {
        this.mainHandler = handler;
    }

    /**
     * Has no state. The only public constructor takes a marker argument and delegates to the
     * private one.
     */
    public static final class Defaults {
        private Defaults() {

        }

        public Defaults(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        // Created once when the class loads and not kept anywhere.
        new ObservableViewModel.Defaults((kotlin.jvm.internal.DefaultConstructorMarker) null);
    }
}
