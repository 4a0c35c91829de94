/*
 * Holds one fixed error description for a screen to read. The constructor throws on null through
 * the Kotlin intrinsic check, and the field is final, so getErrorDescription never returns null.
 */
package com.galtero.app.android.viewmodels;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorViewModel extends ViewModel {
    private final String errorDescription;

    public ErrorViewModel(String errorDescription) {
        super();
        Intrinsics.checkParameterIsNotNull(errorDescription, "errorDescription");
        this.errorDescription = errorDescription;
    }

    public final String getErrorDescription() {
        return this.errorDescription;
    }
}
