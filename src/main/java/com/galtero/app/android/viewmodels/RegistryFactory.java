/*
 * Supplies a new, empty PropertyChangeRegistry on each call. ObservableViewModel passes the shared
 * instance to its lazy delegate, so each view model still gets its own registry on first use. The
 * arity 0 matches Function0.
 */
package com.galtero.app.android.viewmodels;

import kotlin.jvm.internal.Lambda;

final class RegistryFactory extends Lambda<androidx.databinding.PropertyChangeRegistry> implements kotlin.jvm.functions.Function0<androidx.databinding.PropertyChangeRegistry> {
    public static final RegistryFactory instance = new RegistryFactory();

    @Override
    public final androidx.databinding.PropertyChangeRegistry invoke() {
        return new androidx.databinding.PropertyChangeRegistry();
    }

    RegistryFactory() {
        super(0);
    }
}
