package com.galtero.app.android.viewmodels;

import j.a0.d.l_2;

/**
 * Supplier for the lazy registry in ObservableViewModel. Each invoke makes a new registry, so only
 * the lazy holder keeps one per model.
 */
final class RegistryFactory extends l_2<androidx.databinding.l_2> implements j.a0.c.a<androidx.databinding.l_2> {
    public static final RegistryFactory instance = new RegistryFactory();

    @Override
    public final androidx.databinding.l_2 invoke() {
        return new androidx.databinding.l_2();
    }

    RegistryFactory() {
        super(0);
    }
}
