/*
 * Observable view model with no members of its own, built with a null Application.
 */
package com.galtero.app.android.viewmodels;

public final class KaiVoiceItemVM extends ObservableViewModel {

    protected KaiVoiceItemVM() {
        super(null);
    }
}
