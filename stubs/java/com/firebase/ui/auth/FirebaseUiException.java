// Stand-in for FirebaseUI Auth (com.firebase.ui.auth.FirebaseUiException; FirebaseUI needs
// firebase-auth, which is not served).
package com.firebase.ui.auth;

public class FirebaseUiException extends Exception {
    private final int errorCode;

    public FirebaseUiException(int errorCode) {
        super("FirebaseUI error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
