// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.IdpResponse; FirebaseUI needs firebase-auth,
// which is not served). The sign-in screen's result: extra "providerType" on success, or
// "errorCode" on failure; no extras (or no intent) means the user cancelled.
package com.firebase.ui.auth;

import android.content.Intent;

public class IdpResponse {
    private final String providerType;
    private final FirebaseUiException error;

    private IdpResponse(String providerType, FirebaseUiException error) {
        this.providerType = providerType;
        this.error = error;
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null) {
            return null;
        }
        if (resultIntent.hasExtra("errorCode")) {
            return new IdpResponse(null, new FirebaseUiException(resultIntent.getIntExtra("errorCode", 0)));
        }
        if (resultIntent.hasExtra("providerType")) {
            return new IdpResponse(resultIntent.getStringExtra("providerType"), null);
        }
        return null;
    }

    public String getProviderType() {
        return providerType;
    }

    public FirebaseUiException getError() {
        return error;
    }
}
