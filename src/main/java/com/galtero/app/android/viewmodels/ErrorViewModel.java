package com.galtero.app.android.viewmodels;

import androidx.lifecycle.b0;

import j.a0.d.k_2;

public final class ErrorViewModel extends b0 {
    private final String errorDescription;

    /**
     * The description is fixed at construction and never changes.
     */
    public ErrorViewModel(String errorDescription) {
        super();
        k_2.b(errorDescription, "errorDescription");
        this.errorDescription = errorDescription;
    }

    public final String getErrorDescription() {
        return this.errorDescription;
    }
}
